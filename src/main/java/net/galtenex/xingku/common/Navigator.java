/*
 * Starts the app's screens from a Context. Each method asks the target activity for its intent
 * through getCallingIntent, passes its arguments on, and starts it. A null context is ignored
 * without error. It holds no state, and @Singleton with an @Inject constructor lets the DI
 * container provide one shared instance.
 */
package net.galtenex.xingku.common;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.galtenex.xingku.ui.view.FindActivity;
import net.galtenex.xingku.ui.view.MyServiceActivity;
import net.galtenex.xingku.ui.view.SearchUsersActivity;
import net.galtenex.xingku.ui.view.SettingActivity;

/**
 * 页面跳转
 */
@Singleton
public class Navigator {

    @Inject
    public Navigator() {
    }

    /**
     * 分类下的用户
     */
    public void navigateToSearchUsers(Context context, int tagId, String title) {
        if (context != null) {
            context.startActivity(SearchUsersActivity.getCallingIntent(context, tagId, title));
        }
    }

    /**
     * 设置
     */
    public void navigateToSetting(Context context) {
        if (context != null) {
            context.startActivity(SettingActivity.getCallingIntent(context));
        }
    }

    /**
     * 我的服务
     */
    public void navigateToService(Context context) {
        if (context != null) {
            context.startActivity(MyServiceActivity.getCallingIntent(context));
        }
    }

    /**
     * 附近的活动
     */
    public void navigateToFindActivity(Context context, double lat, double lon) {
        // Latitude is passed before longitude, in the order FindActivity.getCallingIntent takes
        // them.
        if (context != null) {
            context.startActivity(FindActivity.getCallingIntent(context, lat, lon));
        }
    }
}
