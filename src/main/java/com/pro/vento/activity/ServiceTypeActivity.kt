/*
 * Lets the user pick one of three service categories for the vehicle whose VIN arrives in the
 * intent, after entering an odometer reading. newIntent stores the VIN and work order id, and
 * onCreate reads them back and injects apiInterface before any click handler can run. Each
 * category layout routes through onSafeClick to performService, which rejects a zero reading;
 * getVehicleDetailData then sends a scan request. On success it passes the enriched
 * VehicleDetailModel to ContainerActivity and closes this screen; on failure it shows a red
 * message dialog and stays open for another try.
 */
package com.pro.vento.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.dialogs.MessageDialog
import com.pro.vento.model.VehicleDetailModel
import com.pro.vento.model.request_model.ScanBarCode_RM
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.ServiceCategoryTypes
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.vna.ventonet.R

import javax.inject.Inject

class ServiceTypeActivity : BaseActivity() {
    /**
     * Filled by the Dagger inject call in onCreate; it is only read after a category click, so it
     * is always set by then.
     */
    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * Set from the VIN_NUMBER extra in onCreate and sent as the request's barCode; being lateinit,
     * reading it before onCreate throws.
     */
    lateinit var vinNumber: String
    /**
     * Defaults to 0 when the ACTIVITY_ID extra is missing, and is forwarded unchanged to
     * ContainerActivity.
     */
    var workOrderId: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_type)
        // Injection happens before initializeViews wires the click handlers, so apiInterface is
        // ready before any request can be made.
        DaggerAppComponent.builder().build().inject(this)
        val title = getString(R.string.service_text)
        initToolBar(title)
        vinNumber = intent.getStringExtra(Constant.VIN_NUMBER)
        workOrderId = intent.getLongExtra(Constant.ACTIVITY_ID, 0)
        initializeViews()
    }

    /**
     * The toolbar up arrow closes the screen; super still runs and supplies the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * All three category layouts share onSafeClick, which tells them apart by view id.
     */
    private fun initializeViews() {
        val llMaintenanceService = findViewById<LinearLayout>(R.id.llMaintenanceService)
        CommonFunction.setSafeOnClickListener(llMaintenanceService) { v: View -> onSafeClick(v) }
        val llMechanicaService = findViewById<LinearLayout>(R.id.llMechanicaService)
        CommonFunction.setSafeOnClickListener(llMechanicaService) { v: View -> onSafeClick(v) }
        val llElectricaService = findViewById<LinearLayout>(R.id.llElectricaService)
        CommonFunction.setSafeOnClickListener(llElectricaService) { v: View -> onSafeClick(v) }
    }

    /**
     * Maps the clicked layout to its ServiceCategoryTypes id; any other id does nothing.
     */
    private fun onSafeClick(view: View) {
        when (view.id) {
            R.id.llElectricaService -> performService(ServiceCategoryTypes.ELECTRICA_SERVICE.serviceCategoryId)
            R.id.llMaintenanceService -> performService(ServiceCategoryTypes.MAINTENANCE_SERVICE.serviceCategoryId)
            R.id.llMechanicaService -> performService(ServiceCategoryTypes.MECHANICA_SERVICE.serviceCategoryId)
            else -> {
            }
        }
    }

    /**
     * The odometer field is read again on each click, so the current text is checked; a reading
     * that parses to 0 shows a toast and sends no request.
     */
    private fun performService(serviceCategoryId: Long) {
        val edtOdoMeterReading = findViewById<TextInputEditText>(R.id.edtOdoMeterReading)
        val enteredOdoMeter: Int = CommonFunction.parseStringToInt(edtOdoMeterReading.text.toString())
        if (enteredOdoMeter != 0) {
            getVehicleDetailData(serviceCategoryId)
        } else {
            MessageShow.showToast(this, getString(R.string.enter_odometer_reading))
        }
    }

    private fun getVehicleDetailData(serviceCategoryId: Long) {
        val dialog: ProgressDialog
        // The dialog is held in a local so both callbacks below can dismiss it.
        dialog = DialogShow.showProgressDialog(this, resources.getString(R.string.vin_verify))
        // The stored auth token is sent with the scan request.
        val token = PreferencesUtility.getInstance(this).getString(PreferencesUtility.AUTH_TOKEN)
        val scanBarCodeRM = ScanBarCode_RM()
        // 4 is the service activity type
        scanBarCodeRM.activityTypeId = Constant.ACTION_SERVICE
        scanBarCodeRM.barCode = vinNumber
        scanBarCodeRM.checkExistence = 0
        scanBarCodeRM.checkOddooMeterReading = 1
        val edtOdoMeterReading = findViewById<TextInputEditText>(R.id.edtOdoMeterReading)
        // The field is parsed again here as a Long, and this value is both sent and later copied
        // onto the response.
        scanBarCodeRM.odoMeter = edtOdoMeterReading.text.toString().toLong()
        scanBarCodeRM.workshopId = PreferencesUtility.getWorkShopId(this)
        val call = apiInterface.getScanData(token, scanBarCodeRM)
        ApiCallBack.executeDataApi(this, call, object : DataAPICallback<VehicleDetailModel> {
            override fun onSuccessfulResponse(response: VehicleDetailModel) {
                DialogShow.dismissProgressDialog(dialog)
                // The client's activity type, chosen category and odometer overwrite these fields
                // before the model is handed on, so ContainerActivity sees the user's choices.
                response.activityTypeId = Constant.ACTION_SERVICE
                response.serviceCategoryId = serviceCategoryId
                response.odometer = scanBarCodeRM.odoMeter
                val intent = ContainerActivity.performActivityIntent(applicationContext, Constant.ACTION_SERVICE, workOrderId, response)
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
                // Finishing removes this screen, so going back from ContainerActivity skips it.
                finish()
            }

            override fun onErrorResponse(message: String, errorCode: Int, context: Context) {
                DialogShow.dismissProgressDialog(dialog)
                // The screen stays open after an error, so the user can correct the reading and
                // tap again.
                showErrorMsgDialog(message)
            }
        })
    }

    private fun showErrorMsgDialog(errorMessage: String) {
        val dlg = MessageDialog.newInstance(getString(R.string.attention), errorMessage, "red")
        // The error text doubles as the fragment tag.
        dlg.show(supportFragmentManager, errorMessage)
    }

    companion object {
        /**
         * Puts the VIN and work order id under the same keys onCreate reads back.
         */
        fun newIntent(context: Context, vinNumber: String, workOrderId: Long): Intent {
            val intent = Intent(context, ServiceTypeActivity::class.java)
            intent.putExtra(Constant.VIN_NUMBER, vinNumber)
            intent.putExtra(Constant.ACTIVITY_ID, workOrderId)
            return intent
        }
    }
}
