package com.pro.vento.dialogs

import com.pro.vento.model.Section

/**
 * Picks a part section; rows show the section number and name, as the spinner label does.
 */
class SubCategorySpinner : SpinnerListDialog<Section>() {

    override fun itemText(item: Section): String = item.sectionNumber + " - " + item.sectionName

    companion object {
        fun newInstance(viewId: Int, items: ArrayList<Section>) = SubCategorySpinner().withItems(viewId, items)
    }
}
