/*
 * Lists the workshop's work orders with paging, search, an activity-type tab filter and a date
 * range from the options menu, and lets the user tick rows. The ticked rows can become a new group
 * invoice through addNewGroupInvoices. They can also be sent to a ContainerActivity screen, either
 * to add them to an existing group or to preview them as a pre-invoice. Filter fields are shared
 * state read by setJobList; every reload path calls it with page 1 and isReset true, and the
 * endless scroll listener asks for later pages. setSelectedJobAmount keeps the summary bar in step
 * with the adapter's selection, and onActivityResult clears the selection on RESULT_OK.
 */
package com.pro.vento.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuItemCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.activity.ContainerActivity
import com.pro.vento.adapter.JobConsolidationListAdapter
import com.pro.vento.dialogs.DateRangeFilterDialog
import com.pro.vento.interfaces.ItemSelectListener
import com.pro.vento.interfaces.OnDateRangeSelectListener
import com.pro.vento.model.Filter
import com.pro.vento.model.JobConsolidation
import com.pro.vento.model.WorkOrderListRM
import com.pro.vento.model.request_model.GenerateGroupInvoice_RM
import com.pro.vento.model.request_model.GenerateInvoice_RM
import com.pro.vento.model.request_model.InvoiceWorkorder
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DateTimeHelper
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.EndlessRecyclerViewScrollListener
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallbackWithMessage
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.pro.vento.utility.permissions.PermissionHandler
import com.vna.ventonet.R

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import javax.inject.Inject


/**
 * Request code of both the add-to-existing and the preview launches. onActivityResult does not
 * compare it, so RESULT_OK from either screen clears the current selection.
 */
const val REQUEST_GENERATE_INVOICE = 101


class JobConsolidationFragment : Fragment() {

    /**
     * Created in initializeViews and reset whenever the list restarts from page 1, so paging
     * counts from the new first page.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Null until onCreateOptionsMenu runs. The swipe refresh handler dereferences it with !!, so a
     * refresh before the menu exists throws.
     */
    private var popupMenu: PopupMenu? = null
    /**
     * Each filter is null while inactive. setJobList sends only the non-null ones, in the order
     * status, from date, to date, type.
     */
    private var statusFilter: Filter? = null
    private var fromDateFilter: Filter? = null
    private var toDateFilter: Filter? = null
    private var typeFilter: Filter? = null

    @Inject
    lateinit var apiInterface: ApiInterface
    /**
     * Read from preferences in initializeViews; any list request before that throws, because the
     * property is lateinit.
     */
    lateinit var authToken: String

    lateinit var preferencesUtility: PreferencesUtility
    private var workShopId: Long = 0

    /**
     * Replaced by every reset load and null until the first one returns. The button and summary
     * handlers dereference it with !!.
     */
    var jobConsolidationListAdapter: JobConsolidationListAdapter? = null


    companion object {
        fun newInstance() = JobConsolidationFragment().apply {
            val bundle = Bundle()
            arguments = bundle
        }
    }


    lateinit var permissionHandler: PermissionHandler

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before onViewCreated, because initializeViews starts the first list
        // request with apiInterface.
        DaggerAppComponent.builder().build().inject(this)
        return inflater.inflate(R.layout.fragment_job_consolidation, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonFunction.hideSoftKeyboard(activity)
        // Needed for onCreateOptionsMenu to run, which is where popupMenu and the date filter menu
        // are built.
        setHasOptionsMenu(true)

        permissionHandler = PermissionHandler(context!!)
        initializeViews(view)
    }

