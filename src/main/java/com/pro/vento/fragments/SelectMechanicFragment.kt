/*
 * Shows a dialog in which the user picks who should carry out an activity on a vehicle: either
 * themselves or a workshop mechanic fetched from the API. newInstance packs the vehicle model and
 * a permission flag into the arguments, and onCreate reads them back. onViewCreated preselects the
 * current user and wires the buttons and the spinner. The first spinner tap loads the mechanic
 * list, and later taps reuse the cached copy; the picker reports its choice through
 * onSpinnerItemSelected. Pressing Yes runs assignActivity, which either opens the activity screen
 * locally or posts an assignment request, so apiInterface must have been injected in onCreateView
 * before that.
 */
package com.pro.vento.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import com.pro.vento.activity.ContainerActivity
import com.pro.vento.activity.ServiceTypeActivity
import com.pro.vento.dialogs.MechanicSpinnerDialog
import com.pro.vento.interfaces.OnSpinnerItemSelectedGeneric
import com.pro.vento.interfaces.SpinnerClickListener
import com.pro.vento.model.Filter
import com.pro.vento.model.MechanicModel
import com.pro.vento.model.TeamMemberListRM
import com.pro.vento.model.VehicleDetailModel
import com.pro.vento.model.request_model.DetailModel_RM
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.utility.Constant
import com.pro.vento.utility.CustomSpinner
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.UserTypes
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.vna.ventonet.R

import javax.inject.Inject

class SelectMechanicFragment : DialogFragment(), OnSpinnerItemSelectedGeneric<MechanicModel> {

