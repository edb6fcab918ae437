/*
 * Dagger module that provides one instance per component of each API model, each built with the
 * application context and no TokenProvider.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.model.UserModel;

/**
 * 接口模型; token 由调用处用 once().setToken() 传入
 */
@Module(includes = AppModule.class)
public class ApiModule {

    /**
     * With a null TokenProvider, the model's shared service sends no token. Callers pass a token
     * per call with once().setToken(), which also keeps concurrent users of this single instance
     * from overwriting each other's token field.
     */
    @Provides
    @Singleton
    TopicModel provideTopicModel(@ForApplication Context context, Prefser prefser) {
        return new TopicModel(context, null);
    }

    @Provides
    @Singleton
    UserModel provideUserModelByUser(@ForApplication Context context, Prefser prefser) {
        return new UserModel(context, null);
    }

    @Provides
    @Singleton
    TokenModel provideTokenModel(@ForApplication Context context) {
        return new TokenModel(context, null);
    }
}
