/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * the in-memory state it works on. Only the stand-in server uses this class.
 */
package com.vna.ventonet.standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Entities, their tables and the lookups the endpoints share. Callers hold the lock (this). */
final class Store {

    // Role ids; they must equal the app enum UserTypes (R_WADMIN, WORKSHOP_ADMIN, ...).
    static final long ROLE_BACK_OFFICE = 3;
    static final long ROLE_ADMIN = 4;
    static final long ROLE_MANAGER = 5;
    static final long ROLE_MECHANIC = 6;

    // Work-order statuses (utility/Constant.java).
    static final int WO_PRE_AUTH_PENDING = 1;
    static final int WO_AUTH_PENDING = 2;
    static final int WO_CLOSE_AUTH_PENDING = 3;
    static final int WO_APPROVED = 4;
    static final int WO_REJECTED = 7;
    static final int WO_ASSIGNED = 8;
    static final int WO_AUTHORIZED = 9;
    static final List<Integer> WO_ACTIVE = Arrays.asList(8, 1, 2, 9, 3);
    static final List<Integer> WO_HISTORY = Arrays.asList(4, 7);

    // Invoice states: 0 is a pre-invoice group not yet released; 1 to 3 as in Constant.java.
    static final int INV_OPEN = 0;
    static final int INV_PAID = 1;
    static final int INV_UNPAID = 2;
    static final int INV_PROBLEM = 3;

    static final String[] ACTIVITY_NAMES = {"", "Unbox", "Assemble", "Activation", "Service", "Pre-sale"};
    static final String[] SERVICE_CATEGORY_NAMES = {"", "Maintenance service", "Mechanical service", "Electrical service"};

    static final class Workshop {
        long id;
        String name;
    }

    static final class User {
        long id;
        String firstName, lastName, email, passwordMd5, mobile = "", phone = "";
        long imageFileId;
        long roleId;
        int active = 1;
        boolean deleted;
        List<Long> workshops = new ArrayList<>();
        String created;
        // Modules the back office has withheld from this user, out of those of his role
        Set<String> withheldModules = new HashSet<>();

        String fullName() {
            return (firstName + " " + lastName).trim();
        }
    }

    static final class Session {
        String token;
        long userId;
        long workshopId;
    }

    static final class ResetToken {
        String token;
        long userId;
        long expiresAt;
        boolean used;
    }

    static final class VehicleModel {
        long id;
        String name;
        int year;
        long vehicleTypeId;
        long bookletFileId;
        long imageFileId;
        List<String> reminders = new ArrayList<>();
    }

    static final class Vehicle {
        long id;
        String vin;
        long modelId;
        String engineNumber, color, size;
        long lastOdometer;
        Sale sale;
        Warranty warranty;
    }

    static final class Sale {
        int salesId;
        String name, email, mobile, phone;
    }

    static final class Warranty {
        int warrantyId, salesWarrantyId, serviceNumber, kilometer, serviceDone;
        String expireDate, serviceCost;
    }

    static final class Job {
        String id;
        String name;
        double amount;
        long vehicleTypeId;
    }

    static final class Section {
        long id;
        long modelId;
        String number, name, type;
        List<Long> imageFileIds = new ArrayList<>();
    }

    static final class Part {
        int id;
        long sectionId;
        String number, code, description;
        double amount;
        int quantity;
        int requiredPartId;
    }

    static final class JobLine {
        String jobId, name;
        double amount;
        int type;
    }

    static final class PartLine {
        int partId, quantity, requiredPartId;
        String number, description;
        double amount;
    }

    static final class Shipping {
        String dispatchDate, company, trackingUrl, trackingNumber, status;
    }

    static final class WorkOrder {
        long id;
        String number;
        long workshopId;
        long vehicleId;
        int type;
        int status;
        long assignedTo, assignedBy, createdBy;
        String created, updated;
        boolean damaged, repairRequired, partRequired;
        String damageNotes = "", repairNotes = "", partNotes = "";
        List<JobLine> jobs = new ArrayList<>();
        List<JobLine> customJobs = new ArrayList<>();
        List<PartLine> parts = new ArrayList<>();
        long odometer;
        long serviceCategoryId;
        double standardAmount, additionalAmount, totalAmount, approvedAmount;
        Shipping shipping;
        long invoiceId;
    }

    static final class Photo {
        long id;
        long workorderId;
        long fileId;
    }

    static final class Invoice {
        long id;
        long workshopId;
        String number;
        int status;
        List<Long> workorderIds = new ArrayList<>();
        List<Long> fileIds = new ArrayList<>();
        String created;
        long statusChangedBy;
        String paymentDate, referenceNumber, bankAccountKey, bankName, problemReason;
    }

    static final class Contact {
        long id;
        long workshopId, userId;
        String email, phone, mobile, note, created;
        long imageFileId;
    }

