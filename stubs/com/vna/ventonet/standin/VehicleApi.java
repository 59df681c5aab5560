/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * motorcycle/*, activity_flow/* (vehicle and work-order flow), users/add_contact,
 * users/dashboardDetail and common_api/action_type endpoints.
 */
package com.vna.ventonet.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vna.ventonet.standin.Store.JobLine;
import com.vna.ventonet.standin.Store.PartLine;
import com.vna.ventonet.standin.Store.User;
import com.vna.ventonet.standin.Store.Vehicle;
import com.vna.ventonet.standin.Store.VehicleModel;
import com.vna.ventonet.standin.Store.WorkOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static com.vna.ventonet.standin.AccountApi.require;
import static com.vna.ventonet.standin.AccountApi.workshop;
import static com.vna.ventonet.standin.Reply.obj;

/**
 * Registers handlers for the vehicle, work-order and dashboard paths on a StandInServer and
 * answers them all from the server's Store. Bad input, unknown ids, forbidden calls and steps
 * taken in the wrong status end in an ApiError. A VIN check comes first; addEditActivity then
 * either assigns a new order in status WO_ASSIGNED or takes the filled form, prices its jobs and
 * sends it to pre-authorization or authorization. The close and photo handlers act only in the
 * statuses they check. The list and history handlers scan every stored work order on each call and
 * sort the newest first, and the dashboard counts the same scan by type and status.
 */
final class VehicleApi {

