/*
 * Drives the My team screen through its real views against a test server, covering paging,
 * filters, search, the member sheet, the add and edit form, block, reactivation, removal and
 * password change. Each test logs in and opens the list with openTeam, reaches rows through
 * search, acts with tapRowMenu and confirm, and then checks up to three views of the result: the
 * adapter's member list read by reflection, the row texts actually laid out, and the server record
 * fetched with TeamRecords. Members a test needs are first created on the server with
 * TeamRecords.add, whose returned email is used to find them and log in as them. Popup menus are
 * found by scanning every window root, and timed waits advance the main looper's clock.
 */
package com.pro.vento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.pro.vento.activity.ChangePassword;
import com.pro.vento.activity.admin.AdminMainActivity;
import com.pro.vento.model.UserDetailModel;
import com.vna.ventonet.R;
import com.vna.ventonet.standin.TeamRecords;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My team (drawer → MyTeamFragment): the list, a member's sheet, add, edit, block, remove, password. */
public class MyTeamTest extends AppTest {

    @Test
    public void theTeamListPagesFiltersAndSearches() {
        Activity team = openTeam("admin@central.example", "Admin@123");
        RecyclerView list = team.findViewById(R.id.recyclerViewMyTeam);
        // The first page holds 15 members; each scroll to the bottom asks for the next page, so
        // the count goes 15, then 30, then more than 30 when a third, possibly partial, page
        // arrives.
        assertEquals(15, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 30);
        list.scrollBy(0, 100000);
        waitFor("the third page", () -> list.getAdapter().getItemCount() > 30);
        RecyclerView shown = laidOut(team);
        for (int i = 0; i < shown.getChildCount(); i++) {
            View row = shown.getChildAt(i);
            // no options on an admin's row, also in a row that showed another member before
            boolean admin = text(row.findViewById(R.id.txtTeamMemberType)).equals("Workshop Admin");
            assertEquals(admin ? View.GONE : View.VISIBLE, row.findViewById(R.id.imgOptions).getVisibility());
        }

        // Filtering restarts paging: a fresh first page of 15, all with active flag 0.
        tapFilter(team, R.string.menu_title_blocked);
        waitFor("the blocked members", () -> members(team).size() == 15 && members(team).get(0).getActiveFlag() == 0);
        // to the end of the blocked members, and a scroll past it that asks for one more page
        list.scrollBy(0, 100000);
        waitFor("more blocked members", () -> members(team).size() > 15);
        list.scrollBy(0, 100000);
        // After the scroll past the end, no active member may have slipped into the blocked list.
        for (UserDetailModel m : members(team)) assertEquals(0, m.getActiveFlag());

        tapFilter(team, R.string.menu_title_manager);
        // The manager filter is judged twice: by role id 5 in the data and by the role text shown
        // in the rows.
        waitFor("the managers", () -> members(team).size() == 15 && members(team).stream().allMatch(m -> m.getRoleId() == 5));
        list.scrollBy(0, 100000);
        waitFor("more managers", () -> members(team).size() > 15);
        for (String role : shownRoles(team)) assertEquals("Workshop Manager", role);

        View noRecords = team.findViewById(R.id.txtNoRecords);
        search(team, "nobody by this name");
        // A search with no matches empties the adapter and shows the no-records text; a later
        // match hides it again.
        waitFor("no records", () -> noRecords.getVisibility() == View.VISIBLE && members(team).isEmpty());
        search(team, "evans");
        waitFor("the search result", () -> members(team).size() == 1);
        assertEquals("Nico Evans", shownNames(team).get(0));
        assertEquals(View.GONE, noRecords.getVisibility());
    }

    @Test
    public void aTappedMemberShowsInTheDetailSheet() {
        // A role-6 member is created on the server first; the returned email is the key for the
        // server record compared below.
        String email = TeamRecords.add(server, "Vera", "Viewsheet", "Team@1234", 6);
        Activity team = openTeam("manager@central.example", "Manager@123");
        search(team, "viewsheet");
        waitFor("the member", () -> members(team).size() == 1);
        laidOut(team).getChildAt(0).performClick();
        idle();

        // The sheet is a dialog fragment held by the team fragment, so it is reached through that
        // fragment's child fragment manager, not the activity's.
        Fragment teamFragment = ((AppCompatActivity) team).getSupportFragmentManager().getFragments().get(0);
        Dialog sheet = ((DialogFragment) teamFragment.getChildFragmentManager().getFragments().get(0)).getDialog();
        Map<String, Object> m = TeamRecords.member(server, email);
        assertEquals("Vera Viewsheet", text(sheet.findViewById(R.id.txtTeamMemberFullName)));
        assertEquals(email, text(sheet.findViewById(R.id.txtEmailId)));
        // Phone and mobile are compared with the server record, so the sheet must show what the
        // server stored.
        assertEquals(m.get("phone_number"), text(sheet.findViewById(R.id.txtPhoneNumber)));
        assertEquals(m.get("mobile_number"), text(sheet.findViewById(R.id.txtMobileNumber)));
    }

