/*
 * Maps each app module to the string code that keys its entry in the stored permissions.
 * getModuleByCode scans every constant in order and returns null for a null or unknown code.
 */
package com.pro.vento.utility.permissions

enum class Modules constructor(val moduleCode: String) {
    UNBOX("M_UNBOX"),
    ASSEMBLE("M_ASSEMBLE"),
    SERVICE("M_SERVICE"),
    ACTIVATION("M_ACTIVATION"),
    GET_PAID("M_GETPAID"),
    M_INVOICE("M_INVOICE"),
    M_WORKORDER("M_WORKORDER"),
    MY_TEAM("M_MYTEAM"),
    ACCOUNT_INFO("M_ACCOUNTINFO"),
    M_MYSTATS("M_MYSTATS"),
    M_TEAMSTATS("M_TEAMSTATS"),
    M_MYTODO("M_MYTODO"),
    M_MYSERVICE("M_MYSERVICE");

    companion object {
        @JvmStatic
        fun getModuleByCode(moduleCode: String?): Modules? {
            for (modules in values()) {
                if (modules.moduleCode == moduleCode) {
                    return modules
                }
            }
            return null
        }
    }
}
