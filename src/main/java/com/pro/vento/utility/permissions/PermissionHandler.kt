/*
 * Turns the module permission map read from PreferencesUtility into UI state by showing or hiding
 * drawer items, buttons, a floating action button and list menu items. Each setter relies on one
 * of two checks. Module access needs the module's code in the map and P_VIEW among its
 * permissions. The other check looks for one specific permission in a module. Nothing is cached
 * here, so each check reads preferencesUtility.modulePermissions again.
 */
package com.pro.vento.utility.permissions

import android.content.Context
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.pro.vento.model.Module
import com.pro.vento.utility.PreferencesUtility
import com.vna.ventonet.R
import java.util.HashMap

/**
 * The PreferencesUtility defaults to the shared instance for this context but can also be passed
 * in.
 */
class PermissionHandler(var context: Context,
                        private val preferencesUtility: PreferencesUtility =
                                PreferencesUtility.getInstance(context)
) {

    /**
     * Drawer items depend only on module access: a map holding M_MYTEAM with just P_VIEW shows My
     * Team, while a map without M_WORKORDER hides Work Order.
     */
    fun setDrawerMenuAccessPermission(navigationView: NavigationView) {
        val menu = navigationView.menu
        setMenuItemState(menu, R.id.nav_work_order, Modules.M_WORKORDER)
        setMenuItemState(menu, R.id.nav_my_account, Modules.ACCOUNT_INFO)
        setMenuItemState(menu, R.id.nav_my_team, Modules.MY_TEAM)
    }

    fun setGetPaidAccessPermission(btnGetPaid: AppCompatButton) {
        btnGetPaid.visibility = getViewVisibilityState(Modules.GET_PAID)
    }

    /**
     * The check is on P_EDIT alone, not on P_VIEW, so an ACCOUNT_INFO entry holding only P_EDIT
     * still shows Save.
     */
    fun setMyAccountEditPermission(btnProfileSave: AppCompatButton) {
        btnProfileSave.visibility =
                if (!hasPermissionInModule(Modules.ACCOUNT_INFO, Permissions.P_EDIT)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
    }

    fun setAddMemberAccessPermission(fabAddTeamMember: FloatingActionButton) {
        if (!hasPermissionInModule(Modules.MY_TEAM, Permissions.P_ADD)) {
            fabAddTeamMember.hide()
        } else {
            fabAddTeamMember.show()
        }
    }

    /**
     * The edit, remove and active/inactive items are all shown only when MY_TEAM grants P_EDIT.
     */
    fun setMemberListItemPermission(menu: Menu) {
        setMenuItemState(menu, R.id.menu_edit, Modules.MY_TEAM, Permissions.P_EDIT)
        setMenuItemState(menu, R.id.menu_remove, Modules.MY_TEAM, Permissions.P_EDIT)
        setMenuItemState(menu, R.id.menu_active_inactive, Modules.MY_TEAM, Permissions.P_EDIT)
    }


    private fun setMenuItemState(menu: Menu, itemId: Int, modules: Modules) {
        val item = menu.findItem(itemId)
        item.isVisible = isModuleAccessible(modules)
    }

    private fun setMenuItemState(menu: Menu, itemId: Int, modules: Modules, permissions:
    Permissions) {
        val item = menu.findItem(itemId)
        item.isVisible = hasPermissionInModule(modules, permissions)
    }


    private fun getViewVisibilityState(modules: Modules): Int {
        return if (isModuleAccessible(modules)) View.VISIBLE else View.GONE
    }

    private fun getAllModulePermissions(): HashMap<String, Module> {
        return preferencesUtility.modulePermissions
    }

    private fun getPermissionsByModule(module: Modules): Module? {
        return getAllModulePermissions()[module.moduleCode]
    }

    private fun isModuleAccessible(moduleName: Modules): Boolean {
        return getAllModulePermissions().containsKey(moduleName.moduleCode) &&
                hasPermissionInModule(moduleName, Permissions.P_VIEW)
    }

    /**
     * If the module is absent from the map, the !! throws; the catch logs it and the method
     * returns false, so a missing module counts as having no permissions.
     */
    fun hasPermissionInModule(module: Modules, permissions: Permissions): Boolean {
        try {
            val permissionsByModule = getPermissionsByModule(module)
            return permissionsByModule!!.permissions.containsKey(permissions.permissionCode)
        } catch (e: Exception) {
            Log.e("Exception", e.toString())
        }

        return false
    }

    /**
     * Unlike isModuleAccessible, this only needs the module entry to exist with a non-empty
     * permissions map, whatever codes it holds; an entry with only P_SEARCH returns true.
     */
    fun hasAtLeastOnePermissionInModule(module: Modules): Boolean {
        return getPermissionsByModule(module) != null &&
                getPermissionsByModule(module)?.permissions != null &&
                getPermissionsByModule(module)!!.permissions.size > 0
    }
}