    /**
     * Filled in onCreate from the arguments; assignActivity reads its activityTypeId, vinNumber
     * and motorcycleId.
     */
    private lateinit var vehicleDetailModel: VehicleDetailModel
    /**
     * Entry for the current user, with the stored user id and the "myself" string as its name,
     * built in onViewCreated.
     */
    private lateinit var self: MechanicModel
    /**
     * Starts as self once the view exists and is replaced whenever the picker reports a choice.
     */
    private var selectedUser: MechanicModel? = null
    /**
     * An empty list means "not fetched yet", so a fetch that returns no mechanics triggers a new
     * request on every spinner tap.
     */
    private var allMechanicList = ArrayList<MechanicModel>()
    /**
     * Decides whether self is offered as the first entry in the picker list.
     */
    private var hasAddPermission = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog_style)
        // Both non-null assertions require the fragment to be built through newInstance; a missing
        // vehicle argument throws here.
        arguments!!.getParcelable<Parcelable>(Constant.VEHICLE_DETAIL_TYPE)!!.let {
            vehicleDetailModel = it as VehicleDetailModel
        }
        // Reads as false when the flag is absent.
        hasAddPermission = arguments!!.getBoolean("has_add_permission")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (dialog != null && dialog!!.window != null)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Populates apiInterface; getMechanicList and assignActivity both depend on this having
        // run.
        DaggerAppComponent.builder().build().inject(this)
        return inflater.inflate(R.layout.dialog_select_user, container, false)

    }

    @Inject
    lateinit var apiInterface: ApiInterface

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        self = MechanicModel().also {
            it.userId = PreferencesUtility.getUserId(context)
            it.firstName = getString(R.string.myself)
            it.lastName = ""
        }

        // Yes proceeds only when a user is selected, otherwise it asks for a selection with a
        // toast.
        requireView().findViewById<AppCompatButton>(R.id.btnYes).setSafeOnClickListener {
            if (selectedUser != null) {
                assignActivity()
            } else MessageShow.showToast(
                context,
                getString(R.string.message_select_mechanic)
            )
        }

        requireView().findViewById<AppCompatButton>(R.id.btnNo).setSafeOnClickListener {
            dismiss()
        }


        // The spinner label starts on self so that it matches selectedUser being set to self just
        // below.
        requireView().findViewById<CustomSpinner>(R.id.spUsers).setSelectedItem(
            self.fullName,
            self.userId.toString()
        )
        selectedUser = self
        requireView().findViewById<CustomSpinner>(R.id.spUsers).setOnSpinnerClickListener(object :
            SpinnerClickListener {
            override fun onSpinnerClick(view: View?) {
                // The list is loaded lazily on the first tap, and later taps show the cached list
                // without a new request.
                if (allMechanicList.size == 0)
                    getMechanicList()
                else
                    showMechanicList()
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Requests the team members of the stored workshop, filtered on role_id equal to the
     * workshop-mechanic user type, then opens the picker with the result.
     */
    private fun getMechanicList() {

        val filter = Filter("role_id", UserTypes.WORKSHOP_MECHANIC.getUserType().toString())
        val filterList = ArrayList<Filter>()
        filterList.add(filter)

        val teamMemberListRM = TeamMemberListRM(
            0,
            0,
            PreferencesUtility.getWorkShopId(context),
            filterList,
            ""
        )


        val api =
            apiInterface.getMechanicList(PreferencesUtility.getAuthToken(context), teamMemberListRM)
        ApiCallBack.executeListDataApi(
            context,
            api,
            object : ListDataAPICallback<MechanicModel> {
                override fun onSuccessfulResponse(responseBody: List<MechanicModel>?) {
                    // Replaces the cache, so the next spinner tap skips the network call.
                    allMechanicList = responseBody as ArrayList<MechanicModel>
                    showMechanicList()
                }

                override fun onErrorResponse(
                    errorMessage: String?,
                    errorCode: Int,
                    context: Context?
                ) {

                    // The picker still opens on failure, showing self if allowed plus whatever was
                    // cached before; with neither, nothing appears.
                    showMechanicList()
                }

            }
        )

    }


    /**
     * Compares the chosen user's id with the stored user id. Picking yourself navigates straight
     * to the work, while any other user is assigned through the API.
     */
    private fun assignActivity() {
        if (selectedUser!!.userId == PreferencesUtility.getUserId(context)) {
            dismiss()
            // Service activities open ServiceTypeActivity with the vin number. Every other type
            // opens ContainerActivity and also finishes the host activity, which the service path
            // leaves running.
            if (vehicleDetailModel.activityTypeId != null && vehicleDetailModel.activityTypeId == Constant.ACTION_SERVICE) {

                startActivity(
                    ServiceTypeActivity.newIntent(
                        context!!, vehicleDetailModel.vinNumber!!, 0
                    )
                )
            } else {
                startActivity(
                    ContainerActivity.performActivityIntent(
                        context!!,
                        vehicleDetailModel.activityTypeId!!,
                        0,
                        vehicleDetailModel
                    )
                )
                activity!!.finish()
            }

            // The slide transition is applied after whichever screen was started.
            activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)

        } else {
            //calling assign activity api.
            val detailModel = DetailModel_RM()

            // The assignment records the activity type, vehicle identifiers, assigning user,
            // assigned user and workshop, and is marked as an assignment.
            detailModel.setActivityTypeId(vehicleDetailModel.activityTypeId!!)
            detailModel.setVinNumber(vehicleDetailModel.vinNumber)
            detailModel.setMotorcycleId((vehicleDetailModel.motorcycleId))
            detailModel.setAssignedByUserId(
                PreferencesUtility.getUserId(context)
            )
            detailModel.setAssignedToUserId(
                selectedUser!!
                    .userId
            )
            detailModel.setWorkshopId(PreferencesUtility.getWorkShopId(context))
            detailModel.setAssignment(true)

            CommonFunction.convertToJSON(
                detailModel
            )
            // The progress dialog stays up until one of the two callbacks below dismisses it.
            val dialog = DialogShow.showProgressDialog(
                context,
                resources.getString(R.string.please_wait)
            )

            val api = apiInterface.getAddActivity(
                PreferencesUtility.getAuthToken(context),
                detailModel
            )

            ApiCallBack.executeDataApi(activity,
                api, object : DataAPICallback<HashMap<String, String>> {
                    // On success the user gets a confirmation and this picker closes.
                    override fun onSuccessfulResponse(responseBody: HashMap<String, String>) {
                        DialogShow.dismissProgressDialog(dialog)
                        MessageShow.showToast(
                            context,
                            getString(R.string.message_activity_assigned_successfully)
                        )
                        dismiss()
                    }

                    // On failure the server message is shown and the picker stays open, so another
                    // choice can be tried.
                    override fun onErrorResponse(
                        errorMessage: String,
                        errorCode: Int,
                        context: Context
                    ) {
                        DialogShow.dismissProgressDialog(dialog)

                        MessageShow.showToast(context, errorMessage)
                    }
                })
        }
    }


    /**
     *  Display list of mechanics with spinner popup which looks like dropdown and show dialog like fragment.
     */
    fun showMechanicList() {
        // Builds the picker entries with self first when permitted, then the fetched mechanics.
        // For example, with the permission and 3 fetched mechanics there are 4 entries with self
        // at index 0; without the permission and with 0 fetched, no picker is shown.
        val list = ArrayList<MechanicModel>()
        if (hasAddPermission)
            list.add(self)
        list.addAll(allMechanicList)
        if (list.size > 0) {
            val mechanicSpinnerDialog =
                MechanicSpinnerDialog.newInstance(
                    R.id.spJobs,
                    list
                )
            // The picker reports back to onSpinnerItemSelected on this fragment.
            mechanicSpinnerDialog.setSpinnerItemSelectedListener(this)
            mechanicSpinnerDialog.show(childFragmentManager, "Select User")
        }
    }

    /**
     * Keeps the stored choice and the spinner label in step; assignActivity later reads this
     * choice.
     */
    override fun onSpinnerItemSelected(viewID: Int, selectedUser: MechanicModel) {
        this.selectedUser = selectedUser
        requireView().findViewById<CustomSpinner>(R.id.spUsers).setSelectedItem(
            selectedUser.fullName,
            selectedUser.userId.toString()
        )
    }

    companion object {
        /**
         * Creates the fragment with the arguments onCreate expects: the vehicle model under
         * Constant.VEHICLE_DETAIL_TYPE and the permission flag under "has_add_permission".
         */
        fun newInstance(
            vehicleDetailModel: VehicleDetailModel,
            hasAddPermission: Boolean
        ): SelectMechanicFragment {
            val selectUserFragment =
                SelectMechanicFragment()
            val bundle = Bundle()
            bundle.putParcelable(Constant.VEHICLE_DETAIL_TYPE, vehicleDetailModel)
            bundle.putBoolean("has_add_permission", hasAddPermission)
            selectUserFragment.arguments = bundle
            return selectUserFragment
        }
    }

    /**
     * Resizes the window once the dialog is shown, so it spans the full width and wraps its
     * content in height.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
