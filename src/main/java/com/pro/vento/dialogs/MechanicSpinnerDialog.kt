package com.pro.vento.dialogs

import com.pro.vento.model.MechanicModel

/**
 * Picks the team member a work order is assigned to; rows show the member's full name.
 */
class MechanicSpinnerDialog : SpinnerListDialog<MechanicModel>() {

    override fun itemText(item: MechanicModel): String = item.fullName

    companion object {
        fun newInstance(viewId: Int, items: ArrayList<MechanicModel>) = MechanicSpinnerDialog().withItems(viewId, items)
    }
}
