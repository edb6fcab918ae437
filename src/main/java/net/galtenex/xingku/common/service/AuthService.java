/*
 * Retroauth authentication service that reads its login action from a string resource instead of a
 * literal.
 */
package net.galtenex.xingku.common.service;

import android.content.Context;

import eu.unicate.retroauth.AuthenticationService;

import net.galtenex.xingku.R;

public class AuthService extends AuthenticationService {
    @Override
    public String getLoginAction(Context context) {
        return getString(R.string.authentication_action);
    }
}
