/*
 * Checks account flows by driving the app from its launcher against the shared test server: kept
 * login and log out, password reset through an e-mailed link, an unknown reset link, language
 * choice and expired sessions. Each test chains AppTest's launch, next, type and click, so every
 * step waits for the activity the app started before acting on it. AppTest drops the preferences
 * singleton before each test, so a kept login or a chosen language only lasts within one test. The
 * helpers here open links, drive the drawer and language sheet, and read view texts and field
 * errors.
 */
package com.pro.vento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.pro.vento.activity.ForgetPassword;
import com.pro.vento.activity.LoginActivity;
import com.pro.vento.activity.ResetSelfPassword;
import com.pro.vento.activity.SplashScreenActivity;
import com.pro.vento.activity.admin.AdminMainActivity;
import com.pro.vento.dialogs.LanguageBottomSheetDialog;
import com.vna.ventonet.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Account jobs: start-up, keep me logged in, log out, forgotten password, language, session expiry. */
public class AccountTest extends AppTest {
    /**
     * The account most tests log in with; keptLogin and login expect it to reach the admin home.
     */
    private static final String USER = "nico.nash@central.example";
    private static final String PASSWORD = "Team@1234";


    @Test
    public void keptLoginSkipsTheLoginScreenAtStartUntilLogOut() {
        // keptLogin ticks cbKeeplogin before Login, so the second launch goes from the launcher
        // straight to the home.
        keptLogin(USER, PASSWORD);
        launch();
        Activity home = next();
        assertTrue(home instanceof AdminMainActivity);

        // Log out asks for confirmation first; the latest dialog's Yes button confirms it.
        drawer(home, R.id.nav_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        assertEquals(USER, text(login, R.id.edtEmail));
        // the password is not kept on the phone
        assertEquals("", text(login, R.id.edtPassword));
        // After log out the launcher shows the login screen again, so log out also drops the kept
        // login.
        launch();
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void forgotPasswordMailsALinkThatSetsTheNextLoginsPassword() {
        String user = "kira.keller@central.example";
        launch();
        click(next(), R.id.tvForgetPass);
        Activity forget = next();
        // An address with no domain is refused on the field's layout, and no screen starts.
        type(forget, R.id.edtForgetEmail, "kira.keller");
        click(forget, R.id.edtResetPassword);
        assertEquals(forget.getString(R.string.invalid_email_id), error(forget, R.id.emailForget_layout));
        type(forget, R.id.edtForgetEmail, user);
        click(forget, R.id.edtResetPassword);
        Activity sent = next();
        assertEquals(sent.getString(R.string.email_sent), text(sent, R.id.txtScreenTitle));
        // The last mail the server recorded must go to this user and carry the same link the
        // server issued for the reset.
        String mail = server.sentMails().get(server.sentMails().size() - 1);
        assertTrue(mail.contains("To: " + user) && mail.contains(server.lastResetLink()));

        Activity reset = openLink(server.lastResetLink());
        assertTrue(reset instanceof ResetSelfPassword);
        type(reset, R.id.edtNewPassword, "Kira@5678");
        // The confirmation differs from the new password by one character, so the screen shows
        // password_not_match and stays open.
        type(reset, R.id.edtConfirmPassword, "Kira@5679");
        click(reset, R.id.btnResetDone);
        assertEquals(reset.getString(R.string.password_not_match), error(reset, R.id.confirmPassword_layout));
        type(reset, R.id.edtConfirmPassword, "Kira@5678");
        click(reset, R.id.btnResetDone);
        Activity done = next();
        assertEquals(done.getString(R.string.successful), text(done, R.id.txtScreenTitle));
        click(done, R.id.btnLogin);
        Activity login = next();
        // Logging in with the new password proves the reset reached the server.
        type(login, R.id.edtEmail, user);
        type(login, R.id.edtPassword, "Kira@5678");
        click(login, R.id.btnLogin);
        assertTrue(next() instanceof AdminMainActivity);
    }

    @Test
    public void anUnknownResetLinkShowsTheInvalidLinkMessage() {
        // The server never issued this token, so the app shows the invalid_token screen, whose
        // button leads to ForgetPassword rather than to the login.
        openLink("https://reset.ventonet.local/reset_password?token=unknown");
        Activity message = next();
        assertEquals(message.getString(R.string.invalid_token), text(message, R.id.txtScreenTitle));
        click(message, R.id.btnLogin);
        assertTrue(next() instanceof ForgetPassword);
    }

    @Test
    public void theChosenLanguageShowsItsStringsLastsAndReachesTheServer() {
        launch();
        Activity login = next();
        // Before any choice the login screen shows its Spanish text.
        assertEquals("Iniciar sesión", text(login, R.id.btnLogin));
        click(login, R.id.tvChangeLanguage);
        chooseLanguage(login, R.id.chipEnglish);
        assertEquals("Log In", text(next(), R.id.btnLogin));

        // A new launch still shows English, so the choice is stored and outlives the screen.
        launch();
        login = next();
        assertEquals("Log In", text(login, R.id.btnLogin));
        type(login, R.id.edtEmail, USER);
        type(login, R.id.edtPassword, PASSWORD);
        click(login, R.id.btnLogin);
        Activity home = next();
        // The server records the language of the last request, so this shows the login request
        // carried EN.
        assertEquals("EN", server.lastLanguage());
        assertEquals("Home", ((AppCompatActivity) home).getSupportActionBar().getTitle().toString());
        drawer(home, R.id.nav_language);
        chooseLanguage(home, R.id.chipSpanish);
        // Changing the language from the drawer restarts the app through the splash screen, which
        // then opens the home.
        assertTrue(next() instanceof SplashScreenActivity);
        home = next();
        assertEquals("Inicio", ((AppCompatActivity) home).getSupportActionBar().getTitle().toString());
        // The Spanish request can arrive after the home is shown, so the test polls instead of
        // asserting once.
        waitFor("a request in Spanish", () -> "ES".equals(server.lastLanguage()));
    }

    @Test
    public void anExpiredSessionTakesTheUserBackToTheLoginScreen() {
        drawer(login(USER, PASSWORD), R.id.nav_my_account);
        server.expireSessions(USER);
        // The first next() is the My account screen; its request meets the expired session and the
        // app then opens the login screen.
        next();
        assertTrue(next() instanceof LoginActivity);
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());

        // The same expiry with a kept login, hit while saving the profile; the final launch shows
        // that the kept login is dropped too.
        Activity home = keptLogin(USER, PASSWORD);
        drawer(home, R.id.nav_my_account);
        Activity account = next();
        waitFor("my details", () -> text(account, R.id.edtEmail).equals(USER));
        server.expireSessions(USER);
        click(account, R.id.btnProfileSave);
        assertTrue(next() instanceof LoginActivity);
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        launch();
        assertTrue(next() instanceof LoginActivity);
    }

    private Activity keptLogin(String email, String password) {
        launch();
        Activity login = next();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        click(login, R.id.cbKeeplogin);
        click(login, R.id.btnLogin);
        return next();
    }

    /** The e-mailed link, opened on the phone: Android picks the activity whose filter takes it. */
    private Activity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The view intent has no component, so the first activity whose manifest filter matches is
        // named on it, because start() loads the class from the component; with no match get(0)
        // throws.
        view.setClassName(app(), app().getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name);
        return start(view);
    }

    static void drawer(Activity home, int item) {
        // The 1.5 s wait spaces this tap from the previous one, as in click(), since the app's
        // listeners drop taps that come too close; the menu item is then run directly, without
        // opening the drawer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ((NavigationView) home.findViewById(R.id.navigationViewInner)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void chooseLanguage(Activity a, int chip) {
        // The language sheet is a fragment of the activity; the chip is clicked in every
        // LanguageBottomSheetDialog found, and nothing happens when none is shown.
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof LanguageBottomSheetDialog) f.requireView().findViewById(chip).performClick();
        }
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String error(Activity a, int id) {
        // String.valueOf turns a field with no error into "null".
        return String.valueOf(((TextInputLayout) a.findViewById(id)).getError());
    }
}
