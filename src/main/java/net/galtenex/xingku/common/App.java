/*
 * Application entry point that, in onCreate, starts the third-party SDKs, the database, the
 * dependency components, a location refresh and the image loader, and records itself as the shared
 * instance. Afterwards it acts as a process-wide hub: it holds both components, caches the current
 * user backed by preferences, clears caches, and keeps a stack of activities that callers push and
 * remove and that allActivityFinish closes.
 */
package net.galtenex.xingku.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import chatuidemo.DemoHelper;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.pwittchen.prefser.library.Prefser;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.leakcanary.LeakCanary;

import java.io.File;
import java.util.Stack;

import javax.inject.Inject;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.internal.di.component.ApiComponent;
import net.galtenex.xingku.common.internal.di.component.AppComponent;
import net.galtenex.xingku.common.internal.di.component.DaggerApiComponent;
import net.galtenex.xingku.common.internal.di.component.DaggerAppComponent;
import net.galtenex.xingku.common.internal.di.module.AppModule;
import net.galtenex.xingku.common.util.CircleBitmapDisplayer;
import net.galtenex.xingku.common.util.FileUtils;
import net.galtenex.xingku.common.util.LocationManager;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.db.DBManager;

/**
 * 入口application，对一些资源进行初始化
 */
public class App extends MultiDexApplication {
    /**
     * Nothing in onCreate assigns this field; App_MembersInjector sets it directly, so it stays
     * null unless that injector runs.
     */
    @Inject
    Prefser prefser;
    /**
     * Instance field holding open activities in push order, emptied newest first by
     * allActivityFinish.
     */
    private Stack<Activity> mActivityStack = new Stack<Activity>();
    /**
     * Assigned in onCreate, so getInstance returns null before then.
     */
    private static App instance;
    public static DisplayImageOptions circleoptions;
    public static boolean isExit = false;
    private AppComponent appComponent;
    private ApiComponent apiComponent;
    private User me;

    @Override
    public void onCreate() {
        super.onCreate();
        TLog.log("App onCreate");

        Fresco.initialize(this);
        LeakCanary.install(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        DBManager.init(getApplicationContext());
        // instance is set only after the Fresco, LeakCanary, JPush and DBManager setup, so any
        // getInstance call made during those steps would see null.
        instance = this;
        initializeInjector();
        initializeInjectorApi();
        Iconify.with(new FontAwesomeModule());
        SDKInitializer.initialize(this);
        DemoHelper.getInstance().init(getApplicationContext());

        //开启定位功能
        LocationManager manager = new LocationManager(this);
        manager.refreshLocation();
        // One decode option set, with inScaled on so bitmaps are scaled to the display density, is
        // shared by the default and circular options.
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inScaled = true;
        // Caches in memory and on disk, downsamples by powers of two and decodes as RGB_565, two
        // bytes per pixel instead of four.
        DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .decodingOptions(bitmapFactoryOptions)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Thread priority 3, one cached size per image in memory, MD5-named disk files, and
        // last-in-first-out order so the newest requests load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options1)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
        circleoptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(
                        R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
                .decodingOptions(bitmapFactoryOptions)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        SDKInitializer.initialize(this);
    }


    /**
     * @return App
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * 实例化 AppComponent
     * 并 使用 DaggerAppComponent 初始化
     */
    private void initializeInjector() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    private void initializeInjectorApi() {
        apiComponent = DaggerApiComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * On a null cache, reads the bean stored under "user" and routes it through setMe, which
     * writes it back and caches it; if nothing is stored, me stays null and every call repeats the
     * read.
     */
    public User getMe() {
        //me=null 时从sp取出来
        if (me == null) {
            User user = (User) SharpeUtils.getBean(this, "user");
            setMe(user);
        }
        return me;
    }

    /**
     * Persists under the same "user" key that getMe reads, then updates the cached field.
     */
    public void setMe(User me) {
        SharpeUtils.putBean(this, "user", me);
        this.me = me;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public ApiComponent getApiComponent() {
        return apiComponent;
    }

    /**
     * Clears the disk caches of both image libraries, then deletes files in the app's directory on
     * external storage; Glide's clearDiskCache must run off the main thread.
     */
    public void clearAllCache() {
        //清理Glide Cache
        Glide.get(this).clearDiskCache();
        //清理Universal Image Loader Cache
        ImageLoader.getInstance().clearDiskCache();

        //清理本应用的所有的文件缓存
        String filePath = "/Android/data/" + getPackageName();
        File file = new File(Environment.getExternalStorageDirectory().getPath() + filePath);
        FileUtils.deleteFilesByDirectory(file);
    }


    /**
     * @return 是否为Debug运行
     */
    public boolean isApkDebugable() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception while reading them
        // yields false.
        try {
            ApplicationInfo info = getInstance().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushToStack(Activity activity) {
        // Pushed activities are held strongly until they are destroyed (BaseActivity removes them)
        // or allActivityFinish pops them.
        mActivityStack.push(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeFromStack(Activity activity) {
        // Removes the first entry equal to activity and keeps the rest in order; an activity that
        // is not present is ignored.
        mActivityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void allActivityFinish() {
        // Pops from the top, so activities finish newest first until the stack is empty.
        while (mActivityStack.size() > 0) {
            Activity activity = mActivityStack.pop();
            // isDestroyed() 仅在 API 17 及以上可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                if (null != activity && !activity.isDestroyed()) {
                    activity.finish();
                }
            } else {
                // Below API 17 isDestroyed is unavailable, so every non-null entry is finished and
                // an exception is printed rather than ending the loop.
                if (null != activity) {
                    try {
                        activity.finish();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
