/*
 * Lets the user identify a vehicle either by scanning a barcode in a separate activity or by
 * typing a VIN, then asks the server about that VIN and routes to the next screen. Both entry
 * paths end in getData, which builds a ScanBarCode_RM from the activity type passed in the
 * arguments and from the workshop id. On success, handleActivityAction checks module permissions
 * and either opens a mechanic selection dialog or starts the next activity and finishes this one.
 * A 500 error with mobileFlag 1 offers a photo capture; onActivityResult then fetches the year
 * list and opens the upload dialog with the photo path and the VIN held in tempScannedVIN.
 * onCreateView must run first, since it injects apiInterface, reads the activity type and creates
 * the permissionHandler that later steps rely on.
 */
package com.pro.vento.fragments

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager

import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.activity.ContainerActivity
import com.pro.vento.activity.ServiceTypeActivity
import com.pro.vento.activity.XyzBarcodeScanActivity
import com.pro.vento.dialogs.ACTION_YES
import com.pro.vento.dialogs.ConfirmationDialogVinNotExisixt
import com.pro.vento.dialogs.MessageDialog
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.model.VehicleDetailModel
import com.pro.vento.model.YearResponseModel
import com.pro.vento.model.request_model.ScanBarCode_RM
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.CustomTextInputLayout
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.Validation
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallbackForScanFlag
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.pro.vento.utility.permissions.Modules
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.utility.permissions.Permissions
import com.vna.ventonet.R

import java.io.File
import java.io.IOException

import javax.inject.Inject

/**
 * ScanFragment is a fragment that supports bar code scan and VIN insertion manually

 */
class ScanFragment : BaseFragment() {
    /**
     * Read from the arguments in onCreateView; it picks the checkExistence flag sent with each VIN
     * and the module whose permissions decide the next screen.
     */
    var activityType: Int = 0

    /**
     * Last VIN sent for lookup, set by both the manual search and the scan result; read back when
     * the photo upload dialog opens, so it still holds the VIN that failed.
     */
    private var tempScannedVIN: String=""
    /**
     * Filled by the Dagger component built in onCreateView; using it before then throws.
     */
    @Inject
    lateinit var apiInterface: ApiInterface

    lateinit var scanview: View
    lateinit var preferencesUtility: PreferencesUtility

    /**
     * Kept so the camera result can dismiss the dialog that started the capture; stays null until
     * a 500 error with mobileFlag 1 arrives.
     */
    var confirmationDialogUploadImage: ConfirmationDialogVinNotExisixt? = null

    /**
     * These are set together when a capture starts: the content URI handed to the camera app and
     * the absolute path of the same file, which uploadImageForAdmin passes on.
     */
    var selectedFileUri: Uri? = null
    var outPutFile: File? = null
    var selectedFilePath: String? = null

    lateinit var permissionHandler: PermissionHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Injection has to happen before initializeViews wires listeners that end up calling
        // apiInterface.
        DaggerAppComponent.builder().build().inject(this)
        // Inflate the layout for this fragment
        scanview = inflater.inflate(R.layout.fragment_scan, container, false)
        // Arguments are expected from newInstance; a fragment created without them throws here.
        activityType = arguments!!.getInt(Constant.ACTIVITY_TYPE)

        permissionHandler= PermissionHandler(context!!)

