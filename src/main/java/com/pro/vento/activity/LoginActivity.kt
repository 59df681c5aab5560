/*
 * Runs the login screen: it restores saved credentials, looks up the workshops tied to the typed
 * e-mail and sends the login request through UserViewModel. An e-mail lookup decides whether the
 * workshop spinner is shown, and when it is, a workshop must be picked before login is allowed. A
 * completed login is checked against the accepted roles, then the user is stored in preferences
 * and the admin main screen opens. selectWorkShopId and allWorkShopList are shared by the lookup
 * callback, the spinner dialog and the login request.
 */
package com.pro.vento.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pro.vento.activity.admin.AdminMainActivity
import com.pro.vento.dialogs.LOGIN_SCREEN
import com.pro.vento.dialogs.LanguageBottomSheetDialog
import com.pro.vento.dialogs.WorkShopListSpinner
import com.pro.vento.interfaces.OnSpinnerItemSelectedGeneric
import com.pro.vento.interfaces.SpinnerClickListener
import com.pro.vento.model.Resource
import com.pro.vento.model.UserDetailModel
import com.pro.vento.model.WorkShop
import com.pro.vento.model.request_model.AssosiateWorkShopModel_RM
import com.pro.vento.model.request_model.LoginModel_RM
import com.pro.vento.model.response_model.AssosiateWorkShopListModel
import com.pro.vento.model.response_model.AssosiateWorkShopResponse
import com.pro.vento.repository.UserRepository
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.UserTypes
import com.pro.vento.utility.Validation
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.AssosiateWorkShopAPICallback
import com.pro.vento.viewmodel.UserViewModel
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.activity_login.*

import javax.inject.Inject

import retrofit2.Call

class LoginActivity : BaseActivity(), SpinnerClickListener {

