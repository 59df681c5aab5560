/*
 * Checks how a home card turns a VIN into an activity. The VIN is scanned or typed and checked
 * with the server; an unknown VIN is reported with a photo, a year and a model; a manager hands
 * work to a mechanic; and a service checks the odometer. Each test seeds the server through
 * VehicleRecords, logs in, and follows either the next started activity or the dialog shown under
 * a fragment tag. Results are read from toasts, field errors, shown text and the server's work
 * orders.
 */
package com.pro.vento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.pro.vento.activity.ContainerActivity;
import com.pro.vento.activity.ServiceTypeActivity;
import com.pro.vento.activity.XyzBarcodeScanActivity;
import com.pro.vento.dialogs.ConfirmationDialogVinNotExisixt;
import com.pro.vento.dialogs.MessageDialog;
import com.pro.vento.fragments.SelectMechanicFragment;
import com.pro.vento.fragments.UploadVINWithModelNumberFragment;
import com.pro.vento.model.YearResponseModel;
import com.vna.ventonet.R;
import com.vna.ventonet.standin.VehicleRecords;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starting a vehicle activity from a home card. */
public class StartVehicleActivityTest extends VehicleTest {

    @Test
    public void aScannedVinIsVerifiedWithTheServerAndOpensTheForm() {
        String vin = VehicleRecords.addVehicleLike(server, "VNTS250NA0T120001", "VNTS250NA00000001");
        Activity home = loginAs(MECHANIC);
        click(home, R.id.activityUnbox);
        Activity scan = next();

        // Searching with the VIN field still empty sets the field's error instead of contacting
        // the server.
        click(scan, R.id.can_scan);
        click(scan, R.id.iv_search);
        assertEquals(scan.getString(R.string.message_please_enter_vin_number),
                String.valueOf(((TextInputLayout) scan.findViewById(R.id.tilVin)).getError()));

        click(scan, R.id.vinScan);
        Activity reader = next();
        assertTrue(reader instanceof XyzBarcodeScanActivity);
        View screen = reader.getWindow().getDecorView();
        // The scanner screen is driven through the first EditText and Button found on it, and
        // handBack returns its result to the scan screen.
        find(screen, EditText.class).setText(vin);
        tap(find(screen, Button.class));
        handBack(scan, reader);

        Activity form = next();
        assertTrue(form instanceof ContainerActivity);
        assertTrue(shows(form.getWindow().getDecorView(), vin));
        assertEquals(scan.getString(R.string.unbox_text), text(form, R.id.activityStandardJob));
        // Opening the form stores no work order yet; the order only exists after the activity is
        // submitted.
        assertNull(VehicleRecords.workOrder(server, vin, 1));
    }

    @Test
    public void anUnknownVinIsReportedWithAPhotoAYearAndAModel() {
        installCamera();
        String vin = "VNTX999ZZ0T120002";
        Activity home = loginAs(MECHANIC);
        Activity scan = typeVin(home, R.id.activityUnbox, vin);
        // An unknown VIN raises a confirmation dialog naming the VIN. Accepting it asks for a
        // picture before the report form appears.
        Fragment notFound = shown(scan, "Error Message");
        assertTrue(notFound instanceof ConfirmationDialogVinNotExisixt);
        assertTrue(text(notFound.requireView(), R.id.txtMessage).contains(vin));
        tap(notFound, R.id.btnYes);
        takePicture(scan);

        Fragment report = shown(scan, "Select Mechanic");
        assertTrue(report instanceof UploadVINWithModelNumberFragment);
        assertEquals(vin, text(report.requireView(), R.id.edtVINNo));
        tap(report, R.id.btnYes);
        // Confirming the report with no year chosen is refused with a toast.
        assertEquals(scan.getString(R.string.message_select_year), ShadowToast.getTextOfLatestToast());

        pickYear(report, "2022");
        tap(report, R.id.spModel);
        tap(row(shown(scan, "Select Model").requireView(), "Sierra 250"));
        // another year drops the model picked for the first one
        pickYear(report, "2023");
        tap(report, R.id.btnYes);
        assertEquals(scan.getString(R.string.message_select_model), ShadowToast.getTextOfLatestToast());
        tap(report, R.id.spModel);
        Fragment models = shown(scan, "Select Model");
        tap(row(models.requireView(), "Sierra 400"));
        tap(report, R.id.btnYes);

        Fragment thanks = shown(scan, "Message");
        assertTrue(text(thanks.requireView(), R.id.txtMessage).contains(vin));
        // The report line joins the VIN, year, model and a photo marker. It proves the final year
        // 2023 and model Sierra 400 replaced the first choices.
        assertTrue(VehicleRecords.vinReports(server).contains(vin + ",2023,Sierra 400 +photo"));
    }

