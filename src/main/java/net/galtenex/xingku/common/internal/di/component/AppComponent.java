package net.galtenex.xingku.common.internal.di.component;

import dagger.Component;

import javax.inject.Singleton;

import net.galtenex.xingku.common.Navigator;
import net.galtenex.xingku.common.internal.di.module.AppModule;
import net.galtenex.xingku.ui.view.RecommendedFragment;
import net.galtenex.xingku.ui.view.settings.SettingsFragment;
import net.galtenex.xingku.ui.view.user.UserSpaceActivity;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton // Constraints this component to one-per-application or unscoped bindings.
@Component(modules = {AppModule.class})
public interface AppComponent {

    // Exposed for sub-graphs.
    Navigator navigator();

    // Injects
    void inject(SettingsFragment settingsFragment);
    // Field injection for these screens comes from AppModule bindings only.
    void inject(UserSpaceActivity userSpaceActivity);
    void inject(RecommendedFragment recommendedFragment);
}