    @Inject
    lateinit var apiInterface: ApiInterface
    /**
     * Zero means no workshop is chosen. The lookup callback resets it to zero, the spinner dialog
     * sets it, and loginUser sends it as a string, so "0" goes out when none is picked.
     */
    private var selectWorkShopId = 0
    /**
     * Holds the lookup result only when it has more than one workshop, otherwise it is emptied; it
     * is the list handed to the spinner dialog.
     */
    private var allWorkShopList: ArrayList<WorkShop> = ArrayList()
    lateinit var userViewModel: UserViewModel
    lateinit var preferencesUtility: PreferencesUtility
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Injection must finish before the view model is built, because UserRepository takes the
        // lateinit apiInterface.
        val appComp = DaggerAppComponent.builder()
                .build()
        appComp.inject(this)
        userViewModel = ViewModelProviders.of(this, UserViewModel.UserViewModelFactory(UserRepository(apiInterface, this))).get(UserViewModel::class.java)
        // Must be set before initializeViews, which reads the saved checkbox state and credentials
        // from it.
        preferencesUtility = PreferencesUtility.getInstance(this)
        initializeViews()
    }


    private fun initializeViews() {
        CommonFunction.setSafeOnClickListener(btnLogin, this::onSafeClick)
        CommonFunction.setSafeOnClickListener(tvForgetPass, this::onSafeClick)
        // Restores the checkbox and the stored e-mail and password; handleResponse always writes
        // an empty password, so only an empty value is restored unless other code stores one.
        cbKeeplogin.isChecked = preferencesUtility.getBoolean(PreferencesUtility.KEEP_LOGIN_CHECK)
        edtEmail.setText(preferencesUtility.getString(PreferencesUtility.LOGIN_EMAIL))
        edtPassword.setText(preferencesUtility.getString(PreferencesUtility.LOGIN_PASSWORD))
        spWorkShopList.setOnSpinnerClickListener(this)

        if(edtEmail.text.toString().trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(edtEmail.text.toString().trim()).matches()){
            assosiatedWorkShopsApi(edtEmail.text.toString().trim())
        }
        // The checkbox state is saved on every click, even without a login; IS_LOGIN itself is
        // written only in handleResponse.
        CommonFunction.setSafeOnClickListener(cbKeeplogin) {
            preferencesUtility.setBoolean(PreferencesUtility.KEEP_LOGIN_CHECK, cbKeeplogin.isChecked)
        }
        CommonFunction.setSafeOnClickListener(tvChangeLanguage) {
            LanguageBottomSheetDialog.newInstance(LOGIN_SCREEN).show(this@LoginActivity.supportFragmentManager, "")
        }
        // Each loss of focus with a valid e-mail starts a new lookup, and the lookup's callback
        // clears any workshop already picked.
        edtEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if(edtEmail.text.toString().trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(edtEmail.text.toString().trim()).matches()){   Log.d("APIFORASSOSIATE", "email mathced")
                assosiatedWorkShopsApi(edtEmail.text.toString().trim())
                }
            }
        }
        Validation.setTextWatcher(edtEmail, email_layout)
        Validation.setTextWatcher(edtPassword, password_layout)
    }

    /**
     * Opens the workshop picker over the list from the last lookup; a picked workshop is saved
     * both in selectWorkShopId and in preferences as WORKSHOP_ID.
     */
    override fun onSpinnerClick(v: View) {
        if (v.id == R.id.spWorkShopList) {
            val workShopSpinnerDialog = WorkShopListSpinner.newInstance(spWorkShopList.id, allWorkShopList)
            workShopSpinnerDialog.setSpinnerItemSelectedListener(object :
                OnSpinnerItemSelectedGeneric<WorkShop> {
                override fun onSpinnerItemSelected(spinnerId: Int, workShop: WorkShop?) {
                    // The selected item is assumed non-null here; its id is kept as an Int in the
                    // field and as a Long in preferences.
                    spWorkShopList.setSelectedItem(workShop!!.name, workShop.id.toString())
                    selectWorkShopId = workShop.id.toInt()
                    PreferencesUtility.getInstance(this@LoginActivity)
                        .setLong(PreferencesUtility.WORKSHOP_ID, workShop.id.toLong())
                }
            })
            val fm: FragmentManager = supportFragmentManager
            workShopSpinnerDialog.show(fm, "Section Dialog")
        }
    }

    /**
     * Builds the request from the raw e-mail, the password hashed by convertPassMd5 and the
     * workshop id, then writes WORKSHOP_ID before the request goes out, so the stored value is 0
     * when no workshop was picked.
     */
    private fun loginUser() {
        val loginModel = LoginModel_RM(
                edtEmail.text.toString(),
                CommonFunction.convertPassMd5(edtPassword.text.toString()),
                 selectWorkShopId.toString()
        )

        PreferencesUtility.getInstance(this)
            .setLong(PreferencesUtility.WORKSHOP_ID, selectWorkShopId.toLong())
        Log.i("login", "login request")

        // The LiveData drives the progress dialog: PROGRESS shows it, and both COMPLETED and ERROR
        // dismiss it before handling the result.
        userViewModel.loginUser(loginModel).observe(this, Observer { res ->
            when (res.status) {
                Resource.Status.PROGRESS -> DialogShow.showProgressDialog(
                        this,
                        resources.getString(R.string.please_wait)
                )
                Resource.Status.COMPLETED -> {
                    DialogShow.dismissProgressDialog()
                    res.data!!.let {
                            // An R_WADMIN account gets the invalid e-mail or password message and
                            // stays on this screen instead of reaching handleResponse.
                            if (it.roleId == UserTypes.R_WADMIN.userType){
                                MessageShow.showToast(
                                    this,
                                    getString(R.string.invalid_email_or_pass)
                                )
                        }
                        else handleResponse(it)
                    }
                }
                Resource.Status.ERROR -> {
                    DialogShow.dismissProgressDialog()
                    MessageShow.showToast(this, res.message)
                }
            }
        })

    }

    //To Call Associate Workshops API
    private fun assosiatedWorkShopsApi(userName: String) {
        // The request carries only the e-mail as the user name.
        val  apiModel: AssosiateWorkShopModel_RM = AssosiateWorkShopModel_RM(userName)
        val call : Call<AssosiateWorkShopResponse<AssosiateWorkShopListModel>> = apiInterface.getAssociateWorkShops(apiModel)
        ApiCallBack.executeAssosiateWorkShopId(this@LoginActivity, call, object : AssosiateWorkShopAPICallback {
            override fun onSuccessfulResponse(responseBody: ArrayList<WorkShop>?) {

                // More than one workshop shows the spinner and forces a choice; zero or one hides
                // it and sets the id to 0. For example, two results make the spinner visible with
                // no selection, and one result hides it, so login sends "0".
                if (responseBody!!.size > 1) {
                    allWorkShopList = responseBody
                    spWorkShopList.visibility = View.VISIBLE
                    spWorkShopList.resetSelection()
                } else {
                    allWorkShopList.clear()
                    selectWorkShopId = 0
                    spWorkShopList.resetSelection()
                    spWorkShopList.visibility = View.GONE
                }
            }

            // A failed lookup leaves the same state as a single-workshop result: spinner hidden,
            // list empty and no selection.
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                spWorkShopList.visibility = View.GONE
                allWorkShopList.clear()
                selectWorkShopId = 0
                spWorkShopList.resetSelection()
            }

        })
    }

    /**
     * Only workshop admin, manager and mechanic roles get past this check; any other role gets the
     * unable-to-login message and nothing is stored.
     */
    private fun handleResponse(userModel: UserDetailModel) {
        if (userModel.roleId != UserTypes.WORKSHOP_ADMIN.userType &&
            userModel.roleId != UserTypes.WORKSHOP_MANAGER.userType &&
            userModel.roleId != UserTypes.WORKSHOP_MECHANIC.userType
        )
            MessageShow.showToast(this, resources.getString(R.string.unable_login))
        else {

            // IS_LOGIN is set to true only when "keep login" is checked; nothing here sets it back
            // to false.
            if (cbKeeplogin.isChecked)
                preferencesUtility.setBoolean(
                    PreferencesUtility.IS_LOGIN,
                    true
                )
            // The user details are saved whether or not "keep login" is checked.
            preferencesUtility.setUserDetailPreference(userModel)
            if (cbKeeplogin.isChecked) {
                preferencesUtility.setString(PreferencesUtility.LOGIN_EMAIL, edtEmail.text.toString())
                // Only the e-mail is kept; a stored password would be readable in plain text
                preferencesUtility.setString(PreferencesUtility.LOGIN_PASSWORD, "")
            } else {
                // With "keep login" unchecked, both saved credentials are cleared, so the next
                // start shows empty fields.
                preferencesUtility.setString(PreferencesUtility.LOGIN_EMAIL, "")
                preferencesUtility.setString(PreferencesUtility.LOGIN_PASSWORD, "")
            }
            navigateUser(userModel.roleId)
        }
    }

    /**
     * All four listed roles open AdminMainActivity with the same transition and then finish this
     * activity, so Back does not return to login; any other role gets the unable-to-login message.
     */
    private fun navigateUser(userTypeId: Long) {
        if (userTypeId == UserTypes.WORKSHOP_ADMIN.userType) {
            AdminMainActivity.startActivity(applicationContext)
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
            finish()
        } else if (userTypeId == UserTypes.WORKSHOP_MANAGER.userType) {
            AdminMainActivity.startActivity(applicationContext)
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
            finish()
        } else if (userTypeId == UserTypes.WORKSHOP_MECHANIC.userType) {
            AdminMainActivity.startActivity(applicationContext)
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
            finish()
        } else if (userTypeId == UserTypes.R_WADMIN.userType) {
            AdminMainActivity.startActivity(applicationContext)
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
            finish()
        } else
            MessageShow.showToast(this, resources.getString(R.string.unable_login))
    }

    private fun setAssossiateWorkSpinnerData() {
    }

    /**
     * For the login button, the network check comes first, and the validations are chained with &&
     * so they stop at the first failing field, showing only that field's error.
     */
    fun onSafeClick(view: View) {
        when (view.id) {
            R.id.btnLogin -> {
                if (!NetworkHelper.isOnline(this)) {
                    MessageShow.showToast(this, getString(R.string.no_connection))
                    return
                } else if (Validation.hasText(
                        edtEmail,
                        email_layout,
                        getString(R.string.field_is_required)
                    ) &&
                    Validation.isEmailAddress(
                        edtEmail,
                        email_layout,
                        true,
                        getString(R.string.invalid_email_id)
                    ) &&
                    Validation.hasText(
                        edtPassword,
                        password_layout,
                        getString(R.string.field_is_required)
                    ) &&
                    Validation.isPassword(
                        edtPassword,
                        password_layout,
                        true,
                        getString(R.string.invalid_password)
                    )
                ) {
                    // A visible spinner means the lookup found several workshops, so login is
                    // blocked until one is picked; when the spinner is hidden, the id stays 0 and
                    // login goes ahead.
                    if(spWorkShopList.visibility == View.VISIBLE && selectWorkShopId == 0){
                        MessageShow.showToast(this, getString(R.string.message_select_workshop))
                    }else
                        loginUser()
                }
            }
            // Opens the forgot-password screen without finishing this one, so Back returns to
            // login.
            R.id.tvForgetPass -> {
                val intent = Intent(this, ForgetPassword::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        }
    }
}