    static final class StoredFile {
        long id;
        String name;
        String contentType;
        byte[] bytes;
    }

    final Map<Long, Workshop> workshops = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, ResetToken> resetTokens = new LinkedHashMap<>();
    final Map<Long, String> vehicleTypes = new LinkedHashMap<>();
    final Map<Long, VehicleModel> models = new LinkedHashMap<>();
    final Map<Long, Vehicle> vehicles = new LinkedHashMap<>();
    final List<Job> jobs = new ArrayList<>();
    final Map<Long, Section> sections = new LinkedHashMap<>();
    final Map<Integer, Part> parts = new LinkedHashMap<>();
    final Map<Long, WorkOrder> workOrders = new LinkedHashMap<>();
    final Map<Long, Photo> photos = new LinkedHashMap<>();
    final Map<Long, Invoice> invoices = new LinkedHashMap<>();
    final List<Contact> contacts = new ArrayList<>();
    final Map<Long, StoredFile> files = new LinkedHashMap<>();
    /** Standard job amount by activity type (index) for a vehicle type (key). */
    final Map<Long, double[]> priceTable = new LinkedHashMap<>();
    /** Every mail the server "sent", oldest first. */
    final List<String> outbox = new ArrayList<>();

    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();
    /** Absolute URL prefix of the files route, e.g. http://127.0.0.1:8080/v1/files/ . */
    String filesUrl = "";

    long newId() {
        return ++nextId;
    }

    String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    // ---- files -------------------------------------------------------------------------------

    long addFile(String name, String contentType, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = newId();
        f.name = name;
        f.contentType = contentType;
        f.bytes = bytes;
        files.put(f.id, f);
        return f.id;
    }

    /** URL under which the file is served, ending in its extension; "" for no file. */
    String fileUrl(long fileId) {
        StoredFile f = files.get(fileId);
        if (f == null) return "";
        return filesUrl + f.id + "." + extension(f.name);
    }

