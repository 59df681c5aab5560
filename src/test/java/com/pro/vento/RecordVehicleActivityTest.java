/*
 * Drives the activity form from start to finish. Each test adds a vehicle record on the server
 * through VehicleRecords and opens the form as a mechanic or a manager. It then works the
 * switches, job dialogs, part search and photo list, and reads back toasts, shown text and the
 * work order the server stored. Short private helpers wrap the repeated gestures: adding a damage
 * photo, picking a job, firing a search and picking a dialog row. Tests that take pictures call
 * installCamera before the form opens.
 */
package com.pro.vento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.pro.vento.activity.PartActivity1;
import com.pro.vento.activity.SummaryActivity;
import com.pro.vento.activity.VehicleHistoryActivity;
import com.pro.vento.activity.admin.AdminMainActivity;
import com.pro.vento.fragments.FullScreenPhotoView;
import com.pro.vento.utility.photoview.PhotoDraweeView;
import com.vna.ventonet.R;
import com.vna.ventonet.standin.VehicleRecords;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Recording a vehicle activity, from the form to the server and back. */
public class RecordVehicleActivityTest extends VehicleTest {

    /**
     * Passes the found view through layout before returning it. findViewHolderForAdapterPosition
     * on a RecyclerView returns null for positions not yet bound to a laid-out child.
     */
    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) layout(a.findViewById(id));
    }

    /**
     * Position 0 of the damage list is the tile that starts the camera. After photoFromCamera the
     * list holds that tile plus the new photo, which is why callers then see two items and open
     * the photo at position 1.
     */
    private void addPhoto(Activity form) {
        tap(list(form, R.id.recyclerViewDamaged).findViewHolderForAdapterPosition(0).itemView);
        photoFromCamera(form);
    }

    /**
     * The job list behind spJobs is a child dialog of the picker, with the same "Select Job" tag,
     * so it is looked up in the picker's own fragment manager. The caller still has to confirm
     * with btnYes or dismiss with btnNo on the outer picker.
     */
    private static void pickJob(Fragment form, String job) {
        click(form.requireActivity(), R.id.imgAddJob);
        Fragment jobs = shownIn(form.getChildFragmentManager(), "Select Job");
        tap(jobs, R.id.spJobs);
        tap(row(shownIn(jobs.getChildFragmentManager(), "Select Job").requireView(), job));
    }

    /**
     * Fires the keyboard's search action directly, with no button click. idle lets the posted work
     * run before the caller checks the results.
     */
    private static void search(Activity parts, int field) {
        ((TextView) parts.findViewById(field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static void pick(Activity a, String tag, String row) {
        tap(row(shown(a, tag).requireView(), row));
    }

    /**
     * Each refusal of btnContinue is a toast, checked in this order: damage without photo and
     * note, damage with a photo but no note, repairs with no job, and parts with no part.
     */
    @Test
    public void theFormRefusesWhatItsChecksRefuseAndKeepsJobsUnique() {
        installCamera();
        String vin = VehicleRecords.addVehicleLike(server, "VNTS250NA0T160001", "VNTS250NA00000001");
        Activity form = form(MECHANIC, R.id.activityUnbox, vin);
        Fragment add = content(form);
        // With no job chosen yet, this mechanic's form shows no total.
        assertFalse(form.findViewById(R.id.txtTotalAmount).isShown());

        click(form, R.id.switchDamaged);
        click(form, R.id.btnContinue);
        String damage = form.getString(R.string.error_message_vehicle_damage_photo_and_note);
        assertEquals(damage, ShadowToast.getTextOfLatestToast());
        addPhoto(form);
        assertEquals(2, list(form, R.id.recyclerViewDamaged).getAdapter().getItemCount());
        // Clearing the earlier toast means the next assertion proves a new refusal was raised. A
        // photo alone does not pass the damage check; the note is needed too.
        ShadowToast.reset();
        click(form, R.id.btnContinue);
        assertEquals(damage, ShadowToast.getTextOfLatestToast());
        type(form, R.id.edtNoteDamaged, "Scratched tank");

        click(form, R.id.switchRepairs);
        click(form, R.id.btnContinue);
        assertEquals(form.getString(R.string.error_message_require_repair_and_note), ShadowToast.getTextOfLatestToast());
        pickJob(add, "Chain adjustment");
        // Confirms the first pick, so the job is now on the form.
        tap(fragment(add.getChildFragmentManager(), "Select Job"), R.id.btnYes);
        pickJob(add, "Chain adjustment");
        // Picking the same job again raises the duplicate toast. The reopened picker no longer
        // offers that job, which is checked next.
        assertEquals(form.getString(R.string.duplicate_job), ShadowToast.getTextOfLatestToast());
        Fragment again = fragment(add.getChildFragmentManager(), "Select Job");
        assertNull(row(again.requireView(), "Chain adjustment"));
        tap(again, R.id.btnNo);

        click(form, R.id.imgAddCustomJob);
        Fragment custom = shownIn(add.getChildFragmentManager(), "Add Custom Job");
        ((TextView) custom.requireView().findViewById(R.id.edtJobName)).setText("Polish tank");
        TextView amount = custom.requireView().findViewById(R.id.edtJobAmount);
        // Keys are sent one at a time, so the field's input limit applies to each one. In
        // "123456.789" the digits 1 to 5 are kept, 6 is refused, and the point, 7 and 8 are kept
        // while 9 is refused. That gives "12345.78": at most five digits before the point and two
        // after.
        keys(amount, "123456.789");
        assertEquals("12345.78", amount.getText().toString());
        tap(custom, R.id.btnAddJob);

        // With parts switched on and none chosen, continue is refused. Switching parts off again
        // lets the form move on to the summary.
        click(form, R.id.switchParts);
        click(form, R.id.btnContinue);
        assertEquals(form.getString(R.string.error_message_require_part_and_note), ShadowToast.getTextOfLatestToast());
        click(form, R.id.switchParts);
        click(form, R.id.btnContinue);

        // The summary shows the VIN, the damage note, the picked job and the custom job. Its total
        // stays hidden even with a priced custom job, as it was on the form.
        View summary = next().getWindow().getDecorView();
        for (String shown : Arrays.asList(vin, "Scratched tank", "Chain adjustment", "Polish tank")) {
            assertTrue(shown, shows(summary, shown));
        }
        assertFalse(summary.findViewById(R.id.totalAmount).isShown());
    }

    @Test
    public void partsAreSearchedOrBrowsedAndComeBackWithTheirQuantities() {
        String vin = VehicleRecords.addVehicleLike(server, "VNTS250NA0T170001", "VNTS250NA00000001");
        Activity form = form(MECHANIC, R.id.activityUnbox, vin);
        click(form, R.id.switchParts);
        click(form, R.id.btnAddPart);
        Activity parts = next();
        assertTrue(parts instanceof PartActivity1);

        // An empty section number sets the error on its TextInputLayout instead of searching.
        // Adding with nothing selected is refused with a toast.
        search(parts, R.id.edtSectionNo);
        assertEquals(parts.getString(R.string.error_message_section_number_validation),
                String.valueOf(((TextInputLayout) parts.findViewById(R.id.section_layout)).getError()));
        click(parts, R.id.btnAddPart);
        assertEquals(parts.getString(R.string.message_select_part), ShadowToast.getTextOfLatestToast());

        type(parts, R.id.edtSectionNo, "B02");
        search(parts, R.id.edtSectionNo);
        RecyclerView found = parts.findViewById(R.id.recyclerSuggestParts);
        // Section B02 yields five part rows.
        waitFor("the section's parts", () -> found.getAdapter().getItemCount() == 5);
        tap(item(found, "90 - Brake pad pin"));
        // A selected part with quantity 0 is refused at add time. Changing it to 3 lets it
        // through.
        type(item(found, "90 - Brake pad pin"), R.id.tvPartUnit, "0");
        click(parts, R.id.btnAddPart);
        assertEquals(parts.getString(R.string.message_enter_part_quantity), ShadowToast.getTextOfLatestToast());
        type(item(found, "90 - Brake pad pin"), R.id.tvPartUnit, "3");

        type(parts, R.id.edtUniquePartNo, "S250-B01-010");
        search(parts, R.id.edtUniquePartNo);
        // The unique-number search adds to the list rather than replacing it. The count of 2 and
        // the kept quantity 3 show that the earlier Brake pad pin row survives, while a newly
        // selected part starts at 1.
        waitFor("the part of that code", () -> found.getAdapter().getItemCount() == 2);
        tap(item(found, "10 - Front fender"));
        assertEquals("3", text(item(found, "90 - Brake pad pin"), R.id.tvPartUnit));
        assertEquals("1", text(item(found, "10 - Front fender"), R.id.tvPartUnit));

        // Advanced search goes category, then section, which shows that section's two images, then
        // part. Tapping an image opens the full-screen viewer with a loaded controller.
        click(parts, R.id.btnAdvanzSearch);
        click(parts, R.id.spCategory);
        pick(parts, "Category List", parts.getString(R.string.engine));
        click(parts, R.id.spSubCategory);
        pick(parts, "Section Dialog", "E01 - Cylinder head");
        RecyclerView images = list(parts, R.id.rvsectionImages);
        assertEquals(2, images.getAdapter().getItemCount());
        tap(images.getChildAt(0));
        Activity photo = next();
        assertTrue(photo instanceof FullScreenPhotoView);
        assertNotNull(((PhotoDraweeView) photo.findViewById(R.id.photo_drawee_view)).getController());
        // A part picked from the section dialog joins the same found list with quantity 1 and is
        // then selected.
        click(parts, R.id.spPart);
        pick(parts, "Section Dialog", "100 - Cylinder head gasket");
        assertEquals("1", text(item(found, "100 - Cylinder head gasket"), R.id.tvPartUnit));
        tap(item(found, "100 - Cylinder head gasket"));

        click(parts, R.id.btnAddPart);
        // After handBack the form's part list holds the three selected parts, each with its
        // quantity shown behind a "Qty " prefix.
        handBack(form, parts);
        RecyclerView chosen = list(form, R.id.recyclerViewParts);
        assertEquals(3, chosen.getAdapter().getItemCount());
        assertEquals("Qty 3", text(item(chosen, "Brake pad pin"), R.id.tvPartUnit));
        assertEquals("Qty 1", text(item(chosen, "Front fender"), R.id.tvPartUnit));
        assertEquals("Qty 1", text(item(chosen, "Cylinder head gasket"), R.id.tvPartUnit));
    }

    @Test
    public void theActivityIsSubmittedWithItsPhotoAndTheHomeIsRefreshed() {
        installCamera();
        String vin = VehicleRecords.addVehicleLike(server, "VNTS250NA0T180001", "VNTS250NA00000001");
        Activity home = loginAs(MANAGER);
        Activity scan = typeVin(home, R.id.activityUnbox, vin);
        // Confirming the mechanic dialog without changing it keeps the manager as the assignee, as
        // the stored assigned_to shows below.
        tap(shown(scan, "Select Mechanic"), R.id.btnYes);
        Activity form = next();
        assertEquals("$50.00", text(form, R.id.standardJobRate2));

        click(form, R.id.switchDamaged);
        addPhoto(form);
        // Position 1 is the photo just taken; position 0 is the camera tile.
        tap(list(form, R.id.recyclerViewDamaged).findViewHolderForAdapterPosition(1).itemView);
        Activity photo = next();
        assertTrue(photo instanceof FullScreenPhotoView);
        assertNotNull(((PhotoDraweeView) photo.findViewById(R.id.photo_drawee_view)).getController());
        type(form, R.id.edtNoteDamaged, "Dent in the tank");
        click(form, R.id.switchRepairs);
        pickJob(content(form), "Chain adjustment");
        tap(fragment(content(form).getChildFragmentManager(), "Select Job"), R.id.btnYes);
        // The total is the $50.00 standard rate plus the 20.0 priced on Chain adjustment: 50 + 20
        // = 70.
        assertEquals("$70.00", text(form, R.id.txtTotalAmount));

        click(form, R.id.btnContinue);
        Activity summary = next();
        assertTrue(summary instanceof SummaryActivity);
        assertTrue(text(summary, R.id.totalAmount).contains("70.00"));
        click(summary, R.id.btnFinalize);
        Fragment done = shown(summary, "Activity Submitted");
        // After finalizing, the server's order records status 1, the manager as assignee, the
        // damage flag, the one job with its price, the 70.0 total and one uploaded photo.
        Map<String, Object> order = VehicleRecords.workOrder(server, vin, 1);
        assertEquals(1, order.get("status"));
        assertEquals(MANAGER, order.get("assigned_to"));
        assertEquals(true, order.get("damaged"));
        assertEquals(Arrays.asList("Chain adjustment 20.0"), order.get("jobs"));
        assertEquals(70.0, order.get("total_amount"));
        assertEquals(1, order.get("photos"));

        tap(done, R.id.btnYes);
        // Tapping yes starts AdminMainActivity. That intent is handed to the existing home as a
        // new intent, and the test waits until the home's unboxed count equals the server's count
        // of the manager's active orders.
        Intent toHome = shadowOf(app()).getNextStartedActivity();
        assertEquals(AdminMainActivity.class.getName(), toHome.getComponent().getClassName());
        deliverNewIntent(home, toHome);
        String mine = String.valueOf(VehicleRecords.activeWorkOrders(server, MANAGER, 1));
        waitFor("the refreshed stats", () -> text(home, R.id.txtUnboxedCount).equals(mine));
    }

    @Test
    public void aDamagePhotoWhoseFileIsGoneFailsItsUploadAndOffersARetry() {
        installCamera();
        String vin = VehicleRecords.addVehicleLike(server, "VNTS250NA0T180003", "VNTS250NA00000001");
        Activity scan = typeVin(loginAs(MANAGER), R.id.activityUnbox, vin);
        tap(shown(scan, "Select Mechanic"), R.id.btnYes);
        Activity form = next();
        click(form, R.id.switchDamaged);
        addPhoto(form);
        type(form, R.id.edtNoteDamaged, "Dent in the tank");
        click(form, R.id.btnContinue);
        Activity summary = next();
        // the picture is gone from the phone before it goes up
        for (File picture : app().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) picture.delete();
        click(summary, R.id.btnFinalize);
        Fragment upload = shown(summary, "Upload Damage Photo");
        // The failed upload shows a retry link in the upload dialog, and the server's order keeps
        // a photo count of 0.
        waitFor("the refused upload", () -> upload.requireView().findViewById(R.id.txtRetry).getVisibility() == View.VISIBLE);
        assertEquals(0, VehicleRecords.workOrder(server, vin, 1).get("photos"));
        // retried, and the phone turns while it goes up: the old screen's answer is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        upload.requireView().findViewById(R.id.txtRetry).performClick();
        Activity turned = rotate(summary);
        settle();
        // After the rotation settles, the new summary still offers btnFinalize.
        assertEquals(View.VISIBLE, turned.findViewById(R.id.btnFinalize).getVisibility());
    }

    @Test
    public void theVehicleHistoryListsItsWorkOrdersAndOpensTheirSummaries() {
        String vin = VehicleRecords.addVehicleLike(server, "VNTU150NA0T190001", "VNTU150NA00000005");
        Activity form = form(MECHANIC, R.id.activityActivate, vin);
        click(form, R.id.btnVehicleHistory);
        // The history screen shows the VIN and model name, then fills its table from the server.
        // The test waits for three children and reads rows 1 and 2, the Assemble and Unbox orders.
        Activity history = next();
        assertTrue(history instanceof VehicleHistoryActivity);
        assertEquals(vin, text(history, R.id.txtVinNumber));
        assertEquals("Urbano 150", text(history, R.id.txtModelName));
        TableLayout table = history.findViewById(R.id.tableLayoutActivityHistory);
        waitFor("the history", () -> table.getChildCount() == 3);
        assertEquals("Assemble", text(table.getChildAt(1), R.id.txtActivity));
        assertEquals("Unbox", text(table.getChildAt(2), R.id.txtActivity));
        assertEquals("Central Workshop", text(table.getChildAt(2), R.id.txtWorkShopName));

        // Opening the Unbox row's summary gives the unbox heading and hides btnFinalize, so this
        // summary can only be viewed.
        tap(table.getChildAt(2).findViewById(R.id.imgAction));
        Activity summary = next();
        assertEquals(summary.getString(R.string.unbox_summary_heading), ((AppCompatActivity) summary).getSupportActionBar().getTitle());
        assertFalse(summary.findViewById(R.id.btnFinalize).isShown());
        assertTrue(shows(summary.getWindow().getDecorView(), vin));
    }

    @Test
    public void aStoredDamagePhotoIsDeletedWhileEditingTheWorkOrder() {
        String vin = VehicleRecords.addVehicleLike(server, "VNTU150NA0T210001", "VNTU150NA00000009");
        String number = (String) VehicleRecords.workOrder(server, vin, 1).get("number");
        Activity home = loginAs(MECHANIC);
        ((NavigationView) home.findViewById(R.id.navigationViewInner)).getMenu().performIdentifierAction(R.id.nav_work_order, 0);
        Activity orders = next();
        type(orders, R.id.edtSearch, vin);
        search(orders, R.id.edtSearch);
        RecyclerView rows = orders.findViewById(R.id.recyclerViewWorkOrder);
        // The wait needs the adapter to exist, fewer than 15 rows and a row carrying the order
        // number. The row-count bound keeps the wait from ending on a longer list that already
        // holds the number.
        waitFor("the search's rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() < 15
                && item(rows, number) != null);
        tap(item(rows, number));

        Activity summary = next();
        // The summary lists only the one stored photo. The form opened from it adds the camera
        // tile, so the form waits for two items and checks that damage is switched on with the
        // stored note.
        assertEquals(1, list(summary, R.id.recyclerViewDamaged).getAdapter().getItemCount());
        click(summary, R.id.btnFinalize);
        Activity form = next();
        RecyclerView photos = form.findViewById(R.id.recyclerViewDamaged);
        waitFor("the work order's photo", () -> photos.getAdapter().getItemCount() == 2);
        assertTrue(((Switch) form.findViewById(R.id.switchDamaged)).isChecked());
        assertEquals("Scratch on the left side cover", text(form, R.id.edtNoteDamaged));

        // Deletes the stored photo at position 1 and confirms in the "Remove Photo" dialog. The
        // list drops back to the camera tile alone, the server's photo count goes to 0 and a
        // removal toast is shown.
        tap(list(form, R.id.recyclerViewDamaged).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnDelete));
        tap(shown(form, "Remove Photo"), R.id.btnYes);
        waitFor("the deletion", () -> photos.getAdapter().getItemCount() == 1);
        assertEquals(0, VehicleRecords.workOrder(server, vin, 1).get("photos"));
        assertEquals(form.getString(R.string.message_damage_photo_removed), ShadowToast.getTextOfLatestToast());
    }
}
