package com.vna.ventonet.standin;

/** For tests: the stand-in's team records, read and seeded as the server itself would. */
public final class TeamRecords {
    private TeamRecords() {
    }

    /** A new active member of Central Workshop; returns the e-mail. */
    public static String add(StandInServer s, String first, String last, String password, long roleId) {
        synchronized (s.store) {
            Store.User u = new Store.User();
            u.id = s.store.newId();
            u.firstName = first;
            u.lastName = last;
            u.email = (first + "." + last + "@central.example").toLowerCase();
            u.passwordMd5 = Store.md5(password);
            u.roleId = roleId;
            u.mobile = "5550109" + (100 + u.id % 900);
            u.phone = "5550108" + (100 + u.id % 900);
            u.created = Store.now();
            u.workshops.add(Seed.CENTRAL);
            s.store.users.put(u.id, u);
            return u.email;
        }
    }

    /** The member with this e-mail, as the team detail serves it; null if removed or unknown. */
    public static java.util.Map<String, Object> member(StandInServer s, String email) {
        synchronized (s.store) {
            Store.User u = s.store.userByEmail(email);
            return u == null ? null : AccountApi.userJson(s.store, u, java.util.Collections.singletonList(Seed.CENTRAL), null);
        }
    }
}
