/*
 * Drives the login screen against the server. A user with two workshops must pick one before
 * logging in, and the server then checks the password. The field checks report a required email, a
 * malformed email and a weak password, and a role the app does not admit is refused. Admin and
 * mechanic accounts reach the admin home. The test also checks that the saved auth token never
 * reaches the log.
 */
package com.pro.vento.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.pro.vento.AppTest;
import com.pro.vento.activity.admin.AdminMainActivity;
import com.pro.vento.utility.PreferencesUtility;
import com.vna.ventonet.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    @Test
    public void aTwoWorkshopUserPicksAWorkshopAndTheServerChecksThePassword() {
        launch();
        Activity login = next();
        type(login, R.id.edtEmail, "dual@ventonet.example");
        // Focus moves from the email field to the password field. Only after that does the test
        // wait for the workshop picker to become visible.
        login.findViewById(R.id.edtEmail).requestFocus();
        login.findViewById(R.id.edtPassword).requestFocus();
        waitFor("the workshop picker", () -> login.findViewById(R.id.spWorkShopList).getVisibility() == View.VISIBLE);

        type(login, R.id.edtPassword, "Wrong@123");
        click(login, R.id.btnLogin);
        // With no workshop chosen, login stops at a toast, so the wrong password has not yet been
        // checked.
        assertEquals(login.getString(R.string.message_select_workshop), ShadowToast.getTextOfLatestToast());

        click(login, R.id.input_text);
        DialogFragment picker = (DialogFragment) ((AppCompatActivity) login).getSupportFragmentManager()
                .findFragmentByTag("Section Dialog");
        RecyclerView list = picker.getDialog().findViewById(R.id.list);
        // The list is measured with unspecified sizes and laid out at 1000x1000 so that its view
        // holders exist. Position 1 is the second workshop in the picker.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        click(login, R.id.btnLogin);
        // More than one toast means a toast has come after the select-workshop message, which the
        // test takes as the server's answer.
        waitFor("the server's answer", () -> ShadowToast.shownToastCount() > 1);
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("password"));

        type(login, R.id.edtPassword, "Dual@1234");
        click(login, R.id.btnLogin);
        assertTrue(next() instanceof AdminMainActivity);
        // the server's answer, token included, stays out of the phone's log
        String token = PreferencesUtility.getAuthToken(app());
        // String.valueOf turns a null log message into "null", so such entries are checked instead
        // of throwing.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> String.valueOf(log.msg).contains(token)));
    }

    @Test
    public void loginChecksTheFieldsAndLetsOnlyWorkshopRolesIn() {
        launch();
        Activity login = next();
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.field_is_required), error(login, R.id.email_layout));
        type(login, R.id.edtEmail, "office@ventonet");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.invalid_email_id), error(login, R.id.email_layout));
        type(login, R.id.edtEmail, "office@ventonet.example");
        type(login, R.id.edtPassword, "Off");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.invalid_password), error(login, R.id.password_layout));
        // The back-office role passes the server's checks but not the app's
        type(login, R.id.edtPassword, "Office@123");
        click(login, R.id.btnLogin);
        waitFor("the refusal", () -> login.getString(R.string.invalid_email_or_pass).equals(ShadowToast.getTextOfLatestToast()));

        // The login helper returns the next activity started, so the checks here are on the screen
        // reached after logging in.
        assertTrue(login("admin@central.example", "Admin@123") instanceof AdminMainActivity);
        assertTrue(login("mechanic@central.example", "Mechanic@123") instanceof AdminMainActivity);
    }

    /**
     * Reads a TextInputLayout's error. A missing error becomes the text "null", so it fails the
     * equality check rather than throwing.
     */
    private static String error(Activity a, int id) {
        return String.valueOf(((TextInputLayout) a.findViewById(id)).getError());
    }
}
