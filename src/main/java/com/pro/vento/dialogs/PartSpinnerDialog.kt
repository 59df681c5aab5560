package com.pro.vento.dialogs

import com.pro.vento.model.DetailPartModel

/**
 * Picks a part of the chosen section; rows show the part number and English description, as the
 * spinner label does.
 */
class PartSpinnerDialog : SpinnerListDialog<DetailPartModel>() {

    override fun itemText(item: DetailPartModel): String = item.partNumber + " - " + item.partDescriptionEnglish

    companion object {
        fun newInstance(viewId: Int, items: ArrayList<DetailPartModel>) = PartSpinnerDialog().withItems(viewId, items)
    }
}
