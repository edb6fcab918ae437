package net.galtenex.xingku.db;

import android.content.Context;

/**
 * 本地数据库（城市列表）管理，App 启动时 init 一次
 */
public class DBManager {
    private static DBManager instance;
    private final Context context;

    private DBManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
    }

    public static DBManager getInstance() {
        return instance;
    }
}
