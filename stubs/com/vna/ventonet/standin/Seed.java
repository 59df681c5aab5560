/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * the data it starts with, and the placeholder images and documents it serves for them.
 */
package com.vna.ventonet.standin;

import com.vna.ventonet.standin.Store.Invoice;
import com.vna.ventonet.standin.Store.JobLine;
import com.vna.ventonet.standin.Store.PartLine;
import com.vna.ventonet.standin.Store.User;
import com.vna.ventonet.standin.Store.Vehicle;
import com.vna.ventonet.standin.Store.VehicleModel;
import com.vna.ventonet.standin.Store.WorkOrder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Two workshops; a user in each role plus one in both workshops, one blocked and one back-office
 * user; more than a page (15) of team members in each role and state; models over three years
 * with sections, images and parts; VINs fresh, sold, under warranty or not, with past work
 * orders; more than a page of work orders across statuses, types, dates and assignees; approved
 * work orders, groups and released invoices in every status. Names and values: see the README.
 */
final class Seed {

    /** The newest version code (the manifest's android:versionCode), which the app compares with its own. */
    static String APP_VERSION = "6";

    static final long CENTRAL = 1;
    static final long EAST = 2;

    private static final String TEAM_PASSWORD = "Team@1234";

    private Seed() {
    }

    static void fill(Store st) {
        new Seed().run(st);
    }

    private Store st;
    private User alice, mark, mike, dana, erin, eli;
    private final List<User> centralMechanics = new ArrayList<>();
    private final List<VehicleModel> models = new ArrayList<>();

    private void run(Store store) {
        st = store;
        workshops();
        team();
        catalogue();
        namedVehicles();
        bulkWorkOrders();
        invoices();
    }

    // ---- workshops and users -----------------------------------------------------------------

    private void workshops() {
        workshop(CENTRAL, "Central Workshop");
        workshop(EAST, "East Workshop");
    }

    private void workshop(long id, String name) {
        Store.Workshop w = new Store.Workshop();
        w.id = id;
        w.name = name;
        st.workshops.put(id, w);
    }

    private User user(String first, String last, String email, String password, long roleId, int active, String mobile, long... workshopIds) {
        User u = new User();
        u.id = st.newId();
        u.firstName = first;
        u.lastName = last;
        u.email = email;
        u.passwordMd5 = Store.md5(password);
        u.roleId = roleId;
        u.active = active;
        u.mobile = mobile;
        u.phone = "5550100" + (100 + (int) (u.id % 100));
        for (long ws : workshopIds) u.workshops.add(ws);
        u.created = Store.daysAgo((int) (u.id % 300), 0);
        st.users.put(u.id, u);
        return u;
    }

    private static final String[] FIRST = {"Ana", "Ben", "Carla", "David", "Elena", "Felix", "Grace", "Hugo",
            "Irene", "Jonas", "Kira", "Luis", "Maya", "Nico", "Olga", "Pablo"};
    private static final String[][] LAST = {
            {"Abbott", "Barnes", "Castro", "Dunn", "Ellis", "Flores", "Gray", "Hayes", "Ibarra", "James", "Keller", "Lopez", "Moreno", "Nash", "Ortiz", "Price"},
            {"Quinn", "Reyes", "Santos", "Turner", "Ulrich", "Vargas", "Walsh", "Young", "Zamora", "Adler", "Brooks", "Cruz", "Diaz", "Evans", "Fischer", "Garcia"},
            {"Hart", "Iglesias", "Jensen", "Klein", "Lara", "Miller", "Navarro", "Owen", "Perez", "Ramos", "Silva", "Torres", "Vega", "Weber", "Ybarra", "Zimmer"}};

