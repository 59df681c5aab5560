/*
 * Stand-in for the workshop REST back end (the server behind ApiInterface and UploadDocumentsAPI):
 * auth/*, users/* (own account) and team_member/*, acl/* (team) endpoints.
 */
package com.vna.ventonet.standin;

import com.vna.ventonet.standin.Store.ResetToken;
import com.vna.ventonet.standin.Store.Session;
import com.vna.ventonet.standin.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.vna.ventonet.standin.Reply.obj;

final class AccountApi {

    static final String RESET_LINK = "https://reset.ventonet.local/reset_password?token=";
    private static final long RESET_VALID_MS = 24L * 60 * 60 * 1000;

    private AccountApi() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.route("POST", "auth/login", true, r -> login(st, r));
        s.route("POST", "auth/associatedWorkshops", true, r -> associatedWorkshops(st, r));
        s.route("POST", "auth/forget_password", true, r -> forgetPassword(st, r));
        s.route("POST", "auth/token_verification", true, r -> verifyResetToken(st, r));
        s.route("POST", "auth/reset_password", true, r -> resetPassword(st, r));
        s.route("GET", "auth/app_version", true, r -> Reply.ok(obj("andriod_version", Seed.APP_VERSION), "Current app version"));

        s.route("GET", "users/userDetail", false, r -> Reply.ok(userJson(st, r.user, Collections.singletonList(r.workshopId()), null), "User detail"));
        s.route("POST", "users/updateUserinfo", false, r -> updateOwnInfo(st, r));
        s.route("POST", "users/resetPassword", false, r -> changeOwnPassword(r));

