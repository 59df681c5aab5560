/*
 * Starts the launcher twice. The first start must lead straight to a login screen that shows the
 * email field, the password field and the login button. For the second start, reflection raises
 * the server's published app version by one, and the launcher must then show a dialog tagged "App
 * Version" whose Yes button leads on to login. The finally block puts the published value back so
 * later tests see it unchanged.
 */
package com.pro.vento.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.pro.vento.AppTest;
import com.vna.ventonet.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class LauncherTest extends AppTest {
    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        launch();
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtEmail).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtPassword).getVisibility());
        assertTrue(login.findViewById(R.id.btnLogin).isShown());

        // a version code above the published one, the app's own, is announced before the login screen
        Class<?> seed = Class.forName("com.vna.ventonet.standin.Seed");
        String published = ReflectionHelpers.getStaticField(seed, "APP_VERSION");
        // The value is parsed as an int and raised by one, so a published "41" becomes "42". A
        // value that is not a number fails here with NumberFormatException, before any field is
        // changed.
        ReflectionHelpers.setStaticField(seed, "APP_VERSION", String.valueOf(Integer.parseInt(published) + 1));
        try {
            AppCompatActivity splash = (AppCompatActivity) launch();
            DialogFragment[] message = new DialogFragment[1];
            waitFor("the new-version message", () -> (message[0] = (DialogFragment)
                    splash.getSupportFragmentManager().findFragmentByTag("App Version")) != null);
            // Moves the main looper 1.5 s on before the tap, the same wait the tap helpers use
            // before each click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            message[0].requireView().findViewById(R.id.btnYes).performClick();
            assertTrue(next() instanceof LoginActivity);
        } finally {
            ReflectionHelpers.setStaticField(seed, "APP_VERSION", published);
        }
    }
}