    /**
     * Bulk members first, so the named ones (created last, newest) head the team list. In each
     * role 16 bulk members, every third blocked: 17-18 per role, 19 blocked in all.
     */
    private void team() {
        long[] roles = {Store.ROLE_ADMIN, Store.ROLE_MANAGER, Store.ROLE_MECHANIC};
        for (int r = 0; r < roles.length; r++) {
            for (int j = 0; j < 16; j++) {
                String first = FIRST[j];
                String last = LAST[r][j];
                User u = user(first, last, (first + "." + last + "@central.example").toLowerCase(Locale.ROOT), TEAM_PASSWORD,
                        roles[r], j % 3 == 0 ? 0 : 1, "55501002" + String.format("%02d", r * 16 + j), CENTRAL);
                if (roles[r] == Store.ROLE_MECHANIC && u.active == 1) centralMechanics.add(u);
            }
        }
        alice = user("Alice", "Admin", "admin@central.example", "Admin@123", Store.ROLE_ADMIN, 1, "5550100301", CENTRAL);
        mark = user("Mark", "Manager", "manager@central.example", "Manager@123", Store.ROLE_MANAGER, 1, "5550100302", CENTRAL);
        mike = user("Mike", "Mechanic", "mechanic@central.example", "Mechanic@123", Store.ROLE_MECHANIC, 1, "5550100303", CENTRAL);
        dana = user("Dana", "Dual", "dual@ventonet.example", "Dual@1234", Store.ROLE_MANAGER, 1, "5550100304", CENTRAL, EAST);
        user("Bob", "Blocked", "blocked@central.example", "Blocked@123", Store.ROLE_MECHANIC, 0, "5550100305", CENTRAL);
        erin = user("Erin", "East", "admin@east.example", "Admin@123", Store.ROLE_ADMIN, 1, "5550100306", EAST);
        eli = user("Eli", "Easton", "mechanic@east.example", "Mechanic@123", Store.ROLE_MECHANIC, 1, "5550100307", EAST);
        user("Tara", "Trainee", "trainee@east.example", "Trainee@123", Store.ROLE_MECHANIC, 1, "5550100309", EAST)
                .withheldModules.add("M_UNBOX");
        user("Olivia", "Office", "office@ventonet.example", "Office@123", Store.ROLE_BACK_OFFICE, 1, "5550100308");
    }

    // ---- catalogue ---------------------------------------------------------------------------

    private static final String[][] SECTIONS = {
            {"B01", "Frame and body", "body"},
            {"B02", "Wheels and brakes", "body"},
            {"E01", "Cylinder head", "engine"},
            {"E02", "Transmission", "engine"}};
    private static final String[][] PART_NAMES = {
            {"Front fender", "Side cover, left", "Side cover, right", "Seat", "Rear grab rail"},
            {"Front brake disc", "Brake pad set", "Brake pad pin", "Front tyre", "Rear tyre"},
            {"Valve cover", "Valve cover gasket", "Spark plug", "Cylinder head gasket", "Cam chain tensioner"},
            {"Clutch plate set", "Clutch cable", "Drive chain", "Front sprocket", "Gear shift lever"}};
    /** Numeric part numbers whose text order differs from their numeric order. */
    private static final String[] PART_NUMBERS = {"10", "20", "90", "100", "110"};
    private static final int[] PART_QUANTITIES = {1, 1, 2, 1, 1};
    private static final double[] PART_PRICES = {18.5, 42.0, 7.25, 64.9, 23.0};

    private void catalogue() {
        st.vehicleTypes.put(1L, "Scooter");
        st.vehicleTypes.put(2L, "Motorcycle");
        st.vehicleTypes.put(3L, "Quad");
        st.priceTable.put(1L, new double[]{0, 40, 120, 60, 90, 50});
        st.priceTable.put(2L, new double[]{0, 50, 150, 75, 110, 60});
        st.priceTable.put(3L, new double[]{0, 60, 180, 90, 130, 70});
        job("101", "Brake adjustment", 25, 1);
        job("102", "Oil change", 30, 1);
        job("103", "Tyre replacement", 45, 1);
        job("104", "Headlight alignment", 15, 1);
        job("201", "Chain adjustment", 20, 2);
        job("202", "Oil change", 40, 2);
        job("203", "Brake pad replacement", 55, 2);
        job("204", "Clutch adjustment", 35, 2);
        job("205", "Tyre replacement", 60, 2);
        job("301", "CV boot replacement", 70, 3);
        job("302", "Oil change", 45, 3);
        job("303", "Brake bleeding", 50, 3);
        job("304", "Wheel alignment", 40, 3);
        model("Urbano 125", "U125", 2021, 1, 0x4FC3F7);
        model("Urbano 150", "U150", 2022, 1, 0x29B6F6);
        model("Sierra 250", "S250", 2022, 2, 0xFF8A65);
        model("Sierra 400", "S400", 2023, 2, 0xF4511E);
        model("Dune 300", "D300", 2023, 3, 0x9CCC65);
        model("Urbano 125", "U125", 2023, 1, 0x4DD0E1);
    }

