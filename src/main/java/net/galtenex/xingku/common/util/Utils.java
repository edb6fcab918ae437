/*
 * Returns the accounts registered under this app's account type, read from the auth_account_type
 * string; AccountManager gives an empty array when there are none.
 */
package net.galtenex.xingku.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import net.galtenex.xingku.R;

/**
 * 杂项工具
 */
public class Utils {
    /**
     * 本应用账户类型的所有账户
     */
    public static Account[] getAccounts(Context context, AccountManager accountManager) {
        return accountManager.getAccountsByType(context.getString(R.string.auth_account_type));
    }
}
