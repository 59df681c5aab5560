package com.pro.vento.dialogs

import com.pro.vento.model.WorkShop

/**
 * Picks one of the workshops linked to the e-mail being logged in; rows show the workshop name.
 */
class WorkShopListSpinner : SpinnerListDialog<WorkShop>() {

    override fun itemText(item: WorkShop): String = item.name

    companion object {
        fun newInstance(viewId: Int, items: ArrayList<WorkShop>) = WorkShopListSpinner().withItems(viewId, items)
    }
}