    private void job(String id, String name, double amount, long vehicleType) {
        Store.Job j = new Store.Job();
        j.id = id;
        j.name = name;
        j.amount = amount;
        j.vehicleTypeId = vehicleType;
        st.jobs.add(j);
    }

    private void model(String name, String code, int year, long vehicleType, int colour) {
        VehicleModel m = new VehicleModel();
        m.id = st.newId();
        m.name = name;
        m.year = year;
        m.vehicleTypeId = vehicleType;
        m.reminders.add("Check the tyre pressure before handing over the " + name + ".");
        m.reminders.add("First service of the " + name + " is due at 1,000 km or 3 months.");
        if (vehicleType == 2) m.reminders.add("Adjust the drive chain slack to 25-35 mm.");
        m.imageFileId = st.addFile(code + "-" + year + ".png", "image/png", png(320, 200, colour));
        m.bookletFileId = st.addFile(code + "-" + year + "-booklet.pdf", "application/pdf", pdf(Arrays.asList(
                name + " (" + year + ") - owner's booklet",
                "",
                "Service schedule:",
                "1st service at 1,000 km or 3 months",
                "2nd service at 5,000 km or 12 months",
                "then every 5,000 km or 12 months",
                "",
                "Warranty: 24 months from the date of sale.")));
        st.models.put(m.id, m);
        models.add(m);
        int[] sectionColours = {0x90A4AE, 0xA1887F, 0xFFB74D, 0x81C784};
        for (int s = 0; s < SECTIONS.length; s++) {
            Store.Section sec = new Store.Section();
            sec.id = st.newId();
            sec.modelId = m.id;
            sec.number = SECTIONS[s][0];
            sec.name = SECTIONS[s][1];
            sec.type = SECTIONS[s][2];
            for (int i = 0; i < 2; i++) {
                sec.imageFileIds.add(st.addFile(code + "-" + sec.number + "-" + (i + 1) + ".png", "image/png",
                        png(400, 300, sectionColours[s] - i * 0x101010)));
            }
            st.sections.put(sec.id, sec);
            List<Store.Part> sectionParts = new ArrayList<>();
            for (int p = 0; p < PART_NUMBERS.length; p++) {
                Store.Part part = new Store.Part();
                part.id = (int) st.newId();
                part.sectionId = sec.id;
                part.number = PART_NUMBERS[p];
                part.code = code + "-" + sec.number + "-" + String.format("%03d", Integer.parseInt(PART_NUMBERS[p]));
                part.description = PART_NAMES[s][p];
                part.amount = Math.round(PART_PRICES[p] * (1 + 0.25 * (vehicleType - 1)) * 100) / 100.0;
                part.quantity = PART_QUANTITIES[p];
                st.parts.put(part.id, part);
                sectionParts.add(part);
            }
            // The brake pad set needs its pins; the valve cover its gasket.
            if (s == 1) sectionParts.get(1).requiredPartId = sectionParts.get(2).id;
            if (s == 2) sectionParts.get(0).requiredPartId = sectionParts.get(1).id;
        }
    }

    private VehicleModel model(int index) {
        return models.get(index);
    }

    private static String modelCode(VehicleModel m) {
        return m.name.startsWith("Urbano") ? "U" + m.name.substring(7) : m.name.substring(0, 1) + m.name.substring(m.name.length() - 3);
    }

    private static char yearLetter(int year) {
        return year == 2021 ? 'M' : year == 2022 ? 'N' : 'P';
    }

    // ---- vehicles and work orders ------------------------------------------------------------