    static String extension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "bin" : name.substring(dot + 1).toLowerCase();
    }

    static String contentTypeFor(String name) {
        switch (extension(name)) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "webp":
                return "image/webp";
            case "pdf":
                return "application/pdf";
            case "xml":
                return "application/xml";
            default:
                return "application/octet-stream";
        }
    }

    // ---- lookups -----------------------------------------------------------------------------

    User userByEmail(String email) {
        if (email == null) return null;
        String e = email.trim();
        for (User u : users.values()) {
            if (!u.deleted && u.email.equalsIgnoreCase(e)) return u;
        }
        return null;
    }

    Vehicle vehicleByVin(String vin) {
        if (vin == null) return null;
        String v = vin.trim();
        for (Vehicle x : vehicles.values()) {
            if (x.vin.equalsIgnoreCase(v)) return x;
        }
        return null;
    }

    List<Section> sectionsOfModel(long modelId) {
        List<Section> out = new ArrayList<>();
        for (Section s : sections.values()) if (s.modelId == modelId) out.add(s);
        return out;
    }

    List<Part> partsOfSection(long sectionId) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts.values()) if (p.sectionId == sectionId) out.add(p);
        return out;
    }

    List<Photo> photosOf(long workorderId) {
        List<Photo> out = new ArrayList<>();
        for (Photo p : photos.values()) if (p.workorderId == workorderId) out.add(p);
        return out;
    }

    double standardAmount(int activityType, long vehicleTypeId) {
        double[] prices = priceTable.get(vehicleTypeId);
        if (prices == null || activityType < 1 || activityType >= prices.length) return 0;
        return prices[activityType];
    }

    double invoiceAmount(Invoice inv) {
        double sum = 0;
        for (long id : inv.workorderIds) sum += workOrders.get(id).approvedAmount;
        return Math.round(sum * 100) / 100.0;
    }

    void killSessions(long userId, long workshopId) {
        sessions.values().removeIf(s -> s.userId == userId && (workshopId == 0 || s.workshopId == workshopId));
    }

    static boolean isManagerOrAdmin(User u) {
        return u.roleId == ROLE_ADMIN || u.roleId == ROLE_MANAGER;
    }

    static String roleName(long roleId) {
        if (roleId == ROLE_ADMIN) return "Workshop Admin";
        if (roleId == ROLE_MANAGER) return "Workshop Manager";
        if (roleId == ROLE_MECHANIC) return "Mechanic";
        if (roleId == ROLE_BACK_OFFICE) return "Back Office Admin";
        return "";
    }

    static String roleCode(long roleId) {
        if (roleId == ROLE_ADMIN) return "WORKSHOP_ADMIN";
        if (roleId == ROLE_MANAGER) return "WORKSHOP_MANAGER";
        if (roleId == ROLE_MECHANIC) return "WORKSHOP_MECHANIC";
        if (roleId == ROLE_BACK_OFFICE) return "R_WADMIN";
        return "";
    }

    static String woStatusName(int status) {
        switch (status) {
            case WO_PRE_AUTH_PENDING: return "Pre-authorization pending";
            case WO_AUTH_PENDING: return "Authorization pending";
            case WO_CLOSE_AUTH_PENDING: return "Close-authorization pending";
            case WO_APPROVED: return "Approved";
            case WO_REJECTED: return "Rejected";
            case WO_ASSIGNED: return "Assigned";
            case WO_AUTHORIZED: return "Authorized";
            default: return "";
        }
    }

    static String woStatusColor(int status) {
        switch (status) {
            case WO_PRE_AUTH_PENDING: return "#F57C00";
            case WO_AUTH_PENDING: return "#FBC02D";
            case WO_CLOSE_AUTH_PENDING: return "#7B1FA2";
            case WO_APPROVED: return "#388E3C";
            case WO_REJECTED: return "#D32F2F";
            case WO_ASSIGNED: return "#1976D2";
            case WO_AUTHORIZED: return "#0097A7";
            default: return "#757575";
        }
    }

    static String invoiceStatusName(int status) {
        switch (status) {
            case INV_OPEN: return "Open";
            case INV_PAID: return "Paid";
            case INV_UNPAID: return "Unpaid";
            case INV_PROBLEM: return "Problem";
            default: return "";
        }
    }

    static String invoiceStatusColor(int status) {
        switch (status) {
            case INV_OPEN: return "#1976D2";
            case INV_PAID: return "#388E3C";
            case INV_UNPAID: return "#F57C00";
            case INV_PROBLEM: return "#D32F2F";
            default: return "#757575";
        }
    }

    // ---- permissions -------------------------------------------------------------------------

    static final String[] ACTIVITY_MODULES = {"M_UNBOX", "M_ASSEMBLE", "M_SERVICE", "M_ACTIVATION"};

    /** Module code -> permission codes granted, for a role. */
    static Map<String, List<String>> permissionsOf(long roleId) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (roleId == ROLE_ADMIN || roleId == ROLE_MANAGER) {
            for (String mod : ACTIVITY_MODULES) {
                m.put(mod, Arrays.asList("P_ADD", "P_EDIT", "P_VIEW", "P_SEARCH", "P_ASSIGN", "P_PRICE"));
            }
            m.put("M_GETPAID", Arrays.asList("P_ADD", "P_EDIT", "P_VIEW", "P_SEARCH"));
            m.put("M_INVOICE", Arrays.asList("P_ADD", "P_EDIT", "P_VIEW", "P_SEARCH"));
            m.put("M_WORKORDER", Arrays.asList("P_EDIT", "P_VIEW", "P_SEARCH", "P_ASSIGN"));
            m.put("M_MYTEAM", Arrays.asList("P_ADD", "P_EDIT", "P_VIEW", "P_REMOVE", "P_SEARCH"));
            m.put("M_ACCOUNTINFO", Arrays.asList("P_EDIT", "P_VIEW"));
            m.put("M_MYSTATS", Arrays.asList("P_VIEW"));
            m.put("M_TEAMSTATS", Arrays.asList("P_VIEW"));
            m.put("M_MYSERVICE", Arrays.asList("P_VIEW"));
        } else if (roleId == ROLE_MECHANIC) {
            for (String mod : ACTIVITY_MODULES) m.put(mod, Arrays.asList("P_ADD", "P_VIEW"));
            m.put("M_WORKORDER", Arrays.asList("P_VIEW", "P_SEARCH"));
            m.put("M_ACCOUNTINFO", Arrays.asList("P_EDIT", "P_VIEW"));
            m.put("M_MYTODO", Arrays.asList("P_VIEW"));
            m.put("M_MYSERVICE", Arrays.asList("P_VIEW"));
        }
        return m;
    }

    static boolean can(User u, String module, String permission) {
        List<String> granted = u.withheldModules.contains(module) ? null : permissionsOf(u.roleId).get(module);
        return granted != null && granted.contains(permission);
    }

    /** Module that gates an activity type; pre-sale (5) is gated like unbox, as in ScanFragment. */
    static String moduleOfActivity(int type) {
        switch (type) {
            case 2: return "M_ASSEMBLE";
            case 3: return "M_ACTIVATION";
            case 4: return "M_SERVICE";
            default: return "M_UNBOX";
        }
    }

    // ---- time and hashing --------------------------------------------------------------------

    static String dateTime(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String now() {
        return dateTime(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** Date and time a number of days (and hours) before now. */
    static String daysAgo(int days, int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        c.add(Calendar.HOUR_OF_DAY, -hours);
        return dateTime(c.getTime());
    }

    /** Same digest as CommonFunction.convertPassMd5 in the app: lower-case hex, 32 characters. */
    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            digest.update(bytes);
            String hash = new BigInteger(1, digest.digest()).toString(16);
            while (hash.length() < 32) hash = "0" + hash;
            return hash;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
