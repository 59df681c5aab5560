/*
 * Lists the permission codes a module entry can grant, each equal to its constant's name.
 * getPermissionByCode scans the constants in order and returns null for a null or unknown code.
 */
package com.pro.vento.utility.permissions

enum class Permissions constructor(val permissionCode: String) {
    P_ADD("P_ADD"),
    P_EDIT("P_EDIT"),
    P_VIEW("P_VIEW"),
    P_REMOVE("P_REMOVE"),
    P_SEARCH("P_SEARCH"),
    P_ASSIGN("P_ASSIGN"),
    P_PRICE("P_PRICE");

    companion object {
        @JvmStatic
        fun getPermissionByCode(permissionCode: String?): Permissions? {
            for (permissions in values()) {
                if (permissions.permissionCode == permissionCode) {
                    return permissions
                }
            }
            return null
        }
    }
}
