/*
 * Shows a read-only summary of one vehicle activity (unbox, assemble, activate, service or
 * pre-sales) from a SummaryModel passed in the fragment arguments, and lets the user submit it,
 * reopen it for editing or close its work order. newInstance stores the model in a Bundle, and
 * onCreateView injects the API, inflates the data-bound layout, reads the model back and sets the
 * part status card. onViewCreated then calls initializeView, which wires the action and
 * vehicle-history buttons and calls setSummaryData to fill labels, the price-permission flag and
 * the reminder, job, part and damage-photo lists. Submitting posts the activity and may upload
 * damage photos; submitting and closing both end in goToHome, which confirms and returns to
 * AdminMainActivity. The labels set in setSummaryData are shared state that the network callbacks
 * later read as the confirmation message.
 */
package com.pro.vento.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pro.vento.activity.ContainerActivity
import com.pro.vento.activity.VehicleHistoryActivity
import com.pro.vento.activity.admin.AdminMainActivity
import com.pro.vento.adapter.JobsAdapter
import com.pro.vento.adapter.PartsAdapter
import com.pro.vento.adapter.PhotoAdapter
import com.pro.vento.adapter.ReminderAdapter
import com.pro.vento.dialogs.ACTION_YES
import com.pro.vento.dialogs.MessageDialog
import com.pro.vento.dialogs.UploadDamagePhoto
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.model.DetailJobModel
import com.pro.vento.model.Photo
import com.pro.vento.model.SummaryModel
import com.pro.vento.model.request_model.DetailModel_RM
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.StringHelper
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.permissions.Modules
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.utility.permissions.Permissions
import com.pro.vento.vento.databinding.SummeryDetailBinding
import com.vna.ventonet.R
import com.pro.vento.vento.R as VentoR

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class ActivitySummaryFragment : BaseFragment() {
    /**
     * Set per activity type in setSummaryData and passed to both the binding and each JobsAdapter;
     * it stays false when activityTypeId matches none of the five handled types.
     */
    private var hasAmountPermission = false
    private lateinit var summaryModel: SummaryModel
    /**
     * These three labels are filled in setSummaryData; standardAmountLabel is the confirmation
     * text that uploadData and updateStatus pass to goToHome, so an unmatched activity type leaves
     * them at their initial value.
     */
    var standardAmountLabel: String = ""
    var standardAmountLabelForDate: String = ""
    var standardAmountLabelForSummary: String = ""
    /**
     * Root of the binding, returned from onCreateView and therefore the view that requireView()
     * yields in the later setup methods.
     */
    lateinit var unboxView: View
    private lateinit var summeryDetailBinding: SummeryDetailBinding

    /**
     * Filled by the DaggerAppComponent injection in onCreateView, so it must not be used before
     * the view is created; uploadData, updateStatus and the damage PhotoAdapter all depend on it.
     */
    @Inject
    lateinit var apiInterface: ApiInterface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh component is built and injected every time the view is created, before anything
        // below touches apiInterface.
        DaggerAppComponent.builder().build().inject(this)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        summeryDetailBinding = DataBindingUtil.inflate(
                inflater, R.layout.unbox_summary, container,
                false
        )
        unboxView = summeryDetailBinding.root
        setHasOptionsMenu(true)
        // Both !! operators throw if the fragment was created without arguments or without a
        // SummaryModel under Constant.SUMMARY_MODEL, as newInstance would supply.
        summaryModel = arguments!!.getParcelable<SummaryModel>(Constant.SUMMARY_MODEL)!!

        //Show the part shipping status, or hide its card when it does not apply
        val partStatus = unboxView.findViewById<TextView>(R.id.tvPartStatus)
        val cardPartStatus = unboxView.findViewById<CardView>(R.id.mtCardPartStatus)

        // The card stays visible only when parts are required and the work order status equals
        // WORK_ORDER_STATUS_AUTHORIZED; every other combination hides it.
        if (summaryModel.isPartRequired) {
            if (summaryModel.statusId.toInt() == Constant.WORK_ORDER_STATUS_AUTHORIZED) {
                // Any exception while reading the shipping info falls back to the pending text,
                // the same result as an unmatched status.
                try {
                    // Status strings "4" and "3" both show dispatched; any other string, compared
                    // by equality, shows pending.
                    if (summaryModel.partShippingInfo.workorderStatus == "4") {
                        partStatus.text = getString(R.string.dispatched)
                    } else if (summaryModel.partShippingInfo.workorderStatus == "3") {
                        partStatus.text = getString(R.string.dispatched)
                    } else {
                        partStatus.text = getString(R.string.pending)
                    }
                } catch (ex: Exception) {
                    partStatus.text = getString(R.string.pending)
                }
            } else {
                cardPartStatus.visibility = View.GONE
            }
        } else cardPartStatus.visibility = View.GONE
        return unboxView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setup runs here rather than in onCreateView because it calls requireView(), which
        // only returns a view after onCreateView has handed one back.
        initializeView(view)
    }

    private fun initializeView(view: View) {
        // With 0 the button submits the activity, and with 1 it becomes Edit and reopens the
        // activity form. With 2 the button is hidden, under SummaryActivity's title, and with 3 it
        // closes the work order. Any other value leaves the button as inflated, with no listener.
        when (summaryModel.forWhich) {
            Constant.SUMMARY_FINALIZE -> {
                val btnFinalize = view.findViewById<AppCompatButton>(VentoR.id.btnFinalize)
                CommonFunction.setSafeOnClickListener(btnFinalize) {
                    uploadData()
                }
            }
            // Edit opens ContainerActivity for the same activity type and work order, then
            // finishes the host so this summary does not remain behind it; the casts assume the
            // host is an AppCompatActivity.
            Constant.SUMMARY_EDIT -> {
                val btnFinalize = view.findViewById<AppCompatButton>(VentoR.id.btnFinalize)
                btnFinalize.text = getString(R.string.edit)
                CommonFunction.setSafeOnClickListener(btnFinalize) {
                    context!!.startActivity(ContainerActivity.performActivityIntent(context!!, summaryModel.activityTypeId, summaryModel.workorderId, null))
                    (context as AppCompatActivity).overridePendingTransition(R.anim.right_in, R.anim.left_out)
                    (context as AppCompatActivity).finish()
                }
            }
            Constant.SUMMARY_VIEW_ONLY -> {
                val btnFinalize = view.findViewById<AppCompatButton>(VentoR.id.btnFinalize)
                btnFinalize.visibility = View.GONE
            }
            Constant.WORK_ORDER_CLOSE_UPDATE -> {
                val btnFinalize = view.findViewById<AppCompatButton>(VentoR.id.btnFinalize)
                // Made visible explicitly, as this mode must show the button and register
                // updateStatus as its action.
                btnFinalize.visibility = View.VISIBLE
                CommonFunction.setSafeOnClickListener(btnFinalize) { updateStatus() }
            }
        }

        val btnVehicleHistory = requireView().findViewById<AppCompatButton>(VentoR.id.btnVehicleHistory)
        CommonFunction.setSafeOnClickListener(btnVehicleHistory) {
            // The !! on modelName and vinNumber throw if either is null when the button is tapped.
            startActivity(VehicleHistoryActivity.newIntent(context!!, summaryModel!!.modelName!!, summaryModel!!.vinNumber!!))
            activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }
        // Called last so that its hiding of btnVehicleHistory for some activity types comes after
        // that button has been wired.
        setSummaryData()
    }

    private fun setSummaryData() {
        // The model is set on the binding now but pushed to the views only by
        // executePendingBindings further down, together with the permission flag.
        summeryDetailBinding.summeryModel = summaryModel

        val permission = PermissionHandler(context!!)

        // Each branch picks the summary and date labels, the success message and the module
        // checked for Permissions.P_PRICE; for example ACTION_ASSEMBLE checks Modules.ASSEMBLE and
        // uses assemble_text_date_label, while ACTION_PRE_SALES checks Modules.UNBOX rather than a
        // module of its own.
        when (summaryModel.activityTypeId) {
            Constant.ACTION_UNBOX -> {
                standardAmountLabel = getString(R.string.unbox_successful_message)
                standardAmountLabelForDate = getString(R.string.unbox_text) + " " + getString(R.string.date_c)
                standardAmountLabelForSummary = getString(R.string.unbox_text)
                hasAmountPermission = permission.hasPermissionInModule(Modules.UNBOX, Permissions.P_PRICE)
                // For unbox, and likewise pre-sales below, a workorderId of 0 hides the vehicle
                // history button; the other types keep it whatever the id.
                if (summaryModel!!.workorderId == 0L) {
                    val btnVehicleHistory = requireView().findViewById<AppCompatButton>(VentoR.id.btnVehicleHistory)
                    btnVehicleHistory.visibility = View.GONE
                }
            }
            Constant.ACTION_ASSEMBLE -> {
                hasAmountPermission = permission.hasPermissionInModule(Modules.ASSEMBLE, Permissions.P_PRICE)
                standardAmountLabelForDate = getString(R.string.assemble_text_date_label)
                standardAmountLabelForSummary = getString(R.string.assemble_text_status)
                standardAmountLabel = getString(R.string.assemble_successful_message)
            }
            Constant.ACTION_ACTIVATE -> {
                standardAmountLabelForDate = getString(R.string.active_text_date_label)
                standardAmountLabelForSummary = getString(R.string.activate_text)
                hasAmountPermission = permission.hasPermissionInModule(Modules.ACTIVATION, Permissions.P_PRICE)
                standardAmountLabel = getString(R.string.activation_successful_message)
            }
            Constant.ACTION_SERVICE -> {
                standardAmountLabelForDate = getString(R.string.maintenance_service) + " " + getString(R.string.date_c)
                standardAmountLabelForSummary = getString(R.string.service_text)
                hasAmountPermission = permission.hasPermissionInModule(Modules.SERVICE, Permissions.P_PRICE)
                standardAmountLabel = getString(R.string.service_successful_message)
                // Service is the only type that shows the owner and warranty cards and hides the
                // reminder card.
                requireView().findViewById<CardView>(VentoR.id.mtCardOwnerDetail).visibility = View.VISIBLE
                requireView().findViewById<CardView>(VentoR.id.mtCardWarrantyStatus).visibility = View.VISIBLE
                requireView().findViewById<CardView>(VentoR.id.mtCardReminder).visibility = View.GONE
            }
            Constant.ACTION_PRE_SALES -> {
                standardAmountLabel = getString(R.string.pre_service_successful_message)
                standardAmountLabelForDate = getString(R.string.per_sale) + " " + getString(R.string.date_c)
                standardAmountLabelForSummary = getString(R.string.per_sale)
                hasAmountPermission = permission.hasPermissionInModule(Modules.UNBOX, Permissions.P_PRICE)
                if (summaryModel!!.workorderId == 0L) {
                    val btnVehicleHistory = requireView().findViewById<AppCompatButton>(VentoR.id.btnVehicleHistory)
                    btnVehicleHistory.visibility = View.GONE
                }
            }
        }
        requireView().findViewById<TextView>(VentoR.id.activitySummaryStandardJob).text = standardAmountLabelForSummary
        requireView().findViewById<TextView>(VentoR.id.txtDateLabel).text = standardAmountLabelForDate
        summeryDetailBinding.hasAmountPermission = hasAmountPermission
        // Forces the pending binding values, the model and hasAmountPermission, onto the views
        // immediately instead of on the next frame.
        summeryDetailBinding.executePendingBindings()
        // reminders!! throws if the list is null; an empty list leaves the list blank and reveals
        // txtNoReminder.
        val reminderAdapter = ReminderAdapter(summaryModel!!.reminders!!)
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewReminders).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewReminders).adapter = reminderAdapter

        if (summaryModel!!.reminders!!.size == 0) {
            requireView().findViewById<TextView>(VentoR.id.txtNoReminder).visibility = View.VISIBLE
        }

        // The work order row is hidden when StringHelper.isEmpty reports the work order number as
        // empty.
        if (StringHelper.isEmpty(summaryModel.workOrderNumber)) {
            requireView().findViewById<LinearLayout>(VentoR.id.tRowWorkOrder).visibility = View.GONE
        }

        // Standard jobs and custom jobs get separate adapters sharing the same price flag, and
        // each list shows its own placeholder when its adapter reports zero items.
        val jobAdapter = JobsAdapter(summaryModel!!.jobs, Constant.SUMMARY_SCREEN, hasAmountPermission)
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewJobs).adapter = jobAdapter
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewJobs).layoutManager = LinearLayoutManager(activity)

        if (jobAdapter.itemCount == 0) {
            requireView().findViewById<TextView>(VentoR.id.txtNoRepairRequire).visibility = View.VISIBLE
        }

        val jobAdapterCustom = JobsAdapter(summaryModel!!.customJob, Constant.SUMMARY_SCREEN, hasAmountPermission)
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewCustomJobs).adapter = jobAdapterCustom
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewCustomJobs).layoutManager = LinearLayoutManager(activity)

        if (jobAdapterCustom.itemCount == 0) {
            requireView().findViewById<TextView>(VentoR.id.txtNoCustomRequire).visibility = View.VISIBLE
        }

        val partAdapter = PartsAdapter(summaryModel!!.parts, Constant.SUMMARY_SCREEN)
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewParts).adapter = partAdapter
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewParts).layoutManager = LinearLayoutManager(activity)

        if (partAdapter.itemCount == 0) {
            requireView().findViewById<TextView>(VentoR.id.txtNoPartsRequire).visibility = View.VISIBLE
        }

        // A damaged vehicle gets a horizontal photo list with a listener that ignores every
        // action; an undamaged one shows the no-photo placeholder and clears the damage note text.
        // A damaged vehicle with no photos shows the placeholder too.
        if (summaryModel.isDamaged) {
            val damageAdapter = PhotoAdapter(apiInterface, summaryModel.damagedImages!!, context!!, object : ActionListener {
                override fun onAction(actionCode: Int) {
                }
            }, false)
            requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewDamaged).adapter = damageAdapter
            requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewDamaged).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            if (damageAdapter.itemCount == 0) {
                requireView().findViewById<TextView>(VentoR.id.txtNoDamagePhoto).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(VentoR.id.txtNoDamagePhoto).visibility = View.VISIBLE
            requireView().findViewById<TextView>(VentoR.id.txtDamageNote).text = ""
        }
    }



    /**
     * Builds the request from the summary, using the stored user id as both the assigner and the
     * assignee and the stored workshop id, then posts it and routes the result to the photo
     * dialog, the home screen or an error toast.
     */
    private fun uploadData() {
        val detailModelRM = DetailModel_RM()
        detailModelRM.workorderId = summaryModel.workorderId
        detailModelRM.activityTypeId = summaryModel.activityTypeId
        detailModelRM.vinNumber = summaryModel.vinNumber
        detailModelRM.motorcycleId = summaryModel.motorcycleId
        detailModelRM.isRepairRequire = summaryModel.isRepairRequired
        detailModelRM.isPartRequire = summaryModel.isPartRequired
        detailModelRM.assignedByUserId = PreferencesUtility.getUserId(context)
        detailModelRM.assignedToUserId = PreferencesUtility.getUserId(context)
        detailModelRM.isDamaged = summaryModel.isDamaged
        detailModelRM.workshopId = PreferencesUtility.getWorkShopId(context)
        detailModelRM.statusId = summaryModel.statusId
        detailModelRM.damageNotes = summaryModel.damageNotes
        detailModelRM.repairNote = summaryModel.repairNotes
        detailModelRM.partNotes = summaryModel.partNotes
        val repairJobList: ArrayList<DetailJobModel> = ArrayList()
        // jobType is written on the model's own job objects, 1 for standard jobs and 2 for custom
        // jobs, before both lists are merged standard first; for example 2 jobs and 1 custom job
        // give repairJobs with types 1, 1, 2.
        for (jobs in summaryModel.jobs) {
            jobs.jobType = 1
        }
        repairJobList.addAll(summaryModel.jobs)
        for (jobs in summaryModel.customJob) {
            jobs.jobType = 2
        }
        repairJobList.addAll(summaryModel.customJob)
        detailModelRM.repairJobs = repairJobList
        detailModelRM.parts = summaryModel.parts
        detailModelRM.odometer = summaryModel.odometer
        detailModelRM.serviceCategoryId = summaryModel.serviceCategoryId
        CommonFunction.convertToJSON(detailModelRM)
        // The progress dialog opened here is dismissed in both callbacks, on success before
        // anything else is done with the response.
        val dialog = DialogShow.showProgressDialog(context, resources.getString(R.string.please_wait))
        val apiCall = apiInterface.getAddActivity(PreferencesUtility.getAuthToken(context), detailModelRM)
        ApiCallBack.executeDataApi(activity, apiCall, object : DataAPICallback<HashMap<String, String>> {
            override fun onSuccessfulResponse(data: HashMap<String, String>) {
                // The message is read from the shared label before the fragment can detach.
                val message = standardAmountLabel
                DialogShow.dismissProgressDialog(dialog)
                // When the fragment is no longer attached, the callback stops after dismissing the
                // progress dialog and neither uploads photos nor navigates.
                val activity = activity ?: return
                //photos with a local file still need to be uploaded
                val images = summaryModel.damagedImages.filter {
                    it.localUri != null
                } as ArrayList<Photo>
                if (images.size > 0) {
                    // The work order id is taken from the response's workorder_id entry, not from
                    // summaryModel; !! throws if the entry is missing, and toLong throws if it is
                    // not numeric.
                    val photoDialog = UploadDamagePhoto.newInstance(images, data["workorder_id"]!!.toLong())
                    photoDialog.setAlertInterface(object : ActionListener {
                        override fun onAction(actionCode: Int) {
                            // Only ACTION_YES leads home. Since the dialog cannot be cancelled,
                            // it has to report back through this listener.
                            if (actionCode == ACTION_YES) {
                                goToHome(activity as AppCompatActivity, message)
                            }
                        }
                    })
                    // Not cancellable, so the photo upload step can end only through the listener
                    // set above.
                    photoDialog.isCancelable = false
                    photoDialog.show(childFragmentManager, "Upload Damage Photo")
                } else {
                    goToHome(activity as AppCompatActivity, message)
                }
            }

            // On failure the user stays on the summary with a toast and can submit again.
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                DialogShow.dismissProgressDialog(dialog)
                MessageShow.showToast(context, errorMessage)
            }
        })
    }

    /**
     * Sends only the work order id to close it; no progress dialog is opened here, so both
     * callbacks dismiss whatever dialog DialogShow.progressDialog currently holds.
     */
    private fun updateStatus() {
        val detailModel = HashMap<String, Long>()
        detailModel["workorder_id"] = summaryModel.workorderId
        val apiCall = apiInterface.updateStatusToClose(PreferencesUtility.getAuthToken(context), detailModel)
        // Unlike uploadData, this call is given the fragment's context rather than its activity.
        ApiCallBack.executeDataApi(context, apiCall, object : DataAPICallback<HashMap<String, String>> {
            override fun onSuccessfulResponse(vehicleDetailModel: HashMap<String, String>) {
                val dialog = DialogShow.progressDialog
                DialogShow.dismissProgressDialog(dialog)
                val message = standardAmountLabel
                // A fragment no longer attached has nowhere to go.
                goToHome((activity as AppCompatActivity?) ?: return, message)
            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                val dialog = DialogShow.progressDialog
                DialogShow.dismissProgressDialog(dialog)
                MessageShow.showToast(context, errorMessage)
            }
        })
    }

    /**
     * Shows a non-cancellable green confirmation with the given message; any action code dismisses
     * it, starts AdminMainActivity with true and finishes the passed activity, so the summary
     * screen is closed behind the home screen.
     */
    fun goToHome(activity: AppCompatActivity, message: String) {
        val title = getString(R.string.confirmation)
        val accountLogin: MessageDialog = MessageDialog.newInstance(title, message, "green")
        accountLogin.isCancelable = false
        accountLogin.setDialogActionListener(object : ActionListener {
            override fun onAction(actionCode: Int) {
                accountLogin.dismiss()
                AdminMainActivity.startActivity(activity, true)
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                activity.finish()
            }
        })
        // Shown through childFragmentManager, so the dialog belongs to this fragment and needs it
        // to still be attached.
        accountLogin.show(childFragmentManager, "Activity Submitted")
    }

    companion object {
        //creates the fragment with the summary model as its argument
        fun newInstance(summaryModel: SummaryModel): ActivitySummaryFragment {
            // onCreateView reads the model back under the same Constant.SUMMARY_MODEL key and
            // fails when it is absent, so the fragment needs this factory or equivalent arguments.
            val args = Bundle()
            val fragment = ActivitySummaryFragment()
            args.putParcelable(Constant.SUMMARY_MODEL, summaryModel)
            fragment.arguments = args
            return fragment
        }
    }
}
