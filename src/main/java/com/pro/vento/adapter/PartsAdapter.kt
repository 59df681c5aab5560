/*
 * Shows a list of parts, each row with its English description and a "Qty" label, and uses the
 * list it was given as its live data. The forWhich value picks the row mode. On the detail screen
 * each row shows a delete button that removes that part. On the summary screen the button is
 * hidden. New parts go to the front, a part whose partId is already present is skipped, and
 * getSelectedParts returns that same list object.
 */
package com.pro.vento.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.model.DetailPartModel
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.vna.ventonet.R

class PartsAdapter(
    private var partModelList: ArrayList<DetailPartModel>,
    private var forWhich: String,
) :
    RecyclerView.Adapter<PartsAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_detail_parts, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val tvPartName : TextView = viewHolder.itemView.findViewById(R.id.tvPartName)
        tvPartName.text = partModelList[position].partDescriptionEnglish

        val tvPartUnit : TextView = viewHolder.itemView.findViewById(R.id.tvPartUnit)
        tvPartUnit.text = "Qty " + partModelList[position].quantity

        // Rows are recycled, so each mode sets the button's visibility on every bind; any other
        // forWhich value leaves the button as the last bind or the layout left it.
        if (forWhich == Constant.DETAIL_SCREEN) {
            val btnDelete : ImageView = viewHolder.itemView.findViewById(R.id.btnDelete)
            btnDelete.visibility = View.VISIBLE

            val btnDelete2 : ImageView = viewHolder.itemView.findViewById(R.id.btnDelete)
            // The position is read at click time, so the tap removes the row where it sits now,
            // after any earlier removals.
            CommonFunction.setSafeOnClickListener(btnDelete2) {
                partModelList.removeAt(viewHolder.adapterPosition)
                notifyItemRemoved(viewHolder.adapterPosition)
            }

        } else if (forWhich == Constant.SUMMARY_SCREEN) {
            val btnDelete : ImageView = viewHolder.itemView.findViewById(R.id.btnDelete)
            btnDelete.visibility = View.GONE
        }
    }

    fun addSelectedPart(partModel: DetailPartModel) {
        if (!isAlreadyAdded(partModel)) {
            partModelList.add(0, partModel)
            notifyItemInserted(0)
        }
    }

    fun getSelectedParts(): ArrayList<DetailPartModel> {
        return partModelList
    }

    /**
     * Each part is inserted at index 0, so a batch ends up reversed: adding [x, y] to an empty
     * list gives [y, x], and parts already present keep their place.
     */
    fun addSelectedPart(selectedPartList: ArrayList<DetailPartModel>) {
        for (partModel in selectedPartList) {
            addSelectedPart(partModel)
        }
    }

    private fun isAlreadyAdded(partModel: DetailPartModel): Boolean {
        return partModelList.filter { m ->
            m.partId == partModel.partId
        }.isNotEmpty()
    }

    override fun getItemCount(): Int {
        return partModelList.size
    }
}
