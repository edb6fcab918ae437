package net.galtenex.xingku;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stand-in server, accounts made through the app's own models, waiting for the
 * app's background work, and what a screen shows.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server on the port the app's setting names, empty but for its seed data. */
    public static void startServer() {
        // Reset runs after start, so data left by an earlier test does not carry over.
        ApiServer.start(ApiServer.DEFAULT_PORT);
        ApiServer.reset();
    }

    /** Registers a user through the app's models (SMS code read from the server, as a user reads it). */
    public static Token register(String mobile, String password) {
        App app = App.getInstance();
        // The code must be sent first; lastCode then returns what the server issued for this
        // mobile.
        new UserModel(app, null).sendverifycode(mobile, 2).toBlocking().first();
        return new TokenModel(app, null)
                .tokenGenerator("register_token", mobile, password, ApiServer.lastCode(mobile))
                .toBlocking().first();
    }

    /** Registers a user and signs in as LoginxkActivity does: the account with its tokens, and "me". */
    public static User signIn(String mobile, String password) {
        App app = App.getInstance();
        Token token = register(mobile, password);
        User me = new UserModel(app, null).once().setToken(token.getToken()).getMyselfInfo()
                .toBlocking().first().getData();
        AccountManager am = AccountManager.get(app);
        String type = app.getString(R.string.auth_account_type);
        // Earlier accounts of this type are removed first. Exactly one account remains, so lookups
        // by index 0 find this one.
        for (Account old : am.getAccountsByType(type)) {
            am.removeAccountExplicitly(old);
        }
        Account account = new Account(mobile, type);
        am.addAccountExplicitly(account, null, null);
        // Stores the auth token and the refresh token on the account, then sets me on the app, so
        // the session matches a real sign-in.
        am.setAuthToken(account, app.getString(R.string.auth_token_type), token.getToken());
        am.setUserData(account, "refresh_token", token.getRefreshToken());
        app.setMe(me);
        return me;
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds with an AssertionError. The condition is checked before each
        // idle, so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling delivers results that background threads posted to the main looper. The sleep
            // gives those threads time to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The texts a screen shows, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the output has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Saves a PNG of the screen (needs @GraphicsMode(NATIVE) on the test class). */
    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap rejects zero sizes, which a screen that was
        // never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