        initializeViews()
        return scanview
    }

    /**
     * This method initializes the view of the page
     */
    private fun initializeViews() {
        preferencesUtility = PreferencesUtility.getInstance(activity)

        CommonFunction.setSafeOnClickListener(scanview.findViewById(R.id.vinScan)) {
            scanBarcode()
        }

        CommonFunction.setSafeOnClickListener(scanview.findViewById(R.id.can_scan)) {
            // The manual path only reveals the VIN field; the lookup itself runs from the search
            // button.
            scanview.findViewById<CustomTextInputLayout>(R.id.tilVin).visibility = View.VISIBLE
        }

        CommonFunction.setSafeOnClickListener(scanview.findViewById(R.id.iv_search)) {

            CommonFunction.hideSoftKeyboard(activity);
            val vin = scanview.findViewById<TextInputEditText?>(R.id.edtEnterVIN)!!.text.toString()
            val msg = getString(R.string.message_please_enter_vin_number)
            val edtVin = scanview.findViewById<TextInputEditText?>(R.id.edtEnterVIN)!!
            val tilVin = scanview.findViewById<CustomTextInputLayout?>(R.id.tilVin)!!

            // Only a VIN that passes Validation.hasText, which is given the field, its layout and
            // the prompt message, is stored and looked up.
            if (Validation.hasText(edtVin, tilVin, msg))
            {
                // Stored before the lookup so a later photo upload can attach this VIN.
                setTempScannedVIN(vin)
                getData(vin)

            }
        }
        Validation.setTextWatcher(scanview.findViewById<TextInputEditText?>(R.id.edtEnterVIN)!!, scanview.findViewById<CustomTextInputLayout?>(R.id.tilVin)!!)

        // The keyboard Done action reuses the search button's click, so both paths run the same
        // validation; returning false for other actions leaves them to default handling.
        scanview.findViewById<TextInputEditText?>(R.id.edtEnterVIN)!!
                .setOnEditorActionListener({ v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        scanview.findViewById<AppCompatButton?>(R.id.iv_search)!!.performClick()
                        true
                    } else {
                        false
                    }
                })
    }

    /**
     * Returns true when the camera permission is granted or need not be requested; otherwise requests it
     */
    fun requestPermissionsCamera(context: Activity): Boolean {
        var result = true
        // A request is made only when both conditions hold: below API 23 the method never requests
        // and returns true.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = false
            // The grant result is not handled here; the caller gets false and no capture starts in
            // this call.
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 299)
        }
        return result
    }

    /**
     * This method opens the barcode scanner for VIN
     */
    private fun scanBarcode() {

        // The progress dialog covers the fragment removal and the activity launch;
        // launchBarCodeActivity dismisses it right after starting the scanner.
        val progressDialog: ProgressDialog = DialogShow.showProgressDialog(context, resources.getString(R.string.please_wait))

        val fragmentManager = activity!!.supportFragmentManager
        var transaction = fragmentManager.beginTransaction()

        // Whatever fragment currently sits in fm_container is removed before the scanner opens;
        // with none there, an empty transaction is committed.
        val fragment = fragmentManager.findFragmentById(R.id.fm_container)

        if (fragment != null) {
            transaction.remove(fragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved, at the cost of the change being lost on restore.
        transaction.commitAllowingStateLoss()

        launchBarCodeActivity(progressDialog)


    }

    private fun launchBarCodeActivity(progressDialog: ProgressDialog) {
        val intent = Intent(activity, XyzBarcodeScanActivity::class.java)
        // The result comes back through onActivityResult under BARCODE_READER_ACTIVITY_REQUEST.
        startActivityForResult(intent, Constant.BARCODE_READER_ACTIVITY_REQUEST)
        DialogShow.dismissProgressDialog(progressDialog)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result from the scanner, including a cancel, shows a toast, clears the VIN
        // field and returns before the later checks.
        if (resultCode != Activity.RESULT_OK && requestCode == Constant.BARCODE_READER_ACTIVITY_REQUEST) {
            Toast.makeText(context, resources.getString(R.string.not_scan), Toast.LENGTH_SHORT).show()
            scanview.findViewById<TextInputEditText?>(R.id.edtEnterVIN)!!.setText("")
            return
        }
        // An OK scan reaches here; the VIN is read from the VIN_Scan_Result extra, and a missing
        // extra throws at the !!.
        if (requestCode == Constant.BARCODE_READER_ACTIVITY_REQUEST && data != null) {
            scanview.findViewById<TextInputEditText?>(R.id.edtEnterVIN)!!.setText("")
            val scannedVin = data.getStringExtra("VIN_Scan_Result")!!

            // Stored before the lookup so an image upload for this VIN can find it.
            tempScannedVIN = scannedVin;
            getData(tempScannedVIN)
        }

        // A successful capture has written the photo to the file at selectedFilePath, so the
        // upload flow can start; a cancelled capture does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.REQUEST_IMAGE_CAPTURE) {
            if (confirmationDialogUploadImage != null) {
                confirmationDialogUploadImage!!.dismiss()
            }
            uploadImageForAdmin()
        }
    }
    /**
     * Fetches the year list first because the upload dialog needs it together with the photo path
     * and the VIN; both callbacks close the progress dialog through the no-argument
     * dismissProgressDialog.
     */
    private fun uploadImageForAdmin() {
        DialogShow.showProgressDialog(context, getString(R.string.please_wait))
        var authToken = PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)
        var yearListCall = apiInterface.getYearList(authToken)

        ApiCallBack.executeListDataApi(context, yearListCall, object : ListDataAPICallback<YearResponseModel> {

            override fun onSuccessfulResponse(list: List<YearResponseModel>?) {
                DialogShow.dismissProgressDialog()

                // The cast expects the list to be an ArrayList; a null list fails here.
                UploadVINWithModelNumberFragment.newInstance(selectedFilePath!!, getTempScannedVIN(), list as ArrayList<YearResponseModel>).show(childFragmentManager, "Select Mechanic")

            }

            override fun onErrorResponse(errorMessage: String?, errorCode: Int, activity: Context?) {
                // The text joins the localized message, the numeric code and the server message
                // directly, with no separators.
                Toast.makeText(activity, activity!!.getString(R.string.some_thing_went_wrong) + errorCode + errorMessage, Toast.LENGTH_SHORT).show()
                DialogShow.dismissProgressDialog()
            }
        })
    }

    /**
     * This method gets data for the particular VIN
     * @param  vin  -  VIN number
     */
    private fun getData(vin: String) {

        // Shared by the manual search and the scan result; both callbacks below close this
        // progress dialog.
        DialogShow.showProgressDialog(context, getResources().getString(R.string.vin_verify))

        val authToken = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)

        val scanBarCodeRM = ScanBarCode_RM()
        scanBarCodeRM.activityTypeId = activityType
        scanBarCodeRM.barCode = vin
        scanBarCodeRM.workshopId = PreferencesUtility.getWorkShopId(context)
        // Service lookups send checkExistence 0 and every other activity type sends 1; the
        // odometer check is always 0 from this screen.
        if (activityType == Constant.ACTION_SERVICE) {
            scanBarCodeRM.checkExistence = 0
        } else {
            scanBarCodeRM.checkExistence = 1
        }
        scanBarCodeRM.checkOddooMeterReading = 0
        val scanDataWithFlag = apiInterface.getScanDataWithFlag(authToken, scanBarCodeRM)
        ApiCallBack.executeDataApiForScanAndFlag(activity, scanDataWithFlag, object : DataAPICallbackForScanFlag<VehicleDetailModel> {

            override fun onSuccessfulResponse(vehicleDetailModel: VehicleDetailModel) {
                DialogShow.dismissProgressDialog()
                // The response is stamped with the local activity type so the next screens receive
                // it with the model.
                vehicleDetailModel.activityTypeId = activityType

                handleActivityAction(vehicleDetailModel)
            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context, mobileFlag: Int) {
                DialogShow.dismissProgressDialog()
                // The field is cleared on any error so the next try starts empty.
                scanview.findViewById<TextInputEditText?>(R.id.edtEnterVIN)!!.setText("")
                // A 500 with mobileFlag 1 offers to photograph the vehicle; a 500 with any other flag
                // only shows the message; any other code goes to showAlreadyAssignMessage.
                if (errorCode == 500) {
                    if (mobileFlag==1){

                        // Kept in the field so onActivityResult can dismiss it after the capture.
                        confirmationDialogUploadImage = ConfirmationDialogVinNotExisixt.newInstance(getString(R.string.attention), errorMessage)
                        confirmationDialogUploadImage!!.setDialogActionListener(object : ActionListener {
                            override fun onAction(actionCode: Int) {
                                // Only ACTION_YES starts the capture chain; other action codes do
                                // nothing here.
                                if (actionCode == ACTION_YES) {
                                    // Checks run in order: permission, camera hardware, an app
                                    // that resolves the capture intent, then a file to write; each
                                    // failure shows its own toast except a missing permission,
                                    // which only triggers the request.
                                    if (requestPermissionsCamera(activity!!)) {
                                        if (!activity!!.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                            Toast.makeText(activity, activity!!.getString(R.string.camera_not_available), Toast.LENGTH_SHORT).show()
                                        } else {
                                            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                            if (captureIntent.resolveActivity(activity!!.packageManager) != null) {
                                                try {
                                                    // The path is saved now because onActivityResult
                                                    // reads selectedFilePath rather than anything in the
                                                    // result intent.
                                                    outPutFile = FIleHelper.createNewFile(activity, FIleHelper.createFileName("profile"))
                                                    if (outPutFile != null) {
                                                        // FileProvider turns the file into a content URI
                                                        // that the camera app can write to.
                                                        selectedFileUri = FileProvider.getUriForFile(activity!!, "com.vna.ventonet.provider", outPutFile!!)
                                                        selectedFilePath = outPutFile!!.absolutePath
                                                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedFileUri)
                                                        // Assigning flags replaces any earlier ones, then
                                                        // the write flag is added, so both read and write
                                                        // grants end up on the intent.
                                                        captureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                                        val resInfoList = activity!!.getPackageManager()
                                                                .queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                                                        // Each package that can handle the capture intent is
                                                        // also granted read and write access to the URI
                                                        // directly.
                                                        for (resolveInfo in resInfoList) {
                                                            val packageName = resolveInfo.activityInfo.packageName
                                                            activity!!.grantUriPermission(packageName, selectedFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                                        }
                                                        startActivityForResult(captureIntent, Constant.REQUEST_IMAGE_CAPTURE)

                                                    } else {
                                                        Toast.makeText(activity, activity!!.getString(R.string.unable_to_capture_photo), Toast.LENGTH_SHORT).show()
                                                    }
                                                } catch (ex: IOException) {
                                                    // An IOException while creating the file gets the
                                                    // same toast as a null file.
                                                    Toast.makeText(activity, activity!!.getString(R.string.unable_to_capture_photo), Toast.LENGTH_SHORT).show()
                                                    ex.printStackTrace()
                                                }

                                            } else {
                                                Toast.makeText(activity, activity!!.getString(R.string.unable_to_take_photo), Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    }
                                }
                            }
                        })
                        // The dialog goes to the activity's fragment manager taken from the
                        // callback's context; the cast requires that context to be an
                        // AppCompatActivity.
                        var fragmentManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
                        confirmationDialogUploadImage!!.show(fragmentManager, "Error Message")
                    }
                    else{
                        val messageDialog = MessageDialog.newInstance(getString(R.string.attention), errorMessage, "red")
                        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                        messageDialog.show(fragmentManager, "Error Message")
                    }
                } else {
                    showAlreadyAssignMessage(errorMessage)
                }
            }

        })
    }

    /**
     * Used for every error code other than 500; the listener dismisses the dialog on any action
     * code.
     */
    internal fun showAlreadyAssignMessage(errorMessage: String) {
        val confirmationDialog = MessageDialog.newInstance(getString(R.string.attention), errorMessage, "red")
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        confirmationDialog.setDialogActionListener(object : ActionListener {
            override fun onAction(actionCode: Int) {
                confirmationDialog.dismiss()
            }
        })
        confirmationDialog.show(fragmentManager, "Error Message")
    }

    internal fun handleActivityAction(vehicleDetailModel: VehicleDetailModel) {
        var action: Modules? = null
        // Pre-sales uses the UNBOX module's permissions; an activity type outside these five
        // leaves action null, and the !! below throws.
        when (activityType) {
            Constant.ACTION_UNBOX -> action = Modules.UNBOX

            Constant.ACTION_ASSEMBLE -> action = Modules.ASSEMBLE

            Constant.ACTION_ACTIVATE -> action = Modules.ACTIVATION

            Constant.ACTION_SERVICE -> action = Modules.SERVICE

            Constant.ACTION_PRE_SALES -> action = Modules.UNBOX
        }

        // Assign permission takes priority: with it the mechanic dialog opens and the add
        // permission is passed along; with only add the next screen opens directly; with neither,
        // nothing follows the lookup.
        val assign = permissionHandler.hasPermissionInModule(action!!, Permissions.P_ASSIGN)
        val add = permissionHandler.hasPermissionInModule(action, Permissions.P_ADD)

        if (assign) {
            showMechanicAssignmentDialog(vehicleDetailModel, add)
        } else if (add) {
            if (activityType == Constant.ACTION_SERVICE) {
                // Service goes to service type selection keyed by VIN; other types hand the whole
                // model to ContainerActivity.
                startActivity(ServiceTypeActivity.newIntent(context!!, vehicleDetailModel.vinNumber!!, 0))
            } else {
                startActivity(ContainerActivity.performActivityIntent(context!!, activityType, 0, vehicleDetailModel))
            }

            // The transition is set right after startActivity, then this activity finishes so back
            // does not return to the scan screen.
            activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            activity!!.finish()
        }
    }

    private fun showMechanicAssignmentDialog(vehicleDetailModel: VehicleDetailModel, hasAddPermission: Boolean) {
        // Shown in the child fragment manager, so the dialog is tied to this fragment's lifecycle.
        val selectMechanicFragment = SelectMechanicFragment.newInstance(vehicleDetailModel, hasAddPermission)
        selectMechanicFragment.show(childFragmentManager, "Select Mechanic")
    }

    /**
     * The search button sets the VIN through the setter, while the scan result writes the field
     * directly; uploadImageForAdmin reads it through this getter.
     */
    fun getTempScannedVIN(): String {
        return tempScannedVIN
    }

    fun setTempScannedVIN(tempScannedVIN: String) {
        this.tempScannedVIN = tempScannedVIN
    }

    companion object {

        /**
         * This method returns a new instance of Scan Fragment and sets the activity type in the bundle
         * @param  activityType - specifies the activity type
         */
        fun newInstance(activityType: Int): ScanFragment {
            // The activity type goes into the arguments so it survives fragment recreation and is
            // read back in onCreateView.
            val fragment = ScanFragment()
            val bundle = Bundle()
            bundle.putInt(Constant.ACTIVITY_TYPE, activityType)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
