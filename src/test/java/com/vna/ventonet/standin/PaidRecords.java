package com.vna.ventonet.standin;

import java.util.ArrayList;
import java.util.List;

/**
 * The get-paid tests' own records in the stand-in's store (fresh approved work orders and open
 * groups, so that no test depends on what another one changed) and what they read back from it.
 */
public final class PaidRecords {
    private static final long CENTRAL = 1;

    private PaidRecords() {
    }

    /** New approved, ungrouped work orders of Central, created now, with these amounts. */
    public static List<String> approvedWorkOrders(StandInServer s, int type, double... amounts) {
        Store st = s.store;
        synchronized (st) {
            Store.Vehicle v = null;
            for (Store.WorkOrder w : st.workOrders.values()) {
                if (w.workshopId == CENTRAL) {
                    v = st.vehicles.get(w.vehicleId);
                    break;
                }
            }
            List<String> numbers = new ArrayList<>();
            for (double amount : amounts) {
                Store.WorkOrder w = VehicleApi.newWorkOrder(st, CENTRAL, v, type, 0, Store.now());
                w.status = Store.WO_APPROVED;
                w.totalAmount = amount;
                w.approvedAmount = amount;
                numbers.add(w.number);
            }
            return numbers;
        }
    }

    /** A new open group (pre-invoice) of Central holding these work orders; its id. */
    public static long openGroup(StandInServer s, List<String> workOrderNumbers) {
        Store st = s.store;
        synchronized (st) {
            Store.Invoice inv = new Store.Invoice();
            inv.id = st.newId();
            inv.workshopId = CENTRAL;
            inv.status = Store.INV_OPEN;
            inv.created = Store.now();
            for (String number : workOrderNumbers) {
                Store.WorkOrder w = workOrder(st, number);
                w.invoiceId = inv.id;
                inv.workorderIds.add(w.id);
            }
            st.invoices.put(inv.id, inv);
            return inv.id;
        }
    }

    /** Id of the invoice or group holding the work order, 0 for none. */
    public static long invoiceOf(StandInServer s, String workOrderNumber) {
        synchronized (s.store) {
            return workOrder(s.store, workOrderNumber).invoiceId;
        }
    }

    /** Numbers of the work orders in the invoice, in order; null when there is no such invoice. */
    public static List<String> workOrdersIn(StandInServer s, long invoiceId) {
        Store st = s.store;
        synchronized (st) {
            Store.Invoice inv = st.invoices.get(invoiceId);
            if (inv == null) return null;
            List<String> numbers = new ArrayList<>();
            for (long id : inv.workorderIds) numbers.add(st.workOrders.get(id).number);
            return numbers;
        }
    }

    /** "number/status/amount", e.g. "INV-7/2/250.0"; status 0 is open, 1 paid, 2 unpaid, 3 problem. */
    public static String invoice(StandInServer s, long invoiceId) {
        Store st = s.store;
        synchronized (st) {
            Store.Invoice inv = st.invoices.get(invoiceId);
            return inv.number + "/" + inv.status + "/" + st.invoiceAmount(inv);
        }
    }

    /** The invoice's documents as "name:bytes". */
    public static List<String> documents(StandInServer s, long invoiceId) {
        Store st = s.store;
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (long id : st.invoices.get(invoiceId).fileIds) {
                Store.StoredFile f = st.files.get(id);
                out.add(f.name + ":" + new String(f.bytes, java.nio.charset.StandardCharsets.UTF_8));
            }
            return out;
        }
    }

    /** Numbers of the Central invoices in this state (0 open, 1 paid, 2 unpaid, 3 problem). */
    public static List<String> invoicesInState(StandInServer s, int status) {
        Store st = s.store;
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (Store.Invoice inv : st.invoices.values()) {
                if (inv.workshopId == CENTRAL && inv.status == status) out.add(inv.number);
            }
            return out;
        }
    }

    /** The work order's activity type (1 unbox ... 5 pre-sale) and creation day, e.g. "2/2026-12-17". */
    public static String typeAndDay(StandInServer s, String workOrderNumber) {
        synchronized (s.store) {
            Store.WorkOrder w = workOrder(s.store, workOrderNumber);
            return w.type + "/" + w.created.substring(0, 10);
        }
    }

    /** The server's date, as it writes it in created_date: yyyy-MM-dd. */
    public static String today() {
        return Store.today();
    }

    private static Store.WorkOrder workOrder(Store st, String number) {
        for (Store.WorkOrder w : st.workOrders.values()) if (w.number.equals(number)) return w;
        throw new IllegalArgumentException("no work order " + number);
    }
}
