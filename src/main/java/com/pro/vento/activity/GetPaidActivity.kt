/*
 * Shows a payments menu of three rows and opens ContainerActivity for whichever row is tapped,
 * passing an item_id extra that tells the container what to show. onCreate inflates the layout,
 * sets the toolbar title and wires each row through CommonFunction.setSafeOnClickListener to the
 * single onSafeClick handler, which branches on the clicked view's id.
 */
package com.pro.vento.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.vna.ventonet.R

class GetPaidActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent for this screen, so callers need no extras to launch it.
         */
        fun newIntent(context: Context) = Intent(context, GetPaidActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_paid)
        val title: String = getString(R.string.payments_text)
        initToolBar(title)
        initViews()
    }

    private fun initViews() {
        CommonFunction.setSafeOnClickListener(findViewById<LinearLayout>(R.id.llCreateInvoice), ::onSafeClick)
        CommonFunction.setSafeOnClickListener(findViewById<LinearLayout>(R.id.llGroupJobs), ::onSafeClick)
        CommonFunction.setSafeOnClickListener(findViewById<LinearLayout>(R.id.llPaymentHistory), ::onSafeClick)
    }

    private fun onSafeClick(view: View?) {
        // Ids not matched below fall through without any action; each matching branch slides the
        // new screen in from the right.
        when (view!!.id) {
            R.id.llCreateInvoice -> {
                val intent = Intent(this, ContainerActivity::class.java)
                intent.putExtra("item_id", Constant.ACTION_GENERATE_GROUPED_INOVICE)
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
            R.id.llGroupJobs -> {
                val intent = Intent(this, ContainerActivity::class.java)
                // Unlike the invoice row, this row passes its own view id as item_id rather than a
                // Constant value.
                intent.putExtra("item_id", R.id.llGroupJobs)
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
            R.id.llPaymentHistory -> {
                val intent = Intent(this, ContainerActivity::class.java)
                intent.putExtra("item_id", R.id.llPaymentHistory)
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes this screen, and super still runs afterwards, so its return
            // value is what this method returns.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