        s.route("POST", "team_member/teamList", false, r -> teamList(st, r));
        s.route("POST", "team_member/teamDetail", false, r -> teamDetail(st, r));
        s.route("DELETE", "team_member/deleteTeam/", false, r -> deleteMember(st, r));
        s.route("POST", "team_member/statusUpdation", false, r -> updateMemberStatus(st, r));
        s.route("POST", "team_member/createupdateTeaminfo", false, r -> saveMember(st, r));
        s.route("POST", "team_member/resetPassword", false, r -> changeMemberPassword(st, r));
        s.route("GET", "team_member/usertypeList", false, r -> userTypes());
        s.route("GET", "acl/roleList", false, r -> roles());
        s.route("GET", "acl/modulepermissionList", false, r -> Reply.ok(modulePermissions(r.user.roleId), "Module permissions"));
    }

    // ---- shared helpers ----------------------------------------------------------------------

    /** The body's workshop_id must be the session's (0 or absent means the session's). */
    static long workshop(Req r) {
        long ws = r.lng("workshop_id", 0);
        if (ws != 0 && ws != r.workshopId()) throw new ApiError(403, "You do not have access to this workshop");
        return r.workshopId();
    }

    static void require(Req r, String module, String permission) {
        if (!Store.can(r.user, module, permission)) {
            throw new ApiError(403, "You do not have permission to do this");
        }
    }

    static String emailOf(Req r) {
        for (String key : new String[]{"email", "username", "userName", "user_name", "email_id"}) {
            String v = r.text(key);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    /** UserDetailModel: the caller's own detail, a team-list row and a team-member detail. */
    static Map<String, Object> userJson(Store st, User u, List<Long> workshopIds, String token) {
        List<Object> ws = new ArrayList<>();
        for (long id : workshopIds) {
            Store.Workshop w = st.workshops.get(id);
            if (w != null) ws.add(obj("id", String.valueOf(w.id), "name", w.name));
        }
        return obj(
                "user_id", u.id,
                "first_name", u.firstName,
                "last_name", u.lastName,
                "username", u.email,
                "user_email", u.email,
                "phone_number", u.phone,
                "mobile_number", u.mobile,
                "image_url", st.fileUrl(u.imageFileId),
                "role_id", u.roleId,
                "role_type", Store.roleName(u.roleId),
                "active_flag", u.active,
                "workshop_id", ws,
                "module_permissions", modulePermissions(u),
                "auth_token", token);
    }

    /** Module code -> Module {module_code, module_name, permissions {code: label}}. */
    static Map<String, Object> modulePermissions(long roleId) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : Store.permissionsOf(roleId).entrySet()) {
            Map<String, Object> permissions = new LinkedHashMap<>();
            for (String p : e.getValue()) permissions.put(p, permissionLabel(p));
            out.put(e.getKey(), obj("module_code", e.getKey(), "module_name", moduleName(e.getKey()), "permissions", permissions));
        }
        return out;
    }

    /** The role's module permissions without the modules withheld from the user. */
    static Map<String, Object> modulePermissions(User u) {
        Map<String, Object> out = modulePermissions(u.roleId);
        out.keySet().removeAll(u.withheldModules);
        return out;
    }

    private static String moduleName(String code) {
        switch (code) {
            case "M_UNBOX": return "Unbox";
            case "M_ASSEMBLE": return "Assemble";
            case "M_SERVICE": return "Service";
            case "M_ACTIVATION": return "Activation";
            case "M_GETPAID": return "Get paid";
            case "M_INVOICE": return "Invoices";
            case "M_WORKORDER": return "Work orders";
            case "M_MYTEAM": return "My team";
            case "M_ACCOUNTINFO": return "Account info";
            case "M_MYSTATS": return "My stats";
            case "M_TEAMSTATS": return "Team stats";
            case "M_MYTODO": return "My to-do";
            case "M_MYSERVICE": return "My services";
            default: return code;
        }
    }

    private static String permissionLabel(String code) {
        switch (code) {
            case "P_ADD": return "Add";
            case "P_EDIT": return "Edit";
            case "P_VIEW": return "View";
            case "P_REMOVE": return "Remove";
            case "P_SEARCH": return "Search";
            case "P_ASSIGN": return "Assign";
            case "P_PRICE": return "Price";
            default: return code;
        }
    }

    // ---- auth --------------------------------------------------------------------------------

    private static Reply login(Store st, Req r) {
        String email = emailOf(r);
        String password = r.text("password").toLowerCase();
        if (email.isEmpty() || password.isEmpty()) throw new ApiError(400, "E-mail and password are required");
        User u = st.userByEmail(email);
        if (u == null || !u.passwordMd5.equals(password)) throw new ApiError(400, "Invalid e-mail or password");
        if (u.active != 1) throw new ApiError(403, "Your account is blocked. Please contact your workshop admin.");
        long selected = r.lng("selected_workshop_id", 0);
        long ws;
        if (selected != 0) {
            if (!u.workshops.contains(selected)) throw new ApiError(400, "You are not a member of the selected workshop");
            ws = selected;
        } else if (u.workshops.size() == 1) {
            ws = u.workshops.get(0);
        } else if (u.workshops.isEmpty()) {
            ws = 0;
        } else {
            throw new ApiError(400, "Please select a workshop");
        }
        Session s = new Session();
        s.token = st.newToken();
        s.userId = u.id;
        s.workshopId = ws;
        st.sessions.put(s.token, s);
        List<Long> shown = ws == 0 ? Collections.<Long>emptyList() : Collections.singletonList(ws);
        return Reply.ok(userJson(st, u, shown, s.token), "Logged in successfully");
    }

    private static Reply associatedWorkshops(Store st, Req r) {
        User u = st.userByEmail(emailOf(r));
        if (u == null) throw new ApiError(404, "No account found for this e-mail address");
        List<Object> rows = new ArrayList<>();
        for (long id : u.workshops) {
            Store.Workshop w = st.workshops.get(id);
            rows.add(obj("id", String.valueOf(w.id), "name", w.name));
        }
        return Reply.ok(rows, rows.size() > 1 ? "Select a workshop" : "Workshop found");
    }

    /** No mail goes out: the mail, with its reset link, is printed to the console. */
    private static Reply forgetPassword(Store st, Req r) {
        String email = emailOf(r);
        if (email.isEmpty()) throw new ApiError(400, "E-mail is required");
        User u = st.userByEmail(email);
        if (u == null) throw new ApiError(404, "No account found for this e-mail address");
        ResetToken t = new ResetToken();
        t.token = st.newToken();
        t.userId = u.id;
        t.expiresAt = System.currentTimeMillis() + RESET_VALID_MS;
        st.resetTokens.put(t.token, t);
        String mail = "----- mail from the VentoNet stand-in server -----\n"
                + "To: " + u.email + "\n"
                + "Subject: Reset your VentoNet password\n\n"
                + "Hello " + u.fullName() + ",\n\n"
                + "We received a request to reset your password. Open this link on your phone to choose a new one:\n"
                + RESET_LINK + t.token + "\n\n"
                + "The link is valid for 24 hours and can be used once. If you did not ask for it, ignore this mail.\n"
                + "---------------------------------------------------\n";
        st.outbox.add(mail);
        System.out.println(mail);
        return Reply.ok(obj(), "A link to reset your password has been sent to " + u.email);
    }

    private static ResetToken validResetToken(Store st, String token) {
        ResetToken t = st.resetTokens.get(token == null ? "" : token.trim());
        User u = t == null ? null : st.users.get(t.userId);
        if (t == null || t.used || t.expiresAt < System.currentTimeMillis() || u == null || u.deleted) {
            throw new ApiError(500, "This link has expired or is not valid");
        }
        return t;
    }

    private static Reply verifyResetToken(Store st, Req r) {
        validResetToken(st, r.str("secret_token"));
        return Reply.ok("valid", "The link is valid");
    }

    /** new_password arrives as the MD5 hex of the password and is stored as it is. */
    private static Reply resetPassword(Store st, Req r) {
        ResetToken t = validResetToken(st, r.str("secret_token"));
        String hash = r.text("new_password").toLowerCase();
        if (!hash.matches("[0-9a-f]{32}")) throw new ApiError(400, "New password is required");
        st.users.get(t.userId).passwordMd5 = hash;
        t.used = true;
        return Reply.ok(obj(), "Your password has been reset. You can log in now.");
    }

    // ---- own account -------------------------------------------------------------------------

    private static Reply updateOwnInfo(Store st, Req r) {
        require(r, "M_ACCOUNTINFO", "P_EDIT");
        User u = r.user;
        if (r.has("mobile_number")) u.mobile = r.text("mobile_number");
        if (r.has("phone_number")) u.phone = r.text("phone_number");
        Multipart.FilePart image = r.form == null ? null : r.form.files.get("image");
        if (image != null) u.imageFileId = storeImage(st, image);
        return Reply.ok(obj("image_url", st.fileUrl(u.imageFileId)), "Profile updated successfully");
    }

    /** The app sends the new password as plain text and no old one; it is stored as MD5. */
    private static Reply changeOwnPassword(Req r) {
        String password = r.text("new_password");
        if (password.isEmpty()) throw new ApiError(400, "New password is required");
        r.user.passwordMd5 = Store.md5(password);
        return Reply.ok(obj(), "Password updated successfully");
    }

    static long storeImage(Store st, Multipart.FilePart image) {
        if (image.bytes.length == 0) throw new ApiError(400, "The uploaded file is empty");
        return st.addFile(image.fileName, Store.contentTypeFor(image.fileName), image.bytes);
    }

    // ---- team --------------------------------------------------------------------------------

    private static Reply teamList(Store st, Req r) {
        require(r, "M_MYTEAM", "P_VIEW");
        long ws = workshop(r);
        String role = r.filter("role_id");
        String active = r.filter("active_flag");
        String search = r.text("search_term").toLowerCase();
        List<User> members = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u.deleted || !u.workshops.contains(ws)) continue;
            if (role != null && !role.isEmpty() && !String.valueOf(u.roleId).equals(role)) continue;
            if (active != null && !active.isEmpty() && !String.valueOf(u.active).equals(active)) continue;
            if (!search.isEmpty() && !(u.fullName().toLowerCase().contains(search) || u.email.toLowerCase().contains(search))) continue;
            members.add(u);
        }
        // Active members first, newest first within each group.
        members.sort((a, b) -> a.active != b.active ? Integer.compare(b.active, a.active) : Long.compare(b.id, a.id));
        List<Object> rows = new ArrayList<>();
        for (User u : members) rows.add(userJson(st, u, Collections.singletonList(ws), null));
        return Reply.page(rows, r, "Team members");
    }

    private static User member(Store st, Req r, long id) {
        User u = st.users.get(id);
        if (u == null || u.deleted || !u.workshops.contains(r.workshopId())) throw new ApiError(404, "Team member not found");
        return u;
    }

    /** A manager may not change a workshop admin. */
    private static void guardTarget(Req r, User target) {
        if (r.user.roleId == Store.ROLE_MANAGER && target.roleId == Store.ROLE_ADMIN && target.id != r.user.id) {
            throw new ApiError(403, "A manager cannot change a workshop admin");
        }
    }

    private static Reply teamDetail(Store st, Req r) {
        require(r, "M_MYTEAM", "P_VIEW");
        User u = member(st, r, r.lng("team_member_id", 0));
        return Reply.ok(userJson(st, u, Collections.singletonList(r.workshopId()), null), "Team member detail");
    }

    /** Removes the member from this workshop; one left without workshops is deleted. */
    private static Reply deleteMember(Store st, Req r) {
        require(r, "M_MYTEAM", "P_EDIT");
        User u = member(st, r, Req.toLong(r.pathTail, 0, "team_member_id"));
        if (u.id == r.user.id) throw new ApiError(400, "You cannot remove yourself");
        guardTarget(r, u);
        u.workshops.remove(Long.valueOf(r.workshopId()));
        if (u.workshops.isEmpty()) u.deleted = true;
        st.killSessions(u.id, r.workshopId());
        return Reply.ok(obj(), u.fullName() + " has been removed from the team");
    }

    private static Reply updateMemberStatus(Store st, Req r) {
        require(r, "M_MYTEAM", "P_EDIT");
        User u = member(st, r, r.lng("team_member_id", 0));
        String status = r.text("status");
        if (!status.equals("0") && !status.equals("1")) throw new ApiError(400, "Status must be 0 or 1");
        if (u.id == r.user.id) throw new ApiError(400, "You cannot change your own status");
        guardTarget(r, u);
        u.active = Integer.parseInt(status);
        if (u.active == 0) st.killSessions(u.id, 0);
        return Reply.ok(obj(), u.fullName() + (u.active == 1 ? " is active now" : " has been blocked"));
    }

    private static Reply saveMember(Store st, Req r) {
        long id = r.lng("id", 0);
        require(r, "M_MYTEAM", id == 0 ? "P_ADD" : "P_EDIT");
        long ws = workshop(r);
        String first = r.required("first_name", "First name");
        String last = r.required("last_name", "Last name");
        long roleId = r.lng("role_id", 0);
        if (roleId != Store.ROLE_ADMIN && roleId != Store.ROLE_MANAGER && roleId != Store.ROLE_MECHANIC) {
            throw new ApiError(400, "Select a valid role");
        }
        if (r.user.roleId == Store.ROLE_MANAGER && roleId == Store.ROLE_ADMIN) {
            throw new ApiError(403, "A manager cannot make a user a workshop admin");
        }
        String password = r.text("password");
        User u;
        if (id == 0) {
            String email = r.required("email_id", "E-mail");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Invalid e-mail address");
            if (st.userByEmail(email) != null) throw new ApiError(409, "A user with this e-mail address already exists");
            if (password.isEmpty()) throw new ApiError(400, "Password is required");
            u = new User();
            u.id = st.newId();
            u.email = email;
            u.created = Store.now();
            u.workshops.add(ws);
            st.users.put(u.id, u);
        } else {
            u = member(st, r, id);
            guardTarget(r, u);
            if (u.id == r.user.id && roleId != u.roleId) throw new ApiError(400, "You cannot change your own role");
        }
        u.firstName = first;
        u.lastName = last;
        u.roleId = roleId;
        u.mobile = r.text("mobile_number");
        u.phone = r.text("phone_number");
        if (!password.isEmpty()) u.passwordMd5 = Store.md5(password);
        Multipart.FilePart image = r.form == null ? null : r.form.files.get("image");
        if (image != null) u.imageFileId = storeImage(st, image);
        return Reply.ok(obj("id", String.valueOf(u.id), "image_url", st.fileUrl(u.imageFileId)),
                id == 0 ? "Team member added successfully" : "Team member updated successfully");
    }

    private static Reply changeMemberPassword(Store st, Req r) {
        require(r, "M_MYTEAM", "P_EDIT");
        User u = member(st, r, r.lng("team_member_id", 0));
        guardTarget(r, u);
        String password = r.text("new_password");
        if (password.isEmpty()) throw new ApiError(400, "New password is required");
        u.passwordMd5 = Store.md5(password);
        return Reply.ok(obj(), "Password of " + u.fullName() + " updated successfully");
    }

    /** Admin, manager, mechanic, in this order: the member screen relies on it. */
    private static Reply roles() {
        List<Object> rows = new ArrayList<>();
        for (long id : new long[]{Store.ROLE_ADMIN, Store.ROLE_MANAGER, Store.ROLE_MECHANIC}) {
            rows.add(obj("role_id", id, "role_code", Store.roleCode(id), "role", Store.roleName(id)));
        }
        return Reply.list(rows, "Roles");
    }

    private static Reply userTypes() {
        List<Object> rows = new ArrayList<>();
        for (long id : new long[]{Store.ROLE_ADMIN, Store.ROLE_MANAGER, Store.ROLE_MECHANIC}) {
            rows.add(obj("user_type", Store.roleName(id), "user_type_id", id));
        }
        return Reply.list(rows, "User types");
    }
}
