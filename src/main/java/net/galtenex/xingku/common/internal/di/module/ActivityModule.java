/*
 * Dagger module that supplies the Activity passed to its constructor to the activity-scoped graph.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import net.galtenex.xingku.common.internal.di.scope.PerActivity;

/**
 * Activity 级别的依赖
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Scoped PerActivity, so one activity component injects the same Activity everywhere.
     */
    @Provides
    @PerActivity
    Activity activity() {
        return this.activity;
    }
}
