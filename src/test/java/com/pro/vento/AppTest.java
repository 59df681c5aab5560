package com.pro.vento;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pro.vento.utility.PreferencesUtility;
import com.vna.ventonet.R;
import com.vna.ventonet.standin.StandInServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: one stand-in server for the whole run, pointed at through the
 * ventonet.base_url setting, and helpers that drive the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static StandInServer server;

    static {
        // As on a device: Retrofit then hands its answers to the main thread, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
        try {
            server = StandInServer.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("ventonet.base_url", server.baseUrl());
    }

    /** Each test starts as a fresh install: the app's preferences singleton binds to its app. */
    @Before
    public void freshPreferences() {
        PreferencesUtility.preferencesUtility = null;
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest's launcher intent names. */
    protected Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) fail("no launcher activity");
        main.setClassName(app(), found.get(0).activityInfo.name);
        return start(main);
    }

    /** Starts the activity the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** The device turns: Android recreates the activity, and its fragments from their saved state. */
    protected Activity rotate(Activity a) {
        ActivityController<? extends Activity> controller = controllers.get(a).recreate();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The user pulls the list down: the layout's listener is told, as at the end of the gesture. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** Lets the answers still on their way arrive and run. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Follows the next activity that the app started, as Android would. */
    protected Activity next() {
        Intent[] intent = new Intent[1];
        // intents without a component go to the device's own apps (camera, gallery, browser)
        waitFor("an activity to start", () -> {
            do {
                intent[0] = shadowOf(app()).getNextStartedActivity();
            } while (intent[0] != null && intent[0].getComponent() == null);
            return intent[0] != null;
        });
        return start(intent[0]);
    }

    /** From the launcher through the login screen: e-mail, password, Login; returns the home. */
    protected Activity login(String email, String password) {
        launch();
        Activity login = next();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        click(login, R.id.btnLogin);
        return next();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies come on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        // a person's taps are apart in time: the app's click listeners drop double taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        v.performClick();
        idle();
    }
}
