/*
 * Stand-in for the workshop REST back end: access for tests to its vehicles, work orders, photos
 * and VIN reports, so a test can work on vehicles of its own and read what the app stored.
 */
package com.vna.ventonet.standin;

import com.vna.ventonet.standin.Store.JobLine;
import com.vna.ventonet.standin.Store.PartLine;
import com.vna.ventonet.standin.Store.Vehicle;
import com.vna.ventonet.standin.Store.WorkOrder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VehicleRecords {

    private VehicleRecords() {
    }

    /**
     * Adds a vehicle under a new VIN, of the same model, sale, warranty and last odometer reading
     * as a seeded one, with copies of its work orders (new ids and numbers) and their photos.
     */
    public static String addVehicleLike(StandInServer server, String vin, String seededVin) {
        Store st = server.store;
        synchronized (st) {
            Vehicle like = st.vehicleByVin(seededVin);
            Vehicle v = new Vehicle();
            v.id = st.newId();
            v.vin = vin;
            v.modelId = like.modelId;
            v.engineNumber = "EN" + vin.substring(vin.length() - 6);
            v.color = like.color;
            v.size = like.size;
            v.lastOdometer = like.lastOdometer;
            v.sale = like.sale;
            v.warranty = like.warranty;
            st.vehicles.put(v.id, v);
            for (WorkOrder w : new ArrayList<>(st.workOrders.values())) {
                if (w.vehicleId != like.id) continue;
                WorkOrder c = VehicleApi.newWorkOrder(st, w.workshopId, v, w.type, w.createdBy, w.created);
                c.status = w.status;
                c.assignedTo = w.assignedTo;
                c.assignedBy = w.assignedBy;
                c.damaged = w.damaged;
                c.repairRequired = w.repairRequired;
                c.partRequired = w.partRequired;
                c.damageNotes = w.damageNotes;
                c.repairNotes = w.repairNotes;
                c.partNotes = w.partNotes;
                c.jobs = new ArrayList<>(w.jobs);
                c.customJobs = new ArrayList<>(w.customJobs);
                c.parts = new ArrayList<>(w.parts);
                c.odometer = w.odometer;
                c.serviceCategoryId = w.serviceCategoryId;
                c.additionalAmount = w.additionalAmount;
                c.totalAmount = w.totalAmount;
                c.approvedAmount = w.approvedAmount;
                for (Store.Photo p : st.photosOf(w.id)) {
                    Store.Photo photo = new Store.Photo();
                    photo.id = st.newId();
                    photo.workorderId = c.id;
                    Store.StoredFile f = st.files.get(p.fileId);
                    photo.fileId = st.addFile(f.name, f.contentType, f.bytes);
                    st.photos.put(photo.id, photo);
                }
            }
            return vin;
        }
    }

    /** The last recorded odometer reading of a vehicle. */
    public static long lastOdometer(StandInServer server, String vin) {
        synchronized (server.store) {
            return server.store.vehicleByVin(vin).lastOdometer;
        }
    }

    /**
     * The newest work order of a vehicle for an activity type, or null: id, number, status,
     * assignee's e-mail, flags, notes, jobs ("name amount"), custom jobs, parts ("number x
     * quantity"), odometer, service category and the number of stored photos.
     */
    public static Map<String, Object> workOrder(StandInServer server, String vin, int type) {
        Store st = server.store;
        synchronized (st) {
            Vehicle v = st.vehicleByVin(vin);
            WorkOrder found = null;
            for (WorkOrder w : st.workOrders.values()) {
                if (w.vehicleId == v.id && w.type == type && (found == null || w.id > found.id)) found = w;
            }
            if (found == null) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", found.id);
            m.put("number", found.number);
            m.put("status", found.status);
            m.put("assigned_to", st.users.get(found.assignedTo).email);
            m.put("assigned_by", st.users.get(found.assignedBy).email);
            m.put("damaged", found.damaged);
            m.put("damage_notes", found.damageNotes);
            m.put("repair_required", found.repairRequired);
            m.put("part_required", found.partRequired);
            m.put("jobs", jobs(found.jobs));
            m.put("custom_jobs", jobs(found.customJobs));
            List<String> parts = new ArrayList<>();
            for (PartLine p : found.parts) parts.add(p.number + " x " + p.quantity);
            m.put("parts", parts);
            m.put("odometer", found.odometer);
            m.put("service_category_id", found.serviceCategoryId);
            m.put("total_amount", found.totalAmount);
            m.put("photos", st.photosOf(found.id).size());
            return m;
        }
    }

    /** How many active work orders of an activity type a user holds (what his own stats count). */
    public static int activeWorkOrders(StandInServer server, String email, int type) {
        Store st = server.store;
        synchronized (st) {
            int n = 0;
            for (WorkOrder w : st.workOrders.values()) {
                Store.User u = st.users.get(w.assignedTo);
                if (u != null && u.email.equals(email) && w.type == type && Store.WO_ACTIVE.contains(w.status)) n++;
            }
            return n;
        }
    }

    private static List<String> jobs(List<JobLine> lines) {
        List<String> out = new ArrayList<>();
        for (JobLine j : lines) out.add(j.name + " " + j.amount);
        return out;
    }

    /** The notes ("VIN,year,model") of the unknown-VIN reports received, each with " +photo" if it came with one. */
    public static List<String> vinReports(StandInServer server) {
        synchronized (server.store) {
            List<String> out = new ArrayList<>();
            for (Store.Contact c : server.store.contacts) out.add(c.note + (c.imageFileId != 0 ? " +photo" : ""));
            return out;
        }
    }
}
