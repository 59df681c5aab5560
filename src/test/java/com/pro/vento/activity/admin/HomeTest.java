/*
 * Exercises the admin home screen after login. The checks cover the drawer header and which items
 * each role sees, the dashboard's two stats pages and how their counts follow the chosen date
 * range, and the tiles that open filtered work-order lists. They also cover the activity cards,
 * which open the VIN scan or show a permission refusal. Expected dashboard counts are fetched
 * directly from the server with the logged-in user's token, and the test waits until the tiles
 * show them. The rotation cases check that a screen recreated mid-request still reaches the right
 * data.
 */
package com.pro.vento.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.vento.AppTest;
import com.pro.vento.activity.ContainerActivity;
import com.pro.vento.activity.LoginActivity;
import com.pro.vento.dialogs.LanguageBottomSheetDialog;
import com.pro.vento.fragments.MyAccountFragment;
import com.pro.vento.fragments.MyTeamFragment;
import com.pro.vento.fragments.ScanFragment;
import com.pro.vento.fragments.WorkOrderListFragment;
import com.pro.vento.model.WorkOrder;
import com.pro.vento.utility.Constant;
import com.pro.vento.utility.PreferencesUtility;
import com.pro.vento.vento.databinding.WorkOrderBinding;
import com.vna.ventonet.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void theDrawerShowsTheUserAndOpensThePermittedScreens() {
        Activity home = login("mechanic@central.example", "Mechanic@123");
        View header = ((NavigationView) home.findViewById(R.id.navigationViewInner)).getHeaderView(0);
        assertEquals("Mike Mechanic", text(header, R.id.txtUserName));
        assertEquals("MECHANIC", text(header, R.id.txtUserType));
        // A mechanic sees the work-order item but not My Team.
        assertFalse(item(home, R.id.nav_my_team).isVisible());
        assertTrue(item(home, R.id.nav_work_order).isVisible());

        home = login("admin@central.example", "Admin@123");
        header = ((NavigationView) home.findViewById(R.id.navigationViewInner)).getHeaderView(0);
        assertEquals("Alice Admin", text(header, R.id.txtUserName));
        assertEquals("WORKSHOP ADMIN", text(header, R.id.txtUserType));
        // screen() picks the drawer item, follows the ContainerActivity it starts and returns that
        // activity's content fragment. Both work-order items open the same list fragment class.
        assertEquals(WorkOrderListFragment.class, screen(home, R.id.nav_work_order).getClass());
        assertEquals(WorkOrderListFragment.class, screen(home, R.id.nav_work_order_history).getClass());
        assertEquals(MyTeamFragment.class, screen(home, R.id.nav_my_team).getClass());
        assertEquals(MyAccountFragment.class, screen(home, R.id.nav_my_account).getClass());

        pick(home, R.id.nav_help);
        // Help starts an intent whose data contains youtube.com. The intent is taken from the
        // shadow application's queue of started activities.
        assertTrue(shadowOf(app()).getNextStartedActivity().getData().toString().contains("youtube.com"));
        pick(home, R.id.nav_language);
        assertTrue(((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("")
                instanceof LanguageBottomSheetDialog);
        pick(home, R.id.nav_logout);
        // Logout asks for confirmation first; Yes in the latest dialog sends the user back to
        // login.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void theDashboardShowsTheStandInsCountsForTheChosenDates() throws Exception {
        Activity home = login("admin@central.example", "Admin@123");
        AdminHomeFragment dashboard = dashboard(home);
        // Null bounds mean no date filter, so the server is asked with an empty filter list.
        waitForCounts(dashboard, null, null);

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar from = Calendar.getInstance();
        // The test expects popup position 1 to cover today only, so both bounds are today's date.
        choose(home, 1);
        waitForCounts(dashboard, day.format(from.getTime()), day.format(from.getTime()));
        // from is moved back 30 days after being used for today. It then holds the start that
        // position 3 is expected to use, with today as the end.
        from.add(Calendar.DAY_OF_YEAR, -30);
        choose(home, 3);
        waitForCounts(dashboard, day.format(from.getTime()), day.format(new Date()));

        // custom range: from 10 days ago to today
        choose(home, 4);
        // The range dialog lives in the dashboard's child fragment manager, not the activity's.
        Fragment range = dashboard.getChildFragmentManager().findFragmentByTag("Date Range");
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_YEAR, -10);
        // pickDate taps the button, sets the date in the native picker and presses OK.
        pickDate(range, com.pro.vento.vento.R.id.btnFromDate, tenDaysAgo);
        pickDate(range, com.pro.vento.vento.R.id.btnToDate, Calendar.getInstance());
        range.getView().findViewById(com.pro.vento.vento.R.id.btnApply).performClick();
        waitForCounts(dashboard, day.format(tenDaysAgo.getTime()), day.format(new Date()));

        // a start picked after the chosen end clears the end: Apply asks for it and loads nothing
        choose(home, 4);
        range = dashboard.getChildFragmentManager().findFragmentByTag("Date Range");
        pickDate(range, com.pro.vento.vento.R.id.btnFromDate, tenDaysAgo);
        Calendar fiveDaysAgo = Calendar.getInstance();
        fiveDaysAgo.add(Calendar.DAY_OF_YEAR, -5);
        pickDate(range, com.pro.vento.vento.R.id.btnToDate, fiveDaysAgo);
        // Today as the start now falls after the five-days-ago end, and the dialog must clear that
        // end.
        pickDate(range, com.pro.vento.vento.R.id.btnFromDate, Calendar.getInstance());
        assertEquals("", text(range.getView(), com.pro.vento.vento.R.id.btnToDate));
        range.getView().findViewById(com.pro.vento.vento.R.id.btnApply).performClick();
        idle();
        assertEquals(home.getString(R.string.message_select_to_date), ShadowToast.getTextOfLatestToast());
        // After the refused Apply the dialog is still added, and the counts still match the
        // earlier ten-day range, so nothing was reloaded.
        assertTrue(range.isAdded());
        waitForCounts(dashboard, day.format(tenDaysAgo.getTime()), day.format(new Date()));
        range.getView().findViewById(com.pro.vento.vento.R.id.btnCancel).performClick();

        // all dates again
        choose(home, 0);
        waitForCounts(dashboard, null, null);

        // the phone turns while the stats reload: the old screen's answer is dropped
        pullToRefresh(dashboard.requireView().findViewById(R.id.swipeRefreshLayout));
        home = rotate(home);
        settle();
        waitForCounts(dashboard(home), null, null);
    }

    @Test
    public void eachStatsTileListsTheWorkOrdersItCounts() {
        Activity home = login("mechanic@central.example", "Mechanic@123");
        View mine = dashboard(home).getMyStats().getView();
        // Counts load asynchronously; an empty count text means they have not arrived yet.
        waitFor("my stats", () -> !text(mine, R.id.txtUnboxedCount).isEmpty());
        Activity list = openTile(mine, R.id.unboxStats);
        // The list must hold as many rows as the tile counts, each of activity type 1 with status
        // 1 or 8.
        assertRows(list, Integer.parseInt(text(mine, R.id.txtUnboxedCount)), 1, 8);
        // After this tap the next tiles open lists of activity type 5 instead.
        click(mine, R.id.servicesStats);
        list = openTile(mine, R.id.pendingAuthStats);
        assertRows(list, Integer.parseInt(text(mine, R.id.txtPendingAuthCount)), 5, 1, 2, 3);
        list = openTile(mine, R.id.newStats);
        assertRows(list, Integer.parseInt(text(mine, R.id.txtNewCount)), 5, 8);

        home = login("manager@central.example", "Manager@123");
        View team = dashboard(home).getTeamsStats().getView();
        waitFor("team stats", () -> !text(team, R.id.txtUnboxedCount).isEmpty());
        list = openTile(team, R.id.activateStats);
        assertRows(list, Integer.parseInt(text(team, R.id.txtActivatedCount)), 3, 8, 1, 2, 9, 3);
        click(team, R.id.serviceStats);
        list = openTile(team, R.id.newStats);
        assertRows(list, Integer.parseInt(text(team, R.id.txtNewCount)), 5, 8);
        list = openTile(team, R.id.rejectedStats);
        assertRows(list, Integer.parseInt(text(team, R.id.txtRejectedCount)), 5, 7);

        // a pull to refresh keeps the tile's own work: the manager's, not the team's
        View managers = dashboard(home).getMyStats().getView();
        int activated = Integer.parseInt(text(managers, R.id.txtActivatedCount));
        assertNotEquals(activated, Integer.parseInt(text(team, R.id.txtActivatedCount)));
        list = openTile(managers, R.id.activateStats);
        // Taken before the pull so that the wait watches this list's own progress bar.
        View loading = list.findViewById(R.id.progressBar);
        pullToRefresh(list.findViewById(R.id.swipeRefreshLayout));
        waitFor("the refreshed list", () -> loading.getVisibility() != View.VISIBLE);
        assertRows(list, activated, 3, 8, 1, 2, 9, 3);
        // and the phone turns while it reloads: the old screen's answer is dropped
        pullToRefresh(list.findViewById(R.id.swipeRefreshLayout));
        // rotate returns the recreated activity, and the rows are read from it from here on.
        list = rotate(list);
        settle();
        assertRows(list, activated, 3, 8, 1, 2, 9, 3);
    }

    @Test
    public void theActivityCardsOpenTheVinScanOnlyWhenPermitted() {
        // Assemble opens the scan screen with activity type 2 and the assemble title, while unbox
        // and pre-sale are refused.
        Activity home = login("trainee@east.example", "Trainee@123");
        AdminHomeFragment dashboard = dashboard(home);
        click(home, R.id.activityAssemble);
        Activity scan = next();
        assertTrue(fragmentOf(scan) instanceof ScanFragment);
        assertEquals(2, fragmentOf(scan).getArguments().getInt(Constant.ACTIVITY_TYPE));
        assertEquals(home.getString(R.string.assemble_text), text(scan.getWindow().getDecorView(), R.id.titleContainer));

        // pre-sale asks for the unbox permission too
        int[][] refused = {{R.id.activityUnbox, R.string.unbox_text}, {R.id.activityPerSale, R.string.per_sale}};
        // Each pair holds a card id and its name string, which the refusal message embeds as a
        // format argument.
        for (int[] card : refused) {
            click(home, card[0]);
            // No started activity means the card stopped before any navigation.
            assertNull(shadowOf(app()).getNextStartedActivity());
            Dialog refusal = ShadowDialog.getLatestDialog();
            // The expected message is read through the dialog view's root with the private text
            // helper.
            assertEquals(home.getString(R.string.activity_permission_message, home.getString(card[1])),
                    text(refusal.findViewById(R.id.txtMessage).getRootView(), R.id.txtMessage));
            // Yes closes this refusal before the next card is tried.
            refusal.findViewById(R.id.btnYes).performClick();
            idle();
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static String text(View root, int id) {
        // Fails with ClassCastException if the view is not a TextView, and with
        // NullPointerException if the id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static AdminHomeFragment dashboard(Activity home) {
        // The cast fails if anything other than the dashboard sits in view_container.
        return (AdminHomeFragment) fragmentOf(home);
    }

    private static Fragment fragmentOf(Activity a) {
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    private static android.view.MenuItem item(Activity home, int id) {
        // Looks the item up in the drawer's menu; an unknown id gives null, and callers then fail
        // on it.
        return ((NavigationView) home.findViewById(R.id.navigationViewInner)).getMenu().findItem(id);
    }

    private static void pick(Activity home, int id) {
        // The visibility check comes first so the test only triggers items the user could see.
        assertTrue(item(home, id).isVisible());
        // 1.5 s of looper time pass before each tap, as in the other tap helpers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ((NavigationView) home.findViewById(R.id.navigationViewInner)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Instance method because next() belongs to the base test.
     */
    private Fragment screen(Activity home, int id) {
        pick(home, id);
        Activity screen = next();
        assertTrue(screen instanceof ContainerActivity);
        // The opened screen's title must equal the drawer item's title.
        assertEquals(item(home, id).getTitle().toString(), text(screen.getWindow().getDecorView(), R.id.titleContainer));
        return fragmentOf(screen);
    }

    private static void click(View root, int id) {
        // 1.5 s of looper time pass before the click, then idle() runs what the click queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        root.findViewById(id).performClick();
        idle();
    }

    /** The home's date action, then the popup's entry at this position. */
    private void choose(Activity home, int position) {
        // The date action is a toolbar action view. Clicking it shows a PopupWindow, which is
        // fetched as the application's latest popup.
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        toolbar.getMenu().findItem(R.id.action_date).getActionView().performClick();
        idle();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView entries = findList(popup.getContentView());
        // The item is clicked with the laid-out child at that position as its view.
        entries.performItemClick(entries.getChildAt(position), position, entries.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Depth-first search for the first ListView in the tree; returns null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pickDate(Fragment range, int button, Calendar date) {
        range.getView().findViewById(button).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as DatePickerDialog.updateDate expects.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the date to the dialog's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Waits until both stats pages show what the stand-in answers for the date range. */
    private void waitForCounts(AdminHomeFragment dashboard, String from, String to) throws Exception {
        // The expected values are fetched once, before waiting, and the tiles must come to match
        // them.
        JsonObject expected = dashboardOfStandIn(from, to);
        String[][] tiles = {{"unboxed", "txtUnboxedCount"}, {"assembled", "txtAssembledCount"},
                {"activated", "txtActivatedCount"}, {"serviced", "txtServicedCount"}};
        // Each view id is resolved by name in the app's package and used in both stats pages,
        // since the two pages share the same ids.
        waitFor("the counts of " + from + ".." + to + ": " + expected, () -> {
            for (String[] tile : tiles) {
                int id = app().getResources().getIdentifier(tile[1], "id", app().getPackageName());
                // Compares the JSON value's string form with the tile text, so a count of 0 must
                // show as "0".
                if (!expected.getAsJsonObject("my_stats").get(tile[0]).getAsString()
                        .equals(text(dashboard.getMyStats().getView(), id))) return false;
                if (!expected.getAsJsonObject("team_stats").get(tile[0]).getAsString()
                        .equals(text(dashboard.getTeamsStats().getView(), id))) return false;
            }
            return true;
        });
    }

    /** The stand-in's own dashboard answer, asked with the logged-in user's token. */
    private JsonObject dashboardOfStandIn(String from, String to) throws Exception {
        // A null from gives "[]". Otherwise the filter holds two objects, from_date and then
        // to_date, each with the yyyy-MM-dd string as passed.
        String filter = from == null ? "[]" : "[{\"field_name\":\"from_date\",\"field_value\":\"" + from
                + "\"},{\"field_name\":\"to_date\",\"field_value\":\"" + to + "\"}]";
        // The path is appended directly, so the base URL property must end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ventonet.base_url")
                + "users/dashboardDetail").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Sends the token the app saved at login, so the server answers for that user.
        c.setRequestProperty("Authtoken", PreferencesUtility.getAuthToken(app()));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"workshop_id\":0,\"filter\":" + filter + "}").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body as one token. An empty body throws
        // NoSuchElementException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // Only the data object is returned; the callers read my_stats and team_stats from it.
            return JsonParser.parseString(in.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Taps a tile and follows the work-order list it opens. */
    private Activity openTile(View stats, int tile) {
        // The list screen must hold a WorkOrderListFragment in view_container.
        click(stats, tile);
        Activity list = next();
        assertTrue(fragmentOf(list) instanceof WorkOrderListFragment);
        return list;
    }

    /** Every row, scrolling for more pages, has this type and one of these statuses; as many as counted. */
    private static void assertRows(Activity list, int count, int type, Integer... statuses) {
        RecyclerView rows = list.findViewById(R.id.recyclerViewWorkOrder);
        TextView none = list.findViewById(R.id.txtNoRecords);
        waitFor("the list", () -> rows.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        View loading = list.findViewById(R.id.progressBar);
        // shown starts at -1 so the loop runs at least once.
        int shown = -1;
        // Each pass scrolls to the last row to ask for the next page and waits for loading to end.
        // The loop stops when a pass adds no rows, and a null adapter means the list showed no
        // records.
        while (rows.getAdapter() != null && shown != rows.getAdapter().getItemCount()) {
            shown = rows.getAdapter().getItemCount();
            rows.scrollToPosition(shown - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitFor("the next page", () -> loading.getVisibility() != View.VISIBLE);
        }
        // With no adapter the count must be 0.
        assertEquals(count, rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount());
        // Each row is scrolled into view so its view holder exists, and the binding kept in the
        // row's tag supplies the WorkOrder.
        for (int i = 0; i < count; i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            WorkOrder row = ((WorkOrderBinding) rows.findViewHolderForAdapterPosition(i).itemView.getTag()).getWorkOrder();
            assertEquals(type, row.getActivityTypeId());
            // The row's status text is the failure message.
            assertTrue(row.getStatus(), Arrays.asList(statuses).contains(row.getStatusId()));
        }
    }
}