    private fun initializeViews(view: View) {
        preferencesUtility = PreferencesUtility.getInstance(activity)
        workShopId = preferencesUtility.getLong(PreferencesUtility.WORKSHOP_ID)
        authToken = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)
        val layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recyclerViewJob).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.recyclerViewJob).setHasFixedSize(true)

        // A search resets paging and reloads page 1. It also hides the summary bar, because the
        // reset list replaces the adapter and its selection.
        requireView().findViewById<TextInputEditText>(R.id.edtSearch)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        scrollListener.resetState()
                        setJobList(1, true)
                        requireView().findViewById<LinearLayout>(R.id.rlSelectedWorkOrderCount).visibility =
                            View.GONE
                        return true
                    }
                    return false
                }
            })

        // A list shorter than PAGE_SIZE never triggers another request; otherwise the next page is
        // requested as page + 1 with isReset false.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                if (totalItemsCount >= PAGE_SIZE) {
                    setJobList(page + 1, false)
                }
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                // A refresh clears the status and date filters but keeps the type tab and the
                // search text, then checks the first popup item to match.
                override fun onRefresh() {
                    scrollListener.resetState()
                    statusFilter = null
                    fromDateFilter = null
                    toDateFilter = null
                    popupMenu!!.menu.getItem(0).isChecked = true
                    setJobList(1, true)
                }
            })
        view.findViewById<RecyclerView>(R.id.recyclerViewJob).addOnScrollListener(scrollListener)

        requireView().findViewById<TabLayout>(R.id.activityTabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Positions 0 to 5 map to no type filter or one activity type; any other position
                // keeps the previous filter. Select-all is unchecked because the reset load builds
                // a fresh adapter.
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    when (tab!!.position) {
                        0 -> typeFilter = null
                        1 -> typeFilter = Filter(
                            "activity_type_id",
                            Constant.ACTION_UNBOX.toString()
                        )
                        2 -> typeFilter = Filter(
                            "activity_type_id",
                            Constant.ACTION_ASSEMBLE.toString()
                        )
                        3 -> typeFilter = Filter(
                            "activity_type_id",
                            Constant.ACTION_ACTIVATE.toString()
                        )
                        4 -> typeFilter = Filter(
                            "activity_type_id",
                            Constant.ACTION_SERVICE.toString()
                        )
                        5 -> typeFilter = Filter(
                            "activity_type_id",
                            Constant.ACTION_PRE_SALES.toString()
                        )
                    }
                    requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll).isChecked =
                        false
                    setJobList(1, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })

        // The first load sends no filters, since all of them start null.
        setJobList(1, true)


        val btnContinue = requireView().findViewById<AppCompatButton>(R.id.btnContinue)

        // Each selected row becomes an InvoiceWorkorder, and the approved amounts are summed and
        // formatted for the request. For example, rows of 100.0 and 250.5 give 350.5. A row with a
        // null approvedAmount throws at the !!.
        CommonFunction.setSafeOnClickListener(btnContinue) {
            val listJobConsolidation = jobConsolidationListAdapter!!.selectedJobConsolidations()
            if (listJobConsolidation.size > 0) {

                val selectedJobIds = listJobConsolidation.map {
                    InvoiceWorkorder(it.workorderId)
                } as ArrayList<InvoiceWorkorder>

                var totalSelectedWorkOrderAmount = 0.0
                listJobConsolidation.forEach {
                    totalSelectedWorkOrderAmount += it.approvedAmount!!
                }
                val generateInvoiceRM =

                    GenerateGroupInvoice_RM(
                        CommonFunction.formatAmount(totalSelectedWorkOrderAmount),
                        selectedJobIds,
                        workShopId
                    )
                addNewGroupInvoices(generateInvoiceRM)
            } else {
                MessageShow.showToast(context, getString(R.string.select_work_order))
            }
        }

        val btnAddInExisting = requireView().findViewById<AppCompatButton>(R.id.btnAddInExisting)

        // Passes the selected rows under "selected_job" and sets "is_exiting_group" to true, the
        // same keys as ARG_SELECTED_JOB and ARG_IS_EXISTING. The result returns under
        // REQUEST_GENERATE_INVOICE.
        CommonFunction.setSafeOnClickListener(btnAddInExisting) {
            val listJobConsolidation = jobConsolidationListAdapter!!.selectedJobConsolidations()
            if (listJobConsolidation.size > 0) {
                val intent = Intent(context, ContainerActivity::class.java).apply {
                    putExtra(
                        "item_id",
                        Constant.ACTION_GENERATE_GROUPED_INOVICE
                    )
                    putExtra("selected_job", listJobConsolidation as Serializable)
                    putExtra("is_exiting_group", true)
                }

                startActivityForResult(intent, REQUEST_GENERATE_INVOICE)
                activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            } else {

                MessageShow.showToast(context, getString(R.string.select_work_order))
            }

        }

        // The selection summary (shown only while rows are selected) opens them as a pre-invoice.
        // Its RESULT_OK, once the invoice is made, is handled in onActivityResult.
        CommonFunction.setSafeOnClickListener(requireView().findViewById<LinearLayout>(R.id.rlSelectedWorkOrderCount)) {
            val intent = Intent(context, ContainerActivity::class.java).apply {
                putExtra("item_id", Constant.ACTION_JOB_CONSOLIDATION_PREVIEW)
                putParcelableArrayListExtra("selected_job", jobConsolidationListAdapter!!.selectedJobConsolidations())
            }
            startActivityForResult(intent, REQUEST_GENERATE_INVOICE)
            activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }

        // Ticking select-all selects or clears every loaded row and refreshes the summary bar. The
        // tap is ignored until the first page has built the adapter.
        requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll).visibility = View.VISIBLE
        requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (jobConsolidationListAdapter != null) {
                        if (requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll).isChecked) {
                            jobConsolidationListAdapter!!.selectAll()
                        } else {
                            jobConsolidationListAdapter!!.unSelectAll()
                        }
                        setSelectedJobAmount()

                    }
                }

            })
    }

    /**
     * On success it calls removeWorkOrders on the adapter, hides the summary, unchecks select-all
     * and opens the grouped invoice screen without waiting for a result. On error only a toast
     * shows, and the selection stays.
     */
    private fun addNewGroupInvoices(generateGroupInvoice: GenerateGroupInvoice_RM) {
        val progressDialog = DialogShow.showProgressDialog(context, getString(R.string.please_wait))
        val authToken = PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)
        val addEditInvoicesResponseCall = apiInterface.addEditInvoicesWithGroup(authToken, generateGroupInvoice)


        ApiCallBack.executeDataApiWithMessagge(
            context, addEditInvoicesResponseCall,
            object : DataAPICallbackWithMessage<GenerateInvoice_RM> {
                override fun onSuccessfulResponse(
                    responseModel: GenerateInvoice_RM, msg: String
                ) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, msg)
                    jobConsolidationListAdapter!!.removeWorkOrders()
                    requireView().findViewById<LinearLayout>(R.id.rlSelectedWorkOrderCount).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll).isChecked =
                        false
                    val intent = Intent(context, ContainerActivity::class.java).apply {
                        putExtra(
                            "item_id",
                            Constant.ACTION_GENERATE_GROUPED_INOVICE
                        )
                    }
                    startActivity(intent)
                    activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                }

                override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, errorMessage)
                }
            })
    }


    /**
     * Builds the request from the current search text and active filters. Every reload and the
     * endless scroll listener use it.
     */
    fun setJobList(page: Int, isReset: Boolean) {
        val searchedText =
            requireView().findViewById<TextInputEditText>(R.id.edtSearch).text.toString()
        val filters = ArrayList<Filter>()
        statusFilter?.let { filters.add(it) }
        fromDateFilter?.let { filters.add(it) }
        toDateFilter?.let { filters.add(it) }
        typeFilter?.let { filters.add(it) }
        getJobConsolidationList(
            WorkOrderListRM(
                PAGE_SIZE, page, workShopId,
                filters, searchedText
            ), isReset
        )
    }


    /**
     * Offline, it stops the spinner and the refresh indicator, shows a toast and returns, leaving
     * the list as it was.
     */
    private fun getJobConsolidationList(workOrderListRM: WorkOrderListRM, isReset: Boolean) {
        requireView().findViewById<TextView>(R.id.txtNoRecords).visibility = View.GONE
        if (!NetworkHelper.isOnline(context)) {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.GONE
            MessageShow.noInternetConnection(context)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                false
            return
        }
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
            View.VISIBLE
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).show()

        CommonFunction.convertToJSON(workOrderListRM)

        val call = apiInterface.getJobConsolidationList(authToken, workOrderListRM)

        ApiCallBack.executeListDataApi(
            activity, call,
            object : ListDataAPICallback<JobConsolidation> {
                override fun onSuccessfulResponse(responseBody: List<JobConsolidation>?) {
                    // Dropped when the view is gone, as after a rotation
                    (view ?: return).findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                        View.INVISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                        false
                    // A null body fails at the !! inside the try, and the page is dropped with the
                    // list unchanged.
                    try {
                        setNewJobList(ArrayList(responseBody!!), isReset)
                    } catch (e: Exception) {
                    }
                }

                override fun onErrorResponse(
                    errorMessage: String?, errorCode: Int, context: Context?
                ) {
                    (view ?: return).findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                        View.INVISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                        false
                    // Only a failed reset clears the list and shows the no-records text; a failed
                    // later page keeps the rows already shown.
                    if (isReset) {
                        requireView().findViewById<TextView>(R.id.txtNoRecords).visibility =
                            View.VISIBLE
                        setNewJobList(ArrayList(), isReset)
                    }
                }
            })
    }

    private fun setNewJobList(
        workOrderList: ArrayList<JobConsolidation>, isReset: Boolean
    ) {
        // Rows are appended only for a later page while the adapter already holds rows. Anything
        // else builds a new adapter and resets paging.
        if (!isReset && jobConsolidationListAdapter != null && jobConsolidationListAdapter!!.itemCount != 0) {

            // With select-all on, incoming rows are ticked before they are appended, so the
            // selection keeps covering the whole list.
            if (requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll).isChecked) {

                workOrderList.forEach {
                    it.isSelected =
                        requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll).isChecked
                }
            }


            jobConsolidationListAdapter!!.addMoreJob(workOrderList)
        } else {
            context?.let {
                scrollListener.resetState()


                jobConsolidationListAdapter = JobConsolidationListAdapter(
                    false,
                    it, workOrderList, object : ItemSelectListener<JobConsolidation> {
                        // Unticking any row also unticks select-all; every tap recomputes the
                        // summary bar.
                        override fun onSelect(item: JobConsolidation) {
                            if (!item.isSelected) {
                                requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll).isChecked =
                                    false
                            }
                            setSelectedJobAmount()

                        }
                    }, null, false)

                requireView().findViewById<RecyclerView>(R.id.recyclerViewJob).adapter =
                    jobConsolidationListAdapter
            }
        }

    }

    /**
     * Hides the bar when nothing is selected. Otherwise it shows the count and "$" plus the
     * formatted total; in "$$totalApprovedAmount" the first "$" is literal. For example, rows of
     * 10.0, 20.0 and 5.5 show 3 and "$" plus formatAmount(35.5).
     */
    private fun setSelectedJobAmount() {
        val listJobConsolidation = jobConsolidationListAdapter!!.selectedJobConsolidations()
        if (listJobConsolidation.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.rlSelectedWorkOrderCount).visibility =
                View.GONE
        } else {
            var totalSelectedWorkOrderAmount = 0.0
            listJobConsolidation.forEach {
                totalSelectedWorkOrderAmount += it.approvedAmount!!
            }
            val totalApprovedAmount =
                CommonFunction.formatAmount(totalSelectedWorkOrderAmount)
            requireView().findViewById<LinearLayout>(R.id.rlSelectedWorkOrderCount).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.countJobSelectedGroup).text =
                listJobConsolidation.size.toString()
            requireView().findViewById<TextView>(R.id.amountJobSelectedGroup).text =
                "$$totalApprovedAmount"
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_workorder, menu)
        // The filter item is hidden, and the date item's action view anchors the popup of date
        // ranges.
        menu.findItem(R.id.action_filter).isVisible = false
        val actionView = MenuItemCompat.getActionView(menu.findItem(R.id.action_date))
        popupMenu = PopupMenu(context!!, actionView)
        popupMenu!!.inflate(R.menu.menu_date_range_filter)
        CommonFunction.setSafeOnClickListener(actionView) {
            popupMenu!!.show()
        }
        popupMenu!!.setOnMenuItemClickListener { item ->
            item.isChecked = true
            val fromCalendar = Calendar.getInstance()
            val toCalendar = Calendar.getInstance()
            val fromDate: Date
            // The end date is now, taken from toCalendar. fromCalendar is the one moved back to
            // give the start date.
            val toDate = toCalendar.time
            when (item.itemId) {
                R.id.actionToday -> {
                    // From and to are the same instant. After day-only formatting both filters
                    // hold the current date, which limits the list to one day.
                    fromDate = toDate
                    setDateFilter(fromDate, toDate)
                }
                R.id.actionLast7Days -> {
                    // Calendar.add carries into the previous month or year when needed, so the
                    // start is always seven days back.
                    fromCalendar.add(Calendar.DAY_OF_MONTH, -7)
                    fromDate = fromCalendar.time
                    setDateFilter(fromDate, toDate)
                }
                R.id.actionLast30Days -> {
                    // Adding to DAY_OF_YEAR moves the start 30 days back and carries across year
                    // ends in the same way.
                    fromCalendar.add(Calendar.DAY_OF_YEAR, -30)
                    fromDate = fromCalendar.time
                    setDateFilter(fromDate, toDate)
                }
                // The custom range applies only when the dialog reports a pick; until then the
                // current date filters stay.
                R.id.actionCustom -> {
                    val dateRangeDialog = DateRangeFilterDialog.newInstance()
                    dateRangeDialog.show(childFragmentManager, "Date Range")
                    dateRangeDialog.setDateRangeSelectListener(object : OnDateRangeSelectListener {
                        override fun onDateSelected(fromDate: Date, toDate: Date) {
                            setDateFilter(fromDate, toDate)
                        }

                    })
                }
            }
            true
        }
        super.onCreateOptionsMenu(menu, inflater)

    }

    /**
     * Formats both dates as yyyy-MM-dd, so the time of day is dropped. It replaces both date
     * filters and reloads from page 1; the reset load also resets paging.
     */
    fun setDateFilter(fromDate: Date, toDate: Date) {
        Log.e(
            "fromDate ", fromDate.toString()
        )
        Log.e(
            "toDate ",
            toDate.toString()
        )
        fromDateFilter = Filter(
            "from_date",
            DateTimeHelper.getFormattedDateTime(fromDate, "yyyy-MM-dd")
        )
        toDateFilter = Filter(
            "to_date",
            DateTimeHelper.getFormattedDateTime(toDate, "yyyy-MM-dd")
        )
        setJobList(1, true)
    }

    /**
     * On RESULT_OK the selected rows are removed from the adapter, the summary hides and
     * select-all is unchecked. The adapter must exist here, because of the !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            requireView().findViewById<LinearLayout>(R.id.rlSelectedWorkOrderCount).visibility =
                View.GONE
            jobConsolidationListAdapter!!.removeWorkOrders()
            requireView().findViewById<AppCompatCheckBox>(R.id.chkSelectAll).isChecked =
                false
        }
    }
}