    /**
     * Lays the report out first so the spinner has its items, then selects the matching year
     * without animation. A Spinner reports a new selection to its listener after a layout pass, so
     * the second layout and idle let that listener start loading the year's models.
     */
    private static void pickYear(Fragment report, String year) {
        Spinner years = report.requireView().findViewById(R.id.spnYears);
        layout(report.requireView());
        for (int i = 0; i < years.getCount(); i++) {
            if (((YearResponseModel) years.getItemAtPosition(i)).getYear().equals(year)) years.setSelection(i, false);
        }
        layout(report.requireView());
        idle();
        // the year's models come from the server while the progress dialog shows
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitFor("the year's models", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aManagerAssignsTheWorkToAMechanicOfTheTeam() {
        String vin = VehicleRecords.addVehicleLike(server, "VNTS250NA0T120003", "VNTS250NA00000001");
        Activity home = loginAs(MANAGER);
        Activity scan = typeVin(home, R.id.activityAssemble, vin);
        Fragment assign = shown(scan, "Select Mechanic");
        assertTrue(assign instanceof SelectMechanicFragment);
        // The assignee starts as the manager, shown as the "myself" label.
        assertEquals(scan.getString(R.string.myself), text(assign.requireView(), R.id.input_text).trim());

        tap(assign, R.id.spUsers);
        Fragment team = shown(scan, "Select User");
        // In the user list the "myself" row carries a trailing space, while the input field's text
        // is trimmed before comparing.
        assertTrue(row(team.requireView(), scan.getString(R.string.myself) + " ") != null);
        tap(row(team.requireView(), "Mike Mechanic"));
        assertEquals("Mike Mechanic", text(assign.requireView(), R.id.input_text));
        tap(assign, R.id.btnYes);

        String done = scan.getString(R.string.message_activity_assigned_successfully);
        waitFor("the assignment", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        // The stored order has status 8, the chosen mechanic as assignee and the manager as
        // assigner, and the assignment dialog is gone.
        Map<String, Object> order = VehicleRecords.workOrder(server, vin, 2);
        assertEquals(8, order.get("status"));
        assertEquals(MECHANIC, order.get("assigned_to"));
        assertEquals(MANAGER, order.get("assigned_by"));
        assertFalse(assign.isAdded());
    }

    @Test
    public void aServiceTakesACategoryAndAnOdometerNotBelowTheLastReading() {
        String vin = VehicleRecords.addVehicleLike(server, "VNTS250NA0T120004", "VNTS250NA00000006");
        Activity home = loginAs(MECHANIC);
        typeVin(home, R.id.activityService, vin);
        Activity service = next();
        assertTrue(service instanceof ServiceTypeActivity);

        click(service, R.id.llMaintenanceService);
        // Choosing a service with no odometer reading is refused with a toast before any server
        // call.
        assertEquals(service.getString(R.string.enter_odometer_reading), ShadowToast.getTextOfLatestToast());
        type(service, R.id.edtOdoMeterReading, "1000");
        click(service, R.id.llMaintenanceService);
        waitFor("the server's refusal", () -> !((AppCompatActivity) service).getSupportFragmentManager().getFragments().isEmpty());
        Fragment refused = ((AppCompatActivity) service).getSupportFragmentManager().getFragments().get(0);
        assertTrue(refused instanceof MessageDialog);
        // A reading of 1000 is below the last stored reading of 1200, so the server's refusal
        // appears in a message dialog naming 1200.
        assertTrue(text(refused.requireView(), R.id.txtMessage).contains("1200"));

        type(service, R.id.edtOdoMeterReading, "1500");
        click(service, R.id.llElectricaService);
        Activity form = next();
        assertEquals(service.getString(R.string.electrica_service), text(form, R.id.activityStandardJob));
        // Opening the form does not store the new reading. The last odometer stays at 1200 until
        // the summary is finalized, after which the order holds 1500 with service category 3 and
        // the vehicle's last reading becomes 1500.
        assertEquals(1200L, VehicleRecords.lastOdometer(server, vin));

        click(form, R.id.btnContinue);
        Activity summary = next();
        click(summary, R.id.btnFinalize);
        tap(shown(summary, "Activity Submitted"), R.id.btnYes);
        Map<String, Object> order = VehicleRecords.workOrder(server, vin, 4);
        assertEquals(1500L, order.get("odometer"));
        assertEquals(3L, order.get("service_category_id"));
        assertEquals(1500L, VehicleRecords.lastOdometer(server, vin));
    }
}
