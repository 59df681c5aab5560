/*
 * Shows suggested parts as checkable rows with an editable quantity, and stores both the check
 * state and the typed quantity on the DetailPartModel objects themselves. Each ViewHolder holds
 * the part it is bound to, and a text watcher on the quantity field writes edits straight into
 * that part. Tapping a row flips isSelected and rebinds the row. removeUnselectedPart keeps only
 * the checked parts, while addSelectedPart inserts a new part and re-sorts the list by numeric
 * part number.
 */
package com.pro.vento.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.model.DetailPartModel
import com.pro.vento.utility.setSafeOnClickListener
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.item_detail_part_with_qty_edit.view.*
import java.util.ArrayList
import java.util.Collections

/**
 * This class is used to show a list of suggested parts
 *
 */
class SuggestedPartsAdapter(private var partModelList: ArrayList<DetailPartModel>, private var context: Context)
    : RecyclerView.Adapter<SuggestedPartsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_detail_part_with_qty_edit, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = partModelList.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Set first: the row's quantity watcher writes to the part the row shows
        viewHolder.part = partModelList[position]
        viewHolder.itemView.tvPartName.text = "${partModelList[position].partNumber} - ${partModelList[position].partDescriptionEnglish}"
        viewHolder.itemView.tvPartUnit.text = "${partModelList[position].quantity}"

        viewHolder.itemView.btnDelete.visibility = View.VISIBLE

        val detailPartModel = partModelList[position]
        // The delete button is reused as a checkbox whose icon mirrors isSelected.
        if (detailPartModel.isSelected) {
            viewHolder.itemView.btnDelete.setImageResource(R.drawable.ic_check_box)
        } else {
            viewHolder.itemView.btnDelete.setImageResource(R.drawable.ic_check_box_outline)
        }
        viewHolder.itemView.setSafeOnClickListener {
            detailPartModel.isSelected = !detailPartModel.isSelected
            notifyItemChanged(viewHolder.adapterPosition)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null until the first bind, and the watcher's safe calls do nothing while it is unset.
         */
        var part: DetailPartModel? = null

        init {
            itemView.tvPartUnit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty or unparsable text sets the quantity to 0: "" and "12a" both give 0,
                    // while "7" gives 7.
                    if (s!!.isNotEmpty()) {
                        try {
                            part?.quantity = s.toString().toInt()
                        } catch (e: Exception) {
                            part?.quantity = 0
                        }
                    } else {
                        part?.quantity = 0
                    }
                }
            })
        }
    }

    /**
     * This method is used to remove unselected part into list
     */
    fun removeUnselectedPart() {
        // Replaces the adapter's list with a new filtered copy, so the list passed to the
        // constructor no longer tracks what is shown.
        partModelList = selectedPart()
        notifyDataSetChanged()
    }

    /**
     * This method is used to add selected part into list
     */
    fun addSelectedPart(partModel: DetailPartModel) {
        // Duplicates are matched by partId. A part that is already present is not added again, but
        // the list is still sorted.
        val selectedPart = partModelList.filter {
            it.partId == partModel.partId
        }
        if (selectedPart.isEmpty()) {
            partModelList.add(0, partModel)
            notifyItemInserted(0)
        }
        Collections.sort(partModelList) { o1, o2 ->
            val first: Long = o1.partNumber.toLong()
            val last: Long = o2.partNumber.toLong()
            if (first < last) -1 else if (first == last) 0 else 1

        }
        // The sort moves rows that were already shown
        notifyDataSetChanged()
    }

    /**
     * This method is used to get selected part
     */
    fun selectedPart(): ArrayList<DetailPartModel> {
        // Returns a new ArrayList of the checked parts in list order, holding the same part
        // objects rather than copies.
        val selectedPart = partModelList.filter {
            it.isSelected
        }
        return ArrayList(selectedPart)
    }
}