    @Test
    public void anAdminAddsAMemberWithAPhotoWhoThenLogsIn() throws IOException {
        Activity team = openTeam("admin@central.example", "Admin@123");
        click(team, R.id.btnAddTeamMember);
        // Peek leaves the started request queued; its intent is kept so the form's result can be
        // handed back to the team screen once the form closes.
        ShadowActivity.IntentForResult started = shadowOf(team).peekNextStartedActivityForResult();
        Activity form = next();
        // Four entries in the spinner means the role list has arrived.
        waitFor("the roles", () -> ((Spinner) form.findViewById(R.id.spnUserRole)).getCount() == 4);

        type(form, R.id.edtFirstName, "Nora");
        type(form, R.id.edtLastName, "Newcomer");
        type(form, R.id.edtEmail, "nora.newcomer@central.example");
        type(form, R.id.edtMobile, "5550107001");
        type(form, R.id.edtPhone, "5550107002");
        type(form, R.id.edtNewPassword, "Nora@1234");
        type(form, R.id.edtConfirmPassword, "Nora@1234");
        // Position 3 of the role list is stored as role id 6, as checked below; in the edit test
        // position 2 becomes role id 5 and position 1 is the admin role.
        pickRole(form, 3);

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.takePhoto);
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the chooser is the gallery; its request is then answered with a real 64×64
        // JPEG written to a temp file.
        options.performItemClick(null, 1, 1);
        idle();
        File photo = File.createTempFile("nora", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        click(form, R.id.btnProfileSave);
        waitFor("the new member saved", form::isFinishing);
        // The form's result code and intent are passed back by hand to the team screen's pending
        // request, after which the new member is expected at the top of the list.
        shadowOf(team).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        ((RecyclerView) team.findViewById(R.id.recyclerViewMyTeam)).scrollToPosition(0);
        assertEquals("Nora Newcomer", shownNames(team).get(0));
        // A new member starts active with flag 1, and the server record keeps the chosen role and
        // an image URL.
        assertEquals(1, members(team).get(0).getActiveFlag());
        Map<String, Object> m = TeamRecords.member(server, "nora.newcomer@central.example");
        assertEquals(6L, m.get("role_id"));
        assertNotNull(m.get("image_url"));

        assertTrue(login("nora.newcomer@central.example", "Nora@1234") instanceof AdminMainActivity);
    }

