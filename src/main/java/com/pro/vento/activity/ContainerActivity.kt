/*
 * Hosts a single fragment, chosen by the integer extra "item_id", and shows a matching title.
 * onCreate inflates the layout, installs the toolbar as the support action bar and then calls
 * setFragment. setFragment maps the code to a fragment factory, reads that branch's own extras,
 * and hands the fragment and a title string to addFragmentOnTop. addFragmentOnTop either returns
 * to an existing back-stack entry for that fragment class or replaces the view_container contents,
 * then enables the up arrow and writes the title into a separate TextView. performActivityIntent
 * builds the intent for the vehicle-detail route.
 */
package com.pro.vento.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.pro.vento.fragments.ActivityAddFragment
import com.pro.vento.fragments.GroupedInvoiceListFragment
import com.pro.vento.fragments.InvoiceDetailFragment
import com.pro.vento.fragments.InvoiceListFragment
import com.pro.vento.fragments.JobConsolidationFragment
import com.pro.vento.fragments.JobConsolidationPreviewFragment
import com.pro.vento.fragments.MyAccountFragment
import com.pro.vento.fragments.MyTeamFragment
import com.pro.vento.fragments.ScanFragment
import com.pro.vento.fragments.WorkOrderListFragment
import com.pro.vento.model.VehicleDetailModel
import com.pro.vento.utility.Constant
import com.vna.ventonet.R

class ContainerActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Keeps the soft keyboard hidden when the window gains focus, even if a fragment's first
        // view takes input focus.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Blanked because the visible title is written into the titleContainer TextView by
        // addFragmentOnTop, not into the toolbar's own title.
        toolbar.title = ""
        // Must run before setFragment: addFragmentOnTop dereferences supportActionBar with !!,
        // which would throw if no action bar had been set yet.
        setSupportActionBar(toolbar)
        setFragment()
    }

    private fun setFragment() {
        // Codes are either resource ids or the values 5, 6, 7, 88 and 99. A missing extra
        // reads as 0, which matches no branch, so the container stays empty.
        when (intent.getIntExtra("item_id", 0)) {

            R.id.nav_my_account -> {
                val fragment = MyAccountFragment.newInstance()
                addFragmentOnTop(fragment, getString(R.string.nav_item_myAccount))
            }
            R.id.nav_my_team -> {
                val fragment = MyTeamFragment.newInstance()
                addFragmentOnTop(fragment, getString(R.string.nav_item_myTeam))
            }
            R.id.llPaymentHistory -> {
                val fragment = InvoiceListFragment.newInstance()
                addFragmentOnTop(fragment, getString(R.string.payment_history))
            }

            R.id.llGroupJobs -> {
                val fragment = JobConsolidationFragment.newInstance()
                addFragmentOnTop(fragment, getString(R.string.group_jobs))
            }
            Constant.ACTION_JOB_CONSOLIDATION_PREVIEW ->{
                // Null when the extra is absent; the list is passed on unchanged to the preview
                // fragment.
                val selectedJobs = intent.getParcelableArrayListExtra<Parcelable>("selected_job")
                val fragment = JobConsolidationPreviewFragment.newInstance(selectedJobs)
                addFragmentOnTop(fragment, getString(R.string.pre_Invoice))
            }
            Constant.ACTION_GENERATE_GROUPED_INOVICE ->{
                // A missing flag reads as false, so the fragment is built with no job list and the
                // flag off; both paths use the same title.
                if (intent.getBooleanExtra("is_exiting_group",false)){
                    val selectedJobListJsons = intent.getParcelableArrayListExtra<Parcelable>("selected_job")
                    val fragment = GroupedInvoiceListFragment.newInstance(selectedJobListJsons,true)
                    addFragmentOnTop(fragment, getString(R.string.create_invoice))
                }else{
                    val fragment = GroupedInvoiceListFragment.newInstance(null,false)
                    addFragmentOnTop(fragment, getString(R.string.create_invoice))
                }

            }
            Constant.ACTION_INVOICE_DETAIL ->{
                // A missing invoice_id reads as 0 and is still passed to the fragment.
                val invoiceId = intent.getLongExtra("invoice_id",0)
                val fragment = InvoiceDetailFragment.newInstance(invoiceId,false)
                addFragmentOnTop(fragment, getString(R.string.invoice_detail))
            }
            Constant.ACTION_GROUPED_INVOICE_DETAIL ->{
                // Same fragment as ACTION_INVOICE_DETAIL, with the flag set and the group-details title.
                val invoiceId = intent.getLongExtra("invoice_id",0)
                val fragment = InvoiceDetailFragment.newInstance(invoiceId,true)
                addFragmentOnTop(fragment, getString(R.string.group_details))
            }
            R.id.activityUnbox -> {
                // Activity types 1 to 5 get the same titles as in the ACTION_VEHICLE_DETAIL
                // branch.
                val fragment = ScanFragment.newInstance(Constant.ACTION_UNBOX)
                addFragmentOnTop(fragment, getString(R.string.unbox_text))
            }
            R.id.activityAssemble -> {
                val fragment = ScanFragment.newInstance(Constant.ACTION_ASSEMBLE)
                addFragmentOnTop(fragment, getString(R.string.assemble_text))
            }
            R.id.activityActivate -> {
                val fragment = ScanFragment.newInstance(Constant.ACTION_ACTIVATE)
                addFragmentOnTop(fragment, getString(R.string.activate_text))
            }
            R.id.activityService -> {
                val fragment = ScanFragment.newInstance(Constant.ACTION_SERVICE)
                addFragmentOnTop(fragment, getString(R.string.service_text))
            }
            R.id.activityPerSale -> {
                // Only this branch fills the subtitle view; every other route leaves it as the
                // layout defines it.
                val tv = findViewById<TextView>(R.id.subTitleContainer)
                tv.text = getString(R.string.limited_one_category)
                val fragment = ScanFragment.newInstance(Constant.ACTION_PRE_SALES)
                addFragmentOnTop(fragment, getString(R.string.per_sale))
            }

            R.id.nav_work_order -> {
                // Missing extras read as 0 for both the activity type and the assigned user id;
                // the history branch below reads them the same way and differs only in its default
                // status, list mode and title.
                val activityType:Int = intent.getIntExtra(Constant.ACTIVITY_TYPE, 0)
                // The default status differs by screen: 55 (the active statuses) for the active
                // list, 67 for history, as WorkOrderListFragment falls back to.
                val defaultStatus:Int = intent.getIntExtra(Constant.DEFAULT_STATUS,55)
                val assignedToUserId:Long = intent.getLongExtra(Constant.ASSIGNED_TO_USER_ID,0)

                val fragment = WorkOrderListFragment.newInstance(activityType,defaultStatus,assignedToUserId,Constant.ACTIVE)
                addFragmentOnTop(fragment, getString(R.string.nav_item_workOrder))
            }
            R.id.nav_work_order_history -> {
                val activityType:Int = intent.getIntExtra(Constant.ACTIVITY_TYPE, 0)
                val defaultStatus:Int = intent.getIntExtra(Constant.DEFAULT_STATUS,67)
                val assignedToUserId:Long = intent.getLongExtra(Constant.ASSIGNED_TO_USER_ID,0)

                val fragment = WorkOrderListFragment.newInstance(activityType,defaultStatus,assignedToUserId,Constant.ORDER_HISTORY)
                addFragmentOnTop(fragment, getString(R.string.nav_item_workOrder_history))
            }
            // Activity entry for a work order, started through performActivityIntent
            Constant.ACTION_VEHICLE_DETAIL -> {
                val activityType:Int = intent.getIntExtra(Constant.ACTIVITY_TYPE, 0)
                val workOrderId:Long = intent.getLongExtra(Constant.ACTIVITY_ID,0)
                // Null when performActivityIntent was given a null model, so ActivityAddFragment
                // can receive null here.
                val vehicleDetail:VehicleDetailModel? = intent.getParcelableExtra(Constant.VEHICLE_DETAIL_TYPE)

                val fragment = ActivityAddFragment.newInstance(workOrderId,activityType,vehicleDetail)

                // The fragment is always built, but a type outside 1 to 5 never adds it, so
                // nothing is shown.
                when (activityType) {

                    Constant.ACTION_UNBOX -> {
                        addFragmentOnTop(fragment, getString(R.string.unbox_text))
                    }
                    Constant.ACTION_ASSEMBLE -> {
                        addFragmentOnTop(fragment, getString(R.string.assemble_text))
                    }
                    Constant.ACTION_ACTIVATE -> {
                        addFragmentOnTop(fragment, getString(R.string.activate_text))
                    }
                    Constant.ACTION_SERVICE -> {
                        addFragmentOnTop(fragment, getString(R.string.service_text))
                    }
                    Constant.ACTION_PRE_SALES -> {
                        addFragmentOnTop(fragment, getString(R.string.per_sale))
                    }

                }
            }
        }

    }

    /**
     * Shows fragment in view_container and sets the toolbar title text; the back-stack name is the
     * fragment's class name, so two instances of the same class share one name.
     */
    private fun addFragmentOnTop(fragment: Fragment, toolbarTitle: String) {
        val backStateName = fragment.javaClass.name
        val fm = supportFragmentManager
        // With flag 0, popBackStackImmediate pops every entry above the one named backStateName,
        // keeps that entry, and returns true only if such an entry exists. In that case the new
        // fragment instance is dropped and no transaction runs.
        val frgPop: Boolean = fm.popBackStackImmediate(backStateName, 0)
        if (!frgPop) {
            val ft: FragmentTransaction = fm.beginTransaction()
            // replace removes whatever fragment currently sits in view_container; commit is
            // asynchronous, so the fragment attaches after this method returns.
            ft.replace(R.id.view_container, fragment)
            ft.commit()
        }
        // The up arrow enabled here is handled by onOptionsItemSelected, which closes the whole
        // activity.
        val actionBar: ActionBar = supportActionBar!!
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        val tv = findViewById<TextView>(R.id.titleContainer)
        tv.text = toolbarTitle
    }

    /**
     * Home finishes the activity rather than popping fragments, then still lets the superclass see
     * the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only delegates to the superclass implementation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Only delegates to the superclass implementation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object{
        /**
         * Builds an intent that lands in the ACTION_VEHICLE_DETAIL branch of setFragment.
         */
        fun performActivityIntent(context: Context,activityType:Int,workOrderId:Long,vehicleDetailModel: VehicleDetailModel?):Intent{
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("item_id", Constant.ACTION_VEHICLE_DETAIL)
            intent.putExtra(Constant.ACTIVITY_ID, workOrderId)
            intent.putExtra(Constant.ACTIVITY_TYPE, activityType)
            // The cast selects the Parcelable overload of putExtra; a null model passes through as
            // a null extra.
            intent.putExtra(Constant.VEHICLE_DETAIL_TYPE, vehicleDetailModel as Parcelable?)
            return intent
        }
    }
}