    private Vehicle vehicle(String vin, VehicleModel m, String colour) {
        Vehicle v = new Vehicle();
        v.id = st.newId();
        v.vin = vin;
        v.modelId = m.id;
        v.engineNumber = "EN" + modelCode(m) + vin.substring(vin.length() - 6);
        v.color = colour;
        v.size = m.vehicleTypeId == 1 ? "M" : m.vehicleTypeId == 2 ? "L" : "XL";
        st.vehicles.put(v.id, v);
        return v;
    }

    private void sell(Vehicle v, String client, int warrantyDaysLeft, int servicesDone) {
        Store.Sale s = new Store.Sale();
        s.salesId = (int) (v.id % 100000);
        s.name = client;
        s.email = client.toLowerCase(Locale.ROOT).replace(' ', '.') + "@mail.example";
        s.mobile = "555-07" + String.format("%02d", v.id % 100);
        s.phone = "555-08" + String.format("%02d", v.id % 100);
        v.sale = s;
        Store.Warranty w = new Store.Warranty();
        w.warrantyId = (int) (v.id % 100000) + 1;
        w.salesWarrantyId = (int) (v.id % 100000) + 2;
        w.expireDate = Store.daysAgo(-warrantyDaysLeft, 0).substring(0, 10);
        w.serviceNumber = servicesDone + 1;
        w.kilometer = 1000 + servicesDone * 5000;
        w.serviceDone = servicesDone > 0 ? 1 : 0;
        w.serviceCost = servicesDone == 0 ? "0.00" : "45.00";
        v.warranty = w;
    }

    /** A work order with its amounts; approved ones get approved_amount = total. */
    private WorkOrder workOrder(long workshopId, Vehicle v, int type, int status, User to, User by, int daysAgo, int hours) {
        WorkOrder w = VehicleApi.newWorkOrder(st, workshopId, v, type, by.id, Store.daysAgo(daysAgo, hours));
        w.status = status;
        w.assignedTo = to.id;
        w.assignedBy = by.id;
        recompute(w);
        return w;
    }

    private void recompute(WorkOrder w) {
        double additional = 0;
        for (JobLine j : w.jobs) additional += j.amount;
        for (JobLine j : w.customJobs) additional += j.amount;
        w.additionalAmount = additional;
        w.totalAmount = w.standardAmount + additional;
        w.approvedAmount = w.status == Store.WO_APPROVED ? w.totalAmount : 0;
    }

    private void addJob(WorkOrder w, String jobId) {
        for (Store.Job j : st.jobs) {
            if (!j.id.equals(jobId)) continue;
            JobLine line = new JobLine();
            line.jobId = j.id;
            line.name = j.name;
            line.amount = j.amount;
            line.type = 1;
            w.jobs.add(line);
            w.repairRequired = true;
        }
        recompute(w);
    }

    private void addCustomJob(WorkOrder w, String name, double amount) {
        JobLine line = new JobLine();
        line.jobId = "0";
        line.name = name;
        line.amount = amount;
        line.type = 2;
        w.customJobs.add(line);
        w.repairRequired = true;
        recompute(w);
    }

    private void addPart(WorkOrder w, String sectionNumber, String partNumber, int quantity) {
        Vehicle v = st.vehicles.get(w.vehicleId);
        for (Store.Section s : st.sectionsOfModel(v.modelId)) {
            if (!s.number.equals(sectionNumber)) continue;
            for (Store.Part p : st.partsOfSection(s.id)) {
                if (!p.number.equals(partNumber)) continue;
                PartLine line = new PartLine();
                line.partId = p.id;
                line.number = p.number;
                line.description = p.description;
                line.amount = p.amount;
                line.quantity = quantity;
                line.requiredPartId = p.requiredPartId;
                w.parts.add(line);
                w.partRequired = true;
            }
        }
    }

    private void service(WorkOrder w, Vehicle v, long odometer, long category) {
        w.odometer = odometer;
        w.serviceCategoryId = category;
        if (odometer > v.lastOdometer) v.lastOdometer = odometer;
    }

