/*
 * A run of the whole app that leaves a picture and a text dump of each screen it reaches. It
 * resolves the launcher from the package manager, lets it hand over to the main screen, and clicks
 * each of tabs 1 to 3 in turn. When a tab starts another activity, it is treated as the login
 * guard: the login form is filled in and submitted, and the tab is clicked again. show walks the
 * decor view with collect for the visible text, draws the same view into a bitmap and writes it as
 * a PNG.
 */
package com.uh.rdsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.ui.login.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The README's start command: runs the manifest's launcher, lets it go on to the main screen,
 * opens its four tabs (logging in through the Me tab's guard), prints each screen's visible text and saves a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    /**
     * Starts the test server once for the class, before the app's first requests.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        // Follows whatever launcher the manifest declares instead of naming a class, and fails at
        // once if none is declared.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show("1-launcher", splash);
        // Three seconds of shadow clock let the launcher's delayed move to the main screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = MainTabs.main(next);
        // Gives the home tab's loading two seconds before its picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show("2-main-home", main);
        TabWidget tabs = ((TabHost) main.findViewById(R.id.main_tabHost)).getTabWidget();
        // Index 0 is home, already shown; the loop clicks only tabs 1 to 3 and uses the name at
        // the same index for the file.
        String[] names = {"home", "news", "service", "me"};
        for (int i = 1; i < 4; i++) {
            tabs.getChildTabViewAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // A started activity after a tab click is taken to be the login screen; other tabs
            // start nothing.
            Intent login = shadowOf(main).getNextStartedActivity();
            if (login != null) { // the Me tab asks a logged-out user to log in first
                Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
                ((EditText) loginScreen.findViewById(R.id.login_user)).setText("13800138000");
                ((EditText) loginScreen.findViewById(R.id.login_pasw)).setText("123456");
                show((i + 2) + "-login", loginScreen);
                loginScreen.findViewById(R.id.login_button).performClick();
                // Waits for up to 100 rounds of 100 ms of shadow time plus 20 ms of real sleep,
                // because the login answer arrives from outside the looper; it stops early once
                // the login screen finishes.
                for (int wait = 0; wait < 100 && !loginScreen.isFinishing(); wait++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                // Clicks the tab again now that the user is logged in, so the real tab content is
                // shown.
                tabs.getChildTabViewAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            // File names run 3 to 5 for tabs 1 to 3, after 1-launcher and 2-main-home; a login
            // shot for a tab shares its number.
            show((i + 2) + "-main-" + names[i], main);
        }
    }

    /** Prints the visible texts of the activity's window and saves its picture. */
    static void show(String name, Activity activity) throws Exception {
        // The decor view holds the whole window, so both the text and the picture include the
        // title bar as well as the content.
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        // The bitmap is at least 1×1, because createBitmap rejects a size of zero for a view that
        // was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output folder comes from the screens.dir system property, or target/screens if it is
        // unset; mkdirs creates it, and any missing parents, on first use.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with all of its children, so the dump lists only what
        // is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text is left out; a view that is both a TextView and a ViewGroup still goes on to
        // its children below.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
