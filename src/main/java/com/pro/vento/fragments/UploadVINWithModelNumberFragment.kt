/*
 * Lets the user attach a model year and a motorcycle model to a VIN whose scan found no match,
 * then sends the scanned image and these details as a contact request. In onCreate, the year list,
 * VIN and image path are read back from the arguments that newInstance stores. onViewCreated shows
 * the image, fills the year spinner with a placeholder at index 0, and wires the buttons. Choosing
 * a year runs getModelList, which fills allYearModelList; tapping the model spinner opens a bottom
 * sheet built from that list, and the pick there sets selectedModel. Yes checks both picks before
 * uploadImageWithData posts a multipart form.
 */
package com.pro.vento.fragments

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.pro.vento.adapter.YearSpinnerAdapter
import com.pro.vento.dialogs.MessageDialog
import com.pro.vento.dialogs.YearModelBottomDialog
import com.pro.vento.interfaces.OnSpinnerItemSelectedGeneric
import com.pro.vento.interfaces.SpinnerClickListener
import com.pro.vento.model.MechanicModel
import com.pro.vento.model.YearBikeRequestModel
import com.pro.vento.model.YearMotorCycleResModel
import com.pro.vento.model.YearResponseModel
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallbackWithMessage
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.vna.ventonet.R

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_upload_vin_with_model_number.*
import kotlinx.android.synthetic.main.dialog_upload_vin_with_model_number.view.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Taps on the model spinner reach this class through SpinnerClickListener; the model actually
 * chosen comes back through the anonymous listener set in showModelListSheet.
 */