    /** The VINs the tests use by name (see the README section for what each one is for). */
    private void namedVehicles() {
        vehicle("VNTS250NA00000001", model(2), "Red");
        vehicle("VNTU125MA00000002", model(0), "White");
        vehicle("VNTD300PA00000003", model(4), "Green");

        Vehicle unboxed = vehicle("VNTS400PA00000004", model(3), "Black");
        workOrder(CENTRAL, unboxed, 1, Store.WO_APPROVED, mike, alice, 12, 2);

        Vehicle assembled = vehicle("VNTU150NA00000005", model(1), "Blue");
        workOrder(CENTRAL, assembled, 1, Store.WO_APPROVED, mike, alice, 20, 3);
        workOrder(CENTRAL, assembled, 2, Store.WO_APPROVED, mike, mark, 18, 1);

        Vehicle sold = vehicle("VNTS250NA00000006", model(2), "Red");
        sell(sold, "Laura Gomez", 195, 1);
        workOrder(CENTRAL, sold, 1, Store.WO_APPROVED, mike, alice, 200, 4);
        workOrder(CENTRAL, sold, 2, Store.WO_APPROVED, mike, alice, 190, 2);
        workOrder(EAST, sold, 3, Store.WO_APPROVED, eli, erin, 170, 5);
        WorkOrder firstService = workOrder(CENTRAL, sold, 4, Store.WO_APPROVED, mike, mark, 40, 1);
        service(firstService, sold, 1200, 1);
        addJob(firstService, "202");

        Vehicle expired = vehicle("VNTU125MA00000007", model(0), "White");
        sell(expired, "Peter Hall", -30, 3);
        workOrder(CENTRAL, expired, 1, Store.WO_APPROVED, mike, alice, 800, 2);
        workOrder(CENTRAL, expired, 2, Store.WO_APPROVED, mike, alice, 790, 2);
        workOrder(CENTRAL, expired, 3, Store.WO_APPROVED, mike, alice, 760, 2);
        service(workOrder(CENTRAL, expired, 4, Store.WO_APPROVED, mike, mark, 60, 6), expired, 8400, 2);

        Vehicle assigned = vehicle("VNTS400PA00000008", model(3), "Black");
        workOrder(CENTRAL, assigned, 1, Store.WO_APPROVED, mike, alice, 9, 2);
        workOrder(CENTRAL, assigned, 2, Store.WO_ASSIGNED, mike, alice, 0, 1);

        Vehicle preAuth = vehicle("VNTU150NA00000009", model(1), "Blue");
        WorkOrder pending = workOrder(CENTRAL, preAuth, 1, Store.WO_PRE_AUTH_PENDING, mike, mike, 1, 2);
        pending.damaged = true;
        pending.damageNotes = "Scratch on the left side cover";
        pending.repairNotes = "Polish the scratch and refit the cover";
        pending.partNotes = "Replace the left side cover if polishing fails";
        addJob(pending, "104");
        addCustomJob(pending, "Polish side cover", 18.5);
        addPart(pending, "B01", "20", 1);
        Store.Photo photo = new Store.Photo();
        photo.id = st.newId();
        photo.workorderId = pending.id;
        photo.fileId = st.addFile("damage-" + pending.id + ".png", "image/png", png(640, 480, 0xE57373));
        st.photos.put(photo.id, photo);

        Vehicle authorized = vehicle("VNTS250NA00000010", model(2), "Red");
        WorkOrder ready = workOrder(CENTRAL, authorized, 1, Store.WO_AUTHORIZED, mike, alice, 5, 2);
        ready.partNotes = "Brake pads worn in transit";
        addPart(ready, "B02", "20", 1);
        addPart(ready, "B02", "90", 2);
        Store.Shipping ship = new Store.Shipping();
        ship.dispatchDate = Store.daysAgo(2, 0).substring(0, 10);
        ship.company = "Example Parcel Service";
        ship.trackingNumber = "EPS" + ready.id;
        ship.trackingUrl = "https://tracking.parcel.example/" + ship.trackingNumber;
        ship.status = "3";
        ready.shipping = ship;

        Vehicle rejected = vehicle("VNTD300PA00000011", model(4), "Green");
        WorkOrder no = workOrder(CENTRAL, rejected, 1, Store.WO_REJECTED, mike, alice, 7, 2);
        addCustomJob(no, "Repaint front rack", 120);

        Vehicle authPending = vehicle("VNTU125MA00000012", model(5), "Silver");
        workOrder(CENTRAL, authPending, 1, Store.WO_AUTH_PENDING, mike, mike, 2, 3);

        Vehicle closePending = vehicle("VNTS400PA00000013", model(3), "Black");
        workOrder(CENTRAL, closePending, 1, Store.WO_APPROVED, mike, alice, 30, 2);
        WorkOrder closing = workOrder(CENTRAL, closePending, 2, Store.WO_CLOSE_AUTH_PENDING, mike, alice, 3, 2);
        addJob(closing, "204");

        Vehicle serviceDue = vehicle("VNTS250NA00000014", model(2), "Red");
        sell(serviceDue, "Sofia Martin", 685, 0);
        workOrder(CENTRAL, serviceDue, 1, Store.WO_APPROVED, mike, alice, 60, 2);
        workOrder(CENTRAL, serviceDue, 2, Store.WO_APPROVED, mike, alice, 55, 2);
        service(workOrder(CENTRAL, serviceDue, 3, Store.WO_APPROVED, mike, mark, 45, 2), serviceDue, 350, 0);
        workOrder(CENTRAL, serviceDue, 4, Store.WO_ASSIGNED, mike, mark, 0, 2);
    }

