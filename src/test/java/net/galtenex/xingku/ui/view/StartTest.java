/*
 * Robolectric tests of the app's start: the launcher intent is opened and followed to the screen
 * it hands over to, and tab clicks on the main screen are checked against the texts each tab
 * shows. The server is started before every test. The static helpers launch, click and clickAndSee
 * are also called from TabsTest, which relies on their order of work: open the splash and then its
 * handed-over intent; click and then drain the main looper.
 */
package net.galtenex.xingku.ui.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.galtenex.xingku.AppHost;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.CategorysEntity;
import net.galtenex.xingku.api.entity.element.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1, J2: the launcher opens login or the main screen; each tab of the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Each test needs the server running before the launcher or sign-in calls reach it.
        TestSupport.startServer();
    }

    /** Starts the app from the manifest's launcher and follows it to the screen it hands over to. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this follows the launcher entry the
        // manifest declares rather than naming SplashActivity directly.
        Activity splash = AppHost.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Fails early if the manifest's launcher is not the splash screen, before its hand-over is
        // followed.
        assertTrue(splash instanceof SplashActivity);
        // The splash does not stay: the intent it started next is opened, so callers get login or
        // the main screen depending on whether an account exists.
        return AppHost.open(AppHost.handedOver(splash));
    }

    /** Clicks a view and lets the main thread run what the click posted. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // performClick may only post work; idling the main looper runs those posted messages so
        // the screen has changed before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and waits until the screen shows the text. */
    static void clickAndSee(final Activity screen, int id, final String text) throws Exception {
        click(screen, id);
        TestSupport.await(() -> TestSupport.texts(screen).contains(text));
    }

    @Test
    public void withoutAccountTheLauncherOpensLoginAndCachesCategories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = AppHost.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // No account is signed in for this test, so the splash must hand over to login.
        Intent next = AppHost.handedOver(splash);
        assertEquals(LoginxkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.auth_account_type), next.getStringExtra("accountType"));
        assertTrue(AppHost.open(next) instanceof LoginxkActivity);
        // The splash stores the category list under the key cate; the server's data here has 5
        // top-level entries, and the first child of the first one is 明星.
        CategorysEntity cate = (CategorysEntity) SplashActivity.getBean(app, "cate");
        assertEquals(5, cate.getData().size());
        assertEquals("明星", cate.getData().get(0).getChildren().get(0).getTitle());
    }

    @Test
    public void signedInTheLauncherOpensTheMainScreenWithItsTabs() throws Exception {
        // Signing in first stores an account, so the launcher goes to MainActivity instead of
        // login.
        User me = TestSupport.signIn("13800000001", "secret1");
        final Activity main = launch();
        assertTrue(main instanceof MainActivity);
        TestSupport.await(() -> TestSupport.texts(main).contains("排行榜"));
        clickAndSee(main, R.id.tv_tab_find, "求助");
        clickAndSee(main, R.id.tv_tab_activity, "发现活动");
        // Each tab click replaces the previous tab's content: after moving to the activity tab,
        // the find tab's 求助 must be gone.
        assertTrue(!TestSupport.texts(main).contains("求助"));
        clickAndSee(main, R.id.tv_tab_me, "ID: " + me.getXingkuNo());
        clickAndSee(main, R.id.tv_tab_home, "艺人");
        assertTrue(!TestSupport.texts(main).contains("ID: "));
    }
}
