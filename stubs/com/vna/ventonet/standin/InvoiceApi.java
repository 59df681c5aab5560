/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * invoice/* endpoints and activity_flow/uploadImageInvoice. A group of approved work orders is an
 * invoice in state 0 (open, "pre-invoice") until it is released with a number; it is then unpaid
 * (2), and the back office marks it paid (1) or problem (3).
 */
package com.vna.ventonet.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vna.ventonet.standin.Store.Invoice;
import com.vna.ventonet.standin.Store.WorkOrder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.vna.ventonet.standin.AccountApi.require;
import static com.vna.ventonet.standin.AccountApi.workshop;
import static com.vna.ventonet.standin.Reply.obj;

final class InvoiceApi {

    private InvoiceApi() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.route("POST", "invoice/job_consolidation_list", false, r -> consolidationList(st, r));
        s.route("POST", "invoice/add_edit_invoice", false, r -> addEditInvoice(st, r));
        s.route("POST", "invoice/add_workorder_invoice", false, r -> addToGroup(st, r));
        s.route("POST", "invoice/invoice_list", false, r -> invoiceList(st, r));
        s.route("POST", "invoice/invoiceDetail", false, r -> Reply.ok(invoiceJson(st, invoiceInWorkshop(st, r, "P_VIEW")), "Invoice detail"));
        s.route("POST", "invoice/release_invoice", false, r -> release(st, r));
        s.route("POST", "invoice/ungrouped_invoice_workorder", false, r -> ungroup(st, r));
        s.route("POST", "activity_flow/uploadImageInvoice", false, r -> uploadDocument(st, r));
        s.route("GET", "invoice/invoice_status_list", false, r -> statusList());
    }

    /** JobConsolidation: an approved work order as invoices list it. */
    private static Map<String, Object> workOrderJson(Store st, WorkOrder w) {
        Store.Vehicle v = st.vehicles.get(w.vehicleId);
        return obj("activity_type", Store.ACTIVITY_NAMES[w.type], "activity_type_id", w.type, "approved_amount", w.approvedAmount,
                "created_date", w.created, "vin_number", v.vin, "workorder_id", w.id, "workorder_number", w.number,
                "color_code", Store.woStatusColor(w.status));
    }

    /** Invoice and GroupedInvoice share this shape. */
    private static Map<String, Object> invoiceJson(Store st, Invoice inv) {
        List<Object> files = new ArrayList<>();
        for (long fileId : inv.fileIds) files.add(obj("invoice_document_url", st.fileUrl(fileId), "invoice_document_id", fileId));
        List<Object> workOrders = new ArrayList<>();
        for (long id : inv.workorderIds) workOrders.add(workOrderJson(st, st.workOrders.get(id)));
        return obj("invoice_id", inv.id, "invoice_number", inv.number == null ? "" : inv.number,
                "invoice_amount", st.invoiceAmount(inv), "invoice_status", Store.invoiceStatusName(inv.status),
                "invoice_status_id", (long) inv.status, "invoice_status_changed_by", inv.statusChangedBy,
                "workshop_id", inv.workshopId, "workshop_name", VehicleApi.workshopName(st, inv.workshopId),
                "color_code", Store.invoiceStatusColor(inv.status), "created_date", inv.created,
                "payment_date", inv.paymentDate, "payment_reference_number", inv.referenceNumber,
                "bank_account_key", inv.bankAccountKey, "bank_name", inv.bankName,
                "invoice_problem_reason", inv.problemReason == null ? "" : inv.problemReason,
                "work_order_count", (long) inv.workorderIds.size(), "invoice_file", files, "invoice_workorders", workOrders);
    }

    private static Invoice invoiceInWorkshop(Store st, Req r, String permission) {
        require(r, "M_GETPAID", permission);
        Invoice inv = st.invoices.get(r.lng("invoice_id", 0));
        if (inv == null || inv.workshopId != r.workshopId()) throw new ApiError(404, "Invoice not found");
        return inv;
    }

    private static Invoice openGroup(Store st, Req r) {
        Invoice inv = invoiceInWorkshop(st, r, "P_EDIT");
        if (inv.status != Store.INV_OPEN) throw new ApiError(409, "Invoice " + inv.number + " has already been released");
        return inv;
    }

    /** Work orders named in invoice_workorders, each approved, of this workshop and in no other invoice. */
    private static List<WorkOrder> groupable(Store st, Req r, long invoiceId) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonElement e : r.array("invoice_workorders")) {
            if (e.isJsonObject()) ids.add(Req.longOf(e.getAsJsonObject(), "workorder_id", 0));
        }
        if (ids.isEmpty()) throw new ApiError(400, "Select at least one work order");
        List<WorkOrder> out = new ArrayList<>();
        for (long id : ids) {
            WorkOrder w = st.workOrders.get(id);
            if (w == null || w.workshopId != r.workshopId()) throw new ApiError(404, "Work order " + id + " not found");
            if (w.status != Store.WO_APPROVED) throw new ApiError(409, "Work order " + w.number + " is not approved");
            if (w.invoiceId != 0 && w.invoiceId != invoiceId) throw new ApiError(409, "Work order " + w.number + " is already in another invoice");
            out.add(w);
        }
        return out;
    }

    private static void checkNumberFree(Store st, long workshopId, String number, long invoiceId) {
        for (Invoice other : st.invoices.values()) {
            if (other.id != invoiceId && other.workshopId == workshopId && number.equalsIgnoreCase(other.number)) {
                throw new ApiError(409, "Invoice number " + number + " is already used");
            }
        }
    }

    private static List<Object> workOrderIds(Invoice inv) {
        List<Object> rows = new ArrayList<>();
        for (long id : inv.workorderIds) rows.add(obj("workorder_id", id));
        return rows;
    }

    private static Reply consolidationList(Store st, Req r) {
        require(r, "M_GETPAID", "P_VIEW");
        long ws = workshop(r);
        String type = r.filter("activity_type_id");
        String from = r.filter("from_date");
        String to = r.filter("to_date");
        String search = r.text("search_term").toLowerCase();
        List<WorkOrder> found = new ArrayList<>();
        for (WorkOrder w : st.workOrders.values()) {
            if (w.workshopId != ws || w.status != Store.WO_APPROVED || w.invoiceId != 0) continue;
            if (type != null && !type.isEmpty() && !String.valueOf(w.type).equals(type)) continue;
            if (!VehicleApi.inDates(w.created, from, to)) continue;
            String vin = st.vehicles.get(w.vehicleId).vin.toLowerCase();
            if (!search.isEmpty() && !(vin.contains(search) || w.number.toLowerCase().contains(search))) continue;
            found.add(w);
        }
        VehicleApi.sortNewestFirst(found);
        List<Object> rows = new ArrayList<>();
        for (WorkOrder w : found) rows.add(workOrderJson(st, w));
        return Reply.page(rows, r, "Approved work orders");
    }

    /**
     * With invoice_total_amount (GenerateGroupInvoice_RM): creates a group, whose total must match
     * the approved amounts. Without it (GenerateInvoice_RM): creates a group (invoice_id absent)
     * or replaces the work orders and number of an open one.
     */
    private static Reply addEditInvoice(Store st, Req r) {
        require(r, "M_GETPAID", "P_ADD");
        long ws = workshop(r);
        long invoiceId = r.lng("invoice_id", 0);
        Invoice inv = invoiceId == 0 ? null : openGroup(st, r);
        List<WorkOrder> chosen = groupable(st, r, invoiceId);
        double total = 0;
        for (WorkOrder w : chosen) total += w.approvedAmount;
        if (r.has("invoice_total_amount")) {
            double sent = r.dbl("invoice_total_amount", 0);
            if (Math.abs(sent - total) > 0.005) {
                throw new ApiError(400, String.format("The total %.2f does not match the approved amounts of the work orders (%.2f)", sent, total));
            }
        }
        String number = r.text("invoice_number");
        if (!number.isEmpty()) checkNumberFree(st, ws, number, invoiceId);
        boolean created = inv == null;
        if (created) {
            inv = new Invoice();
            inv.id = st.newId();
            inv.workshopId = ws;
            inv.status = Store.INV_OPEN;
            inv.created = Store.now();
            st.invoices.put(inv.id, inv);
        } else {
            for (long id : inv.workorderIds) st.workOrders.get(id).invoiceId = 0;
            inv.workorderIds.clear();
        }
        inv.statusChangedBy = r.user.id;
        if (!number.isEmpty()) inv.number = number;
        for (WorkOrder w : chosen) {
            w.invoiceId = inv.id;
            inv.workorderIds.add(w.id);
        }
        return Reply.ok(obj("invoice_number", inv.number, "invoice_workorders", workOrderIds(inv), "workshop_id", ws, "invoice_id", inv.id),
                (created ? "Group created with " : "Group updated with ") + chosen.size() + " work orders");
    }

    private static Reply addToGroup(Store st, Req r) {
        Invoice inv = openGroup(st, r);
        List<WorkOrder> chosen = groupable(st, r, inv.id);
        for (WorkOrder w : chosen) {
            if (w.invoiceId == inv.id) continue;
            w.invoiceId = inv.id;
            inv.workorderIds.add(w.id);
        }
        return Reply.ok(obj("invoice_id", inv.id, "invoice_workorders", workOrderIds(inv)),
                "The group now holds " + inv.workorderIds.size() + " work orders");
    }

    /** invoice_status_id: "open" (0), 1 paid, 2 unpaid, 3 problem; the first one given counts. */
    private static Reply invoiceList(Store st, Req r) {
        require(r, "M_GETPAID", "P_VIEW");
        long ws = workshop(r);
        String status = r.filter("invoice_status_id");
        Integer wanted = null;
        if (status != null && !status.isEmpty()) {
            wanted = status.equalsIgnoreCase("open") ? Store.INV_OPEN : (int) Req.toLong(status, 0, "invoice_status_id");
        }
        String from = r.filter("from_date");
        String to = r.filter("to_date");
        String search = r.text("search_term").toLowerCase();
        List<Invoice> found = new ArrayList<>();
        for (Invoice inv : st.invoices.values()) {
            if (inv.workshopId != ws) continue;
            if (wanted != null && inv.status != wanted) continue;
            if (!VehicleApi.inDates(inv.created, from, to)) continue;
            if (!search.isEmpty() && !(String.valueOf(inv.id).equals(search)
                    || inv.number != null && inv.number.toLowerCase().contains(search))) continue;
            found.add(inv);
        }
        found.sort(order(st, r.object("sort")));
        List<Object> rows = new ArrayList<>();
        for (Invoice inv : found) rows.add(invoiceJson(st, inv));
        return Reply.page(rows, r, "Invoices");
    }

    /** Sort {field_name: created_date | invoice_amount | invoice_number, field_value: asc | desc}; newest first by default. */
    private static Comparator<Invoice> order(Store st, JsonObject sort) {
        String field = Req.stringOf(sort, "field_name");
        boolean ascending = Req.stringOf(sort, "field_value").equalsIgnoreCase("asc");
        Comparator<Invoice> c;
        if (field.equals("invoice_amount")) c = Comparator.comparingDouble(st::invoiceAmount);
        else if (field.equals("invoice_number")) c = Comparator.comparing(i -> i.number == null ? "" : i.number);
        else c = Comparator.comparing((Invoice i) -> i.created).thenComparingLong(i -> i.id);
        return ascending ? c : c.reversed();
    }

    /** Gives an open group its number and makes it an unpaid invoice; its PDF and XML follow. */
    private static Reply release(Store st, Req r) {
        Invoice inv = openGroup(st, r);
        workshop(r);
        String number = r.required("invoice_number", "Invoice number");
        if (inv.workorderIds.isEmpty()) throw new ApiError(409, "The group has no work orders");
        checkNumberFree(st, inv.workshopId, number, inv.id);
        inv.number = number;
        inv.status = Store.INV_UNPAID;
        inv.created = Store.now();
        inv.statusChangedBy = r.user.id;
        return Reply.ok(obj(), "Invoice " + number + " released");
    }

    private static Reply ungroup(Store st, Req r) {
        Invoice inv = openGroup(st, r);
        long woId = r.lng("workorder_id", 0);
        if (!inv.workorderIds.remove(Long.valueOf(woId))) throw new ApiError(404, "The work order is not in this group");
        WorkOrder w = st.workOrders.get(woId);
        w.invoiceId = 0;
        if (inv.workorderIds.isEmpty()) {
            st.invoices.remove(inv.id);
            return Reply.ok(obj(), "Work order " + w.number + " removed; the group was empty and has been deleted");
        }
        return Reply.ok(obj(), "Work order " + w.number + " removed from the group");
    }

    /** The PDF or XML of a released invoice. */
    private static Reply uploadDocument(Store st, Req r) {
        if (r.form == null) throw new ApiError(400, "Expected a multipart upload");
        Invoice inv = invoiceInWorkshop(st, r, "P_EDIT");
        if (inv.status == Store.INV_OPEN) throw new ApiError(409, "Release the invoice before uploading its documents");
        Multipart.FilePart file = r.form.files.get("fileUpload");
        if (file == null) throw new ApiError(400, "No file was uploaded");
        String ext = Store.extension(file.fileName);
        if (!ext.equals("pdf") && !ext.equals("xml")) throw new ApiError(400, "Only PDF and XML files can be uploaded");
        if (file.bytes.length == 0) throw new ApiError(400, "The uploaded file is empty");
        long fileId = st.addFile(file.fileName, Store.contentTypeFor(file.fileName), file.bytes);
        inv.fileIds.add(fileId);
        return Reply.ok(obj("pdf_url", st.fileUrl(fileId), "invoice_document_id", String.valueOf(fileId)), file.fileName + " uploaded");
    }

    private static Reply statusList() {
        List<Object> rows = new ArrayList<>();
        for (int s = Store.INV_OPEN; s <= Store.INV_PROBLEM; s++) rows.add(obj("invoice_status", Store.invoiceStatusName(s), "invoice_status_id", (long) s));
        return Reply.list(rows, "Invoice statuses");
    }
}
