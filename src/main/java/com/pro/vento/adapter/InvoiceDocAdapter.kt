/*
 * Lists InvoiceDoc attachments by file name, with a delete button that is visible only when
 * editable is true. onCreateViewHolder sets the button's visibility for each new view, and
 * onBindViewHolder gives it a remove action for documents that have a localUri. addNewInvoiceDoc
 * inserts new documents at the top. Setting invoiceDocList swaps the whole backing list and
 * redraws it.
 */
package com.pro.vento.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.model.InvoiceDoc
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.api.ApiInterface
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.item_invoice_doc.view.*

class InvoiceDocAdapter(
    var apiInterface: ApiInterface,
    private var list: ArrayList<InvoiceDoc>,
    var context: Context,
    var editable: Boolean
) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var invoiceDocList:ArrayList<InvoiceDoc>
    get() = list
    set(value) {
        // Replaces the list reference rather than copying its contents, so later edits by this
        // adapter also change the caller's list.
        list = value
        notifyDataSetChanged()
    }

    class InvoiceDocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is InvoiceDocViewHolder) {
            val holder = viewHolder
            if (editable) {
                holder.itemView.findViewById<ImageView>(R.id.btnDelete).visibility = View.VISIBLE
            }
            val doc = list[position]


            // The row label is the file name taken from localPath.
            holder.itemView.tvInvoiceDoc.text = FIleHelper.getFileName(doc.localPath)
            // Only locally picked documents can be removed from the list
            if (doc.localUri != null) {
               holder.itemView.btnDelete.setSafeOnClickListener {
                    // adapterPosition is read when the click happens, not at bind time, so the row
                    // removed is the one at its current place even after earlier rows were
                    // inserted or removed.
                    list.removeAt(viewHolder.adapterPosition)
                    notifyItemRemoved(viewHolder.adapterPosition)
                }
            } else holder.itemView.btnDelete.setOnClickListener(null)
            holder.itemView.setSafeOnClickListener {
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_invoice_doc, parent, false)
        if (editable) {
            view.findViewById<ImageView>(R.id.btnDelete).visibility = View.VISIBLE
        } else
            view.findViewById<ImageView>(R.id.btnDelete).visibility = View.GONE

        return InvoiceDocViewHolder(view)
    }

    fun addNewInvoiceDoc(invoiceDoc: InvoiceDoc) {
        // Index 0 places the newest document first, and notifyItemInserted(0) redraws only that
        // new row.
        list.add(0,invoiceDoc)
        notifyItemInserted(0)
    }

}
