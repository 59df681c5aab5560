/*
 * Builds one work-order activity for a vehicle (unbox, assemble, activate, service or pre-sale).
 * It shows the vehicle through data binding and collects damage photos, standard and custom jobs,
 * and parts, then packs everything into a SummaryModel that it hands to SummaryActivity. Vehicle
 * data comes either from the VehicleDetailModel argument or, when a work order id is given, from a
 * summary fetched from the API; setSummaryData then refills the whole form. Three switches
 * (damaged, repairs, parts) decide which sections are shown, validated and included in the
 * summary, and refreshNetAmount recomputes the totals after every job or repair-switch change.
 * Photo capture runs through PhotoUtility, which depends on this fragment passing permission and
 * activity results back to it.
 */
package com.pro.vento.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.activity.PartActivity1
import com.pro.vento.activity.SummaryActivity
import com.pro.vento.activity.VehicleHistoryActivity
import com.pro.vento.adapter.JobsAdapter
import com.pro.vento.adapter.PartsAdapter
import com.pro.vento.adapter.PhotoAdapter
import com.pro.vento.adapter.ReminderAdapter
import com.pro.vento.dialogs.AddCustomJobDialog
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.interfaces.JobChangeListener
import com.pro.vento.interfaces.PhotoOptionSelectListener
import com.pro.vento.interfaces.PhotoSelectListener
import com.pro.vento.model.DetailJobModel
import com.pro.vento.model.DetailPartModel
import com.pro.vento.model.Photo
import com.pro.vento.model.SummaryModel
import com.pro.vento.model.VehicleDetailModel
import com.pro.vento.model.request_model.SummaryModel_RM
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DateTimeHelper
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PhotoUtility
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.ServiceCategoryTypes
import com.pro.vento.utility.StringHelper
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.pro.vento.utility.permissions.Modules
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.utility.permissions.Permissions
import com.pro.vento.vento.databinding.VehicleDetailBinding
import com.vna.ventonet.R

import javax.inject.Inject

/**
 * Implements PhotoSelectListener, receiving captured or picked images in onPhotoSelect, and
 * JobChangeListener, receiving onChange from both job adapters so the totals stay current.
 */
class ActivityAddFragment : BaseFragment(), PhotoSelectListener, JobChangeListener {

    /**
     * Holds one of the Constant.ACTION_* codes. It selects the labels, the permission module, the
     * visible cards and the validation rules; the default 0 matches no branch in initializeViews.
     */
    private var activityType: Int = 0
    /**
     * Zero means a new activity with no saved summary. Any other value makes initializeViews load
     * the saved summary through getSummaryData.
     */
    private var workOrderId: Long = 0
    /**
     * Both user ids start as the signed-in user's id from preferences and are replaced by the
     * server's values once a summary loads.
     */
    private var assignedByUserId: Long = 0
    private var assignedToUserId: Long = 0
    /**
     * Price permission for the module that matches activityType. It is passed to both job adapters
     * and to the binding, which decides whether amounts are shown.
     */
    private var hasAmountPermission = false

    /**
     * These lateinit adapters are created in initializeViews, so every method that touches them
     * must run after onCreateView.
     */
    private lateinit var jobAdapter: JobsAdapter
    private lateinit var customJobAdapter: JobsAdapter
    private lateinit var photoAdapter: PhotoAdapter
    private lateinit var reminderAdapter: ReminderAdapter
    private lateinit var partAdapter: PartsAdapter
    private lateinit var vehicleDetailBinding: VehicleDetailBinding

    /**
     * Supplies the vehicle fields shown on screen and copied into the summary. It comes from the
     * fragment arguments or is rebuilt from a loaded summary in setSummaryData.
     */
    private var vehicleDetailModel: VehicleDetailModel? = null
    /**
     * Uses the dd/MM/yyyy format. It is today's date for a new activity and the server's date when
     * a summary is loaded.
     */
    private var unboxDate: String? = null
    /**
     * Stays empty for a new activity and is only filled from a loaded summary.
     */
    private var workOrderNumber = ""

    /**
     * Must outlive takePhoto, because the permission and activity results for a photo request
     * arrive later in onRequestPermissionsResult and onActivityResult. It is null until the first
     * photo request.
     */
    private var photoUtility: PhotoUtility? = null
    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * Cache of the standard jobs that can be selected. An empty list means it has not been fetched
     * yet, so the add-job button fetches it before opening the dialog.
     */
    var allJobList: ArrayList<DetailJobModel> = ArrayList()