    private static final int[] STATUS_CYCLE = {8, 1, 2, 9, 3, 4, 4, 7};
    private static final String[] COLOURS = {"Red", "Black", "White", "Blue", "Silver", "Green"};
    private static final String[] CLIENTS = {"Ivan Petrov", "Julia Costa", "Kevin Moore", "Lina Haddad", "Marco Rossi", "Nora Berg", "Omar Aziz"};
    private final List<WorkOrder> bulkApprovedCentral = new ArrayList<>();
    private final List<WorkOrder> bulkApprovedEast = new ArrayList<>();

    /**
     * One vehicle and one work order each: 128 in Central, 12 in East. Activity types cycle 1-5,
     * statuses 8 1 2 9 3 4 4 7, assignees through seven people, dates over the last 120 days
     * (every tenth today).
     */
    private void bulkWorkOrders() {
        List<User> central = Arrays.asList(mike, centralMechanics.get(0), centralMechanics.get(1), mark,
                centralMechanics.get(2), alice, dana);
        bulk(CENTRAL, 128, central, 1000);
        bulk(EAST, 12, Arrays.asList(eli, dana, erin), 5000);
    }

    private void bulk(long workshopId, int count, List<User> assignees, int serialBase) {
        for (int i = 0; i < count; i++) {
            VehicleModel m = model(i % models.size());
            String vin = String.format("VNT%s%cB%08d", modelCode(m), yearLetter(m.year), serialBase + i);
            Vehicle v = vehicle(vin, m, COLOURS[i % COLOURS.length]);
            int type = 1 + i % 5;
            int status = STATUS_CYCLE[i % STATUS_CYCLE.length];
            User to = assignees.get(i % assignees.size());
            User by = workshopId == CENTRAL ? (i % 2 == 0 ? alice : mark) : erin;
            int days = i % 10 == 0 ? 0 : (i * 7) % 120;
            if (type == 3 || type == 4) sell(v, CLIENTS[i % CLIENTS.length], i % 2 == 0 ? 300 : -10, type == 4 ? 1 : 0);
            WorkOrder w = workOrder(workshopId, v, type, status, to, by, days, i % 9);
            if (type == 4) service(w, v, 500 + i * 37L, 1 + i % 3);
            if (status != Store.WO_ASSIGNED && i % 3 == 0) {
                addJob(w, String.valueOf(m.vehicleTypeId * 100 + 1 + i % 3));
            }
            if (status != Store.WO_ASSIGNED && i % 4 == 1) {
                w.damaged = true;
                w.damageNotes = "Dent on the " + (i % 2 == 0 ? "front" : "rear") + " fender";
            }
            if (status == Store.WO_APPROVED) (workshopId == CENTRAL ? bulkApprovedCentral : bulkApprovedEast).add(w);
        }
    }

