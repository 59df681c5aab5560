/*
 * Tests the work-order list screens opened from the home drawer. It covers paging, search, tab and
 * popup filters on the active list, and the history of finished orders. It checks what a tapped
 * row opens for each status and role, the re-sending of an order awaiting pre-authorisation, and
 * the closing of an authorised one. Rows are read by scrolling until no new page arrives and
 * taking each row's WorkOrder from its data binding, and server state is read back over HTTP with
 * the logged-in user's token. The home field follows the last AdminMainActivity seen through login
 * and next, and drawer() relies on it, so each test logs in before using the drawer.
 */
package com.pro.vento.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.vento.AppTest;
import com.pro.vento.activity.ServiceTypeActivity;
import com.pro.vento.activity.SummaryActivity;
import com.pro.vento.activity.admin.AdminMainActivity;
import com.pro.vento.model.WorkOrder;
import com.pro.vento.utility.Constant;
import com.pro.vento.utility.PreferencesUtility;
import com.pro.vento.vento.databinding.WorkOrderBinding;
import com.vna.ventonet.R;
import com.vna.ventonet.standin.VehicleRecords;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WorkOrderTest extends AppTest {
    /**
     * Statuses the unfiltered active list may show; every row of the mechanic's list must have one
     * of them.
     */
    private static final List<Integer> ACTIVE = Arrays.asList(8, 1, 2, 9, 3);

    @Test
    public void theActiveListPagesAndFollowsItsFiltersAndSearch() {
        login("mechanic@central.example", "Mechanic@123");
        // The user id saved at login; every active row must be assigned to this user.
        long mike = PreferencesUtility.getUserId(app());
        Activity list = drawer(R.id.nav_work_order);
        RecyclerView rows = list.findViewById(R.id.recyclerViewWorkOrder);
        waitForRows(list);
        // The first page holds 15 rows.
        assertEquals(15, rows.getAdapter().getItemCount());
        // a row tapped as the next page comes in, before the list is laid out again, opens nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The observer fires when the next page changes the adapter. It posts a tap on the first
        // child, and that tap must start nothing.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Unregistered on its first call, so only one tap is posted.
                rows.getAdapter().unregisterAdapterDataObserver(this);
                // postAtFrontOfQueue runs the tap before any layout already queued on the main
                // looper.
                new Handler(Looper.getMainLooper()).postAtFrontOfQueue(rows.getChildAt(0)::performClick);
            }
        });
        rows.scrollToPosition(14);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() > 15);
        // The tap made during the update started no activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        List<WorkOrder> all = allRows(list);
        assertTrue(all.size() > 15);
        // No row appears twice across pages, as judged by WorkOrder's equals and hashCode in the
        // HashSet.
        assertEquals(all.size(), new HashSet<>(all).size());
        assertAll(all, w -> ACTIVE.contains(w.getStatusId()) && w.getAssignedToUserId() == mike);

        // A full VIN leaves exactly that one order.
        search(list, "VNTU150NA00000009");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("VNTU150NA00000009", row(rows, 0).getVinNumber());
        search(list, "NO-SUCH-VIN");
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoRecords).getVisibility());
        assertEquals(0, rows.getAdapter().getItemCount());
        // An empty search restores the full list before the tab checks.
        search(list, "");

        ((TabLayout) list.findViewById(R.id.activityTabLayout)).getTabAt(4).select();
        // After the tab at index 4 is selected, the list must hold only activity type 4 orders: a
        // non-empty part of the full list.
        waitForRows(list);
        List<WorkOrder> services = allRows(list);
        assertAll(services, w -> w.getActivityTypeId() == 4);
        assertTrue(services.size() > 0 && services.size() < all.size());
        ((TabLayout) list.findViewById(R.id.activityTabLayout)).getTabAt(0).select();

        // Popup entries are matched by title; "Assigned" narrows the list to status 8.
        popup(list, R.id.action_filter, "Assigned");
        List<WorkOrder> assigned = allRows(list);
        assertAll(assigned, w -> w.getStatusId() == 8);
        // The date filter is applied on top of the status filter.
        popup(list, R.id.action_date, list.getString(R.string.menu_title_last_7_days));
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_YEAR, -7);
        // The string compareTo below acts as a date comparison only while getCreatedDate starts in
        // this same yyyy-MM-dd form.
        String from = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(weekAgo.getTime());
        List<WorkOrder> recent = allRows(list);
        assertAll(recent, w -> w.getStatusId() == 8 && w.getCreatedDate().compareTo(from) >= 0);
        assertTrue(recent.size() > 0 && recent.size() < assigned.size());
        popup(list, R.id.action_date, list.getString(R.string.menu_title_all_dates));
        // Going back to all dates gives the same rows, in the same order, as the status filter
        // alone.
        assertEquals(assigned, allRows(list));
    }

    @Test
    public void theHistoryListsApprovedAndRejectedOrders() {
        login("mechanic@central.example", "Mechanic@123");
        Activity list = drawer(R.id.nav_work_order_history);
        waitForRows(list);
        List<WorkOrder> all = allRows(list);
        // History rows have status 4 or 7, and at least one has status 7.
        assertAll(all, w -> w.getStatusId() == 4 || w.getStatusId() == 7);
        assertTrue(all.stream().anyMatch(w -> w.getStatusId() == 7));
    }

    @Test
    public void aRowOpensWhatItsStatusAndTheUsersRoleAllow() {
        login("mechanic@central.example", "Mechanic@123");
        Activity list = drawer(R.id.nav_work_order);
        waitForRows(list);
        // open returns the WorkOrder of the row it tapped.
        WorkOrder assigned = open(list, w -> w.getStatusId() == 8 && w.getActivityTypeId() != 4);
        Activity form = next();
        assertTrue(fragmentOf(form) instanceof ActivityAddFragment);
        // The form receives the order's id as its ACTIVITY_ID argument.
        assertEquals(assigned.getWorkorderId(), fragmentOf(form).getArguments().getLong(Constant.ACTIVITY_ID));
        // A type 4 order opens ServiceTypeActivity with its VIN instead of the form.
        WorkOrder service = open(list, w -> w.getStatusId() == 8 && w.getActivityTypeId() == 4);
        Activity serviceType = next();
        assertTrue(serviceType instanceof ServiceTypeActivity);
        assertEquals(service.getVinNumber(), serviceType.getIntent().getStringExtra(Constant.VIN_NUMBER));
        open(list, w -> w.getStatusId() == 2 && w.getActivityTypeId() == 1);
        Activity summary = next();
        assertTrue(summary instanceof SummaryActivity);
        // The finalize button exists once the summary has loaded; for this status 2 order it stays
        // hidden.
        waitFor("the summary", () -> summary.findViewById(com.pro.vento.vento.R.id.btnFinalize) != null);
        assertEquals(View.GONE, summary.findViewById(com.pro.vento.vento.R.id.btnFinalize).getVisibility());
        assertEquals(summary.getString(R.string.unbox_summary_heading),
                ((AppCompatActivity) summary).getSupportActionBar().getTitle().toString());

        Activity history = drawer(R.id.nav_work_order_history);
        waitForRows(history);
        WorkOrder rejected = open(history, w -> w.getStatusId() == 7);
        // A status 7 row shows a dialog instead of a screen, and its message is formatted from the
        // order number and a phone number.
        assertEquals(history.getString(R.string.work_order_rejected_dialog_message, rejected.getWorkorderNumber(),
                "(555) 555-0100"), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtMessage));

        // a manager opens the form of an order assigned to someone else
        login("manager@central.example", "Manager@123");
        long mark = PreferencesUtility.getUserId(app());
        list = drawer(R.id.nav_work_order);
        waitForRows(list);
        // The manager's own orders are left out, so the form opened belongs to someone else's
        // order.
        WorkOrder others = open(list, w -> w.getStatusId() == 8 && w.getActivityTypeId() != 4 && w.getAssignedToUserId() != mark);
        form = next();
        assertEquals(others.getWorkorderId(), fragmentOf(form).getArguments().getLong(Constant.ACTIVITY_ID));
    }

    @Test
    public void anOrderAwaitingPreAuthorisationIsEditedAndSentAgain() throws Exception {
        // nanoTime makes the note differ on each run, so it cannot match a value stored earlier.
        String note = "Polish the scratch, then refit the cover " + System.nanoTime();
        JsonObject[] unbox = editPending("mechanic@central.example", "Mechanic@123", "VNTU150NA00000009", note);
        // Index 0 is the order as stored before editing and index 1 as stored after. The jobs and
        // parts must come back unchanged, compared as JSON text.
        assertEquals(note, unbox[1].get("repair_notes").getAsString());
        assertEquals(1, unbox[1].get("status_id").getAsInt());
        assertEquals(unbox[0].get("jobs").toString(), unbox[1].get("jobs").toString());
        assertEquals(unbox[0].get("parts").toString(), unbox[1].get("parts").toString());
        // a service order, its damage now unticked (it has no photo), is sent again with its stored odometer
        JsonObject[] service = editPending("manager@central.example", "Manager@123", "B00001073", null);
        assertEquals(4, service[1].get("activity_type_id").getAsInt());
        // The odometer sent again must equal the stored one.
        assertEquals(service[0].get("odometer").getAsLong(), service[1].get("odometer").getAsLong());
    }

    /** Opens the user's order of this VIN that awaits pre-authorisation, types the repair note or else unticks Damaged, and sends it again. */
    private JsonObject[] editPending(String email, String password, String vin, String note) throws Exception {
        login(email, password);
        Activity list = drawer(R.id.nav_work_order);
        waitForRows(list);
        // The search narrows the list by VIN before the status 1 row is picked.
        search(list, vin);
        WorkOrder pending = open(list, w -> w.getStatusId() == 1);
        Activity summary = next();
        waitFor("the summary", () -> summary.findViewById(com.pro.vento.vento.R.id.btnFinalize) != null);
        TextView edit = summary.findViewById(com.pro.vento.vento.R.id.btnFinalize);
        // For an order awaiting pre-authorisation, the finalize button reads Edit.
        assertEquals(summary.getString(R.string.edit), edit.getText().toString());
        click(summary, com.pro.vento.vento.R.id.btnFinalize);

        Activity form = next();
        // Read before the form is changed, so it is the baseline for the comparison.
        JsonObject stored = summaryOfStandIn(pending.getWorkorderId());
        // The form fills asynchronously. Waiting for the damage note means the repair-note check
        // below sees loaded data.
        waitFor("the form filled in", () -> text(form.getWindow().getDecorView(), R.id.edtNoteDamaged)
                .equals(stored.get("damage_notes").getAsString()));
        assertEquals(stored.get("repair_notes").getAsString(), text(form.getWindow().getDecorView(), R.id.edtRepairNote));
        if (note != null) type(form, R.id.edtRepairNote, note);
        else click(form, R.id.switchDamaged);
        click(form, R.id.btnContinue);

        // Continue leads to a second summary, whose finalize button sends the order.
        Activity check = next();
        waitFor("the summary", () -> check.findViewById(com.pro.vento.vento.R.id.btnFinalize) != null);
        click(check, com.pro.vento.vento.R.id.btnFinalize);
        // Once the confirmation shows, the order as stored is read again, so this read sees the
        // edit.
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null);
        JsonObject edited = summaryOfStandIn(pending.getWorkorderId());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Yes on the confirmation goes back to the home screen.
        assertTrue(next() instanceof AdminMainActivity);
        return new JsonObject[] {stored, edited};
    }

    @Test
    public void anAuthorisedOrderIsClosed() {
        // The returned VIN is searched for in the rotation case further down.
        String vin = VehicleRecords.addVehicleLike(server, "VNTS250NA0T190010", "VNTS250NA00000010");
        Activity home = login("mechanic@central.example", "Mechanic@123");
        Activity list = drawer(R.id.nav_work_order);
        waitForRows(list);
        search(list, "VNTS250NA00000010");
        WorkOrder authorised = open(list, w -> w.getStatusId() == 9);
        Activity summary = next();
        waitFor("the summary", () -> summary.findViewById(com.pro.vento.vento.R.id.btnFinalize) != null);
        // For a status 9 order the finalize button is visible.
        assertEquals(View.VISIBLE, summary.findViewById(com.pro.vento.vento.R.id.btnFinalize).getVisibility());
        click(summary, com.pro.vento.vento.R.id.btnFinalize);
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(next() instanceof AdminMainActivity);

        list = drawer(R.id.nav_work_order);
        waitForRows(list);
        search(list, "VNTS250NA00000010");
        List<WorkOrder> found = allRows(list);
        // Exactly one row keeps that id after closing; it must have status 3 and a different
        // status text.
        assertEquals(1, found.stream().filter(w -> w.getWorkorderId() == authorised.getWorkorderId()).count());
        WorkOrder closed = found.stream().filter(w -> w.getWorkorderId() == authorised.getWorkorderId()).findFirst().get();
        assertEquals(3, closed.getStatusId());
        assertNotEquals(authorised.getStatus(), closed.getStatus());

        // another one, and the phone turns while it is closed: the old screen's answer is dropped
        list = drawer(R.id.nav_work_order);
        waitForRows(list);
        search(list, vin);
        open(list, w -> w.getStatusId() == 9);
        Activity again = next();
        waitFor("the summary", () -> again.findViewById(com.pro.vento.vento.R.id.btnFinalize) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // No idle() follows the tap, so the close request is still pending when the activity is
        // recreated.
        again.findViewById(com.pro.vento.vento.R.id.btnFinalize).performClick();
        Activity turned = rotate(again);
        settle();
        // The recreated screen still shows its finalize button.
        assertEquals(View.VISIBLE, turned.findViewById(com.pro.vento.vento.R.id.btnFinalize).getVisibility());
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static String text(View root, int id) {
        // Fails if the view is absent or not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Fragment fragmentOf(Activity a) {
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    /** Picks the drawer item of the home (the last AdminMainActivity started) and follows its screen. */
    private Activity drawer(int id) {
        // Reads the home field, so login() or next() must already have set it.
        NavigationView nav = home.findViewById(R.id.navigationViewInner);
        assertTrue(nav.getMenu().findItem(id).isVisible());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
        Activity screen = next();
        assertTrue(fragmentOf(screen) instanceof WorkOrderListFragment);
        return screen;
    }

    /** The home screen last shown. */
    private Activity home;

    @Override
    protected Activity login(String email, String password) {
        // Remembers the home returned by the base login.
        home = super.login(email, password);
        return home;
    }

    @Override
    protected Activity next() {
        Activity a = super.next();
        // Each AdminMainActivity returned by the base next() becomes home, for example after a
        // finished flow goes back to it.
        if (a instanceof AdminMainActivity) home = a;
        return a;
    }

    private static void waitForRows(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerViewWorkOrder);
        View loading = list.findViewById(R.id.progressBar);
        // A 100 ms looper step lets a load begin before the wait checks that loading has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The wait needs an adapter and a hidden progress bar.
        waitFor("the list", () -> rows.getAdapter() != null && loading.getVisibility() != View.VISIBLE);
    }

    /** Every row, scrolling down until no more pages come. */
    private static List<WorkOrder> allRows(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerViewWorkOrder);
        waitForRows(list);
        int shown = -1;
        // Repeats until a scroll to the last row brings no new rows. Math.max keeps the position
        // at 0 when the list is empty.
        while (shown != rows.getAdapter().getItemCount()) {
            shown = rows.getAdapter().getItemCount();
            rows.scrollToPosition(Math.max(shown - 1, 0));
            waitForRows(list);
        }
        List<WorkOrder> all = new ArrayList<>();
        // shown holds the final row count, so each row is read once.
        for (int i = 0; i < shown; i++) all.add(row(rows, i));
        return all;
    }

    private static WorkOrder row(RecyclerView rows, int i) {
        // Scrolling makes the row's view holder exist, and the binding in its tag holds the
        // WorkOrder.
        rows.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((WorkOrderBinding) rows.findViewHolderForAdapterPosition(i).itemView.getTag()).getWorkOrder();
    }

    private static void assertAll(List<WorkOrder> rows, Predicate<WorkOrder> rule) {
        // The row's toString becomes the failure message.
        for (WorkOrder w : rows) assertTrue(w.toString(), rule.test(w));
    }

    /** Taps the first row (after scrolling for more pages) that matches. */
    private static WorkOrder open(Activity list, Predicate<WorkOrder> which) {
        RecyclerView rows = list.findViewById(R.id.recyclerViewWorkOrder);
        List<WorkOrder> all = allRows(list);
        for (int i = 0; i < all.size(); i++) {
            if (which.test(all.get(i))) {
                // row() scrolls to the match first so that its view holder exists for the click.
                row(rows, i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return all.get(i);
            }
        }
        // Throws when no row matches, with every row in the message.
        throw new AssertionError("no such row in " + all);
    }

    private static void search(Activity list, String text) {
        TextView box = list.findViewById(R.id.edtSearch);
        box.setText(text);
        // The search runs on the keyboard's search action, not on each text change.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list);
    }

    /** Taps the toolbar action, then the popup entry with this title. */
    private static void popup(Activity list, int action, String title) {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        toolbar.getMenu().findItem(action).getActionView().performClick();
        // Waits until the toolbar action's popup is both present and showing.
        waitFor("the popup", () -> shadowOf(list.getApplication()).getLatestPopupWindow() != null
                && shadowOf(list.getApplication()).getLatestPopupWindow().isShowing());
        ListView entries = findList(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Popup items are menu items; the first one with this exact title is clicked.
            if (((MenuItemImpl) entries.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                entries.performItemClick(entries.getChildAt(i), i, entries.getItemIdAtPosition(i));
                waitForRows(list);
                return;
            }
        }
        // Throws when no entry in the popup has this title.
        throw new AssertionError("no entry " + title);
    }

    private static ListView findList(View v) {
        // Depth-first search for the first ListView in the tree; returns null if there is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The stand-in's stored work order, asked with the logged-in user's token. */
    private JsonObject summaryOfStandIn(long workOrderId) throws Exception {
        // The path is appended directly, so the base URL property must end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ventonet.base_url")
                + "activity_flow/get_summary").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token the app saved at login, so the server answers as the logged-in user.
        c.setRequestProperty("Authtoken", PreferencesUtility.getAuthToken(app()));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"workorder_id\":" + workOrderId + "}").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body as one token, and the data object
        // holds the order's fields.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