    private VehicleApi() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.route("POST", "motorcycle/verfiy_motorcycle", false, r -> verify(st, r));
        s.route("GET", "activity_flow/get_year_list", false, r -> years(st));
        s.route("POST", "activity_flow/get_year_motorcycle_list", false, r -> modelsOfYear(st, r));
        s.route("POST", "users/add_contact", false, r -> addContact(st, r));
        s.route("POST", "motorcycle/get_jobList_by_vid", false, r -> jobList(st, r));
        s.route("POST", "activity_flow/get_section_by_category", false, r -> sections(st, r));
        s.route("POST", "activity_flow/advanced_search", false, r -> partsOfSection(st, r));
        s.route("POST", "activity_flow/section_search", false, r -> searchParts(st, r));
        s.route("POST", "activity_flow/add_edit_activity", false, r -> addEditActivity(st, r));
        s.route("POST", "activity_flow/get_summary", false, r -> summary(st, r));
        s.route("POST", "activity_flow/workorder_list", false, r -> workOrderList(st, r));
        s.route("POST", "activity_flow/conditionwise_status_list", false, r -> statusList(r.text("type")));
        s.route("GET", "activity_flow/combine_status_list", false, r -> statusList(""));
        s.route("POST", "activity_flow/workorder_close", false, r -> close(st, r));
        s.route("POST", "activity_flow/uploadImage", false, r -> uploadPhoto(st, r));
        s.route("POST", "activity_flow/delete_imageUpload", false, r -> deletePhoto(st, r));
        s.route("POST", "activity_flow/vehicle_history", false, r -> history(st, r));
        s.route("POST", "users/dashboardDetail", false, r -> dashboard(st, r));
        s.route("POST", "common_api/action_type", false, r -> activityTypes());
    }

    // ---- JSON of entities --------------------------------------------------------------------

    private static List<Object> reminders(VehicleModel m) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < m.reminders.size(); i++) {
            rows.add(obj("messages", m.reminders.get(i), "model_id", m.id, "model_instructions_id", m.id * 100 + i + 1));
        }
        return rows;
    }

    private static Map<String, Object> warranty(Vehicle v) {
        Store.Warranty w = v.warranty;
        if (w == null) return null;
        return obj("expire_date", w.expireDate, "is_service_done", w.serviceDone, "kilometer", w.kilometer,
                "sales_warranty_id", w.salesWarrantyId, "service_cost", w.serviceCost, "service_number", w.serviceNumber,
                "warranty_id", w.warrantyId, "warranty_status", w.expireDate.compareTo(Store.today()) >= 0);
    }

    private static Map<String, Object> sale(Vehicle v) {
        Store.Sale s = v.sale;
        if (s == null) return null;
        return obj("client_email", s.email, "client_mobile_no", s.mobile, "client_phone", s.phone, "Name", s.name, "sales_id", s.salesId);
    }

    /** VehicleDetailModel. */
    private static Map<String, Object> vehicleJson(Store st, Vehicle v, int activityType) {
        VehicleModel m = st.models.get(v.modelId);
        return obj("motorcycle_id", v.id, "vehicle_type_id", m.vehicleTypeId, "vin_number", v.vin,
                "model_name", m.name, "engine_number", v.engineNumber, "color", v.color, "size", v.size,
                "standard_job_amount", st.standardAmount(activityType, m.vehicleTypeId),
                "reminders", reminders(m), "warranty_status", warranty(v), "sale_info", sale(v),
                "service_category_id", 0L, "odometer", v.lastOdometer, "booklet_pdf", st.fileUrl(m.bookletFileId));
    }

    static Map<String, Object> partJson(Store.Part p, int quantity) {
        return obj("part_amount", p.amount, "part_description_english", p.description, "part_id", p.id,
                "quantity", quantity, "required_part_id", p.requiredPartId, "part_number", p.number);
    }

    private static Map<String, Object> photoJson(Store st, long imageId, long fileId) {
        return obj("view_type", 0, "image_url", st.fileUrl(fileId), "image_id", imageId);
    }

    private static List<Object> jobsJson(List<JobLine> lines) {
        List<Object> rows = new ArrayList<>();
        for (JobLine j : lines) rows.add(obj("job_amount", j.amount, "job_id", j.jobId, "job_name", j.name, "job_type", j.type));
        return rows;
    }

    static String userName(Store st, long userId) {
        User u = st.users.get(userId);
        return u == null ? "" : u.fullName();
    }

    static String workshopName(Store st, long id) {
        Store.Workshop w = st.workshops.get(id);
        return w == null ? "" : w.name;
    }

    /** SummaryModel: the work order with its vehicle. */
    private static Map<String, Object> summaryJson(Store st, WorkOrder w) {
        Vehicle v = st.vehicles.get(w.vehicleId);
        VehicleModel m = st.models.get(v.modelId);
        List<Object> photos = new ArrayList<>();
        for (Store.Photo p : st.photosOf(w.id)) photos.add(photoJson(st, p.id, p.fileId));
        List<Object> parts = new ArrayList<>();
        for (PartLine p : w.parts) {
            parts.add(obj("part_amount", p.amount, "part_description_english", p.description, "part_id", p.partId,
                    "quantity", p.quantity, "required_part_id", p.requiredPartId, "part_number", p.number));
        }
        Map<String, Object> shipping = null;
        if (w.shipping != null) {
            shipping = obj("dispatch_date", w.shipping.dispatchDate, "shipping_company_name", w.shipping.company,
                    "tracking_url", w.shipping.trackingUrl, "tracking_number", w.shipping.trackingNumber,
                    "workorder_status", w.shipping.status);
        }
        int category = (int) w.serviceCategoryId;
        return obj(
                "workorder_id", w.id, "workorder_number", w.number, "activity_date", w.created,
                "activity_type_id", w.type, "activity_type", Store.ACTIVITY_NAMES[w.type],
                "workshop_id", w.workshopId, "assigned_by_user_id", w.assignedBy, "assigned_to_user_id", w.assignedTo,
                "is_damaged", w.damaged, "damage_notes", w.damageNotes, "damaged_images", photos,
                "is_repair_required", w.repairRequired, "repair_notes", w.repairNotes,
                "jobs", jobsJson(w.jobs), "custom_jobs", jobsJson(w.customJobs),
                "is_part_required", w.partRequired, "part_notes", w.partNotes, "parts", parts,
                "standard_job_amount", w.standardAmount, "additional_job_amount", w.additionalAmount,
                "total_amount", w.totalAmount, "approved_amount", w.approvedAmount,
                "status_id", w.status, "status", Store.woStatusName(w.status), "color_code", Store.woStatusColor(w.status),
                "motorcycle_id", v.id, "vehicle_type_id", m.vehicleTypeId, "vin_number", v.vin, "model_name", m.name,
                "size", v.size, "color", v.color, "engine_number", v.engineNumber, "image_url", st.fileUrl(m.imageFileId),
                "active_flag", 1, "reminders", reminders(m), "warranty_status", warranty(v), "sale_info", sale(v),
                "service_category_id", w.serviceCategoryId,
                "service_category_name", category > 0 && category < Store.SERVICE_CATEGORY_NAMES.length ? Store.SERVICE_CATEGORY_NAMES[category] : "",
                "odometer", w.odometer, "shipping_information", shipping, "booklet_pdf", st.fileUrl(m.bookletFileId));
    }

    /** WorkOrder (list row). */
    private static Map<String, Object> workOrderRow(Store st, WorkOrder w) {
        Vehicle v = st.vehicles.get(w.vehicleId);
        return obj("activity_type", Store.ACTIVITY_NAMES[w.type], "activity_type_id", w.type,
                "model_name", st.models.get(v.modelId).name, "status", Store.woStatusName(w.status), "status_id", w.status,
                "created_date", w.created, "vin_number", v.vin, "workorder_id", w.id, "workorder_number", w.number,
                "workshop_name", workshopName(st, w.workshopId), "color_code", Store.woStatusColor(w.status),
                "assigned_to_user_id", w.assignedTo, "assigned_to_name", userName(st, w.assignedTo));
    }

    // ---- vehicle -----------------------------------------------------------------------------

    private static Vehicle vehicleOf(Store st, Req r) {
        Vehicle v = st.vehicles.get(r.lng("motorcycle_id", 0));
        if (v == null) throw new ApiError(404, "Motorcycle not found");
        return v;
    }

    /** A work order of this activity type for the vehicle that is not rejected, in any workshop. */
    private static WorkOrder existing(Store st, Vehicle v, int type, long exceptId) {
        for (WorkOrder w : st.workOrders.values()) {
            if (w.vehicleId == v.id && w.type == type && w.status != Store.WO_REJECTED && w.id != exceptId) return w;
        }
        return null;
    }

    private static void checkNotDoneYet(Store st, Vehicle v, int type, long exceptId) {
        WorkOrder w = type == 4 ? null : existing(st, v, type, exceptId);
        if (w != null) {
            throw new ApiError(409, "A work order for " + Store.ACTIVITY_NAMES[w.type] + " already exists for this vehicle ("
                    + w.number + ", " + Store.woStatusName(w.status) + ", " + workshopName(st, w.workshopId) + ").");
        }
    }

    private static void checkOdometer(Vehicle v, long odometer) {
        if (odometer <= 0) throw new ApiError(400, "Enter the odometer reading");
        if (odometer < v.lastOdometer) {
            throw new ApiError(400, "The odometer reading cannot be lower than the last recorded reading (" + v.lastOdometer + " km)");
        }
    }

    private static int activityType(Req r, String key) {
        long type = r.lng(key, 0);
        if (type < 1 || type > 5) throw new ApiError(400, "Unknown activity type");
        return (int) type;
    }

    /** An unknown VIN answers statuscode 500 with mobile_flag 1: the app then offers to report it. */
    private static Reply verify(Store st, Req r) {
        workshop(r);
        String vin = r.required("vin_number", "VIN").toUpperCase();
        int type = activityType(r, "activity_type_id");
        Vehicle v = st.vehicleByVin(vin);
        if (v == null) {
            throw new ApiError(500, "VIN " + vin + " was not found. Send us a photo of the VIN plate with the year and model, and we will add the vehicle.", 1);
        }
        if (r.lng("check_existence", 0) == 1) checkNotDoneYet(st, v, type, 0);
        if (r.lng("check_oddoo_meterreading", 0) == 1) checkOdometer(v, r.lng("odometer", 0));
        return Reply.withFlag(vehicleJson(st, v, type), "Vehicle verified", 0);
    }

    private static Reply years(Store st) {
        TreeSet<Integer> years = new TreeSet<>(Collections.reverseOrder());
        for (VehicleModel m : st.models.values()) years.add(m.year);
        List<Object> rows = new ArrayList<>();
        for (int y : years) rows.add(obj("year", String.valueOf(y)));
        return Reply.list(rows, "Years");
    }

    private static Reply modelsOfYear(Store st, Req r) {
        String year = r.required("year", "Year");
        List<Object> rows = new ArrayList<>();
        for (VehicleModel m : st.models.values()) {
            if (String.valueOf(m.year).equals(year)) rows.add(obj("model_id", String.valueOf(m.id), "model_name", m.name));
        }
        return Reply.list(rows, "Models of " + year);
    }

    /** A report of a VIN the registry lacks: stored for the back office. */
    private static Reply addContact(Store st, Req r) {
        long ws = workshop(r);
        Store.Contact c = new Store.Contact();
        c.id = st.newId();
        c.workshopId = ws;
        c.userId = r.user.id;
        c.email = r.required("contact_email", "Contact e-mail");
        c.phone = r.text("contact_phone_no");
        c.mobile = r.text("mobile");
        c.note = r.required("contact_note", "Note");
        c.created = Store.now();
        Multipart.FilePart image = r.form == null ? null : r.form.files.get("image_upload");
        if (image != null) c.imageFileId = AccountApi.storeImage(st, image);
        st.contacts.add(c);
        String vin = c.note.split(",")[0].trim();
        return Reply.ok(obj("contact_id", String.valueOf(c.id)),
                "Thank you. We received your report about VIN " + vin + " and will contact you at " + c.email + ".");
    }

    private static Reply jobList(Store st, Req r) {
        workshop(r);
        long vehicleType = r.lng("vehicle_type_id", 0);
        List<Object> rows = new ArrayList<>();
        for (Store.Job j : st.jobs) {
            if (j.vehicleTypeId == vehicleType) rows.add(obj("job_amount", j.amount, "job_id", j.id, "job_name", j.name, "job_type", 1));
        }
        return Reply.list(rows, "Jobs");
    }

    private static Reply sections(Store st, Req r) {
        Vehicle v = vehicleOf(st, r);
        List<Object> rows = new ArrayList<>();
        for (Store.Section s : st.sectionsOfModel(v.modelId)) {
            List<Object> images = new ArrayList<>();
            for (long fileId : s.imageFileIds) images.add(photoJson(st, fileId, fileId));
            rows.add(obj("section_id", s.id, "section_name", s.name, "section_number", s.number, "section_img", images));
        }
        return Reply.list(rows, "Sections");
    }

    private static Reply partsOfSection(Store st, Req r) {
        Vehicle v = vehicleOf(st, r);
        Store.Section s = st.sections.get(r.lng("section_id", 0));
        if (s == null || s.modelId != v.modelId) throw new ApiError(404, "Section not found for this motorcycle");
        List<Object> rows = new ArrayList<>();
        for (Store.Part p : st.partsOfSection(s.id)) rows.add(partJson(p, p.quantity));
        return Reply.list(rows, "Parts");
    }

    /** By unique part code, or by section number (and part number) within the motorcycle's model. */
    private static Reply searchParts(Store st, Req r) {
        Vehicle v = vehicleOf(st, r);
        String code = r.text("part_code");
        String sectionNumber = r.text("section_number");
        String partNumber = r.text("part_number");
        List<Object> rows = new ArrayList<>();
        if (!code.isEmpty()) {
            for (Store.Section s : st.sectionsOfModel(v.modelId)) {
                for (Store.Part p : st.partsOfSection(s.id)) if (p.code.equalsIgnoreCase(code)) rows.add(partJson(p, p.quantity));
            }
        } else if (!sectionNumber.isEmpty()) {
            for (Store.Section s : st.sectionsOfModel(v.modelId)) {
                if (!s.number.equalsIgnoreCase(sectionNumber)) continue;
                for (Store.Part p : st.partsOfSection(s.id)) {
                    if (partNumber.isEmpty() || p.number.equals(partNumber)) rows.add(partJson(p, p.quantity));
                }
            }
        } else {
            throw new ApiError(400, "Enter a section number or a unique part code");
        }
        return Reply.list(rows, "Parts found");
    }

    // ---- work orders -------------------------------------------------------------------------

    private static WorkOrder workOrderInWorkshop(Store st, Req r, long id) {
        WorkOrder w = st.workOrders.get(id);
        if (w == null || w.workshopId != r.workshopId()) throw new ApiError(404, "Work order not found");
        return w;
    }

    /** The assignee, or a manager or admin of the workshop. */
    private static void checkMayWork(Req r, WorkOrder w) {
        if (w.assignedTo != r.user.id && !Store.isManagerOrAdmin(r.user)) {
            throw new ApiError(403, "This work order is assigned to someone else");
        }
    }

    static WorkOrder newWorkOrder(Store st, long workshopId, Vehicle v, int type, long createdBy, String created) {
        WorkOrder w = new WorkOrder();
        w.id = st.newId();
        w.number = String.format("WO-%06d", w.id);
        w.workshopId = workshopId;
        w.vehicleId = v.id;
        w.type = type;
        w.createdBy = createdBy;
        w.standardAmount = st.standardAmount(type, st.models.get(v.modelId).vehicleTypeId);
        w.created = created;
        w.updated = created;
        st.workOrders.put(w.id, w);
        return w;
    }

    /**
     * assignment true: create (or re-assign) a work order in status 8 for a chosen member.
     * assignment false: the filled form; creates the order or updates one in status 8 or 1, and
     * sends it to pre-authorization (1) when damage, repairs, parts or custom jobs are reported or
     * it is a pre-sale, else to authorization (2).
     */
    private static Reply addEditActivity(Store st, Req r) {
        long ws = workshop(r);
        int type = activityType(r, "activity_type_id");
        long woId = r.lng("workorder_id", 0);
        WorkOrder w = woId == 0 ? null : workOrderInWorkshop(st, r, woId);
        if (w != null && w.type != type) throw new ApiError(400, "The activity type does not match the work order");
        Vehicle v;
        if (w != null) {
            v = st.vehicles.get(w.vehicleId);
        } else {
            String vin = r.text("vin_number");
            v = vin.isEmpty() ? st.vehicles.get(r.lng("motorcycle_id", 0)) : st.vehicleByVin(vin);
        }
        if (v == null) throw new ApiError(404, "Vehicle not found");
        String module = Store.moduleOfActivity(type);

        if (r.bool("assignment")) {
            require(r, module, "P_ASSIGN");
            User to = st.users.get(r.lng("assigned_to_user_id", 0));
            if (to == null || to.deleted || to.active != 1 || !to.workshops.contains(ws)) {
                throw new ApiError(400, "Select an active member of your workshop");
            }
            if (w == null) {
                checkNotDoneYet(st, v, type, 0);
                w = newWorkOrder(st, ws, v, type, r.user.id, Store.now());
            } else if (w.status != Store.WO_ASSIGNED) {
                throw new ApiError(409, "Work order " + w.number + " can no longer be re-assigned");
            }
            w.status = Store.WO_ASSIGNED;
            w.assignedTo = to.id;
            w.assignedBy = r.user.id;
            w.updated = Store.now();
            return Reply.ok(obj("workorder_id", String.valueOf(w.id), "workorder_number", w.number),
                    "Work order " + w.number + " assigned to " + to.fullName());
        }

        require(r, module, "P_ADD");
        if (w == null) {
            checkNotDoneYet(st, v, type, 0);
        } else {
            if (w.status != Store.WO_ASSIGNED && w.status != Store.WO_PRE_AUTH_PENDING) {
                throw new ApiError(409, "Work order " + w.number + " can no longer be edited");
            }
            checkMayWork(r, w);
        }
        VehicleModel model = st.models.get(v.modelId);
        List<JobLine> jobs = new ArrayList<>();
        List<JobLine> customJobs = new ArrayList<>();
        for (JsonElement e : r.array("repaire_jobs")) {
            JsonObject o = e.getAsJsonObject();
            JobLine line = new JobLine();
            line.type = (int) Req.longOf(o, "job_type", 1);
            if (line.type == 2) {
                line.jobId = "0";
                line.name = Req.stringOf(o, "job_name");
                line.amount = Req.doubleOf(o, "job_amount", 0);
                if (line.name.isEmpty() || line.amount < 0) throw new ApiError(400, "A custom job needs a name and an amount");
                customJobs.add(line);
            } else {
                String jobId = Req.stringOf(o, "job_id");
                Store.Job job = null;
                for (Store.Job j : st.jobs) if (j.id.equals(jobId) && j.vehicleTypeId == model.vehicleTypeId) job = j;
                if (job == null) throw new ApiError(400, "Unknown job " + jobId + " for this vehicle type");
                line.type = 1;
                line.jobId = job.id;
                line.name = job.name;
                line.amount = job.amount;
                jobs.add(line);
            }
        }
        List<PartLine> parts = new ArrayList<>();
        for (JsonElement e : r.array("parts")) {
            JsonObject o = e.getAsJsonObject();
            Store.Part p = st.parts.get((int) Req.longOf(o, "part_id", 0));
            Store.Section s = p == null ? null : st.sections.get(p.sectionId);
            if (s == null || s.modelId != v.modelId) throw new ApiError(400, "Unknown part for this motorcycle");
            PartLine line = new PartLine();
            line.partId = p.id;
            line.number = p.number;
            line.description = p.description;
            line.amount = p.amount;
            line.requiredPartId = p.requiredPartId;
            line.quantity = (int) Req.longOf(o, "quantity", 1);
            if (line.quantity < 1) throw new ApiError(400, "The quantity of part " + p.number + " must be at least 1");
            parts.add(line);
        }
        long odometer = r.lng("odometer", 0);
        if (type == 4) checkOdometer(v, odometer);
        long category = r.lng("service_category_id", 0);
        if (category < 0 || category >= Store.SERVICE_CATEGORY_NAMES.length) throw new ApiError(400, "Unknown service category");

        boolean created = w == null;
        if (created) {
            w = newWorkOrder(st, ws, v, type, r.user.id, Store.now());
            w.assignedBy = r.user.id;
        }
        w.damaged = r.bool("is_damaged");
        w.repairRequired = r.bool("is_repair_required");
        w.partRequired = r.bool("is_part_required");
        w.damageNotes = r.text("damage_notes");
        w.repairNotes = r.text("repair_notes");
        w.partNotes = r.text("part_notes");
        w.jobs = jobs;
        w.customJobs = customJobs;
        w.parts = parts;
        w.odometer = odometer;
        if (odometer > v.lastOdometer) v.lastOdometer = odometer;
        w.serviceCategoryId = category;
        w.standardAmount = st.standardAmount(type, model.vehicleTypeId);
        double additional = 0;
        for (JobLine j : jobs) additional += j.amount;
        for (JobLine j : customJobs) additional += j.amount;
        w.additionalAmount = additional;
        w.totalAmount = w.standardAmount + additional;
        w.assignedTo = r.user.id;
        long workOrderId = w.id;
        if (!w.damaged) {
            for (Store.Photo p : st.photosOf(workOrderId)) {
                st.photos.remove(p.id);
                st.files.remove(p.fileId);
            }
        }
        boolean preAuthorization = type == 5 || w.damaged || w.repairRequired || w.partRequired || !customJobs.isEmpty();
        w.status = preAuthorization ? Store.WO_PRE_AUTH_PENDING : Store.WO_AUTH_PENDING;
        w.updated = Store.now();
        return Reply.ok(obj("workorder_id", String.valueOf(w.id), "workorder_number", w.number),
                "Work order " + w.number + (created ? " created and" : "") + " sent for "
                        + (preAuthorization ? "pre-authorization" : "authorization"));
    }

    /** Any work order may be read: the vehicle history lists those of every workshop. */
    private static Reply summary(Store st, Req r) {
        WorkOrder w = st.workOrders.get(r.lng("workorder_id", 0));
        if (w == null) throw new ApiError(404, "Work order not found");
        return Reply.ok(summaryJson(st, w), "Work order summary");
    }

    /** Status filter codes: 55 active, 67 history, 123 all pending, else one status id. */
    private static List<Integer> statusesOf(String code) {
        if (code == null || code.isEmpty()) return null;
        switch (code) {
            case "55":
                return Store.WO_ACTIVE;
            case "67":
                return Store.WO_HISTORY;
            case "123":
                return Arrays.asList(Store.WO_PRE_AUTH_PENDING, Store.WO_AUTH_PENDING, Store.WO_CLOSE_AUTH_PENDING);
            default:
                return Collections.singletonList((int) Req.toLong(code, 0, "status_id"));
        }
    }

    static boolean inDates(String created, String from, String to) {
        String day = created.substring(0, 10);
        return (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** Mechanics see the orders assigned to them; managers and admins the whole workshop's. */
    private static Reply workOrderList(Store st, Req r) {
        require(r, "M_WORKORDER", "P_VIEW");
        long ws = workshop(r);
        List<Integer> statuses = statusesOf(r.filter("status_id"));
        String type = r.filter("activity_type_id");
        String assignee = r.filter("assigned_to_user_id");
        String from = r.filter("from_date");
        String to = r.filter("to_date");
        String search = r.text("search_term").toLowerCase();
        boolean mechanic = r.user.roleId == Store.ROLE_MECHANIC;
        List<WorkOrder> found = new ArrayList<>();
        for (WorkOrder w : st.workOrders.values()) {
            if (w.workshopId != ws) continue;
            if (mechanic && w.assignedTo != r.user.id) continue;
            if (statuses != null && !statuses.contains(w.status)) continue;
            if (type != null && !type.isEmpty() && !String.valueOf(w.type).equals(type)) continue;
            if (assignee != null && !assignee.isEmpty() && !String.valueOf(w.assignedTo).equals(assignee)) continue;
            if (!inDates(w.created, from, to)) continue;
            if (!search.isEmpty()) {
                Vehicle v = st.vehicles.get(w.vehicleId);
                String model = st.models.get(v.modelId).name.toLowerCase();
                if (!(v.vin.toLowerCase().contains(search) || w.number.toLowerCase().contains(search) || model.contains(search))) continue;
            }
            found.add(w);
        }
        sortNewestFirst(found);
        List<Object> rows = new ArrayList<>();
        for (WorkOrder w : found) rows.add(workOrderRow(st, w));
        return Reply.page(rows, r, "Work orders");
    }

    static void sortNewestFirst(List<WorkOrder> list) {
        list.sort((a, b) -> {
            int c = b.created.compareTo(a.created);
            return c != 0 ? c : Long.compare(b.id, a.id);
        });
    }

    private static Reply statusList(String type) {
        List<Integer> ids;
        if (type.equals("active_approved")) ids = Arrays.asList(8, 1, 2, 9, 3, 4);
        else if (type.equals("active")) ids = Store.WO_ACTIVE;
        else if (type.equals("history")) ids = Store.WO_HISTORY;
        else ids = Arrays.asList(8, 1, 2, 9, 3, 4, 7);
        List<Object> rows = new ArrayList<>();
        for (int id : ids) rows.add(obj("status", Store.woStatusName(id), "status_id", (long) id));
        return Reply.list(rows, "Statuses");
    }

    private static Reply close(Store st, Req r) {
        WorkOrder w = workOrderInWorkshop(st, r, r.lng("workorder_id", 0));
        checkMayWork(r, w);
        if (w.status != Store.WO_AUTHORIZED) throw new ApiError(409, "Only an authorized work order can be closed");
        w.status = Store.WO_CLOSE_AUTH_PENDING;
        w.updated = Store.now();
        return Reply.ok(obj(), "Work order " + w.number + " closed and sent for authorization");
    }

    /** Damage photos, uploaded one by one after the form was sent (status 8, 1 or 2). */
    private static Reply uploadPhoto(Store st, Req r) {
        if (r.form == null) throw new ApiError(400, "Expected a multipart upload");
        if (!r.text("type").equals("activity")) throw new ApiError(400, "Unknown upload type");
        WorkOrder w = workOrderInWorkshop(st, r, r.lng("id", 0));
        checkMayWork(r, w);
        if (w.status != Store.WO_ASSIGNED && w.status != Store.WO_PRE_AUTH_PENDING && w.status != Store.WO_AUTH_PENDING) {
            throw new ApiError(409, "Photos can no longer be added to work order " + w.number);
        }
        Multipart.FilePart image = r.form.files.get("imageUpload");
        if (image == null) throw new ApiError(400, "No image was uploaded");
        Store.Photo p = new Store.Photo();
        p.id = st.newId();
        p.workorderId = w.id;
        p.fileId = AccountApi.storeImage(st, image);
        st.photos.put(p.id, p);
        return Reply.ok(obj("image_url", st.fileUrl(p.fileId), "image_id", String.valueOf(p.id)), "Photo uploaded");
    }

    private static Reply deletePhoto(Store st, Req r) {
        Store.Photo p = st.photos.get(r.lng("image_id", 0));
        if (p == null) throw new ApiError(404, "Photo not found");
        WorkOrder w = workOrderInWorkshop(st, r, p.workorderId);
        checkMayWork(r, w);
        if (w.status != Store.WO_ASSIGNED && w.status != Store.WO_PRE_AUTH_PENDING) {
            throw new ApiError(409, "Work order " + w.number + " can no longer be edited");
        }
        st.photos.remove(p.id);
        st.files.remove(p.fileId);
        return Reply.ok(obj(), "Photo deleted");
    }

    private static Reply history(Store st, Req r) {
        Vehicle v = st.vehicleByVin(r.required("vin_number", "VIN"));
        if (v == null) throw new ApiError(404, "VIN not found");
        List<WorkOrder> found = new ArrayList<>();
        for (WorkOrder w : st.workOrders.values()) if (w.vehicleId == v.id) found.add(w);
        sortNewestFirst(found);
        List<Object> rows = new ArrayList<>();
        for (WorkOrder w : found) {
            rows.add(obj("activity_type", Store.ACTIVITY_NAMES[w.type], "activity_type_id", w.type, "created_date", w.created,
                    "workorder_id", w.id, "workshop_name", workshopName(st, w.workshopId)));
        }
        return Reply.list(rows, "Vehicle history");
    }

    // ---- dashboard ---------------------------------------------------------------------------

    /**
     * Counts on created_date within the optional from/to filter. my_stats: orders assigned to the
     * caller that are active (a mechanic's: assigned, status 8, as his tiles list). team_stats:
     * active orders of the workshop. service_status (pre-sale orders, type 5, which the app's
     * service-stats tiles list) and workorder_status: the workshop's, or a mechanic's own.
     */
    private static Reply dashboard(Store st, Req r) {
        long ws = workshop(r);
        String from = r.filter("from_date");
        String to = r.filter("to_date");
        boolean mechanic = r.user.roleId == Store.ROLE_MECHANIC;
        int[] mine = new int[6];
        int[] team = new int[6];
        int serviceNew = 0, servicePending = 0, serviceAuthorized = 0, serviceRejected = 0;
        int approved = 0, pending = 0, closed = 0, rejected = 0;
        for (WorkOrder w : st.workOrders.values()) {
            if (w.workshopId != ws || !inDates(w.created, from, to)) continue;
            boolean active = Store.WO_ACTIVE.contains(w.status);
            boolean own = w.assignedTo == r.user.id;
            if (own && (mechanic ? w.status == Store.WO_ASSIGNED : active)) mine[w.type]++;
            if (active) team[w.type]++;
            if (mechanic && !own) continue;
            if (w.type == 5) {
                if (w.status == Store.WO_ASSIGNED) serviceNew++;
                else if (w.status == 1 || w.status == 2 || w.status == 3) servicePending++;
                else if (w.status == Store.WO_AUTHORIZED) serviceAuthorized++;
                else if (w.status == Store.WO_REJECTED) serviceRejected++;
            }
            if (w.status == Store.WO_APPROVED) approved++;
            else if (w.status == 1 || w.status == 2) pending++;
            else if (w.status == Store.WO_CLOSE_AUTH_PENDING) closed++;
            else if (w.status == Store.WO_REJECTED) rejected++;
        }
        return Reply.ok(obj(
                "my_stats", stats(mine),
                "team_stats", stats(team),
                "workorder_status", obj("approved", String.valueOf(approved), "closed", String.valueOf(closed),
                        "pending", String.valueOf(pending), "rejected", String.valueOf(rejected)),
                "service_status", obj("pending_authorization", String.valueOf(servicePending), "authorized", String.valueOf(serviceAuthorized),
                        "rejected", String.valueOf(serviceRejected), "new", String.valueOf(serviceNew))), "Dashboard");
    }

    private static Map<String, Object> stats(int[] byType) {
        return obj("activated", String.valueOf(byType[3]), "assembled", String.valueOf(byType[2]),
                "serviced", String.valueOf(byType[4]), "unboxed", String.valueOf(byType[1]));
    }

    private static Reply activityTypes() {
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i < Store.ACTIVITY_NAMES.length; i++) rows.add(obj("activity_type_id", i, "activity_type", Store.ACTIVITY_NAMES[i]));
        return Reply.ok(obj("activity_types", rows), "Activity types");
    }
}
