/*
 * Android Service that holds injected account and user objects; it offers no binding and defines
 * no start handling of its own.
 */
package net.galtenex.xingku.common.service;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Inject;

import net.galtenex.xingku.model.UserModel;

/**
 * 只有注入代码用到
 */
public class NotificationService extends Service {
    @Inject
    AuthAccountManager authAccountManager;
    @Inject
    AccountManager accountManager;
    @Inject
    UserModel userModel;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients that try to bind get no interface.
        return null;
    }
}
