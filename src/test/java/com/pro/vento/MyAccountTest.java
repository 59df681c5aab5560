/*
 * Exercises the signed-in user's own account screens end to end: each test logs in through the
 * login screen, reaches My account with myAccount, and drives the real views with the inherited
 * type, click and waitFor helpers. One test saves a corrected mobile, a phone and a gallery
 * picture, then relaunches and checks the drawer header photo, the stored preference and the
 * reloaded fields. The other walks the password form's checks and then shows which password the
 * next login accepts.
 */
package com.pro.vento;

import static com.pro.vento.AccountTest.drawer;
import static com.pro.vento.AccountTest.error;
import static com.pro.vento.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import com.pro.vento.activity.admin.AdminMainActivity;
import com.pro.vento.utility.PreferencesUtility;
import com.vna.ventonet.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My-account jobs: view and edit my profile and photo, change my own password. */
public class MyAccountTest extends AppTest {


    @Test
    public void mySavedNumbersAndPhotoShowAfterAReload() throws Exception {
        String user = "luis.lopez@central.example";
        launch();
        Activity login = next();
        type(login, R.id.edtEmail, user);
        type(login, R.id.edtPassword, "Team@1234");
        // The keep-login box is ticked so that the relaunch further down is expected to open the
        // admin home without a new login.
        click(login, R.id.cbKeeplogin);
        click(login, R.id.btnLogin);
        Activity account = myAccount(next());
        // The profile loads asynchronously, so the email field filling in is the signal that the
        // other fields are ready to compare.
        waitFor("my details", () -> text(account, R.id.edtEmail).equals(user));
        assertEquals("Luis", text(account, R.id.edtFirstName));
        assertEquals("5550100211", text(account, R.id.edtMobile));

        type(account, R.id.edtMobile, "555123");
        click(account, R.id.btnProfileSave);
        // Six digits fail the mobile check and the message sits on the input layout, not on the
        // field; ten digits then pass.
        assertEquals(account.getString(R.string.invalid_mobile_number), error(account, R.id.mobileInputLayout));
        type(account, R.id.edtMobile, "5551230001");
        type(account, R.id.edtPhone, "5551230002");

        // The camera and storage were allowed before; the gallery hands back a picture file.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(account, R.id.takePhoto);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picture = new File(account.getCacheDir(), "me.jpg");
        // A real 64×48 JPEG is written to the cache dir so that the returned file URI points at a
        // decodable picture.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // The gallery's answer is delivered by hand, with the file's URI as its data.
        shadowOf(account).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(account, R.id.btnProfileSave);
        waitFor("the saved profile", () -> account.getString(R.string.profile_updated).equals(ShadowToast.getTextOfLatestToast()));

        launch();
        Activity home = next();
        assertTrue(home instanceof AdminMainActivity);
        SimpleDraweeView photo = ((NavigationView) home.findViewById(R.id.navigationViewInner)).getHeaderView(0)
                .findViewById(R.id.profile_image);
        // The header photo is checked only through its controller's string form, which must name
        // the test server's files/ path.
        assertTrue(String.valueOf(photo.getController()).contains(server.baseUrl() + "files/"));
        // The phone is read back from PreferencesUtility, so this also shows the saved profile was
        // stored locally, not just shown.
        waitFor("the stored profile", () -> "5551230002".equals(
                PreferencesUtility.getInstance(app()).getString(PreferencesUtility.USER_PHONE)));
        Activity again = myAccount(home);
        // Opening My account again reloads it; the mobile must be the accepted ten-digit number,
        // not the refused six-digit one.
        waitFor("my saved numbers", () -> text(again, R.id.edtMobile).equals("5551230001"));
        assertEquals("5551230002", text(again, R.id.edtPhone));
    }

    @Test
    public void changingMyPasswordChecksBothFieldsAndTheNextLoginNeedsIt() {
        String user = "hugo.hayes@central.example";
        // login returns the home screen, myAccount opens the account screen from it, and its
        // edit-password link starts the password form.
        click(myAccount(login(user, "Team@1234")), R.id.tvEditPassword);
        Activity change = next();
        type(change, R.id.edtNewPassword, "abc");
        click(change, R.id.btnResetDone);
        // With only a three-letter new password, both errors show from one save: invalid password
        // on the first field and field-required on the empty confirmation.
        assertEquals(change.getString(R.string.invalid_password), error(change, R.id.newPassword_layout));
        assertEquals(change.getString(R.string.field_is_required), error(change, R.id.confirmPassword_layout));
        type(change, R.id.edtNewPassword, "Hugo@5678");
        type(change, R.id.edtConfirmPassword, "Hugo@5677");
        click(change, R.id.btnResetDone);
        // The confirmation differs only in its last digit, so the mismatch message replaces the
        // required one.
        assertEquals(change.getString(R.string.password_not_match), error(change, R.id.confirmPassword_layout));
        type(change, R.id.edtConfirmPassword, "Hugo@5678");
        click(change, R.id.btnResetDone);
        // The form finishing is the sign that the change was accepted.
        waitFor("the new password", change::isFinishing);
        assertEquals(change.getString(R.string.message_password_updated_successfully), ShadowToast.getTextOfLatestToast());

        launch();
        Activity login = next();
        type(login, R.id.edtEmail, user);
        type(login, R.id.edtPassword, "Team@1234");
        click(login, R.id.btnLogin);
        // The old password must now be refused; the toast only has to mention password, not match
        // an exact message.
        waitFor("the old password's refusal", () -> ShadowToast.getTextOfLatestToast().contains("password"));
        type(login, R.id.edtPassword, "Hugo@5678");
        click(login, R.id.btnLogin);
        assertTrue(next() instanceof AdminMainActivity);
    }

    /**
     * Taps My account in the home screen's drawer and returns the screen that starts.
     */
    private Activity myAccount(Activity home) {
        drawer(home, R.id.nav_my_account);
        return next();
    }
}
