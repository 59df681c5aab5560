/*
 * Shows Invoice rows through data binding, and tapping a row opens that invoice's detail screen.
 * Each tap starts ContainerActivity with extras for the detail action, the invoice id and the
 * screen title. It then sets a slide transition for the launch. addMoreInvoice appends a further
 * batch of invoices and redraws the whole list.
 */
package com.pro.vento.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.activity.ContainerActivity
import com.pro.vento.model.Invoice
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.utility.Constant
import com.pro.vento.vento.databinding.InvoiceBinding
import com.vna.ventonet.R

class InvoiceListAdapter(
    val context: Context,
    private var invoiceList: ArrayList<Invoice>
) :
    RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val biding = DataBindingUtil.inflate<InvoiceBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_invoice_list, parent, false
        )
        return InvoiceViewHolder(biding)
    }

    override fun getItemCount() = invoiceList.size

    override fun onBindViewHolder(invoiceViewHolder: InvoiceViewHolder, position: Int) {
        val invoice = invoiceList[position]
        invoiceViewHolder.bind(invoice)
        // The listener captures the invoice for this position, so each tap opens the invoice the
        // row showed when it was last bound.
        invoiceViewHolder.itemView.setSafeOnClickListener {
                // Opens the invoice detail screen inside the container activity
                val intent = Intent(context, ContainerActivity::class.java)
                intent.putExtra("item_id", Constant.ACTION_INVOICE_DETAIL)
                intent.putExtra("invoice_id", invoice.invoiceId)
                intent.putExtra(Constant.SCREEN_TITLE, context.getString(R.string.invoice_detail))
                // The cast after this call requires context to be an AppCompatActivity, or the tap
                // throws ClassCastException. The transition is set right after startActivity so
                // that it applies to this launch.
                context.startActivity(intent)
                (context as AppCompatActivity).overridePendingTransition(
                    R.anim.right_in,
                    R.anim.left_out
                )


        }



    }

    fun addMoreInvoice(newInvoiceList: ArrayList<Invoice>) {
        // Adds the new invoices after the existing ones in the constructor's list, then redraws
        // every row.
        this.invoiceList.addAll(newInvoiceList)
        notifyDataSetChanged()
    }

    inner class InvoiceViewHolder(private val invoiceBinding: InvoiceBinding) :
        RecyclerView.ViewHolder(invoiceBinding.root) {
        fun bind(item: Invoice) {

            invoiceBinding.invoice = item
            invoiceBinding.executePendingBindings()
        }
    }
}
