package com.pro.vento.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One module's grants, keyed in the permissions map by module code (M_UNBOX, ...). Only the keys
 * of permissions matter: a permission code (P_VIEW, P_ADD, ...) present in the map is granted.
 * Serializable because it travels inside a serialized UserDetailModel.
 */
public class Module implements Serializable {

    @SerializedName("permissions")
    private HashMap<String, String> permissions;

    public HashMap<String, String> getPermissions() {
        return permissions;
    }
}
