package com.pro.vento.utility;

/**
 * User roles. userType is the role id the server uses (role_id, UserDetailModel.roleId) and the
 * value stored under PreferencesUtility.USER_TYPE_ID. R_WADMIN is a back-office role that may not
 * use the app.
 */
public enum UserTypes {
    R_WADMIN(3, "#757575"),
    WORKSHOP_ADMIN(4, "#1E3A5F"),
    WORKSHOP_MANAGER(5, "#E8772E"),
    WORKSHOP_MECHANIC(6, "#2E9E5B");

    // Colour for a role id no value matches
    private static final String DEFAULT_COLOR = "#212121";

    private final long userType;
    private final String color;

    UserTypes(long userType, String color) {
        this.userType = userType;
        this.color = color;
    }

    public long getUserType() {
        return userType;
    }

    /**
     * The text colour of a role id, in the "#RRGGBB" form Color.parseColor reads.
     */
    public static String getColor(Long type) {
        for (UserTypes userTypes : values()) {
            if (userTypes.userType == type) {
                return userTypes.color;
            }
        }
        return DEFAULT_COLOR;
    }
}
