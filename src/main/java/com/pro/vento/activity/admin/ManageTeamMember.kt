/*
 * Activity that adds, shows or edits one workshop team member, with the mode picked by the integer
 * "action" extra. onCreate injects the API client, binds the layout, then initViews reads the
 * extras and wires listeners, and setViewForAction sets up the screen for that mode and starts the
 * role-list and/or member-detail requests. In edit mode for a manager or admin, roles load first
 * and the detail request starts only from their success callback, so the spinner already has
 * entries when the member's role is preselected. Saving validates the fields, builds a
 * UserDetailModel from them and posts it as a multipart form with an optional photo. On success it
 * returns the model to the caller through setResult. Photo capture runs through PhotoUtility,
 * which this activity feeds from onActivityResult and onRequestPermissionsResult.
 */
package com.pro.vento.activity.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import com.pro.vento.activity.BaseActivity
import com.pro.vento.activity.ChangePassword
import com.pro.vento.interfaces.PhotoOptionSelectListener
import com.pro.vento.model.UserDetailModel
import com.pro.vento.model.UserRole
import com.pro.vento.utility.setSafeOnClickListener
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PhotoUtility
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.UserTypes
import com.pro.vento.utility.Validation
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.pro.vento.vento.databinding.ActivityManageTeamMemberBinding
import com.vna.ventonet.R

