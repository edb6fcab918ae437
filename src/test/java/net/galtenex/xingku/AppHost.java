package net.galtenex.xingku;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): runs the app under Robolectric from the manifest's launcher
 * with the stand-in server up, follows the screens the launcher hands over to (Splash → Login or
 * Main), then prints the texts the screen shows and saves a PNG of it.
 * Run with {@code mvn -o -q test -Dtest=AppHost}; the normal test run leaves it out. Its runner takes
 * the calendar stand-in (sun.bob.*) into the sandbox, so every screen of the app can open here.
 */
@RunWith(CalendarTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The first screen is whichever activity the manifest marks as launcher.
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next;
        // Keeps following hand-overs until a screen stays open for three seconds; the last screen
        // reached is the one printed.
        while ((next = handedOver(screen)) != null) {
            screen = open(next);
        }
        File png = new File("target/app-host.png").getAbsoluteFile();
        TestSupport.screenshot(screen, png.getPath());
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(TestSupport.texts(screen));
        System.out.println("== screenshot: " + png);
    }

    /** Starts the activity an intent names, as Android would. */
    public static Activity open(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component. asSubclass throws if that class
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen this one hands over to when it finishes itself (within 3 s), else null. */
    public static Intent handedOver(Activity screen) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        // A hand-over needs both conditions: the screen is finishing and a started intent is
        // queued. Either one alone keeps the loop waiting.
        while (!(screen.isFinishing() && shadowOf(screen).peekNextStartedActivity() != null)) {
            if (System.currentTimeMillis() > end) {
                return null;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Unlike the peek above, this takes the intent off the queue.
        return shadowOf(screen).getNextStartedActivity();
    }
}