class UploadVINWithModelNumberFragment : DialogFragment(), OnSpinnerItemSelectedGeneric<YearMotorCycleResModel>,
    SpinnerClickListener {

    /**
     * Filled by the Dagger component in onCreateView, so no network call may run before the view
     * is created.
     */
    @Inject
    lateinit var apiInterface: ApiInterface
    /**
     * Assigned in onViewCreated; uploadImageWithData reads the workshop id, email, phone and auth
     * token from it.
     */
    lateinit var preferencesUtility: PreferencesUtility
    /**
     * Stays null while the placeholder row is selected, and the Yes button refuses to upload in
     * that state.
     */
    private var selectedYear: YearResponseModel? = null
    /**
     * Cleared on every year change and set only from the bottom sheet's callback.
     */
    private var selectedModel: YearMotorCycleResModel? = null
    /**
     * Empty after a year change, after a failed fetch, or while a fetch is still pending; in each
     * case showModelListSheet shows a toast instead of the sheet.
     */
    private var allYearModelList: ArrayList<YearMotorCycleResModel> = arrayListOf()
    /**
     * Position 0 holds the placeholder inserted in onViewCreated, so real years start at position
     * 1.
     */
    private var allYearList: ArrayList<YearResponseModel> = arrayListOf()
    private var notFoundedVIN: String = ""
    private var notFoundedFilePath: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fullscreen_dialog_style)
        // The !! throws if the fragment was built without the arguments that newInstance puts in
        // place.
        allYearList = arguments?.getParcelableArrayList(Constant.YEAR_LIST)!!
        notFoundedVIN = arguments?.getString(Constant.NOT_FOUND_VIN)!!
        notFoundedFilePath = arguments?.getString(Constant.NOT_FOUND_SCANNED_PATH)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the inflated layout's own background and shape show
        // through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Injection runs before inflation, so apiInterface is ready by the time any listener set
        // in onViewCreated can fire.
        DaggerAppComponent.builder().build().inject(this)
        return inflater.inflate(R.layout.dialog_upload_vin_with_model_number, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        preferencesUtility = PreferencesUtility.getInstance(activity)

        val imgFile = File(notFoundedFilePath)
        // The preview is decoded only when the file is present; otherwise the image view keeps
        // whatever the layout gives it.
        if (imgFile.exists()) {
            val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            requireView().ivScannedBarcode.setImageBitmap(myBitmap)
        }

        // Placeholder entry shown before a year is chosen
        val selectYearModel = YearResponseModel()
        selectYearModel.year = getString(R.string.select_year)
        // Because of this insert, the adapter's first row is the prompt text rather than a year.
        allYearList.add(0, selectYearModel)
        requireView().edtVINNo.setText(notFoundedVIN)
        requireView().spnYears.adapter = YearSpinnerAdapter(
            activity!!,
            R.layout.spinner_layout,
            allYearList
        )
        // Routes taps on the model spinner to onSpinnerClick.
        requireView().spModel.setOnSpinnerClickListener(this)

        requireView().spnYears.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                    // The old year's models and the one picked are dropped at once, so the model
                    // sheet refuses to open until the new fetch succeeds.
                    allYearModelList = arrayListOf()
                    selectedModel = null
                    // Position 0 is the placeholder, so it maps to no year rather than to an
                    // object with prompt text as its year.
                    selectedYear = if (pos == 0) {
                        null
                    } else {
                        parent.getItemAtPosition(pos) as YearResponseModel
                    }

                    // The model spinner is reset in both branches, so a model shown for the
                    // previous year never stays on screen; the fetch is asynchronous, so the list
                    // fills in later.
                    selectedYear?.let {
                        getModelList()
                        spModel.resetSelection()
                    } ?: kotlin.run {
                        spModel.resetSelection()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }


        // Year is checked before model, so with neither picked the user is asked for the year
        // first.
        CommonFunction.setSafeOnClickListener(requireView().btnYes) {
            when {
                selectedYear == null -> {
                    MessageShow.showToast(
                        context,
                        getString(R.string.message_select_year)
                    )
                }
                selectedModel == null -> {
                    MessageShow.showToast(
                        context,
                        getString(R.string.message_select_model)
                    )
                }
                else -> {
                    // Both !! are guarded by the null checks in the branches above.
                    uploadImageWithData(selectedYear!!.year, selectedModel!!.modelName)
                }
            }
        }

        CommonFunction.setSafeOnClickListener(requireView().btnNo) {
            dismiss()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun showModelListSheet() {
        // An empty list can mean no year is chosen, the request is still running, or it failed;
        // all three show the same year prompt.
        if (allYearModelList.size > 0) {
            YearModelBottomDialog.newInstance(
                R.id.spModel,
                allYearModelList
            ).apply {
                setSpinnerItemSelectedListener(object : OnSpinnerItemSelectedGeneric<YearMotorCycleResModel> {
                    override fun onSpinnerItemSelected(viewID: Int, responseItem: YearMotorCycleResModel?) {
                        // Stored before the spinner label is updated, so Yes sees the new model
                        // even if the update throws.
                        selectedModel = responseItem

                        this@UploadVINWithModelNumberFragment.requireView().spModel.setSelectedItem(
                            responseItem!!.modelName,
                            responseItem.modelId
                        )
                    }
                })

            }.show(childFragmentManager, "Select Model")
        } else {
            MessageShow.showToast(
                context,
                getString(R.string.message_select_year)
            )
        }
    }

    private fun getModelList() {
        // The progress dialog is dismissed in both callbacks below.
        DialogShow.showProgressDialog(context, getString(R.string.please_wait))
        val year = selectedYear!!.year

        val requestModel = YearBikeRequestModel(year)

        val mAuthToken = PreferencesUtility.getAuthToken(context)
        val call = apiInterface.getYearBikeModel(mAuthToken, requestModel)

        ApiCallBack.executeListDataApi(context, call, object : ListDataAPICallback<YearMotorCycleResModel> {
            override fun onSuccessfulResponse(responseBody: List<YearMotorCycleResModel>?) {
                // The cast requires the callback to hand over an ArrayList; a null body would fail
                // here before the progress dialog is dismissed.
                allYearModelList = responseBody as ArrayList<YearMotorCycleResModel>
                DialogShow.dismissProgressDialog()
            }

            override fun onErrorResponse(errorMessage: String?, errorCode: Int, activityObj: Context?) {
                // On failure the list is emptied, so the model sheet will not open until another
                // year is chosen and its fetch succeeds.
                allYearModelList = arrayListOf()
                DialogShow.dismissProgressDialog()
            }

        })
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Sizing is done in onStart because the dialog's window exists by then; it takes the
            // full width and wraps its height.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * Stores everything onCreate reads, so this is the way the dialog should be created.
         */
        fun newInstance(filePath: String, vinStr: String, yearList: ArrayList<YearResponseModel>) =
            UploadVINWithModelNumberFragment().apply {
                arguments = Bundle().apply {
                    this.putParcelableArrayList(Constant.YEAR_LIST, yearList)
                    this.putString(Constant.NOT_FOUND_VIN, vinStr)
                    this.putString(Constant.NOT_FOUND_SCANNED_PATH, filePath)
                }
            }
    }

    override fun onSpinnerItemSelected(viewID: Int, selectedItem: YearMotorCycleResModel?) {
    }

    override fun onSpinnerClick(v: View?) {
        // Only spModel is handled; a tap on any other view does nothing.
        when (v!!.id) {
            R.id.spModel -> {
                showModelListSheet()
            }
        }
    }

    /**
     * If the scanned file is gone, the form is still sent, but without an image part.
     */
    private fun uploadImageWithData(year: String?, model: String?) {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        val imgFile = File(notFoundedFilePath)
        if (imgFile.exists()) {
            // The file is compressed first and sent with a JPEG media type under the field name
            // image_upload.
            builder.addPart(
                MultipartBody.Part.createFormData(
                    "image_upload", imgFile.name,
                    RequestBody.create(MediaType.parse("image/jpeg"), FIleHelper.compressFile(imgFile, context))
                )
            )
        }
        builder.addFormDataPart(
            "workshop_id",
            preferencesUtility.getLong(PreferencesUtility.WORKSHOP_ID).toString()
        )

        builder.addFormDataPart("contact_email", preferencesUtility.getString(PreferencesUtility.USER_EMAIL))
        builder.addFormDataPart("contact_phone_no", preferencesUtility.getString(PreferencesUtility.USER_PHONE))
        // The mobile field is always sent as the literal "1".
        builder.addFormDataPart("mobile", "1")

        // For example VIN ABC123, year 2019 and model X give the note "ABC123,2019,X"; a null year
        // or model becomes the text null through string templating.
        builder.addFormDataPart("contact_note", "$notFoundedVIN,$year,$model")

        val requestBody: MultipartBody = builder.build()
        // The token here comes from the instance preferences, while getModelList uses the static
        // getAuthToken helper.
        val mAuthToken = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)
        val progressDialog = DialogShow.showProgressDialog(
            activity,
            getString(R.string.please_wait)
        )
        val call = apiInterface.addContact(mAuthToken, requestBody)
        ApiCallBack.executeDataApiWithMessagge(activity, call, object :
            DataAPICallbackWithMessage<HashMap<String, String>> {
            // The message dialog is shown on the host activity's fragment manager, since this
            // dialog is dismissing itself and its child manager goes with it.
            override fun onSuccessfulResponse(userDetail: HashMap<String, String>, msg: String) {
                DialogShow.dismissProgressDialog(progressDialog)
                dismiss()
                val dialog = MessageDialog.newInstanceForUploadVIN(
                    context!!.getString(R.string.attention),
                    msg, "red"
                )
                dialog.show((context as AppCompatActivity).supportFragmentManager, "Message")
            }

            // On error the dialog stays open with the user's picks intact, so Yes can be pressed
            // again.
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                DialogShow.dismissProgressDialog(progressDialog)
                MessageShow.showToast(context, errorMessage)
            }
        })
    }
}
