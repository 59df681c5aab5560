/*
 * Checks the Get paid area from login through its hub: the button's permission, grouping approved
 * work orders into pre-invoice groups, adding work to an existing group, the pre-invoice preview,
 * payment history filters, invoice detail with its downloads, releasing a group with a scanned
 * number and uploaded PDF and XML, and ungrouping. Each test seeds its data on the server with
 * PaidRecords before opening the app, and reads the server's records back afterwards to see what
 * the app sent. column and rows read lists by binding every adapter position into new holders,
 * while tapRow taps the holders actually laid out. Screens started for a result are taken with
 * nextIntent and their results are handed back with receiveResult.
 */
package com.pro.vento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.provider.OpenableColumns;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pro.vento.activity.GetPaidActivity;
import com.pro.vento.activity.SummaryActivity;
import com.pro.vento.fragments.GroupedInvoiceListFragment;
import com.pro.vento.fragments.InvoiceDetailFragment;
import com.pro.vento.fragments.InvoiceListFragment;
import com.pro.vento.fragments.JobConsolidationFragment;
import com.pro.vento.fragments.JobConsolidationPreviewFragment;
import com.pro.vento.model.SummaryModel;
import com.pro.vento.utility.Constant;
import com.vna.ventonet.R;
import com.vna.ventonet.standin.PaidRecords;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Get paid: the hub, grouping approved work, pre-invoice groups, payment history, invoices. */
public class GetPaidTest extends AppTest {

