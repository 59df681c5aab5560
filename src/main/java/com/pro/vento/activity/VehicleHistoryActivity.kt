/*
 * Shows the service history of one vehicle, identified by the VIN passed in the launching intent.
 * newIntent packs the model and VIN extras. onCreate injects the ApiInterface, shows both extras
 * in the header fields, then requests the history list using the stored auth token. A progress
 * dialog is opened before the request and dismissed in both callbacks. On success a header row and
 * one inflated row per entry are added to the table; on error the no-records label is revealed
 * instead.
 */
package com.pro.vento.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pro.vento.model.VehicleHistory
import com.pro.vento.repository.SummaryRepository
import com.pro.vento.utility.setSafeOnClickListener
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DateTimeHelper
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.activity_vehicle_history.*

import javax.inject.Inject

class VehicleHistoryActivity : BaseActivity() {

    @Inject
    lateinit var apiInterface: ApiInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_history)
        // Injection has to run before getVehicleHistory, because apiInterface is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        DaggerAppComponent.builder().build().inject(this)
        initToolBar(getString(R.string.vehicle_history))
        initializeView()
        // call api to get vehicle history data
        getVehicleHistory()
    }

    // initialize all views of the activity
    private fun initializeView() {
        txtVinNumber.text = intent.getStringExtra("vin_number")
        txtModelName.text = intent.getStringExtra("model")
    }

    // call api to get vehicle history list
    private fun getVehicleHistory() {
        // Both the success and the error callback dismiss this dialog, so whichever one runs
        // closes it.
        DialogShow.showProgressDialog(this, getString(R.string.please_wait))
        val token = PreferencesUtility.getInstance(this)
            .getString(PreferencesUtility.AUTH_TOKEN)
        val vehicleHistoryListMap: HashMap<String, String> = HashMap()
        // The !! makes a launch without a "vin_number" extra throw here. newIntent always sets
        // this extra.
        vehicleHistoryListMap["vin_number"] = intent.getStringExtra("vin_number")!!
        val vehicleHistoryList =
            apiInterface.getVehicleHistoryList(token, vehicleHistoryListMap)

        ApiCallBack.executeListDataApi(
            this,
            vehicleHistoryList,
            object : ListDataAPICallback<VehicleHistory> {
                override fun onSuccessfulResponse(vehicleHistoryList: MutableList<VehicleHistory>?) {
                    DialogShow.dismissProgressDialog()
                    // The list from the callback is handed straight to the table builder, which
                    // reads it by index.
                    displayVehicleHistory(vehicleHistoryList as ArrayList<VehicleHistory>)
                }

                override fun onErrorResponse(
                    errorMessage: String?,
                    errorCode: Int,
                    activity: Context?
                ) {
                    DialogShow.dismissProgressDialog()
                    txtNoRecords.visibility = View.VISIBLE
                }
            })

    }

    // Adding data to the table and displaying the data
    @SuppressLint("SetTextI18n")
    private fun displayVehicleHistory(vehicleHistoryList: ArrayList<VehicleHistory>) {
        // Add header row
        val headerRow: View = LayoutInflater.from(this).inflate(
            R.layout.item_vehicle_history_header, null
        )
        // The header is appended with addView on each call, so it sits above the data rows only
        // because it is added before the loop.
        tableLayoutActivityHistory.addView(headerRow)

        // Loop through the data and create rows
        for (i in vehicleHistoryList.indices) {
            val row: View = LayoutInflater.from(this).inflate(
                R.layout.item_vehicle_history, null
            )
            var txtActivity = row.findViewById<TextView>(R.id.txtActivity)
            txtActivity.text = vehicleHistoryList[i].activityType
            val txtWorkShop = row.findViewById<TextView>(R.id.txtDate)
            txtWorkShop.text = vehicleHistoryList[i].workshopName
            val txtDate = row.findViewById<TextView>(R.id.txtDate)
            // The stored timestamp in year-month-day hour:minute:second form is rewritten as
            // day-month-year with the time dropped.
            txtDate.text = DateTimeHelper.convertDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                "dd-MM-yyyy",
                vehicleHistoryList[i].createdDate
            )
            val txtVendorName = row.findViewById<TextView>(R.id.txtWorkShopName)
            txtVendorName.text = vehicleHistoryList[i].workshopName
            val imgAction = row.findViewById<ImageView>(R.id.imgAction)

            // The click lambda captures this iteration's i, so each row's icon loads the summary
            // for its own work order and activity type, with the view-only flag.
            imgAction.setSafeOnClickListener {
                SummaryRepository.getSummaryData(
                    this, apiInterface,
                    vehicleHistoryList[i].workorderId,
                    vehicleHistoryList[i].activityTypeId,
                    Constant.SUMMARY_VIEW_ONLY
                )
            }
            tableLayoutActivityHistory.addView(row)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Back from the toolbar home button closes the screen, and the item is still passed on to
        // the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * These extra keys must match the ones read in initializeView and getVehicleHistory.
         */
        fun newIntent(context: Context, model: String, vinNumber: String): Intent {
            val vehicleHistoryintent = Intent(context, VehicleHistoryActivity::class.java)
            vehicleHistoryintent.putExtra("model", model)
            vehicleHistoryintent.putExtra("vin_number",vinNumber)
            return vehicleHistoryintent
        }
    }
}
