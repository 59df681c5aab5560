package com.pro.vento.dialogs

import com.pro.vento.model.DetailJobModel

/**
 * Picks a standard job; rows show the job name (blank when the job has none).
 */
class JobDialogFragment : SpinnerListDialog<DetailJobModel>() {

    override fun itemText(item: DetailJobModel): String = item.jobName.orEmpty()

    companion object {
        fun newInstance(viewId: Int, items: ArrayList<DetailJobModel>) = JobDialogFragment().withItems(viewId, items)
    }
}
