// Stand-in for retroauth's AuthAccountManager (eu.unicate.retroauth 1.0.x): hands out the token kept in Android's AccountManager, no network.
package eu.unicate.retroauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AuthAccountManager {

    private final AccountManager accountManager;

    public AuthAccountManager(Context context, AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * The token stored for the account (null when none is stored).
     */
    public String getAuthToken(Account account, String accountType, String tokenType) {
        return accountManager.peekAuthToken(account, tokenType);
    }
}
