// Stand-in for retroauth's AuthenticationActivity (eu.unicate.retroauth 1.0.x): keeps the account, token and user data in Android's AccountManager and hands the result back to the caller.
package eu.unicate.retroauth;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.galtenex.xingku.R;

public abstract class AuthenticationActivity extends AppCompatActivity {

    private AccountManager accountManager;
    private String accountType;
    private AccountAuthenticatorResponse response;
    private Bundle result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = AccountManager.get(this);
        accountType = getIntent().getStringExtra("accountType");
        if (accountType == null) {
            accountType = getString(R.string.auth_account_type);
        }
        response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            response.onRequestContinued();
        }
    }

    /**
     * The account of this name, added explicitly when it does not exist yet.
     */
    protected Account createOrGetAccount(String accountName) {
        for (Account account : accountManager.getAccountsByType(accountType)) {
            if (account.name.equals(accountName)) {
                return account;
            }
        }
        Account account = new Account(accountName, accountType);
        accountManager.addAccountExplicitly(account, null, null);
        return account;
    }

    protected void storeToken(Account account, String tokenType, String token) {
        accountManager.setAuthToken(account, tokenType, token);
    }

    protected void storeUserData(Account account, String key, String value) {
        accountManager.setUserData(account, key, value);
    }

    /**
     * Sets the account as the result and finishes.
     */
    protected void finalizeAuthentication(Account account) {
        result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }

    @Override
    public void finish() {
        if (response != null) {
            if (result != null) {
                response.onResult(result);
            } else {
                response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            response = null;
        }
        super.finish();
    }
}