    @Test
    public void theMemberFormRefusesBadFieldsAndAManagerGivingTheAdminRole() {
        // Logged in as a manager here, so the final save tests the server refusing to grant the
        // admin role.
        Activity team = openTeam("manager@central.example", "Manager@123");
        click(team, R.id.btnAddTeamMember);
        Activity form = next();
        waitFor("the roles", () -> ((Spinner) form.findViewById(R.id.spnUserRole)).getCount() == 4);
        type(form, R.id.edtFirstName, "Rita");
        type(form, R.id.edtLastName, "Refused");
        // Each field is wrong in one way: the email has no top-level domain, the mobile has nine
        // digits, the phone holds a capital O in place of a zero, and the confirmation differs; no
        // role is picked, so four field errors and the role toast all come from one save.
        type(form, R.id.edtEmail, "rita.refused@central");
        type(form, R.id.edtMobile, "555010700");
        type(form, R.id.edtPhone, "555O107002");
        type(form, R.id.edtNewPassword, "Rita@1234");
        type(form, R.id.edtConfirmPassword, "Rita@4321");
        click(form, R.id.btnProfileSave);
        assertEquals(form.getString(R.string.invalid_email_id), error(form, R.id.inputLayoutEmail));
        assertEquals(form.getString(R.string.invalid_mobile_number), error(form, R.id.mobileInputLayout));
        assertEquals(form.getString(R.string.invalid_phone_number), error(form, R.id.phoneInputLayout));
        assertEquals(form.getString(R.string.password_not_match), error(form, R.id.confirmPassword_layout));
        assertEquals(form.getString(R.string.select_user_role), ShadowToast.getTextOfLatestToast());

        type(form, R.id.edtEmail, "rita.refused@central.example");
        type(form, R.id.edtMobile, "5550107003");
        type(form, R.id.edtPhone, "5550107004");
        type(form, R.id.edtConfirmPassword, "Rita@1234");
        // Position 1 is the admin role; the form lets it through to the server, whose refusal
        // arrives as a toast.
        pickRole(form, 1);
        // The toast count before saving lets the wait notice the server's answer without depending
        // on its text.
        int shown = ShadowToast.shownToastCount();
        click(form, R.id.btnProfileSave);
        waitFor("the server's answer", () -> ShadowToast.shownToastCount() > shown);
        assertEquals("A manager cannot make a user a workshop admin", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The form stays open and no record was created.
        assertNull(TeamRecords.member(server, "rita.refused@central.example"));
    }

    @Test
    public void aManagerEditsAMechanicButNotAnAdmin() {
        TeamRecords.add(server, "Ed", "Editable", "Team@1234", 6);
        Activity team = openTeam("manager@central.example", "Manager@123");
        search(team, "alice");
        waitFor("the admin", () -> members(team).size() == 1);
        // The admin row has no options icon, so a manager has no menu to edit or block that
        // member.
        assertEquals(View.GONE, laidOut(team).getChildAt(0).findViewById(R.id.imgOptions).getVisibility());

        search(team, "editable");
        waitFor("the member", () -> members(team).get(0).getFirstName().equals("Ed"));
        tapRowMenu(team, R.string.edit);
        ShadowActivity.IntentForResult started = shadowOf(team).peekNextStartedActivityForResult();
        Activity turned = next();
        waitFor("the member's data", () -> text(turned.findViewById(R.id.edtFirstName)).equals("Ed"));
        // the phone turns while the gallery is open: the new screen lets the picture that comes back go
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(turned, R.id.takePhoto);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // The gallery request code is read before rotating, because the result is delivered to the
        // recreated screen under that same code.
        int gallery = shadowOf(turned).getNextStartedActivityForResult().requestCode;
        Activity form = rotate(turned);
        // The empty intent carries no picture; the recreated screen must accept it and still load
        // the member.
        shadowOf(form).callOnActivityResult(gallery, Activity.RESULT_OK, new Intent());
        waitFor("the member's data", () -> text(form.findViewById(R.id.edtFirstName)).equals("Ed"));
        // Frames let the spinner settle on the member's loaded role: position 3, the role 6 the
        // member was created with.
        frames();
        assertEquals(3, ((Spinner) form.findViewById(R.id.spnUserRole)).getSelectedItemPosition());

        pickRole(form, 1);
        click(form, R.id.btnProfileSave);
        // Picking the admin role is refused by the form itself here: the toast is checked straight
        // after the click, with no wait.
        assertEquals(form.getString(R.string.admin_user_role_msg), ShadowToast.getTextOfLatestToast());

        type(form, R.id.edtLastName, "Edited");
        type(form, R.id.edtMobile, "5550107005");
        // Position 2 is the manager role, stored as role id 5 and shown as Workshop Manager.
        pickRole(form, 2);
        click(form, R.id.btnProfileSave);
        waitFor("the member saved", form::isFinishing);
        shadowOf(team).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        assertEquals("Ed Edited", shownNames(team).get(0));
        assertEquals("Workshop Manager", shownRoles(team).get(0));
        Map<String, Object> m = TeamRecords.member(server, "ed.editable@central.example");
        assertEquals("5550107005", m.get("mobile_number"));
        assertEquals(5L, m.get("role_id"));
    }

    @Test
    public void aBlockedMemberCannotLogInUntilReactivated() {
        String email = TeamRecords.add(server, "Bea", "Blockable", "Team@1234", 6);
        Activity turned = openTeam("admin@central.example", "Admin@123");
        search(turned, "blockable");
        waitFor("the member", () -> members(turned).size() == 1);
        tapRowMenu(turned, R.string.block);
        // the phone turns with the question open: the question comes back and its Yes only closes it
        Activity team = rotate(turned);
        confirm(team);
        // The block question uses the tag Remove Member too; after Yes it is gone and the member
        // is still active on the server.
        assertNull(((AppCompatActivity) team).getSupportFragmentManager().findFragmentByTag("Remove Member"));
        assertEquals(1, TeamRecords.member(server, email).get("active_flag"));
        search(team, "blockable");
        waitFor("the member", () -> members(team).size() == 1);
        // A second block from a fresh search is the one that must reach the server.
        tapRowMenu(team, R.string.block);
        confirm(team);
        waitFor("the status change", () -> members(team).get(0).getActiveFlag() == 0);
        assertEquals(0, TeamRecords.member(server, email).get("active_flag"));
        // A blocked member's login is refused with a message that mentions being blocked.
        assertTrue(refusedLogin(email, "Team@1234").contains("blocked"));

        // The same row menu now offers Active, which reverses the block.
        tapRowMenu(team, R.string.active);
        confirm(team);
        waitFor("the status change", () -> members(team).get(0).getActiveFlag() == 1);
        assertTrue(login(email, "Team@1234") instanceof AdminMainActivity);
    }

    @Test
    public void aRemovedMemberLeavesTheListAndCannotLogIn() {
        String email = TeamRecords.add(server, "Remy", "Removable", "Team@1234", 5);
        Activity team = openTeam("admin@central.example", "Admin@123");
        search(team, "removable");
        waitFor("the member", () -> members(team).size() == 1);
        tapRowMenu(team, R.string.menu_title_remove);
        confirm(team);
        waitFor("the member removed", () -> members(team).isEmpty());
        assertEquals(team.getString(R.string.message_team_member_removed), ShadowToast.getTextOfLatestToast());
        assertNull(TeamRecords.member(server, email));
        // A removed member's login fails with an Invalid message, and no record is left on the
        // server.
        assertTrue(refusedLogin(email, "Team@1234").contains("Invalid"));
    }

    @Test
    public void aMembersNewPasswordIsTheOneThatLogsIn() {
        String email = TeamRecords.add(server, "Pia", "Passwordless", "Team@1234", 6);
        Activity team = openTeam("admin@central.example", "Admin@123");
        search(team, "passwordless");
        waitFor("the member", () -> members(team).size() == 1);
        tapRowMenu(team, R.string.edit);
        Activity form = next();
        waitFor("the member's data", () -> text(form.findViewById(R.id.edtFirstName)).equals("Pia"));
        // The password form for another member is reached from that member's edit form and is the
        // ChangePassword activity.
        click(form, R.id.tvEditPassword);
        Activity change = next();
        assertTrue(change instanceof ChangePassword);
        // an accented letter takes two bytes: the login's hash must cover them all, as the server's does
        type(change, R.id.edtNewPassword, "Piña@5678");
        type(change, R.id.edtConfirmPassword, "Piña@5678");
        click(change, R.id.btnResetDone);
        waitFor("the password saved", change::isFinishing);

        // Only the new password may work afterwards: the old one is refused and the accented one
        // reaches the admin home.
        assertTrue(refusedLogin(email, "Team@1234").contains("Invalid"));
        assertTrue(login(email, "Piña@5678") instanceof AdminMainActivity);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static String text(View v) {
        // Any view passed here must be a TextView or the cast fails.
        return ((TextView) v).getText().toString();
    }

    private static String error(Activity a, int layout) {
        CharSequence e = ((TextInputLayout) a.findViewById(layout)).getError();
        // Null when the layout shows no error, so assertions can tell no error apart from an error
        // text.
        return e == null ? null : e.toString();
    }

    /** Picks the role at this position of the form's role list, as a tap in its drop-down does. */
    private static void pickRole(Activity form, int position) {
        ((Spinner) form.findViewById(R.id.spnUserRole)).setSelection(position);
        // Advancing the looper lets any posted selection handling run before the next step.
        frames();
    }

    /** Types in the search field and presses the keyboard's search key. */
    private static void search(Activity team, String text) {
        TextView search = team.findViewById(R.id.edtSearch);
        search.setText(text);
        // IME_ACTION_SEARCH goes through the field's editor-action handling as the keyboard key
        // would; idle() then lets the search and its reply settle.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Opens the first row's options and taps the item with this title. */
    private static void tapRowMenu(Activity team, int title) {
        View options = laidOut(team).getChildAt(0).findViewById(R.id.imgOptions);
        // The options icon must be visible, so using this on an admin's row fails here rather than
        // at the popup.
        assertEquals(View.VISIBLE, options.getVisibility());
        options.performClick();
        idle();
        tapPopupItem(team.getString(title));
    }

    /** Yes on the confirmation dialog that shows. */
    private static void confirm(Activity team) {
        // Block, activate and remove all use a dialog under this same tag.
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) team).getSupportFragmentManager()
                .findFragmentByTag("Remove Member");
        // The main looper's clock is moved on 1.5 s so that work queued with a delay up to that
        // span runs before Yes is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        dialog.requireView().findViewById(R.id.btnYes).performClick();
        idle();
    }

    /** From the launcher, a login the server refuses: returns the message shown. */
    private String refusedLogin(String email, String password) {
        launch();
        Activity login = next();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        int shown = ShadowToast.shownToastCount();
        click(login, R.id.btnLogin);
        waitFor("the server's answer", () -> ShadowToast.shownToastCount() > shown);
        // No activity may start after a refused login: the login screen stays.
        assertNull(shadowOf(app()).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in, opens My team from the drawer and waits for its first page. */
    private Activity openTeam(String email, String password) {
        Activity home = login(email, password);
        NavigationView nav = home.findViewById(R.id.navigationViewInner);
        // performIdentifierAction runs the drawer item as a tap would, without opening the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_my_team, 0);
        Activity team = next();
        waitFor("the team list", () -> {
            RecyclerView list = team.findViewById(R.id.recyclerViewMyTeam);
            // The list counts as loaded once its adapter exists and holds at least one row.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return team;
    }

    private static List<UserDetailModel> members(Activity team) {
        RecyclerView list = team.findViewById(R.id.recyclerViewMyTeam);
        if (list.getAdapter() == null) return new ArrayList<>();
        // Reads the adapter's private teamMemberList by reflection, so checks see every loaded
        // member, not only the attached rows; with no adapter yet the result is an empty list.
        return ReflectionHelpers.getField(list.getAdapter(), "teamMemberList");
    }

    /** The list, once it has laid out its rows. */
    private static RecyclerView laidOut(Activity team) {
        RecyclerView list = team.findViewById(R.id.recyclerViewMyTeam);
        // Frames let the RecyclerView lay out its children so that getChildAt finds rows.
        frames();
        return list;
    }

    private static List<String> shownNames(Activity team) {
        return shownTexts(team, R.id.txtTeamMemberFullName);
    }

    private static List<String> shownRoles(Activity team) {
        return shownTexts(team, R.id.txtTeamMemberType);
    }

    private static List<String> shownTexts(Activity team, int id) {
        RecyclerView list = laidOut(team);
        List<String> out = new ArrayList<>();
        // Only attached rows are read, so the result covers what is on screen, not the whole list.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Lets the screen draw its frames (layout, toolbar menu). */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the toolbar's Filter action, then the item of the popup that shows. */
    private void tapFilter(Activity team, int title) {
        frames();
        // The filter action is found by its text anywhere in the window, with case ignored.
        View filter = withText(team.getWindow().getDecorView(), team.getString(R.string.menu_title_filter));
        assertNotNull("no filter action", filter);
        // The clock is moved on 1.5 s before tapping, as in confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        filter.performClick();
        idle();
        tapPopupItem(team.getString(title));
    }

    /** Taps the item with this title in the popup menu shown last. */
    private static void tapPopupItem(String title) {
        frames();
        List<View> roots = ReflectionHelpers.getField(
                ReflectionHelpers.callStaticMethod(classOf("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        // Roots are scanned newest first, so the popup opened last is tried before older windows.
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView menu = listIn(roots.get(r));
            if (menu == null) continue;
            ListAdapter adapter = menu.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Items are matched on their exact title, so the title must equal the string
                // resource.
                if (String.valueOf(((MenuItem) adapter.getItem(i)).getTitle()).equals(title)) {
                    menu.performItemClick(adapter.getView(i, null, menu), i, adapter.getItemId(i));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static ListView listIn(View v) {
        // Depth-first: the first ListView met wins, so a root with two lists yields the earlier
        // one.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        // Case is ignored, so a title shown in capitals still matches; the search is depth-first
        // and returns the first match.
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