    // ---- invoices ----------------------------------------------------------------------------

    /**
     * From Central's approved bulk work orders: three open groups, then two invoices each paid,
     * unpaid and with a problem (two work orders apiece); the rest stays ungrouped. East gets one
     * open group.
     */
    private void invoices() {
        List<WorkOrder> approved = bulkApprovedCentral;
        List<WorkOrder> eastApproved = bulkApprovedEast;
        int next = 0;
        int number = 1001;
        int[] statuses = {Store.INV_OPEN, Store.INV_OPEN, Store.INV_OPEN, Store.INV_PAID, Store.INV_PAID,
                Store.INV_UNPAID, Store.INV_UNPAID, Store.INV_PROBLEM, Store.INV_PROBLEM};
        for (int k = 0; k < statuses.length; k++) {
            Invoice inv = invoice(CENTRAL, statuses[k], approved.subList(next, next + 2), 25 - k * 2);
            next += 2;
            if (statuses[k] == Store.INV_OPEN) continue;
            release(inv, "CW-" + number++);
            if (statuses[k] == Store.INV_PAID) {
                inv.paymentDate = Store.daysAgo(3 + k, 0).substring(0, 10);
                inv.referenceNumber = "PAY-" + (770000 + inv.id);
                inv.bankAccountKey = "ACC-0049-" + (1500 + k);
                inv.bankName = "Example Savings Bank";
            }
            if (statuses[k] == Store.INV_PROBLEM) {
                inv.problemReason = k % 2 == 1 ? "The XML total does not match the PDF" : "The tax id is missing on the invoice";
            }
        }
        if (eastApproved.size() >= 2) invoice(EAST, Store.INV_OPEN, eastApproved.subList(0, 2), 4);
    }

    private Invoice invoice(long workshopId, int status, List<WorkOrder> workOrders, int daysAgo) {
        Invoice inv = new Invoice();
        inv.id = st.newId();
        inv.workshopId = workshopId;
        inv.status = status;
        inv.created = Store.daysAgo(daysAgo, 1);
        inv.statusChangedBy = workshopId == CENTRAL ? alice.id : erin.id;
        for (WorkOrder w : workOrders) {
            w.invoiceId = inv.id;
            inv.workorderIds.add(w.id);
        }
        st.invoices.put(inv.id, inv);
        return inv;
    }

    private void release(Invoice inv, String number) {
        inv.number = number;
        List<String> lines = new ArrayList<>();
        lines.add("Invoice " + number + " - " + st.workshops.get(inv.workshopId).name);
        lines.add("Date: " + inv.created.substring(0, 10));
        lines.add("");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<invoice number=\"" + number
                + "\" workshop=\"" + st.workshops.get(inv.workshopId).name + "\" date=\"" + inv.created.substring(0, 10) + "\">\n");
        for (long id : inv.workorderIds) {
            WorkOrder w = st.workOrders.get(id);
            String amount = String.format(Locale.ROOT, "%.2f", w.approvedAmount);
            lines.add(w.number + "  " + Store.ACTIVITY_NAMES[w.type] + "  " + st.vehicles.get(w.vehicleId).vin + "  " + amount);
            xml.append("  <workorder number=\"").append(w.number).append("\" amount=\"").append(amount).append("\"/>\n");
        }
        String total = String.format(Locale.ROOT, "%.2f", st.invoiceAmount(inv));
        lines.add("");
        lines.add("Total: " + total);
        xml.append("  <total>").append(total).append("</total>\n</invoice>\n");
        inv.fileIds.add(st.addFile(number + ".pdf", "application/pdf", pdf(lines)));
        inv.fileIds.add(st.addFile(number + ".xml", "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8)));
    }

    // ---- placeholder files -------------------------------------------------------------------

    /** A PNG of one solid colour. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }

    /** A one-page PDF with these lines of text (ASCII). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder doc = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = doc.length();
            doc.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = doc.length();
        doc.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) doc.append(String.format("%010d 00000 n \n", offset));
        doc.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return doc.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
