/*
 * PreferenceFragment that declares two injectable fields, the platform AccountManager and
 * retroauth's AuthAccountManager, for an injector to fill.
 */
package net.galtenex.xingku.ui.view.settings;

import android.accounts.AccountManager;
import android.preference.PreferenceFragment;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Inject;

/**
 * 只有注入代码用到
 */
public class SettingsFragment extends PreferenceFragment {
    @Inject
    AccountManager accountManager;
    @Inject
    AuthAccountManager authAccountManager;
}