    @Test
    public void theHomeShowsGetPaidWithItsPermissionAndTheHubOpensItsThreeScreens() {
        Activity mechanicHome = login("mechanic@central.example", "Mechanic@123");
        // The mechanic account lacks the Get paid permission, so its home hides the button; the
        // admin home shows it.
        assertEquals(View.GONE, mechanicHome.findViewById(R.id.btnGetPaid).getVisibility());

        Activity home = login("admin@central.example", "Admin@123");
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnGetPaid).getVisibility());
        click(home, R.id.btnGetPaid);
        Activity hub = next();
        assertTrue(hub instanceof GetPaidActivity);

        // The four arrays are read by the same index: entry i opens screen i, whose list is
        // lists[i] and whose title is titles[i].
        int[] entries = {R.id.llCreateInvoice, R.id.llGroupJobs, R.id.llPaymentHistory};
        Class<?>[] screens = {GroupedInvoiceListFragment.class, JobConsolidationFragment.class, InvoiceListFragment.class};
        int[] lists = {R.id.recyclerViewGroupedInvoice, R.id.recyclerViewJob, R.id.recyclerViewInvoice};
        int[] titles = {R.string.create_invoice, R.string.group_jobs, R.string.payment_history};
        for (int i = 0; i < entries.length; i++) {
            click(hub, entries[i]);
            Activity screen = next();
            assertTrue(screens[i].isInstance(screen(screen)));
            assertEquals(screen.getString(titles[i]), text(screen, R.id.titleContainer));
            RecyclerView list = screen.findViewById(lists[i]);
            waitFor("the list", () -> count(list) > 0);
            // the phone turns while the list reloads: the old screen's answer is dropped
            pullToRefresh(screen.findViewById(R.id.swipeRefreshLayout));
            RecyclerView turned = rotate(screen).findViewById(lists[i]);
            // settle runs the looper 25 times with 20 ms pauses, about half a second, so late
            // answers can land before the check.
            settle();
            waitFor("the list", () -> count(turned) > 0);
        }
    }

    @Test
    public void groupingApprovedWorkMakesANewPreInvoiceGroup() {
        // Two work orders of type 2 are seeded, worth 1200.5 and 79.5; together they make the
        // 1280.0 checked below.
        List<String> mine = PaidRecords.approvedWorkOrders(server, 2, 1200.5, 79.5);
        Activity jobs = openFromHub(R.id.llGroupJobs);
        RecyclerView list = jobs.findViewById(R.id.recyclerViewJob);
        // newest first, a page at a time
        waitFor("the first page", () -> count(list) == 15);
        assertEquals(new HashSet<>(mine), new HashSet<>(column(list, R.id.txtWorkOrderNumber).subList(0, 2)));
        // Scrolling to row 14, the last of the first page, makes the list ask for the next page.
        list.scrollToPosition(14);
        waitFor("the next page", () -> count(list) > 15);

        tab(jobs, 2);
        // Tab 2 keeps only work whose typeAndDay starts with "2/", the same type the seeded work
        // orders were given.
        waitFor("only the assemble work", () -> column(list, R.id.txtWorkOrderNumber).containsAll(mine)
                && column(list, R.id.txtWorkOrderNumber).stream()
                        .allMatch(number -> PaidRecords.typeAndDay(server, number).startsWith("2/")));
        search(jobs, mine.get(1));
        waitFor("the search", () -> column(list, R.id.txtWorkOrderNumber).equals(mine.subList(1, 2)));
        // The search is cleared first so that only the date filter narrows the list; "popupMenu"
        // is the name of the field where this screen keeps its date popup.
        search(jobs, "");
        pickDate(jobs, "popupMenu", R.id.actionToday);
        // Fewer than 15 rows shows that the filter narrowed the list; each remaining row must be
        // type 2 and dated today.
        waitFor("today's work", () -> column(list, R.id.txtWorkOrderNumber).size() < 15);
        for (String number : column(list, R.id.txtWorkOrderNumber)) {
            assertEquals(number, "2/" + PaidRecords.today(), PaidRecords.typeAndDay(server, number));
        }

        tapRow(list, position(list, mine.get(0)), 0);
        tapRow(list, position(list, mine.get(1)), 0);
        assertEquals("2", text(jobs, R.id.countJobSelectedGroup));
        // The selection total is 1200.5 + 79.5 = 1280.0, shown in US currency format as
        // "$1,280.00".
        assertEquals("$1,280.00", text(jobs, R.id.amountJobSelectedGroup));
        click(jobs, R.id.btnContinue);
        Activity groups = next();
        assertTrue(screen(groups) instanceof GroupedInvoiceListFragment);

        long group = PaidRecords.invoiceOf(server, mine.get(0));
        assertEquals(new HashSet<>(mine), new HashSet<>(PaidRecords.workOrdersIn(server, group)));
        // Before release the group has no invoice number ("null") and its total is the sum of its
        // work, 1280.0.
        assertEquals("null/0/1280.0", PaidRecords.invoice(server, group));
        // list still belongs to the jobs screen, which drops the grouped work once the group is
        // made.
        assertFalse(column(list, R.id.txtWorkOrderNumber).contains(mine.get(0)));
        RecyclerView groupList = groups.findViewById(R.id.recyclerViewGroupedInvoice);
        waitFor("the groups", () -> count(groupList) > 0);
        // The new group's id appears in the first row of the group list.
        assertEquals(String.valueOf(group), column(groupList, R.id.txtWorkOrderNumber).get(0));
    }

    @Test
    public void addInExistingPutsTheSelectedWorkIntoTheGroupPicked() {
        List<String> grouped = PaidRecords.approvedWorkOrders(server, 1, 50);
        // One group already holds a work order worth 50; a second work order, worth 60, is left
        // ungrouped to be added to it.
        long group = PaidRecords.openGroup(server, grouped);
        List<String> mine = PaidRecords.approvedWorkOrders(server, 1, 60);
        Activity jobs = openFromHub(R.id.llGroupJobs);
        RecyclerView list = jobs.findViewById(R.id.recyclerViewJob);
        waitFor("the list", () -> column(list, R.id.txtWorkOrderNumber).contains(mine.get(0)));
        tapRow(list, position(list, mine.get(0)), 0);

        click(jobs, R.id.btnAddInExisting);
        // Add in existing starts the group list for a result; the intent is kept so the result can
        // be handed back to the jobs screen.
        Intent pick = nextIntent();
        Activity groups = start(pick);
        assertTrue(screen(groups) instanceof GroupedInvoiceListFragment);
        RecyclerView groupList = groups.findViewById(R.id.recyclerViewGroupedInvoice);
        waitFor("the groups", () -> column(groupList, R.id.txtWorkOrderNumber).contains(String.valueOf(group)));
        tapRow(groupList, column(groupList, R.id.txtWorkOrderNumber).indexOf(String.valueOf(group)), 0);

        // Tapping a group row adds the selection to it and finishes the group list.
        waitFor("the group to take the work", groups::isFinishing);
        // The added work goes after the work already in the group.
        assertEquals(Arrays.asList(grouped.get(0), mine.get(0)), PaidRecords.workOrdersIn(server, group));
        shadowOf(jobs).receiveResult(pick, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        idle();
        assertFalse(column(list, R.id.txtWorkOrderNumber).contains(mine.get(0)));
    }

    @Test
    public void theSelectionSummaryOpensAPreInvoiceThatBecomesAGroup() {
        // Two type 5 work orders worth 70 and 30, whose sum of 100 is checked as "$100.00".
        List<String> mine = PaidRecords.approvedWorkOrders(server, 5, 70, 30);
        Activity jobs = openFromHub(R.id.llGroupJobs);
        RecyclerView list = jobs.findViewById(R.id.recyclerViewJob);
        waitFor("the list", () -> column(list, R.id.txtWorkOrderNumber).containsAll(mine));
        tapRow(list, position(list, mine.get(0)), 0);
        tapRow(list, position(list, mine.get(1)), 0);

        click(jobs, R.id.rlSelectedWorkOrderCount);
        // Tapping the selection summary opens the pre-invoice preview for a result, listing only
        // the two selected work orders.
        Intent open = nextIntent();
        Activity preview = start(open);
        assertTrue(screen(preview) instanceof JobConsolidationPreviewFragment);
        assertEquals(preview.getString(R.string.pre_Invoice), text(preview, R.id.titleContainer));
        RecyclerView rows = preview.findViewById(R.id.recyclerViewJob);
        assertEquals(new HashSet<>(mine), new HashSet<>(column(rows, R.id.txtWorkOrderNumber)));
        assertEquals("2", text(preview, R.id.countJobSelectedGroup));
        assertEquals("$100.00", text(preview, R.id.amountJobSelectedGroup));

        click(preview, R.id.btnGenerateInvoice);
        // Generating the invoice makes a new group on the server and finishes the preview.
        waitFor("the invoice", preview::isFinishing);
        long group = PaidRecords.invoiceOf(server, mine.get(0));
        assertEquals(new HashSet<>(mine), new HashSet<>(PaidRecords.workOrdersIn(server, group)));
        assertEquals("null/0/100.0", PaidRecords.invoice(server, group));
        shadowOf(jobs).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
        assertFalse(column(list, R.id.txtWorkOrderNumber).contains(mine.get(0)));
    }

    @Test
    public void paymentHistoryListsInvoicesByStatusDateAndSearch() {
        // more than a page of invoices, some made today
        for (String workOrder : PaidRecords.approvedWorkOrders(server, 3, 45, 46, 47, 48, 49, 50, 51)) {
            PaidRecords.openGroup(server, Collections.singletonList(workOrder));
        }
        Activity history = openFromHub(R.id.llPaymentHistory);
        RecyclerView list = history.findViewById(R.id.recyclerViewInvoice);
        waitFor("the first page", () -> count(list) == 15);
        list.scrollToPosition(14);
        waitFor("the next page", () -> count(list) > 15);
        // Joining every row's text lets one search find each status the history must show across
        // both pages.
        String all = String.join("\n", rows(list));
        for (String status : new String[]{"Open", "Paid", "Unpaid", "Problem"}) {
            assertTrue(status, all.contains("|" + status));
        }

        tab(history, 2);
        List<String> paid = PaidRecords.invoicesInState(server, Constant.STATUS_PAID);
        waitFor("the paid invoices", () -> count(list) == paid.size() && rows(list).get(0).endsWith("|Paid"));
        // In each row the second text is the invoice number, which must be one of the paid
        // invoices the server reports.
        for (String row : rows(list)) assertTrue(row, row.endsWith("|Paid") && paid.contains(row.split("\\|")[1]));

        search(history, paid.get(0));
        waitFor("the search", () -> count(list) == 1);
        assertTrue(rows(list).get(0).contains("|" + paid.get(0) + "|"));

        search(history, "");
        tab(history, 0);
        pickDate(history, "datePopupMenu", R.id.actionToday);
        // Each row's first text is its date, so with the Today filter every row must start with
        // today.
        waitFor("today's invoices", () -> count(list) > 0 && rows(list).stream().allMatch(r -> r.startsWith(PaidRecords.today())));

        tapRow(list, 0, 0);
        Activity detail = next();
        assertTrue(screen(detail) instanceof InvoiceDetailFragment);
    }

    @Test
    public void anInvoiceShowsItsWorkAndDownloadsItsPdfAndXml() throws IOException {
        // The first invoice the server holds as paid; searching for it must leave exactly one row.
        String number = PaidRecords.invoicesInState(server, Constant.STATUS_PAID).get(0);
        Activity history = openFromHub(R.id.llPaymentHistory);
        RecyclerView list = history.findViewById(R.id.recyclerViewInvoice);
        search(history, number);
        waitFor("the invoice", () -> count(list) == 1 && rows(list).get(0).contains(number));
        tapRow(list, 0, 0);
        Activity detail = next();
        assertEquals(detail.getString(R.string.invoice_detail), text(detail, R.id.titleContainer));
        RecyclerView work = detail.findViewById(R.id.recyclerViewJobDetail);
        waitFor("the invoice detail", () -> count(work) > 0);

        long invoiceId = PaidRecords.invoiceOf(server, column(work, R.id.txtWorkOrderNumber).get(0));
        // The server's invoice record is number/…/total, so state[0] is the number and state[2]
        // the total.
        String[] state = PaidRecords.invoice(server, invoiceId).split("/");
        assertEquals(number, state[0]);
        // The total is shown with US grouping and two decimals, for example 1280.0 shows as
        // "$1,280.00".
        assertEquals(String.format(Locale.US, "$%,.2f", Double.parseDouble(state[2])), text(detail, R.id.txtAmount));
        assertEquals(PaidRecords.workOrdersIn(server, invoiceId), column(work, R.id.txtWorkOrderNumber));
        // A paid invoice offers no new document upload.
        assertEquals(View.GONE, detail.findViewById(R.id.lyNewUploadDoc).getVisibility());

        tapRow(work, 0, 0);
        Intent summary = nextIntent();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        SummaryModel model = summary.getParcelableExtra(Constant.SUMMARY_MODEL);
        // A work row opened from an invoice shows its summary read-only.
        assertEquals(Constant.SUMMARY_VIEW_ONLY, model.getForWhich());

        click(detail, R.id.downloadPDFInvoice);
        noPermissionAsked(detail);
        click(detail, R.id.downloadXMLInvoice);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE));
        // Each download button queues one request with the download manager, two in all.
        assertEquals(2, downloads.getRequestCount());
        List<String> got = new ArrayList<>();
        // Request ids are scanned from 0, skipping ids with no request, until both requests are
        // found, PDF first as it was queued first.
        for (long id = 0; got.size() < 2; id++) {
            if (downloads.getRequest(id) == null) continue;
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            assertTrue(request.getDestination().toString().contains("Download"));
            // read fetches each request's URL from the server to check what would be saved.
            got.add(read(request.getUri().toString()));
        }
        assertTrue(got.get(0).startsWith("%PDF") && got.get(0).contains(number));
        assertTrue(got.get(1).startsWith("<?xml") && got.get(1).contains(number));
    }

    @Test
    public void releasingAGroupGivesItTheScannedNumberAndUploadsItsPdfAndXml() throws IOException {
        // One work order worth 300 and 200, which sum to the group's "$500.00".
        long group = PaidRecords.openGroup(server, PaidRecords.approvedWorkOrders(server, 1, 300, 200));
        Activity detail = openGroup(group);
        assertEquals(detail.getString(R.string.group_details), text(detail, R.id.titleContainer));
        assertEquals("$500.00", text(detail, R.id.txtAmount));

        click(detail, R.id.scanInvoiceNumberGroup);
        Intent scan = nextIntent();
        Activity reader = start(scan);
        // The reader's form is read by position: child 1 is the field that takes the scanned text,
        // child 2 the button that returns it.
        ViewGroup form = (ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(1)).setText("PAID-" + group);
        form.getChildAt(2).performClick();
        // The scan result is handed back by hand, as the activity was started for a result.
        shadowOf(detail).receiveResult(scan, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        idle();
        assertEquals("PAID-" + group, text(detail, R.id.edtInoviceNumberGroup));

        click(detail, R.id.uploadPDFInvoiceGroup);
        noPermissionAsked(detail);
        pickFile(detail, "application/pdf", file("invoice-" + group + ".pdf", "%PDF-1.4 invoice " + group));
        click(detail, R.id.uploadXMLInvoiceGroup);
        pickFile(detail, "text/xml", file("invoice-" + group + ".xml", "<invoice>" + group + "</invoice>"));
        // Both picked files are listed in the group's document list before the release.
        assertEquals(2, count(detail.findViewById(R.id.recyclerViewInvoiceDocGroup)));

        click(detail, R.id.btnGenerateInvoiceGroup);
        waitFor("the release and both uploads", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // After release the group's record carries the scanned number and its total, 500.0.
        assertEquals("PAID-" + group + "/2/500.0", PaidRecords.invoice(server, group));
        List<String> documents = new ArrayList<>(PaidRecords.documents(server, group));
        // Sorting puts the PDF's "name:content" entry before the XML's, whatever order the uploads
        // finished in.
        Collections.sort(documents);
        assertEquals(Arrays.asList("invoice-" + group + ".pdf:%PDF-1.4 invoice " + group,
                "invoice-" + group + ".xml:<invoice>" + group + "</invoice>"), documents);
    }

    @Test
    public void releaseRefusesAMissingNumberOrFileAndOtherTypesAndAFailedUploadCanBeClosed() throws IOException {
        long group = PaidRecords.openGroup(server, PaidRecords.approvedWorkOrders(server, 1, 40));
        Activity detail = openGroup(group);
        RecyclerView docs = detail.findViewById(R.id.recyclerViewInvoiceDocGroup);

        click(detail, R.id.btnGenerateInvoiceGroup);
        // With no number and no files, the number is checked first.
        assertEquals(detail.getString(R.string.message_invoice_validation), ShadowToast.getTextOfLatestToast());
        type(detail, R.id.edtInoviceNumberGroup, "CHECK-" + group);
        click(detail, R.id.btnGenerateInvoiceGroup);
        // With a number but no files, both documents are asked for.
        assertEquals(detail.getString(R.string.validation_message_invoice_document_pdf_xml), ShadowToast.getTextOfLatestToast());

        click(detail, R.id.uploadPDFInvoiceGroup);
        // The picker asked for a PDF but the picked file is .txt; nothing is added to the list.
        pickFile(detail, "application/pdf", file("notes-" + group + ".txt", "not an invoice"));
        assertEquals(detail.getString(R.string.only_pdf), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(docs));
        click(detail, R.id.uploadPDFInvoiceGroup);
        pickFile(detail, "application/pdf", file("check-" + group + ".pdf", "%PDF-1.4 check"));
        click(detail, R.id.uploadPDFInvoiceGroup);
        // A second PDF is refused with a toast, before any picker opens.
        assertEquals(detail.getString(R.string.validation_message_invoice_document_pdf), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        click(detail, R.id.btnGenerateInvoiceGroup);
        assertEquals(detail.getString(R.string.validation_message_invoice_document_pdf_xml), ShadowToast.getTextOfLatestToast());
        // None of the refusals released the group: it still has no number.
        assertEquals("null/0/40.0", PaidRecords.invoice(server, group));

        // an empty XML (the first to go up): the group is released, the server refuses the file
        click(detail, R.id.uploadXMLInvoiceGroup);
        pickFile(detail, "text/xml", file("check-" + group + ".xml", ""));
        click(detail, R.id.btnGenerateInvoiceGroup);
        DialogFragment[] shown = new DialogFragment[1];
        // The upload dialog is looked up in the child fragment manager of the screen's fragment,
        // under its tag; waitFor retries until it exists.
        waitFor("the upload dialog", () -> (shown[0] = (DialogFragment) ((AppCompatActivity) detail)
                .getSupportFragmentManager().findFragmentById(R.id.view_container).getChildFragmentManager()
                .findFragmentByTag("Upload Invoice Document")) != null);
        DialogFragment upload = shown[0];
        waitFor("the refused upload", () -> upload.requireView().findViewById(R.id.txtRetry).getVisibility() == View.VISIBLE);
        // The release itself went through, since the group has its number, but the server kept no
        // document.
        assertEquals("CHECK-" + group + "/2/40.0", PaidRecords.invoice(server, group));
        assertEquals(0, PaidRecords.documents(server, group).size());
        // Closing the refused upload leaves the detail screen open, starts nothing, and keeps both
        // files listed.
        clickIn(upload.requireView(), R.id.imgCloseDialog);
        assertFalse(upload.isAdded());
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(2, count(docs));
    }

    @Test
    public void ungroupingTakesWorkOutOfAGroupAndTheLastOneClosesIt() {
        // Amounts 900 and 250 make the "$1,150.00" total checked below.
        List<String> mine = PaidRecords.approvedWorkOrders(server, 1, 900, 250);
        long group = PaidRecords.openGroup(server, mine);
        Activity detail = openGroup(group);
        assertEquals("$1,150.00", text(detail, R.id.txtAmount));
        RecyclerView work = detail.findViewById(R.id.recyclerViewJobDetail);

        // a tap on the row opens its summary; the icon asks to ungroup
        tapRow(work, 0, 0);
        assertEquals(SummaryActivity.class.getName(), nextIntent().getComponent().getClassName());
        tapRow(work, 0, R.id.ivUngroup);
        confirmUngroup(detail);
        waitFor("the ungroup", () -> count(work) == 1);
        assertEquals(Collections.singletonList(mine.get(1)), PaidRecords.workOrdersIn(server, group));
        // invoiceOf answers 0 for a work order that is in no group.
        assertEquals(0, PaidRecords.invoiceOf(server, mine.get(0)));
        // The total and the selection count follow the remaining work: 1150 - 900 = 250.
        assertEquals("$250.00", text(detail, R.id.txtAmount));
        assertEquals("1", text(detail, R.id.countJobSelectedInvoiceDetail));
        assertEquals("$250.00", text(detail, R.id.amountJobSelectedInvoiceDetail));

        tapRow(work, 0, R.id.ivUngroup);
        confirmUngroup(detail);
        // Ungrouping the last work order removes the group and closes the screen with RESULT_OK.
        waitFor("the screen to close", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(PaidRecords.workOrdersIn(server, group));
        assertEquals(0, PaidRecords.invoiceOf(server, mine.get(1)));
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Logs in as the Central admin, opens Get paid and one of its entries; the screen it opens. */
    private Activity openFromHub(int entry) {
        // Every call logs in from the launcher, so each test starts from the admin home.
        Activity home = login("admin@central.example", "Admin@123");
        click(home, R.id.btnGetPaid);
        Activity hub = next();
        click(hub, entry);
        return next();
    }

    /** Get paid, Create invoice, then the group's row: its detail, loaded. */
    private Activity openGroup(long group) {
        Activity groups = openFromHub(R.id.llCreateInvoice);
        RecyclerView list = groups.findViewById(R.id.recyclerViewGroupedInvoice);
        waitFor("the groups", () -> count(list) > 0);
        // Searching by the group's id must leave exactly its row, which is then opened.
        search(groups, String.valueOf(group));
        waitFor("the group", () -> column(list, R.id.txtWorkOrderNumber).equals(Collections.singletonList(String.valueOf(group))));
        tapRow(list, 0, 0);
        Activity detail = next();
        assertTrue(screen(detail) instanceof InvoiceDetailFragment);
        waitFor("the group detail", () -> count(detail.findViewById(R.id.recyclerViewJobDetail)) > 0);
        return detail;
    }

    /**
     * Unlike next(), returns the intent without starting it and without skipping intents that name
     * no component, so the caller can check it, start it, and pass it back with receiveResult.
     */
    private Intent nextIntent() {
        Intent[] intent = new Intent[1];
        waitFor("an activity to start", () -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return intent[0];
    }

    private static Fragment screen(Activity a) {
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        // An adapter not yet set counts as an empty list.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** What one view shows in each row, the rows bound one by one as the list would. */
    private static List<String> column(RecyclerView list, int viewId) {
        List<String> out = new ArrayList<>();
        for (View row : boundRows(list)) out.add(((TextView) row.findViewById(viewId)).getText().toString());
        return out;
    }

    /** Every text a row shows, joined with "|" (for rows whose views have no ids). */
    private static List<String> rows(RecyclerView list) {
        // Texts are gathered depth first in child order, so the joined string follows the layout's
        // order; views that are not text views are skipped.
        List<String> out = new ArrayList<>();
        for (View row : boundRows(list)) {
            List<String> texts = new ArrayList<>();
            collectTexts(row, texts);
            out.add(String.join("|", texts));
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> boundRows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return out;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The holder is made with the item's own view type, so lists with several row layouts
            // bind each row correctly.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static int position(RecyclerView list, String workOrderNumber) {
        int at = column(list, R.id.txtWorkOrderNumber).indexOf(workOrderNumber);
        // Fails the test when the number is in no row, rather than returning -1.
        assertTrue("no row " + workOrderNumber, at >= 0);
        return at;
    }

    /** Scrolls the row into view and taps it (viewId 0) or one of its views. */
    private static void tapRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        // The wait lets the scroll lay out the row and spaces the tap from the previous one, which
        // the app's click listeners require.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition is null for a row that is not laid out.
        assertNotNull("row " + position + " is not shown", holder);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
        idle();
    }

    private static void tab(Activity a, int position) {
        ((TabLayout) a.findViewById(R.id.activityTabLayout)).getTabAt(position).select();
        idle();
    }

    /** Types into the search field and presses the keyboard's search key. */
    private static void search(Activity a, String text) {
        type(a, R.id.edtSearch, text);
        ((TextView) a.findViewById(R.id.edtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Taps the toolbar's date action, then the item of the popup it shows. */
    private static void pickDate(Activity a, String popupField, int itemId) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        View action = toolbar.getMenu().findItem(R.id.action_date).getActionView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        action.performClick();
        idle();
        try {
            // The popup lives in a private field of the screen's fragment, created by the click;
            // getDeclaredField only looks at the fragment's own class.
            java.lang.reflect.Field field = screen(a).getClass().getDeclaredField(popupField);
            field.setAccessible(true);
            ((PopupMenu) field.get(screen(a))).getMenu().performIdentifierAction(itemId, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Answers the screen's last permission request as the user would: Allow. */
    /** Android 13 on refuses storage permission anyway: pickers and downloads go on without asking. */
    private void noPermissionAsked(Activity a) {
        // No permission request was recorded for the activity.
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    /** A file the user picks (the app's own storage stands in for the device's). */
    private File file(String name, String content) throws IOException {
        // Written in the app's files folder as UTF-8.
        File f = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /**
     * The file picker the screen opened hands back the user's pick as a device does: a content
     * URI of the documents provider, which tells its name, size and type and serves its bytes.
     */
    private void pickFile(Activity a, String askedType, File picked) {
        Intent picker = nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker must be a get-content intent asking for the type the screen wants.
        assertEquals(askedType, picker.getType());
        // Registers the provider under the documents authority, so name, size and type queries for
        // the URI reach PickedDocuments.
        Robolectric.setupContentProvider(PickedDocuments.class, PickedDocuments.AUTHORITY);
        Uri uri = new Uri.Builder().scheme("content").authority(PickedDocuments.AUTHORITY)
                .path(picked.getAbsolutePath()).build();
        // The bytes come from this supplier on the content resolver, not from the provider.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(picked);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** The device's documents provider, which a file pick comes out of (its bytes: see pickFile). */
    public static class PickedDocuments extends ContentProvider {
        static final String AUTHORITY = "com.android.externalstorage.documents";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers a single row with the file's name and size, whatever columns were asked for.
            File f = new File(uri.getPath());
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{f.getName(), f.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The type comes from the URI's extension, so a .txt file reports text/plain even when
            // the picker asked for application/pdf; an unknown extension gives null.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The documents are only read, so insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void clickIn(View root, int id) {
        // The same spacing as click(), for views inside a dialog rather than the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        root.findViewById(id).performClick();
        idle();
    }

    private static void confirmUngroup(Activity a) {
        // The ungroup dialog is looked up by its tag in the activity's fragment manager.
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager()
                .findFragmentByTag("Ungroup Workorder");
        assertNotNull("no confirmation", dialog);
        clickIn(dialog.requireView(), R.id.btnYes);
    }

    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // ISO-8859-1 maps each byte to one character, so a PDF's binary bytes still read back
            // and its header can be checked.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