    companion object {

        // Stores the three values that onCreateView reads back. vehicleDetailModel may be null;
        // the vehicle then comes from the loaded summary instead.
        fun newInstance(workOrderId: Long, activityType: Int, vehicleDetailModel: VehicleDetailModel?): ActivityAddFragment {
            val args = Bundle()
            val fragment = ActivityAddFragment()
            args.putLong(Constant.ACTIVITY_ID, workOrderId)
            args.putInt(Constant.ACTIVITY_TYPE, activityType)
            args.putParcelable(Constant.VEHICLE_DETAIL_TYPE, vehicleDetailModel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to happen before initializeViews, which passes apiInterface to
        // PhotoAdapter and may call getSummaryData.
        DaggerAppComponent.builder().build().inject(this)
        vehicleDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false)
        setHasOptionsMenu(true)
        // arguments!! throws if the fragment was created without any arguments. A missing id reads
        // as 0, which counts as a new activity.
        arguments!!.also {
            activityType = it.getInt(Constant.ACTIVITY_TYPE)
            workOrderId = it.getLong(Constant.ACTIVITY_ID, 0)
            vehicleDetailModel = it.getParcelable(Constant.VEHICLE_DETAIL_TYPE)
        }
        // initializeViews works on the inflated root it is given instead of requireView(), because
        // the fragment's view is only attached after onCreateView returns.
        initializeViews(vehicleDetailBinding.root)

        return vehicleDetailBinding.root
    }

    private fun initializeViews(view: View) {
        // context!! throws when the fragment is not attached.
        val context: Context = context!!
        val permissionHandler = PermissionHandler(context)
        // Each branch sets the price permission from its own module and adjusts labels and cards.
        // An activityType that matches no branch leaves hasAmountPermission false and the layout's
        // default labels.
        when (activityType) {
            // unbox
            Constant.ACTION_UNBOX -> {
                hasAmountPermission = permissionHandler.hasPermissionInModule(Modules.UNBOX, Permissions.P_PRICE)
                view.findViewById<TextView>(R.id.activityStandardJob).text = getString(R.string.unbox_text)
            }
            // assemble
            Constant.ACTION_ASSEMBLE -> {
                hasAmountPermission = permissionHandler.hasPermissionInModule(Modules.ASSEMBLE, Permissions.P_PRICE)
                view.findViewById<TextView>(R.id.activityStandardJob).text = getString(R.string.assemble_text)
                view.findViewById<TextView>(R.id.activityStandardJob).text = getString(R.string.assemble_text_status)
                view.findViewById<AppCompatButton>(R.id.btnVehicleHistory).visibility = View.VISIBLE
            }
            // activate
            Constant.ACTION_ACTIVATE -> {
                hasAmountPermission = permissionHandler.hasPermissionInModule(Modules.ACTIVATION, Permissions.P_PRICE)
                view.findViewById<TextView>(R.id.activityStandardJob).text = getString(R.string.activate_text)
                view.findViewById<AppCompatButton>(R.id.btnVehicleHistory).visibility = View.VISIBLE
            }
            // service
            Constant.ACTION_SERVICE -> {
                hasAmountPermission = permissionHandler.hasPermissionInModule(Modules.SERVICE, Permissions.P_PRICE)
                if (vehicleDetailModel != null) {
                    // Turns the category id into a string resource and uses it as both the label
                    // and the action bar title. Either !! throws if the id is null or has no
                    // mapped name.
                    val serviceType = getString(ServiceCategoryTypes.getServiceCategoryName(vehicleDetailModel?.serviceCategoryId!!)!!)
                    view.findViewById<TextView>(R.id.activityStandardJob).text = serviceType
                    (activity as AppCompatActivity).supportActionBar!!.title = serviceType
                }
                // A service shows the vehicle-history button, the owner and warranty cards, and
                // hides the reminder card.
                view.findViewById<AppCompatButton>(R.id.btnVehicleHistory).visibility = View.VISIBLE
                view.findViewById<CardView>(R.id.mtCardOwnerDetail).visibility = View.VISIBLE
                view.findViewById<CardView>(R.id.mtCardWarrantyStatus).visibility = View.VISIBLE
                view.findViewById<CardView>(R.id.mtCardReminder).visibility = View.GONE
            }
            // sale
            Constant.ACTION_PRE_SALES -> {
                hasAmountPermission = permissionHandler.hasPermissionInModule(Modules.UNBOX, Permissions.P_PRICE)
                view.findViewById<TextView>(R.id.activityStandardJob).text = getString(R.string.per_sale)
            }
        }
        // All five buttons go to the same handler, onSafeClick, which branches on the view id.
        CommonFunction.setSafeOnClickListener(view.findViewById<ImageView>(R.id.imgAddJob), ::onSafeClick)
        CommonFunction.setSafeOnClickListener(view.findViewById<ImageView>(R.id.imgAddCustomJob), ::onSafeClick)
        CommonFunction.setSafeOnClickListener(view.findViewById<AppCompatButton>(R.id.btnAddPart), ::onSafeClick)
        CommonFunction.setSafeOnClickListener(view.findViewById<AppCompatButton>(R.id.btnContinue), ::onSafeClick)
        CommonFunction.setSafeOnClickListener(view.findViewById<AppCompatButton>(R.id.btnVehicleHistory), ::onSafeClick)

        // Set before the vehicle is bound, so the first executePendingBindings already sees the
        // permission.
        vehicleDetailBinding.hasAmountPermission = hasAmountPermission
        // Without a vehicle model the binding and reminders stay empty here; setSummaryData fills
        // them once the summary arrives.
        vehicleDetailModel?.let {
            vehicleDetailBinding.vehicleDetail = it
            vehicleDetailBinding.fragment = this@ActivityAddFragment
            vehicleDetailBinding.executePendingBindings()
            setReminders(view)
        }

        // Both user ids get the current user's id here; a loaded summary may later supply
        // different ones.
        assignedByUserId = PreferencesUtility.getUserId(context)
        assignedToUserId = PreferencesUtility.getUserId(context)
        unboxDate = DateTimeHelper.getCurrentDate("dd/MM/yyyy")

        // Standard and custom jobs use separate JobsAdapter instances. Both report to onChange,
        // and getAdditionalJobAmount adds their amounts together.
        jobAdapter = JobsAdapter(ArrayList(), Constant.DETAIL_SCREEN, hasAmountPermission)
        view.findViewById<RecyclerView>(R.id.recyclerViewJobs).adapter = jobAdapter
        view.findViewById<RecyclerView>(R.id.recyclerViewJobs).layoutManager = LinearLayoutManager(context)
        jobAdapter.addJobChangeListener(this)


        customJobAdapter = JobsAdapter(ArrayList(), Constant.DETAIL_SCREEN, hasAmountPermission)
        view.findViewById<RecyclerView>(R.id.recyclerViewCustomJobs).adapter = customJobAdapter
        view.findViewById<RecyclerView>(R.id.recyclerViewCustomJobs).layoutManager = LinearLayoutManager(context)
        customJobAdapter.addJobChangeListener(this)

        // The parts adapter has no change listener, so parts never trigger refreshNetAmount and do
        // not count toward the totals.
        partAdapter = PartsAdapter(ArrayList(), Constant.DETAIL_SCREEN)
        view.findViewById<RecyclerView>(R.id.recyclerViewParts).adapter = partAdapter
        view.findViewById<RecyclerView>(R.id.recyclerViewParts).layoutManager = LinearLayoutManager(context)

        val photoList: ArrayList<Photo> = ArrayList()
        // The adapter starts with this one add-photo entry (view type 1, no uri), which
        // photoAdapter.getPhotoList() leaves out.
        photoList.add(Photo(1, "", 0, null, ""))

        // The ActionListener fires from the add-photo entry. The size check counts only real
        // photos, so a fifth photo is still allowed when four exist.
        photoAdapter = PhotoAdapter(apiInterface, photoList, context,
                object : ActionListener {
                    override fun onAction(actionCode: Int) {
                        // at most 5 damage photos
                        if (photoAdapter.getPhotoList().size < 5) {
                            takePhoto()
                        } else {
                            MessageShow.showToast(context, getString(R.string.validation_message_vehicle_damage_image))
                        }
                    }
                }, true)
        view.findViewById<RecyclerView>(R.id.recyclerViewDamaged).adapter = photoAdapter
        // The damage photos scroll horizontally.
        view.findViewById<RecyclerView>(R.id.recyclerViewDamaged).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Loads the saved summary asynchronously. Its callback overwrites the defaults set above,
        // including the user ids and unboxDate.
        if (workOrderId != 0L) {
            getSummaryData()
        }

    }

    /**
     * Creates a fresh ReminderAdapter on each call, which happens once from initializeViews and
     * again after a summary loads. reminders!! throws when the list is null. An empty list shows
     * txtNoReminder, and nothing here hides it again.
     */
    private fun setReminders(view: View) {
        vehicleDetailModel?.let { vehicleDetailModel ->
            reminderAdapter = ReminderAdapter(vehicleDetailModel.reminders!!)
            view.findViewById<RecyclerView>(R.id.recyclerViewReminders).layoutManager = LinearLayoutManager(context)
            view.findViewById<RecyclerView>(R.id.recyclerViewReminders).adapter = reminderAdapter
            if (vehicleDetailModel.reminders!!.size == 0) {
                view.findViewById<TextView>(R.id.txtNoReminder).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Public so it can be passed as a function reference. v!! throws if the listener gets a null
     * view.
     */
    fun onSafeClick(v: View?) {
        when (v!!.id) {
            R.id.imgAddJob -> {
                // The first tap fetches the job list, and its callback opens the dialog; later
                // taps reuse allJobList. An empty server response leaves the cache empty, so every
                // tap fetches again.
                if (allJobList.size == 0) {
                    getJobList()
                } else {
                    showSelectJobDialog()
                }
            }
            R.id.imgAddCustomJob -> {
                addCustomJob()
            }
            R.id.btnAddPart -> {
                // The picker's result comes back to onActivityResult under PART_ADD_REQUESTCODE as
                // the "part_list" extra. vehicleDetailModel!! throws when no vehicle is known yet.
                val intent = Intent(context, PartActivity1::class.java).apply {
                    putExtra(Constant.FOR_WHICH, Constant.SEARCH)
                    putExtra(Constant.MODEL_ID, vehicleDetailModel!!.motorcycleId)
                    putExtra("booklet_pdf", vehicleDetailModel!!.booklet_pdf)
                }
                startActivityForResult(intent, Constant.PART_ADD_REQUESTCODE)
            }
            R.id.btnContinue -> {
                // The network check comes before validation, so an offline user sees only the
                // connection message.
                if (!NetworkHelper.isOnline(context)) {
                    MessageShow.noInternetConnection(context)
                } else if (validate()) {
                    uploadData()
                }
            }
            R.id.btnVehicleHistory -> {
                // modelName and vinNumber both use !!, so a vehicle missing either one throws
                // here.
                val context = context!!
                startActivity(VehicleHistoryActivity.newIntent(context, vehicleDetailModel!!.modelName!!, vehicleDetailModel!!.vinNumber!!))
                activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        }
    }

    /**
     * Checks the damaged, repairs and parts sections in that order and stops at the first failure
     * with a toast. For example, a pre-sale with the repairs switch off always fails. With repairs
     * on, at least one standard or custom job is needed; the repair note itself is not checked.
     */
    private fun validate(): Boolean {

        if (requireView().findViewById<Switch>(R.id.switchDamaged).isChecked) {
            // getPhotoList leaves out the add entry, so a size of 0 means no real photo has been
            // added.
            if (photoAdapter.getPhotoList().size < 1) {
                MessageShow.showToast(context, getString(R.string.error_message_vehicle_damage_photo_and_note))
                return false
            } else {
                if (StringHelper.isEmpty(requireView().findViewById<TextInputEditText>(R.id.edtNoteDamaged).text.toString())) {
                    MessageShow.showToast(context, getString(R.string.error_message_vehicle_damage_photo_and_note))
                    return false
                }
            }
        }
        if (requireView().findViewById<Switch>(R.id.switchRepairs).isChecked) {
            if (jobAdapter.getSelectedJob().size == 0 && customJobAdapter.getSelectedJob().size == 0) {
                MessageShow.showToast(context, getString(R.string.error_message_require_repair_and_note))
                return false
            }
        } else {
            // a sale always needs repairs
            if (activityType == Constant.ACTION_PRE_SALES) {
                MessageShow.showToast(context, getString(R.string.error_message_require_repair_and_note))
                return false
            }
        }
        if (requireView().findViewById<Switch>(R.id.switchParts).isChecked) {
            if (partAdapter.getSelectedParts().size == 0) {
                MessageShow.showToast(context, getString(R.string.error_message_require_part_and_note))
                return false
            }
        }
        return true
    }

    /**
     * Builds the SummaryModel from the form and the vehicle and starts SummaryActivity with it;
     * validate has already passed at this point. A section whose switch is off keeps the model's
     * default values for its fields.
     */
    private fun uploadData() {
        val summaryModel = SummaryModel()
        summaryModel.workorderId = workOrderId
        summaryModel.workOrderNumber = workOrderNumber
        summaryModel.activityTypeId = activityType
        summaryModel.assignedByUserId = assignedByUserId
        summaryModel.assignedToUserId = assignedToUserId

        // The switch state is recorded even when it is off, so the summary can tell "not damaged"
        // apart from "damaged".
        summaryModel.isDamaged = requireView().findViewById<Switch>(R.id.switchDamaged).isChecked
        if (requireView().findViewById<Switch>(R.id.switchDamaged).isChecked) {
            summaryModel.damagedImages = photoAdapter.getPhotoList()
            summaryModel.damageNotes = requireView().findViewById<TextInputEditText>(R.id.edtNoteDamaged).text.toString()
        }

        summaryModel.isRepairRequired = requireView().findViewById<Switch>(R.id.switchRepairs).isChecked
        // Stays 0.0 when repairs are off, so totalAmount is then just the standard job amount.
        var jobAmount = 0.0
        if (requireView().findViewById<Switch>(R.id.switchRepairs).isChecked) {
            summaryModel.repairNotes = requireView().findViewById<TextInputEditText>(R.id.edtRepairNote).text.toString()
            summaryModel.jobs = jobAdapter.getSelectedJob()
            summaryModel.customJob = customJobAdapter.getSelectedJob()
            jobAmount = getAdditionalJobAmount()
        }

        summaryModel.isPartRequired = requireView().findViewById<Switch>(R.id.switchParts).isChecked
        if (requireView().findViewById<Switch>(R.id.switchParts).isChecked) {
            summaryModel.partNotes = requireView().findViewById<TextInputEditText>(R.id.edtPartNotes).text.toString()
            summaryModel.parts = partAdapter.getSelectedParts()
        }
        summaryModel.workshopId = PreferencesUtility.getWorkShopId(context)
        summaryModel.unboxDate = unboxDate
        vehicleDetailModel?.let {
            summaryModel.vinNumber = it.vinNumber
            summaryModel.motorcycleId = it.motorcycleId
            summaryModel.modelName = it.modelName
            summaryModel.srNumber = it.srNumber
            summaryModel.color = it.color
            summaryModel.size = it.size
            summaryModel.standardJobAmount = it.standardJobAmount
            summaryModel.additionalJobAmount = jobAmount
            // For example, a standard amount of 50.0 plus selected jobs of 20.0 and 15.0 gives an
            // additional amount of 35.0 and a total of 85.0.
            summaryModel.totalAmount = it.standardJobAmount + jobAmount
            summaryModel.reminders = it.reminders
            summaryModel.warrantyStatus = it.warrantyStatus
            summaryModel.vehicleOwnerDetail = it.vehicleOwnerDetail
            summaryModel.serviceCategoryId = it.serviceCategoryId
            // Only a service has a category; this throws if serviceCategoryId is null or unknown.
            if (activityType == Constant.ACTION_SERVICE) {
                summaryModel.serviceCategoryName = getString(ServiceCategoryTypes.getServiceCategoryName(it.serviceCategoryId!!)!!)
            }
            // odometer!! throws if the vehicle has no odometer value.
            summaryModel.odometer = it.odometer!!
            summaryModel.bookletPDF = it.booklet_pdf
        }
        CommonFunction.convertToJSON(summaryModel)
        SummaryActivity.startActivity(context!!, summaryModel)
    }

    /**
     * Fetches the saved activity by work order id and activity type. The progress dialog is
     * dismissed in both callbacks before the result is handled.
     */
    private fun getSummaryData() {
        val progressDialog = DialogShow.showProgressDialog(context, resources.getString(R.string.please_wait))
        val token: String? = PreferencesUtility.getAuthToken(context)
        val summaryModelRequestModel = SummaryModel_RM(workOrderId, activityType)

        val call = apiInterface.getActivitySummary(token, summaryModelRequestModel)
        ApiCallBack.executeDataApi(context, call, object : DataAPICallback<SummaryModel> {
            override fun onSuccessfulResponse(responseData: SummaryModel) {
                DialogShow.dismissProgressDialog(progressDialog)
                // When the vehicle is not damaged, images and notes are cleared so that
                // setSummaryData gives the photo adapter an empty list and the note field a blank.
                if (!responseData.isDamaged) {
                    responseData.damagedImages = ArrayList()
                    responseData.damageNotes = ""
                }
                setSummaryData(responseData)
            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                DialogShow.dismissProgressDialog(progressDialog)
                MessageShow.showToast(context, errorMessage)
            }
        })
    }

    /**
     * Replaces any argument-supplied vehicle with one rebuilt from the summary, then rebinds and
     * refills each section. It runs in the API callback, after the view exists, which is why
     * requireView() is safe to call here.
     */
    private fun setSummaryData(summaryModel: SummaryModel) {
        vehicleDetailModel = VehicleDetailModel()
        vehicleDetailModel!!.activityTypeId = summaryModel.activityTypeId
        vehicleDetailModel!!.modelName = summaryModel.modelName
        vehicleDetailModel!!.color = summaryModel.color
        vehicleDetailModel!!.motorcycleId = summaryModel.motorcycleId
        vehicleDetailModel!!.srNumber = summaryModel.srNumber
        vehicleDetailModel!!.standardJobAmount = summaryModel.standardJobAmount
        vehicleDetailModel!!.vehicleTypeId = summaryModel.vehicleTypeId
        vehicleDetailModel!!.reminders = summaryModel.reminders
        vehicleDetailModel!!.vinNumber = summaryModel.vinNumber
        vehicleDetailModel!!.size = summaryModel.size
        vehicleDetailModel!!.warrantyStatus = summaryModel.warrantyStatus
        vehicleDetailModel!!.vehicleOwnerDetail = summaryModel.vehicleOwnerDetail
        vehicleDetailModel!!.serviceCategoryId = summaryModel.serviceCategoryId
        vehicleDetailModel!!.odometer = summaryModel.odometer
        vehicleDetailModel?.booklet_pdf = summaryModel.bookletPDF

        assignedByUserId = summaryModel.assignedByUserId
        assignedToUserId = summaryModel.assignedToUserId
        workOrderNumber = summaryModel.workOrderNumber
        unboxDate = summaryModel.unboxDate

        vehicleDetailBinding.vehicleDetail = vehicleDetailModel
        vehicleDetailBinding.fragment = this@ActivityAddFragment
        // The binding gets its vehicle, fragment and permission before the pending bindings run,
        // so everything appears in a single pass.
        vehicleDetailBinding.hasAmountPermission = hasAmountPermission
        vehicleDetailBinding.executePendingBindings()

        requireView().findViewById<Switch>(R.id.switchDamaged).isChecked = summaryModel.isDamaged
        requireView().findViewById<TextInputEditText>(R.id.edtNoteDamaged).setText(summaryModel.damageNotes)
        photoAdapter.addNewPhotoList(summaryModel.damagedImages)

        // The repairs switch is set before refreshNetAmount, because that method only counts job
        // amounts while the switch is checked.
        requireView().findViewById<Switch>(R.id.switchRepairs).isChecked = summaryModel.isRepairRequired
        requireView().findViewById<TextInputEditText>(R.id.edtRepairNote).setText(summaryModel.repairNotes)
        jobAdapter.addSelectedJob(summaryModel.jobs)
        customJobAdapter.addSelectedJob(summaryModel.customJob)
        refreshNetAmount()

        requireView().findViewById<Switch>(R.id.switchParts).isChecked = summaryModel.isPartRequired
        requireView().findViewById<TextInputEditText>(R.id.edtPartNotes).setText(summaryModel.partNotes)
        partAdapter.addSelectedPart(summaryModel.parts)
        // service
        if (activityType == Constant.ACTION_SERVICE) {
            val serviceType = getString(ServiceCategoryTypes.getServiceCategoryName(vehicleDetailModel?.serviceCategoryId!!)!!)
            view!!.findViewById<TextView>(R.id.activityStandardJob).text = serviceType
            (activity as AppCompatActivity).supportActionBar!!.title = serviceType
        }
        // view!! throws if the callback arrives after the view has been destroyed.
        setReminders(view!!)
    }

    /**
     * Total = standard amount + job amounts, where the job amounts count only while repairs is
     * checked. For example, a standard amount of 100.0 with 30.0 of jobs shows a total of $ plus
     * the formatted 130.0 and an additional amount of 30.0. With repairs off, the additional
     * amount is 0.0 and the total is 100.0.
     */
    private fun refreshNetAmount() {
        var jobAmount = 0.0
        if (requireView().findViewById<Switch>(R.id.switchRepairs).isChecked) {
            jobAmount = getAdditionalJobAmount()
        }
        val netAmount = CommonFunction.parseDoubleToDouble(vehicleDetailModel?.standardJobAmount) + jobAmount
        view?.findViewById<TextView>(R.id.txtTotalAmount)?.text = "$" + CommonFunction.formatAmount(netAmount)
        view?.findViewById<TextView>(R.id.txtAdditionalJobAmount)?.text = "$" + CommonFunction.formatAmount(jobAmount)
        view?.findViewById<TextView>(R.id.txtAdditionalJobAmountSum)?.text = "$" + CommonFunction.formatAmount(jobAmount)

    }

    /**
     * Adds together the job amounts that the standard and custom adapters report.
     */
    private fun getAdditionalJobAmount(): Double {
        return jobAdapter.getJobsAmount() + customJobAdapter.getJobsAmount()
    }

    /**
     * Sends the vehicle type and workshop ids as a key-value request. vehicleDetailModel!! throws
     * when no vehicle is known yet.
     */
    private fun getJobList() {
        DialogShow.showProgressDialog(context, resources.getString(R.string.please_wait))
        val token = PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)
        val jobListRequestModel = HashMap<String, Long>()
        jobListRequestModel["vehicle_type_id"] = vehicleDetailModel!!.vehicleTypeId
        jobListRequestModel["workshop_id"] = PreferencesUtility.getWorkShopId(context)
        val call = apiInterface.getJobList(token, jobListRequestModel)
        ApiCallBack.executeListDataApi(context, call, object : ListDataAPICallback<DetailJobModel> {
            override fun onSuccessfulResponse(responseBody: List<DetailJobModel>?) {
                DialogShow.dismissProgressDialog()
                // Fills the cache before opening the dialog, so later taps skip the request.
                allJobList = responseBody as ArrayList<DetailJobModel>
                showSelectJobDialog()
            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, activity: Context) {
                MessageShow.showToast(this@ActivityAddFragment.context, errorMessage)
                DialogShow.dismissProgressDialog()
            }
        })
    }

    /**
     * Passes the ids of the standard jobs already chosen, together with the full list, so the
     * dialog knows the current selection. jobId!! throws for a selected job that has no id.
     */
    private fun showSelectJobDialog() {
        val selectedJob = jobAdapter.getSelectedJob()
        val selectedJobID = ArrayList<String>()
        for (job in selectedJob) {
            selectedJobID.add(job.jobId!!)
        }
        val selectJobFragment = SelectJobFragment.newInstance(selectedJobID, allJobList)
        selectJobFragment.setDialogActionListener(object : ActionListener {
            override fun onAction(actionCode: Int) {
                when (actionCode) {
                    // done
                    ACTION_ADDED -> {
                        // getSelectedJob()!! returns a single job, which is added to the
                        // standard-job adapter before the dialog closes.
                        setSelectedJobList(selectJobFragment.getSelectedJob()!!)
                        selectJobFragment.dismiss()
                    }
                    // cancel
                    ACTION_CANCEL -> {
                        selectJobFragment.dismiss()
                    }
                }
            }
        })
        selectJobFragment.show(this@ActivityAddFragment.childFragmentManager, "Select Job")
    }

    /**
     * The listener ignores actionCode and adds selectedJob on every action; the !! throws if the
     * dialog has no job set.
     */
    private fun addCustomJob() {
        val addCustomJobDialog = AddCustomJobDialog.newInstance()
        addCustomJobDialog.setDialogActionListener(object : ActionListener {
            override fun onAction(actionCode: Int) {
                val selectedJob = addCustomJobDialog.selectedJob
                customJobAdapter.addSelectedJob(selectedJob!!)
                refreshNetAmount()
            }
        })
        addCustomJobDialog.show(this@ActivityAddFragment.childFragmentManager, "Add Custom Job")
    }

    /**
     * Adds one picked standard job and refreshes the totals to include it.
     */
    private fun setSelectedJobList(model: DetailJobModel) {
        jobAdapter.addSelectedJob(model)
        refreshNetAmount()
    }

    /**
     * Has the shape of CompoundButton.OnCheckedChangeListener.onCheckedChanged. Parts and repairs
     * are coupled: turning parts on also shows the repair section and checks repairs, and turning
     * repairs off unchecks and hides parts. Parts are therefore never left on while repairs are
     * off.
     */
    fun onSwitchChange(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.switchDamaged -> {
                if (isChecked) {
                    requireView().findViewById<RelativeLayout>(R.id.rlDamaged).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rlDamaged).visibility = View.GONE
                }
            }
            R.id.switchParts -> {
                if (isChecked) {
                    requireView().findViewById<LinearLayout>(R.id.llayoutRepair).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llayoutParts).visibility = View.VISIBLE
                    requireView().findViewById<Switch>(R.id.switchRepairs).isChecked = true
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llayoutParts).visibility = View.GONE
                }
            }
            R.id.switchRepairs -> {
                if (isChecked) {
                    requireView().findViewById<LinearLayout>(R.id.llayoutRepair).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llayoutRepair).visibility = View.GONE
                    requireView().findViewById<Switch>(R.id.switchParts).isChecked = false
                    requireView().findViewById<LinearLayout>(R.id.llayoutParts).visibility = View.GONE
                }
                // Only the repairs switch affects the totals, so only this branch recomputes them.
                refreshNetAmount()
            }
        }
    }

    /**
     * Creates a new PhotoUtility with a new output file for each request. Permission and activity
     * requests go through this fragment, so their results reach this fragment's callbacks and are
     * forwarded back to it.
     */
    fun takePhoto() {
        photoUtility = PhotoUtility.Builder(activity as AppCompatActivity)
                .setOutPutFile(FIleHelper.createNewFile(activity as AppCompatActivity, FIleHelper.createFileName("damage")))
                .setPhotoSelectListener(this@ActivityAddFragment)
                .build()
        photoUtility!!.setPhotoOptionSelectListener(object : PhotoOptionSelectListener {
            override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
                this@ActivityAddFragment.requestPermissions(permissions, requestCode)
            }

            override fun startActivityForResult(intent: Intent?, requestCode: Int) {
                this@ActivityAddFragment.startActivityForResult(intent!!, requestCode)
            }
        })
        photoUtility!!.requestPermissionsCameraAndStorage()
    }

    /**
     * View type 0 marks a real photo, as opposed to type 1 for the add entry. The using argument
     * is not read.
     */
    override fun onPhotoSelect(selectedFileUri: Uri, selectedFilePath: String, using: Int) {
        val photo = Photo(0, "", 0, selectedFileUri, selectedFilePath)
        photoAdapter.addNewPhoto(photo)
    }

    /**
     * The parts result is applied only on RESULT_OK; data!! throws if the result comes without an
     * intent. Photo results go to whichever PhotoUtility is current.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            Constant.PART_ADD_REQUESTCODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedPartsList = data!!.getParcelableArrayListExtra<DetailPartModel>("part_list")
                    partAdapter.addSelectedPart(selectedPartsList)
                    // The adapter is refreshed after the selected parts are added to it.
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewParts).adapter?.notifyDataSetChanged()
                }
            }
            // results of the requests started by PhotoUtility
            Constant.REQUEST_IMAGE_CAPTURE -> {
                photoUtility?.setResult(requestCode, resultCode, data)
            }
            Constant.REQUEST_IMAGE_SELECT -> {
                photoUtility?.setResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Every permission result is forwarded; none is kept while photoUtility does not exist
        // (the fragment was recreated meanwhile).
        photoUtility?.setPermissionResult(requestCode, grantResults)
    }

    /**
     * Position and action are ignored; any job change recomputes all three amount labels.
     */
    override fun onChange(position: Int, action: Int) {
        refreshNetAmount()
    }
}
