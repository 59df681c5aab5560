/*
 * Shows the profile returned for the stored auth token. The user can change the mobile and phone
 * numbers and the photo, or open the password screen. onCreateView injects the API, checks edit
 * permission on the account module and passes it to the binding. initializeViews wires three taps
 * to onSafeClick, attaches validation watchers and loads the profile. A photo tap builds a
 * PhotoUtility whose permission and activity results come back through this fragment. Save
 * validates both numbers and sends a multipart form, adding the photo when one was taken.
 */
package com.pro.vento.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.activity.ChangePassword
import com.pro.vento.interfaces.PhotoOptionSelectListener
import com.pro.vento.model.UpdateProfile
import com.pro.vento.model.UserDetailModel
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.CustomTextInputLayout
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PhotoUtility
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.StringHelper
import com.pro.vento.utility.Validation
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.permissions.Modules
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.utility.permissions.Permissions
import com.pro.vento.vento.databinding.MyAccountBinding
import com.vna.ventonet.R
import java.io.File
import java.util.HashMap
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MyAccountFragment : BaseFragment() {

    @Inject lateinit var apiInterface: ApiInterface

    lateinit var detailBinding: MyAccountBinding

    /**
     * Null until the photo button is tapped. uploadUserProfile adds an image part only when it is
     * set, has a path, and that file exists.
     */
    private var photoUtility: PhotoUtility? = null
    private var preferencesUtility: PreferencesUtility? = null

    /**
     * Read once in onCreateView and handed to the binding, which decides what can be edited.
     */
    private var hasEditPermission = false

    companion object {
        fun newInstance(): MyAccountFragment {
            val fragment =
                MyAccountFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        DaggerAppComponent.builder().build().inject(this)

        detailBinding= DataBindingUtil.inflate(inflater, R.layout.my_account, container, false)
        val view = detailBinding.root

        // context!! works here because onCreateView runs only while the fragment is attached.
        val permissionHandler = PermissionHandler(context!!)
        hasEditPermission = permissionHandler.hasPermissionInModule(Modules.ACCOUNT_INFO, Permissions.P_EDIT)

        detailBinding.hasEditPermission = hasEditPermission
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeViews(view)
    }

    fun initializeViews(view: View) {

       CommonFunction.setSafeOnClickListener(view.findViewById<AppCompatButton>(R.id.btnProfileSave),this::onSafeClick)
       CommonFunction.setSafeOnClickListener(view.findViewById<FloatingActionButton>(R.id.takePhoto),this::onSafeClick)
       CommonFunction.setSafeOnClickListener(view.findViewById<TextView>(R.id.tvEditPassword),this::onSafeClick)

       // The host must have a support action bar, or the !! throws; its elevation is set to zero.
       val actionBar = (activity as AppCompatActivity).supportActionBar!!
       actionBar.elevation = 0.0f

       preferencesUtility = PreferencesUtility.getInstance(activity)

       val edtPhone = requireView().findViewById<TextInputEditText>(R.id.edtMobile)
       val tvPhoneLayout = requireView().findViewById<CustomTextInputLayout>(R.id.mobileInputLayout)
       // Each number field gets a watcher tied to its own layout, which shows that field's error.
       Validation.setTextWatcher(edtPhone, tvPhoneLayout)

       val edtAdditionalPhone = requireView().findViewById<TextInputEditText>(R.id.edtPhone)
       val tvAdditionalPhoneLayout = requireView().findViewById<CustomTextInputLayout>(R.id.phoneInputLayout)
       Validation.setTextWatcher(edtAdditionalPhone, tvAdditionalPhoneLayout)

       getUserDetail()
   }

    fun onSafeClick(view: View) {
        when(view.id) {

            R.id.btnProfileSave -> {
                // The form values are read before validation; offline, a valid form shows a toast
                // and sends nothing.
                val updateProfile = UpdateProfile()

                val mobileNumber = requireView().findViewById<TextInputEditText>(R.id.edtMobile)
                updateProfile.mobileNumber = mobileNumber.text.toString()

                val phoneNumber = requireView().findViewById<TextInputEditText>(R.id.edtPhone)
                updateProfile.phoneNumber = phoneNumber.text.toString()

                if(validated()){
                    if (!NetworkHelper.isOnline(context)) {
                        MessageShow.noInternetConnection(context)
                        return
                    }
                    else{
                        uploadUserProfile(updateProfile)
                    }
                }
            }

            R.id.takePhoto -> {

                // Each tap builds a new utility with a fresh output file named from "profile", so
                // only the latest capture is uploaded.
                photoUtility = PhotoUtility.Builder(activity as AppCompatActivity)
                        .setImageView(requireView().findViewById(R.id.profile_image))
                        .setOutPutFile(FIleHelper.createNewFile(activity as AppCompatActivity, FIleHelper.createFileName("profile")))
                        .build()

                // Activity launches and permission requests go through this fragment, so their
                // results reach the overrides at the end of the class.
                photoUtility!!.setPhotoOptionSelectListener(object : PhotoOptionSelectListener {
                    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
                        this@MyAccountFragment.startActivityForResult(intent!!, requestCode)
                    }

                    override fun requestPermissions(permissions: Array<String?>, requestCode: Int) {
                        this@MyAccountFragment.requestPermissions(permissions, requestCode)
                    }
                })
                photoUtility!!.requestPermissionsCameraAndStorage()
            }

            R.id.tvEditPassword -> {
                val intent = Intent(activity, ChangePassword::class.java)
                // ChangePassword gets the "from" and "team_member_id" extras as they stand.
                intent.putExtra("from","my_account")
                intent.putExtra("team_member_id",0)
                startActivity(intent)
                activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        }
    }

    // Both fields are always checked so that each one shows its own error.
    private fun validated(): Boolean {
        // The second validation call sits on the left of &&, so it runs even after the first has
        // failed. For example, with a bad mobile and a good phone, the mobile error shows and the
        // result is false.
        var isValidated = Validation.isValidContactNumber(requireView().findViewById<TextInputEditText>(R.id.edtMobile),
                requireView().findViewById<CustomTextInputLayout>(R.id.mobileInputLayout), getString(R.string.invalid_mobile_number))
        isValidated = Validation.isValidContactNumber(requireView().findViewById<TextInputEditText>(R.id.edtPhone),
                requireView().findViewById<CustomTextInputLayout>(R.id.phoneInputLayout), getString(R.string.invalid_phone_number)) && isValidated
        return isValidated

    }

   /**
    * Blocks with a progress dialog. On success the binding takes the UserDetailModel; on error
    * only a toast shows.
    */
   private fun getUserDetail() {
       val authToken = preferencesUtility!!.getString(PreferencesUtility.AUTH_TOKEN)

       val progressDialog: ProgressDialog = DialogShow.showProgressDialog(activity,getString(R.string.please_wait))
       val call = apiInterface.getUserDetail(authToken)
       ApiCallBack.executeDataApi(activity, call, object : DataAPICallback<UserDetailModel> {
           override fun onSuccessfulResponse(userDetail: UserDetailModel) {
               DialogShow.dismissProgressDialog(progressDialog)
               detailBinding.userDetail=userDetail

           }

           override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
               DialogShow.dismissProgressDialog(progressDialog)
               MessageShow.showToast(context, errorMessage)
           }
       })
   }

   private fun uploadUserProfile(updateProfile: UpdateProfile) {
       val builder =MultipartBody.Builder()
       builder.setType(MultipartBody.FORM)
       if(photoUtility!=null) {
           val filePath = photoUtility!!.selectedFilePath
           if(filePath!=null){
               val fileProfile =File(filePath)
               if(fileProfile.exists()){
                   // The photo is compressed by FIleHelper, sent as image/jpeg under the form
                   // field "image", and keeps the file's own name.
                   val requestBody = RequestBody.create(MediaType.parse("image/jpeg"),FIleHelper.compressFile(fileProfile, context))
                   val multipartBody = MultipartBody.Part.createFormData("image",fileProfile.name,requestBody)
                   builder.addPart(multipartBody)
               }
           }
       }

       // Both numbers are always sent as form fields, with or without a photo.
       builder.addFormDataPart("mobile_number",updateProfile.mobileNumber)
       builder.addFormDataPart("phone_number",updateProfile.phoneNumber)
       val requestBody: RequestBody = builder.build()

       val authToken = preferencesUtility!!.getString(PreferencesUtility.AUTH_TOKEN)

       val progressDialog: ProgressDialog = DialogShow.showProgressDialog(activity,getString(R.string.please_wait))
       val call = apiInterface.updateUserDetail(authToken,requestBody)

       ApiCallBack.executeDataApi(activity, call, object : DataAPICallback<HashMap<String,String>> {
           override fun onSuccessfulResponse(userDetail: HashMap<String,String>) {
               DialogShow.dismissProgressDialog(progressDialog)
               val imageUrl =userDetail.get("image_url")
               // A non-empty image_url in the reply is stored in preferences; an empty one leaves
               // the stored URL unchanged.
               if(!StringHelper.isEmpty(imageUrl)){
                   preferencesUtility!!.setString(PreferencesUtility.IMAGE_URL,imageUrl)
               }

               MessageShow.showToast(context,getString(R.string.profile_updated) )
           }

           override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
               DialogShow.dismissProgressDialog(progressDialog)
               MessageShow.showToast(context, errorMessage)
           }
       })
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       super.onActivityResult(requestCode, resultCode, data)

       // Dropped unless `photoUtility` was set by a takePhoto tap in this instance; a recreated
       // fragment has none.
       photoUtility?.setResult(requestCode, resultCode, data)
   }

   override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
       // Permission results go to photoUtility and are ignored when no photo tap has built one.
       photoUtility?.setPermissionResult(requestCode, grantResults)
   }
}