import kotlinx.android.synthetic.main.activity_manage_team_member.*

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ManageTeamMember : BaseActivity() {

    /**
     * Member id taken from the extras; 0 means a new member, and addEditTeamMember uses that to
     * choose between the add and update outcomes.
     */
    private var teamMemberId: Long = 0
    /**
     * Role id sent to the server as role_id; 0 is the id of the hint entry at spinner position 0,
     * so 0 means no role picked.
     */
    var selectedUserRoleId:Long = 0
    /**
     * One of the ACTION_* constants from the companion object; any other value leaves the default
     * title and starts no request.
     */
    private var action = 0
    /**
     * Read by addEditTeamMember after a save succeeds, so either a spinner selection or a loaded
     * detail must have assigned it before then.
     */
    lateinit var selectedUserRole: String
    /**
     * Stays null until takePhoto is tapped, so the image part and the forwarded results are
     * skipped until then.
     */
    private var photoUtility: PhotoUtility? = null
    lateinit var teamMemberBinding: ActivityManageTeamMemberBinding
    /**
     * Parallel to listUserRoleId: index i in both lists describes the same role, and index 0 holds
     * the hint text.
     */
    var listUserRole: ArrayList<String> = ArrayList()
    var listUserRoleId: ArrayList<Long> = ArrayList()
    /**
     * Filled by the Dagger inject call in onCreate; every request method reads it, so none may run
     * before injection.
     */
    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * Assigned in initViews, before setViewForAction can start any request that reads it.
     */
    lateinit var preferencesUtility: PreferencesUtility

    /**
     * Read once in initViews and used by getUserRoles; the other request methods read the token
     * again themselves.
     */
    lateinit var authToken: String
    /**
     * True only in edit mode when the signed-in user is a workshop admin; it lets that user keep
     * editing a member whose role is admin.
     */
    var isOwner=false
    /**
     * Order matters: injection comes before initViews and setViewForAction because both can reach
     * apiInterface, and the layout is set before the synthetic view properties are touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerAppComponent.builder().build().inject(this)

        teamMemberBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_team_member)

        initViews()

        setViewForAction()
    }

    private fun initViews() {
        // The !! throws only when the intent carries no extras at all; a missing key inside
        // existing extras yields 0.
        action = intent.extras?.getInt("action")!!
        teamMemberId = intent.extras?.getLong("team_member_id")!!
        preferencesUtility = PreferencesUtility.getInstance(this)
        authToken = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)


        // All three controls share onSafeClick, which dispatches on the view id.
        btnProfileSave.setSafeOnClickListener(this::onSafeClick)
        takePhoto.setSafeOnClickListener(this::onSafeClick)
        tvEditPassword.setSafeOnClickListener(this::onSafeClick)

        spnUserRole.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes both parallel lists, so the id and the name stay in step;
                // for example, position 0 gives id 0 and the hint text.
                selectedUserRoleId=listUserRoleId[position]
                // addEditTeamMember reads selectedUserRole on success; the loaded detail sets it
                // too, for editors who get no role picker.
                selectedUserRole=listUserRole[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        Validation.setTextWatcher(edtFirstName, inputLayoutFirstName)
        Validation.setTextWatcher(edtLastName, inputLayoutLastName)
        Validation.setTextWatcher(edtEmail, inputLayoutEmail)
        Validation.setTextWatcher(edtMobile, mobileInputLayout)
        Validation.setTextWatcher(edtPhone, phoneInputLayout)
        Validation.setTextWatcher(edtNewPassword, newPassword_layout)
        Validation.setTextWatcher(edtConfirmPassword, confirmPassword_layout)
    }

    /**
     * Sets up the screen per mode: add loads roles only, view loads the detail only, and edit
     * picks its loads from the signed-in user's type.
     */
    private fun setViewForAction() {
        var title=getString(R.string.title_new_team_member)
        when (action) {
            ACTION_ADD_MEMBER ->

            {
                // false: a new member has no detail to load, so only the role list is fetched.
                getUserRoles(false)
                title=getString(R.string.title_new_team_member)
                txtTeamMemberFullName.visibility = View.GONE
                txtTeamMemberType.visibility = View.GONE
                teamMemberBinding.setEditable(true)

            }

            ACTION_VIEW_MEMBER ->
            {
                // View mode loads the detail without the role list, so listUserRole stays empty
                // and the spinner preselect below never runs.
                title=getString(R.string.title_team_member_detail)
                teamMemberBinding.setEditable(false)
                edtEmail.isEnabled = false

                getTeamMemberDetail(teamMemberId)
                takePhoto.hide()
                btnProfileSave.visibility=View.GONE
                newPassword_layout.visibility=View.GONE
                confirmPassword_layout.visibility=View.GONE
                llUserRole.visibility=View.GONE

            }
            ACTION_EDIT_MEMBER ->
            {
                // The signed-in user's type comes from preferences and decides whether the role
                // picker is shown; a type matching none of the three branches gets no request at
                // all.
                val userTypeId = PreferencesUtility.getInstance(this).getLong(PreferencesUtility.USER_TYPE_ID)
                title=getString(R.string.title_edit_team_member)
                teamMemberBinding.setEditable(true)
                btnProfileSave.text=getString(R.string.update)
                edtEmail.isEnabled = false
                newPassword_layout.visibility=View.GONE
                confirmPassword_layout.visibility=View.GONE
                // Mechanics get no role picker, so the detail is loaded directly and supplies
                // selectedUserRole.
                if (userTypeId == UserTypes.WORKSHOP_MECHANIC.userType){
                    llUserRole.visibility=View.GONE
                    getTeamMemberDetail(teamMemberId)
                }else if(userTypeId==UserTypes.WORKSHOP_MANAGER.userType){
                    // true makes getUserRoles start the detail request once the list has filled,
                    // so the preselect has positions to choose from.
                    llUserRole.visibility=View.VISIBLE
                    isManager=true
                    getUserRoles(true)
                }else if(userTypeId==UserTypes.WORKSHOP_ADMIN.userType){
                    llUserRole.visibility=View.VISIBLE
                    isOwner=true
                    getUserRoles(true)
                }
                // Edit mode hides the new-password fields, so password changes go through the
                // separate ChangePassword screen opened from here.
                tvEditPassword.visibility=View.VISIBLE
            }
        }

        initToolBar(title)
    }
/**
 * True only in edit mode when the signed-in user is a workshop manager; validated reads it.
 */
private var isManager=false
    /**
     * Each check runs even after one fails, so every invalid field shows its own error at once
     * rather than only the first.
     */
    private fun validated(): Boolean {
        var isValidated = Validation.hasText(edtFirstName, inputLayoutFirstName, getString(R.string.field_is_required))
        if (!Validation.hasText(edtLastName, inputLayoutLastName, getString(R.string.field_is_required))) isValidated = false
        if (!Validation.isEmailAddress(edtEmail, inputLayoutEmail, true, getString(R.string.invalid_email_id))) isValidated = false
        if (!Validation.isValidContactNumber(edtMobile, mobileInputLayout, getString(R.string.invalid_mobile_number))) isValidated = false
        if (!Validation.isValidContactNumber(edtPhone, phoneInputLayout, getString(R.string.invalid_phone_number))) isValidated = false
        // The password fields are visible only in add mode, so only adding checks the password and
        // requires a role; editing skips both checks.
        if(newPassword_layout.visibility==View.VISIBLE){


            if(Validation.validatePassword(applicationContext,edtNewPassword,newPassword_layout)){
                if(!Validation.isMatchValue(edtNewPassword,edtConfirmPassword)){
                    confirmPassword_layout.error=getString(R.string.password_not_match)
                    isValidated=false
                }
            }else isValidated=false

            // 0 is the hint entry's id, so this rejects a spinner still on its first position.
            if(selectedUserRoleId==0L){
                Toast.makeText(applicationContext,getString(R.string.select_user_role),Toast.LENGTH_LONG).show()
                isValidated=false
            }
        }
        // A manager may not assign the admin role
        if(isManager){
            // Compares a role id against a user type value, which treats the two as the same
            // numbering.
            if(selectedUserRoleId==UserTypes.WORKSHOP_ADMIN.userType){
                Toast.makeText(applicationContext,getString(R.string.admin_user_role_msg),Toast.LENGTH_LONG).show()
                isValidated=false
            }
        }
        return isValidated
    }

    /**
     * When offline it shows a message and returns with nothing loaded, so in edit mode the detail
     * is never fetched either.
     */
    private fun getUserRoles(isFetchingDetail:Boolean) {
        if (!NetworkHelper.isOnline(this@ManageTeamMember)) {
            MessageShow.noInternetConnection(this@ManageTeamMember)
            return
        }
        val call = this@ManageTeamMember.apiInterface.getUserRoleList(authToken)
        ApiCallBack.executeListDataApi(this@ManageTeamMember,call, object : ListDataAPICallback<UserRole> {


            override fun onSuccessfulResponse(responseBody: List<UserRole>?) {


                // The hint is prepended first: a response [A, B] gives names [hint, A, B] and ids
                // [0, idA, idB], so server role k sits at spinner position k + 1.
                listUserRole.add(getString(R.string.hint_select_user_role))
                listUserRoleId.add(0L)
                // The !! throws if the response body is null.
                responseBody!!.forEach {
                    listUserRole.add(it.role)
                    listUserRoleId.add(it.roleId)
                }
                teamMemberBinding.userRole = listUserRole

                // Chaining the detail request here ensures the lists are filled before the detail
                // callback tries to preselect a position.
                if(isFetchingDetail){
                    getTeamMemberDetail(teamMemberId)
                }

            }

            override fun onErrorResponse(errorMessage: String?, errorCode: Int, activity: Context?) {
                MessageShow.showToast(activity, errorMessage)
            }
        })


    }

    /**
     * Loads one member and fills the form through the binding; the progress dialog is dismissed in
     * both callbacks.
     */
    private fun getTeamMemberDetail(teamMemberId: Long) {
        if (!NetworkHelper.isOnline(this@ManageTeamMember)) {
            MessageShow.noInternetConnection(this@ManageTeamMember)
            return
        }

        // Reads the token through getAuthToken rather than the authToken field.
        val authToken = PreferencesUtility.getAuthToken(this@ManageTeamMember)

        val body = HashMap<String, String>()

        body["team_member_id"] = teamMemberId.toString()

        val progressDialog = DialogShow.showProgressDialog(this@ManageTeamMember, getString(R.string.please_wait))
        val call = this@ManageTeamMember.apiInterface.getTeamMemberDetail(authToken, body)

        ApiCallBack.executeDataApi(this@ManageTeamMember,call, object : DataAPICallback<UserDetailModel> {

            override fun onSuccessfulResponse(userDetail: UserDetailModel) {

Log.d("SlectiDis_d","role is "+userDetail.roleId)
                DialogShow.dismissProgressDialog(progressDialog)

                // Storing the role here covers screens that never show the spinner, such as a
                // mechanic editing.
                teamMemberBinding.userDetail = userDetail
                selectedUserRoleId=userDetail.roleId
                selectedUserRole=userDetail.roleType

                // Preselect the member's role in the spinner
                if(selectedUserRoleId == UserTypes.WORKSHOP_ADMIN.userType){
                    // Positions 1, 2 and 3 are fixed, so this assumes the server lists admin,
                    // manager and mechanic in that order; each size check skips the selection when
                    // the list is too short to hold that position.
                    if(listUserRole.size>1){
                        // Posted so that it runs later on the UI thread; the resulting
                        // onItemSelected then overwrites both selected fields from that position.
                        spnUserRole.post(Runnable { spnUserRole.setSelection(1) })
                    }

                }else if(selectedUserRoleId == UserTypes.WORKSHOP_MANAGER.userType){
                    if(listUserRole.size>2){
                        spnUserRole.post(Runnable { spnUserRole.setSelection(2) })
                    }
                }else if(selectedUserRoleId == UserTypes.WORKSHOP_MECHANIC.userType){
                    if(listUserRole.size>3){
                        spnUserRole.post(Runnable { spnUserRole.setSelection(3) })
                    }
                }


                // Anyone other than an admin who opens an admin member gets a read-only screen:
                // save, password change and role picker are all hidden.
                if(!isOwner){
                    if(selectedUserRoleId == UserTypes.WORKSHOP_ADMIN.userType){
                        btnProfileSave.visibility=View.GONE
                        tvEditPassword.visibility=View.GONE

                        llUserRole.visibility=View.GONE
                    }
                }

            }

            // Only closes the progress dialog and shows the error; the form keeps whatever it
            // held.
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                DialogShow.dismissProgressDialog(progressDialog)

                MessageShow.showToast(context, errorMessage)
            }
        })

    }

    /**
     * Sends one multipart form for both add and update; the server tells them apart by the id
     * field, which is 0 for a new member.
     */
    private fun addEditTeamMember(userModel: UserDetailModel, teamMemberId: Long) {

        if (!NetworkHelper.isOnline(this@ManageTeamMember)) {
            MessageShow.noInternetConnection(this@ManageTeamMember)
            return
        }

        //RequestBody& Multipart
        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)

        // The image part is added only when a photo was chosen and its file still exists, and the
        // file is compressed before upload.
        photoUtility?.let { object_photo ->

            object_photo.selectedFilePath?.let { filePath ->
                    val file = File(filePath)
                    if (file.exists()) {
                        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), FIleHelper.compressFile(file, this@ManageTeamMember))
                        multipartBodyBuilder.addPart(MultipartBody.Part.createFormData("image", file.name, requestFile))
                    }

            }
        }

        multipartBodyBuilder.addFormDataPart("id", teamMemberId.toString())
        multipartBodyBuilder.addFormDataPart("first_name", userModel.firstName)
        multipartBodyBuilder.addFormDataPart("last_name", userModel.lastName)
        multipartBodyBuilder.addFormDataPart("email_id", userModel.userEmail)
        // The role comes from selectedUserRoleId, not from the model, which onSafeClick never
        // sets.
        multipartBodyBuilder.addFormDataPart("role_id", selectedUserRoleId.toString())
        // The workshop id always comes from the signed-in user's preferences.
        multipartBodyBuilder.addFormDataPart("workshop_id", preferencesUtility.getLong(PreferencesUtility.WORKSHOP_ID).toString())
        multipartBodyBuilder.addFormDataPart("mobile_number", userModel.mobileNumber)
        multipartBodyBuilder.addFormDataPart("phone_number", userModel.phoneNumber)
        // In edit mode the hidden password field is normally empty, so this part is then sent as
        // an empty string.
        multipartBodyBuilder.addFormDataPart("password",userModel.password)


        val body = multipartBodyBuilder.build()

        val authToken =  this@ManageTeamMember.preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)

        val progressDialog = DialogShow.showProgressDialog(this@ManageTeamMember, "Please Wait...")

        val call = this@ManageTeamMember.apiInterface.addUpdateTeamMember(authToken, body)

        ApiCallBack.executeDataApi(this@ManageTeamMember,call, object : DataAPICallback<HashMap<String, String>> {

            override fun onSuccessfulResponse(userDetail: HashMap<String, String>) {

                DialogShow.dismissProgressDialog(progressDialog)

                // The response map's id and image_url are copied into the model handed back to the
                // caller.
                if (userDetail.containsKey("id")) {
                    // Throws if the id value is not a number.
                    userModel.userId = userDetail["id"]!!.toLong()
                    userModel.setImageUrl(userDetail["image_url"])
                }

                // Both branches return the model under "team_member" with RESULT_OK and finish;
                // only the add branch also marks the member active with activeFlag 1.
                if (teamMemberId == 0L) {

                    MessageShow.showToast(this@ManageTeamMember, getString(R.string.user_added_successfully))
                    val intent = Intent()
                    userModel.roleId=selectedUserRoleId
                    userModel.roleType=selectedUserRole
                    userModel.activeFlag=1
                    intent.putExtra("team_member", userModel)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    userModel.roleId=selectedUserRoleId
                    userModel.roleType=selectedUserRole
                    MessageShow.showToast(this@ManageTeamMember, getString(R.string.user_detail_update_successfully))
                    val intent = Intent()
                    intent.putExtra("team_member", userModel)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                DialogShow.dismissProgressDialog(progressDialog)

                MessageShow.showToast(context, errorMessage)
            }
        })

    }

    /**
     * Single click handler for the save, photo and change-password controls, dispatched on the
     * view id.
     */
    fun onSafeClick(view: View){

        val userDetailModel: UserDetailModel

        when(view.id){
            R.id.tvEditPassword->{
                val intent=Intent(this,ChangePassword::class.java)
                // The "from" and "team_member_id" extras tell ChangePassword which member's
                // password to change.
                intent.putExtra("from","my_team")
                intent.putExtra("team_member_id",teamMemberId)
                startActivity(intent)

            }
            R.id.btnProfileSave -> {
                if (this@ManageTeamMember.validated()) {

                    // The model holds only the field text; the role, workshop and id are added
                    // later by addEditTeamMember.
                    userDetailModel=UserDetailModel()

                        userDetailModel.firstName=edtFirstName.text.toString();
                        userDetailModel.lastName=edtLastName.text.toString();

                        userDetailModel.userEmail=edtEmail.text.toString()
                        userDetailModel.mobileNumber=edtMobile.text.toString()
                        userDetailModel.phoneNumber=edtPhone.text.toString()

                        userDetailModel.password=edtNewPassword.text.toString()

                        if (!NetworkHelper.isOnline(this)) {
                            MessageShow.noInternetConnection(this)
                            return
                        }

                        addEditTeamMember(userDetailModel, teamMemberId)


                }
            }

            R.id.takePhoto -> {
                // Each tap builds a new PhotoUtility that replaces the old one, with a fresh
                // output file and profile_image as the preview.
                photoUtility = PhotoUtility.Builder(this@ManageTeamMember)
                        .setImageView(profile_image)
                        .setOutPutFile(FIleHelper.createNewFile(this@ManageTeamMember, FIleHelper.createFileName("profile")))
                        .build()

                // Routes PhotoUtility's requests through this activity, so their answers come back
                // to onActivityResult and onRequestPermissionsResult here.
                photoUtility!!.setPhotoOptionSelectListener(object : PhotoOptionSelectListener {
                    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
                        ActivityCompat.startActivityForResult(this@ManageTeamMember, intent!!, requestCode, null)
                    }

                    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
                        ActivityCompat.requestPermissions(this@ManageTeamMember, permissions, requestCode)
                    }
                })
                // The capture flow starts with the camera and storage permission request; nothing
                // further happens until its result arrives.
                photoUtility!!.requestPermissionsCameraAndStorage()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result here is assumed to come from a PhotoUtility request. It is dropped
        // when there is none: takePhoto never tapped, or the screen recreated meanwhile.
        photoUtility?.setResult(requestCode, resultCode, data)
    }

    /**
     * Forwarded to PhotoUtility like activity results, and dropped when no PhotoUtility exists
     * yet.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        photoUtility?.setPermissionResult(requestCode, grantResults)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closing from the home button never calls setResult, so the caller gets RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Values carried in the "action" extra and compared in setViewForAction.
     */
    companion object {
        const val ACTION_ADD_MEMBER = 1
        const val ACTION_VIEW_MEMBER = 2
        const val ACTION_EDIT_MEMBER = 3

        /**
         * Puts the two extras that initViews requires; callers pass 0 as teamMemberId when adding
         * a member.
         */
        fun getStarterIntent(context: Context, action: Int,teamMemberId: Long): Intent {
            val intent = Intent(context, ManageTeamMember::class.java)
            intent.putExtra("action", action)
            intent.putExtra("team_member_id",teamMemberId)
            return intent
        }
    }
}
