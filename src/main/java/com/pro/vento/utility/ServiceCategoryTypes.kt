package com.pro.vento.utility

import androidx.annotation.StringRes

import com.vna.ventonet.R

/**
 * Kinds of service work order; serviceCategoryId is the service_category_id sent to the server.
 */
enum class ServiceCategoryTypes(val serviceCategoryId: Long) {
    MAINTENANCE_SERVICE(1),
    MECHANICA_SERVICE(2),
    ELECTRICA_SERVICE(3);

    companion object {
        /**
         * The name of a service category, or null for an id no category has.
         */
        @StringRes
        fun getServiceCategoryName(serviceCategoryId: Long): Int? {
            return when (serviceCategoryId) {
                MAINTENANCE_SERVICE.serviceCategoryId -> R.string.maintenance_service
                MECHANICA_SERVICE.serviceCategoryId -> R.string.mechanica_service
                ELECTRICA_SERVICE.serviceCategoryId -> R.string.electrica_service
                else -> null
            }
        }
    }
}
