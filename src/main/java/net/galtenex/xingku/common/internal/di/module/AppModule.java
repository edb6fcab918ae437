/*
 * Dagger module for application-wide objects: the Application as the @ForApplication Context, plus
 * a Prefser, an AccountManager and an AuthAccountManager built from it.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.Module;
import dagger.Provides;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Singleton;

import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;

/**
 * Application 级别的依赖
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @ForApplication
    Context provideAppContext() {
        // Returns the Application itself, so dependents get a context that lives as long as the
        // process rather than any single activity.
        return application;
    }

    @Provides
    @Singleton
    Prefser providePrefser(@ForApplication Context context) {
        return new Prefser(context);
    }

    @Provides
    @Singleton
    AccountManager provideAccountManager(@ForApplication Context context) {
        return AccountManager.get(context);
    }

    @Provides
    @Singleton
    AuthAccountManager provideAuthAccountManager(@ForApplication Context context) {
        // Gets its AccountManager through its own AccountManager.get(context) call instead of
        // using the one provided above.
        return new AuthAccountManager(context, AccountManager.get(context));
    }
}
