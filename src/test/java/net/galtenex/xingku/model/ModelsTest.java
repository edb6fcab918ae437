/*
 * Runs the app's UserModel, TokenModel and TopicModel against the local ApiServer, which is
 * started and reset before each test, blocking on every Rx call with toBlocking().first(). One
 * test covers registration with the SMS code the server last issued, login, and reading one's own
 * profile. Another covers refreshing an expired token through the stored account with
 * RefreshTokenTransformer. A third covers user-search paging and a schedule query that returns all
 * 25 entries created. Failed HTTP calls surface as RetrofitError, and the tests check its response
 * status.
 */
package net.galtenex.xingku.model;

import android.accounts.Account;
import android.accounts.AccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.SearchUsersEntity;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.transformer.RefreshTokenTransformer;
import net.galtenex.xingku.common.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import eu.unicate.retroauth.AuthAccountManager;
import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private App app;
    private UserModel userModel;
    private TokenModel tokenModel;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = App.getInstance();
        userModel = new UserModel(app, null);
        tokenModel = new TokenModel(app, null);
    }

    @Test
    public void registerLogInAndReadMyself() {
        // Registration needs a code: sendverifycode makes the server issue one, and lastCode reads
        // it back for register_token.
        userModel.sendverifycode("13900000001", 2).toBlocking().first();
        tokenModel.tokenGenerator("register_token", "13900000001", "secret1",
                ApiServer.lastCode("13900000001")).toBlocking().first();
        // login_token signs in with the password just registered, and its token is then used for
        // getMyselfInfo.
        Token token = tokenModel.tokenGenerator("login_token", "13900000001", "secret1").toBlocking().first();
        User me = userModel.once().setToken(token.getToken()).getMyselfInfo().toBlocking().first().getData();
        assertEquals("13900000001", me.getMobile());
        try {
            // A wrong password must fail with status 400 instead of returning a token.
            tokenModel.tokenGenerator("login_token", "13900000001", "wrong").toBlocking().first();
            fail("a wrong password signs in");
        } catch (RetrofitError e) {
            assertEquals(400, e.getResponse().getStatus());
        }
    }

    @Test
    public void expiredTokenIsRefreshedOnceThroughTheAccount() {
        TestSupport.signIn("13900000002", "secret2");
        AccountManager accountManager = AccountManager.get(app);
        AuthAccountManager authAccountManager = new AuthAccountManager(app, accountManager);
        String accountType = app.getString(R.string.auth_account_type);
        String tokenType = app.getString(R.string.auth_token_type);
        // signIn removed every older account of the app's type before adding its own, so index 0
        // is taken as that account.
        Account account = Utils.getAccounts(app, accountManager)[0];
        String old = authAccountManager.getAuthToken(account, accountType, tokenType);
        // After the server's tokens expire, the call made with old can succeed only through the
        // transformer's refresh, which must also store a new token in the account.
        ApiServer.expireTokens();

        User me = userModel.once().setToken(old).getMyselfInfo()
                .compose(new RefreshTokenTransformer<>(tokenModel, authAccountManager, accountManager, account,
                        accountType, tokenType))
                .toBlocking().first().getData();
        assertEquals("13900000002", me.getMobile());
        assertNotEquals(old, authAccountManager.getAuthToken(account, accountType, tokenType));

        // With a null account the transformer has nothing to refresh through, so the 401 for the
        // expired token reaches the caller.
        ApiServer.expireTokens();
        try {
            userModel.once().setToken(authAccountManager.getAuthToken(account, accountType, tokenType))
                    .getMyselfInfo().compose(new RefreshTokenTransformer<>(tokenModel, authAccountManager,
                    accountManager, null, accountType, tokenType)).toBlocking().first();
            fail("an expired token passes without an account to refresh");
        } catch (RetrofitError e) {
            assertEquals(401, e.getResponse().getStatus());
        }
    }

    @Test
    public void pagesEndAndTheScheduleLimitReachesTheServer() {
        // Three users share tag 101, so with both paging arguments at 2 the second page holds only
        // the third user and is the last page.
        for (String mobile : new String[]{"13900000003", "13900000004", "13900000005"}) {
            Token token = TestSupport.register(mobile, "secret3");
            userModel.once().setToken(token.getToken()).setTags("101").toBlocking().first();
        }
        SearchUsersEntity last = new TopicModel(app, null).getSearchUsers(101, 2, 2).toBlocking().first();
        assertEquals(1, last.getData().size());
        assertEquals(last.getMeta().getPagination().getTotal_pages(), last.getMeta().getPagination().getCurrent_page());

        Token token = TestSupport.register("13900000006", "secret6");
        // Twenty-five schedules an hour apart. The query below passes "1000" and must return all
        // 25, which holds only if that value reaches the server.
        for (int i = 0; i < 25; i++) {
            userModel.once().setToken(token.getToken()).createSchedule("create", "日程" + i, "",
                    String.valueOf(100000 + i * 3600), String.valueOf(101000 + i * 3600), 0).toBlocking().first();
        }
        // The schedule query is keyed by user id, so the sixth user's profile is read first to get
        // it.
        User six = userModel.once().setToken(token.getToken()).getMyselfInfo().toBlocking().first().getData();
        assertEquals(25, userModel.once().setToken(token.getToken())
                .getuserschedule(six.getId(), "0", "", "1000", 1).toBlocking().first().getData().size());
    }
}
