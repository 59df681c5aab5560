package com.pro.vento.dialogs

import com.pro.vento.model.YearMotorCycleResModel

/**
 * Picks the motorcycle model of the chosen year; rows show the model name.
 */
class YearModelBottomDialog : SpinnerListDialog<YearMotorCycleResModel>() {

    override fun itemText(item: YearMotorCycleResModel): String = item.modelName

    companion object {
        fun newInstance(viewId: Int, items: ArrayList<YearMotorCycleResModel>) = YearModelBottomDialog().withItems(viewId, items)
    }
}
