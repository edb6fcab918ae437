/*
 * Dagger component in PerActivity scope that draws bindings from AppComponent and ActivityModule
 * and exposes the Activity.
 */
package net.galtenex.xingku.common.internal.di.component;

import android.app.Activity;

import dagger.Component;

import net.galtenex.xingku.common.internal.di.module.ActivityModule;
import net.galtenex.xingku.common.internal.di.scope.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {
    Activity activity();
}
