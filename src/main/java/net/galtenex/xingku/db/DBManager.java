/*
 * Serves a city table from a local SQLite database as City objects. init must run once before
 * getInstance returns anything but null, and it keeps the application context rather than the
 * caller's. The open helper is created on the first query, and the first open of the database runs
 * onCreate, which builds the table and imports a CSV asset. Every lookup goes through the
 * synchronized query method, reading columns in the order COLUMNS selects them.
 */
package net.galtenex.xingku.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.api.entity.element.City;

/**
 * 本地数据库（城市列表）管理，App 启动时 init 一次
 * 城市数据来自 assets/cities.csv，第一次打开数据库时导入
 */
public class DBManager {
    private static final String DB_NAME = "city.db";
    private static final String CITY_FILE = "cities.csv";
    private static final String COLUMNS = "SELECT name, pinyin, id FROM city";
    /**
     * Null until init runs; set only once.
     */
    private static DBManager instance;
    private final Context context;
    private SQLiteOpenHelper helper;

    private DBManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Only the first call creates the instance; later calls change nothing.
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
    }

    public static DBManager getInstance() {
        return instance;
    }

    /**
     * 全部城市，按拼音排序
     */
    public List<City> getAllCities() {
        return query(COLUMNS + " ORDER BY pinyin");
    }

    /**
     * 热门城市
     */
    public List<City> getHotCities() {
        return query(COLUMNS + " WHERE hot = 1 ORDER BY pinyin");
    }

    /**
     * 名称含关键字或拼音以关键字开头的城市
     */
    public List<City> searchCity(String keyword) {
        // The name matches anywhere, the pinyin only as a lower-case prefix: "Bei" becomes "%Bei%"
        // and "bei%". A null keyword throws NullPointerException.
        return query(COLUMNS + " WHERE name LIKE ? OR pinyin LIKE ? ORDER BY pinyin",
                "%" + keyword + "%", keyword.toLowerCase() + "%");
    }

    /**
     * 按名称找城市，没有返回 null
     */
    public City findCity(String name) {
        List<City> list = query(COLUMNS + " WHERE name = ?", name);
        // When several cities share a name, only the first row returned is used.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Synchronized so concurrent callers cannot both create the helper; indexes 0, 1, 2 map to
     * name, pinyin, id as in COLUMNS.
     */
    private synchronized List<City> query(String sql, String... args) {
        if (helper == null) {
            helper = new CityHelper(context);
        }
        List<City> list = new ArrayList<>();
        // The first open runs onCreate, so the first query also pays for the CSV import.
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(new City(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static class CityHelper extends SQLiteOpenHelper {
        private final Context context;

        CityHelper(Context context) {
            // Version 1; raising it makes onUpgrade drop and reimport the table.
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE city (id TEXT PRIMARY KEY, name TEXT, pinyin TEXT, hot INTEGER)");
            SQLiteStatement insert = db.compileStatement("INSERT INTO city (id, name, pinyin, hot) VALUES (?, ?, ?, ?)");
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CITY_FILE), "UTF-8"));
                try {
                    for (String line; (line = reader.readLine()) != null; ) {
                        // Each line holds id, name, pinyin and hot flag, e.g.
                        // "100,Beijing,beijing,1"; lines starting with # or with fewer than four
                        // fields are skipped.
                        String[] fields = line.split(",");
                        if (line.startsWith("#") || fields.length < 4) {
                            continue;
                        }
                        insert.bindString(1, fields[0]);
                        insert.bindString(2, fields[1]);
                        insert.bindString(3, fields[2]);
                        // trim lets trailing spaces or a carriage return through; a non-numeric
                        // flag throws NumberFormatException.
                        insert.bindLong(4, Long.parseLong(fields[3].trim()));
                        insert.executeInsert();
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                // onCreate cannot throw IOException, so a missing asset becomes an unchecked
                // failure.
                throw new IllegalStateException("城市数据读取失败", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade discards all rows and rebuilds them from the asset.
            db.execSQL("DROP TABLE IF EXISTS city");
            onCreate(db);
        }
    }
}
