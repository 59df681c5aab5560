/*
 * Shows a paged, filterable list of work orders fetched from the API. The values passed to
 * newInstance set the default status, assignee, activity type and list mode. initializeViews then
 * wires up search, swipe-to-refresh, endless scrolling and the tabs, and starts the first load.
 * Every load goes through setWorkOrderList, which packs the current filter fields into a
 * WorkOrderListRM, and getWorkOrderList, whose callback either replaces the adapter or appends a
 * page. The status and date filters come from popup menus built in onCreateOptionsMenu, and each
 * handler changes one shared filter field and then reloads from page 1.
 */
package com.pro.vento.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.adapter.WorkOrderListAdapter
import com.pro.vento.dialogs.DateRangeFilterDialog
import com.pro.vento.interfaces.OnDateRangeSelectListener
import com.pro.vento.model.Filter
import com.pro.vento.model.WorkOrder
import com.pro.vento.model.WorkOrderListRM
import com.pro.vento.model.WorkOrderStatus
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
import com.pro.vento.utility.api.callback.ListDataAPICallback
import com.pro.vento.utility.permissions.PermissionHandler
import com.vna.ventonet.R
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

class WorkOrderListFragment : Fragment(), View.OnClickListener {

    /**
     * Read from preferences in initializeViews and sent with every list request;
     * getWorkOrderStatus fetches its own token through PreferencesUtility.getAuthToken instead.
     */
    lateinit var authToken: String

    lateinit var permissionHandler: PermissionHandler

    lateinit var preferencesUtility: PreferencesUtility

    /**
     * Filled by the Dagger component in onCreateView, so it is set before initializeViews or any
     * menu handler uses it.
     */
    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * Assigned in initializeViews; it is reset whenever the list restarts from page 1 so its page
     * count follows the adapter's contents.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    /**
     * Zero means no default status, so setFilters leaves statusFilter untouched.
     */
    private var defaultStatus: Int = 0

    var workOrderListAdapter: WorkOrderListAdapter? = null
    /**
     * Each non-null filter becomes one entry in the request's filter list and a null one is left
     * out; a null statusFilter is instead filled in by setWorkOrderList from forWhich.
     */
    private var statusFilter: Filter? = null
    private var assignedToFilter: Filter? = null
    private var fromDateFilter: Filter? = null
    private var toDateFilter: Filter? = null
    private var typeFilter: Filter? = null

    /**
     * Zero means no assignee restriction, as tested in setFilters and onRefresh.
     */
    private var assignedTo: Long = 0
    private var forWhich: String = ""

    /**
     * Both popups are created in onCreateOptionsMenu; onRefresh and the date handler dereference
     * them, so they expect the options menu to exist by then.
     */
    private var statusPopupMenu: PopupMenu? = null
    private var datePopupMenu: PopupMenu? = null
    /**
     * Empty until getWorkOrderStatus succeeds; its size decides whether tapping the status action
     * opens the popup directly or fetches statuses first.
     */
    private var workOrderStatusList = ArrayList<WorkOrderStatus>()

    companion object {

        // Stores the four values in the arguments so they survive recreation; initializeViews
        // reads them back under the same Constant keys.
        fun newInstance(activityType: Int, defaultStatus: Int, assignedTo: Long, forWhich: String):
                WorkOrderListFragment {
            val bundle = Bundle()
            val workOrderListFragment = WorkOrderListFragment()
            bundle.putInt(Constant.ACTIVITY_TYPE, activityType)
            bundle.putInt(Constant.DEFAULT_STATUS, defaultStatus)
            bundle.putLong(Constant.ASSIGNED_TO_USER_ID, assignedTo)
            bundle.putString(Constant.FOR_WHICH, forWhich)
            workOrderListFragment.arguments = bundle
            return workOrderListFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injecting here makes apiInterface available before onViewCreated runs initializeViews.
        DaggerAppComponent.builder().build().inject(this)
        return inflater.inflate(R.layout.fragment_workorder_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonFunction.hideSoftKeyboard(activity)
        setHasOptionsMenu(true)
        permissionHandler = PermissionHandler(context!!)
        initializeViews(view)

    }

    private fun initializeViews(view: View) {

        // Preferences and arguments are read before any listener is attached because the handlers
        // and the first load depend on them; FOR_WHICH must be present in the arguments.
        preferencesUtility = PreferencesUtility.getInstance(activity)
        authToken = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)
        defaultStatus = arguments!!.getInt(Constant.DEFAULT_STATUS)
        assignedTo = arguments!!.getLong(Constant.ASSIGNED_TO_USER_ID)
        forWhich = arguments!!.getString(Constant.FOR_WHICH)!!

        val linearLayoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recyclerViewWorkOrder).layoutManager = linearLayoutManager
        view.findViewById<RecyclerView>(R.id.recyclerViewWorkOrder).setHasFixedSize(true)

        // requireView() works here because the fragment's view is already set while onViewCreated
        // runs.
        requireView().findViewById<TextInputEditText>(R.id.edtSearch).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search key resets paging and reloads; any other action returns false so
                // the editor handles it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    scrollListener.resetState()
                    setWorkOrderList(1, true)
                    return true

                }
                return false
            }

        })

        scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Another page is requested only once the list holds at least PAGE_SIZE items; the
                // page sent is one above the listener's value, so 1 becomes 2.
                if (totalItemsCount >= PAGE_SIZE) {
                    setWorkOrderList(page + 1, false)
                }
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            // Refresh clears status and date filters but keeps typeFilter, so the selected tab
            // still applies. The assignee goes back to the one from the arguments, if any.
            override fun onRefresh() {
                scrollListener.resetState()
                statusFilter = null
                fromDateFilter = null
                toDateFilter = null
                assignedToFilter = if (assignedTo != 0L) Filter(Constant.ASSIGNED_TO_USER_ID, assignedTo.toString()) else null

                // Checks item 0 in both popups so they show the cleared state; this relies on the
                // options menu having been created.
                statusPopupMenu!!.menu.getItem(0).isChecked = true
                datePopupMenu!!.menu.getItem(0).isChecked = true

                setWorkOrderList(1, true)
            }

        })

        // Added after the swipe listener is set; the same listener object is reset by search,
        // refresh and setNewWorkOrderList.
        view.findViewById<RecyclerView>(R.id.recyclerViewWorkOrder).addOnScrollListener(scrollListener)

        requireView().findViewById<TabLayout>(R.id.activityTabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Position 0 clears the type filter and positions 1 to 5 map to the activity type
            // constants; every selection reloads from page 1 and keeps the other filters.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        typeFilter = null
                    }

                    1 -> {
                        typeFilter = Filter("activity_type_id", Constant.ACTION_UNBOX.toString())
                    }
                    2 -> {
                        typeFilter = Filter("activity_type_id", Constant.ACTION_ASSEMBLE.toString())
                    }
                    3 -> {
                        typeFilter = Filter("activity_type_id", Constant.ACTION_ACTIVATE.toString())
                    }
                    4 -> {
                        typeFilter = Filter("activity_type_id", Constant.ACTION_SERVICE.toString())
                    }
                    5 -> {
                        typeFilter = Filter("activity_type_id", Constant.ACTION_PRE_SALES.toString())
                    }
                }
                setWorkOrderList(1, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // Types 1 to 5 select the matching tab, whose listener then loads the list
        when (arguments!!.getInt(Constant.ACTIVITY_TYPE)) {

            // Type 0 and 55 load at once with the argument defaults and leave the tab unchanged; a
            // type that matches no branch triggers no load here.
            0 -> {
                setFilters()
                setWorkOrderList(1, true)
            }

            55 -> {
                setFilters()
                setWorkOrderList(1, true)
            }

            Constant.ACTION_UNBOX -> {
                setFilters()
                // Selecting the tab fires onTabSelected, which sets typeFilter and performs the
                // load, so no direct call is made here.
                val tab = requireView().findViewById<TabLayout>(R.id.activityTabLayout).getTabAt(1)!!
                tab.select()
            }

            Constant.ACTION_ASSEMBLE -> {
                setFilters()
                val tab = requireView().findViewById<TabLayout>(R.id.activityTabLayout).getTabAt(2)!!
                tab.select()
            }

            Constant.ACTION_ACTIVATE -> {
                setFilters()
                val tab = requireView().findViewById<TabLayout>(R.id.activityTabLayout).getTabAt(3)!!
                tab.select()

            }
            Constant.ACTION_SERVICE -> {
                setFilters()
                val tab = requireView().findViewById<TabLayout>(R.id.activityTabLayout).getTabAt(4)!!
                tab.select()

            }
            Constant.ACTION_PRE_SALES -> {
                setFilters()
                val tab = requireView().findViewById<TabLayout>(R.id.activityTabLayout).getTabAt(5)!!
                tab.select()
            }
        }

    }

    /**
     * Applies the argument defaults. It only assigns and never clears, so a zero argument leaves
     * the current value in place.
     */
    private fun setFilters() {
        if (defaultStatus != 0) {
            statusFilter = Filter(Constant.STATUS_ID, defaultStatus.toString())
        }
        if (assignedTo != 0L) {
            assignedToFilter = Filter(Constant.ASSIGNED_TO_USER_ID, assignedTo.toString())
        }
    }

    /**
     * Builds the request from the current fields in a fixed order: status, from date, to date,
     * type, assignee. The search text is read on every call, so later pages keep the same search.
     */
    internal fun setWorkOrderList(page: Int, isReset: Boolean) {
        val edtSearch = requireView().findViewById<TextInputEditText>(R.id.edtSearch)
        val searchKey = edtSearch.text.toString()

        val filters = ArrayList<Filter>()

        // When no status is chosen, the list mode supplies one and stores it in the field, so it
        // stays until refresh or None clears it.
        if (statusFilter == null) {
            if (forWhich == Constant.ACTIVE) {
                statusFilter = Filter(Constant.STATUS_ID, "55")
            } else if (forWhich == Constant.ORDER_HISTORY) {
                statusFilter = Filter(Constant.STATUS_ID, "67")
            }
        }
        filters.add(statusFilter!!)

        if (fromDateFilter != null)
            filters.add(fromDateFilter!!)

        if (toDateFilter != null)
            filters.add(toDateFilter!!)

        if (typeFilter != null)
            filters.add(typeFilter!!)

        if (assignedToFilter != null)
            filters.add(assignedToFilter!!)

        // The workshop id comes from preferences on each call rather than from the arguments.
        val workShopId = preferencesUtility.getLong(PreferencesUtility.WORKSHOP_ID)
        getWorkOrderList(WorkOrderListRM(PAGE_SIZE, page, workShopId, filters, searchKey), isReset)

    }

    private fun getWorkOrderList(workOrderListRM: WorkOrderListRM, isReset: Boolean) {

        // Hidden before each attempt so that only a failed reset can show it again.
        requireView().findViewById<TextView>(R.id.txtNoRecords).visibility = View.GONE

        // When offline, the spinner and refresh indicator are stopped, a message is shown and no
        // request is sent, so the current list stays as it is.
        if (!NetworkHelper.isOnline(context)) {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.GONE
            MessageShow.noInternetConnection(context)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            return
        }

        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).show()

        CommonFunction.convertToJSON(workOrderListRM)
        val apiCall = apiInterface.getWorkOrderList(authToken, workOrderListRM)
        ApiCallBack.executeListDataApi(activity, apiCall, object : ListDataAPICallback<WorkOrder> {
            override fun onSuccessfulResponse(responseBody: List<WorkOrder>?) {
                // Dropped when the view is gone, as after a rotation
                (view ?: return).findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                // Set to INVISIBLE after hide() so the bar still keeps its layout space.
                requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

                try {
                    // Copied because setNewWorkOrderList takes an ArrayList; a null body ends in
                    // the catch and leaves the list unchanged.
                    val list = ArrayList(responseBody!!)
                    setNewWorkOrderList(list, isReset)
                } catch (e: Exception) {

                }
            }

            override fun onErrorResponse(errorMessage: String?, errorCode: Int, activity: Context?) {
                (view ?: return).findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                // A failed reset clears the list and shows the no-records text, while a failed
                // later page keeps the rows already shown.
                if (isReset) {
                    requireView().findViewById<TextView>(R.id.txtNoRecords).visibility = View.VISIBLE
                    setNewWorkOrderList(ArrayList(), isReset)
                }
            }
        })
    }

    /**
     * Builds a new adapter on a reset, when there is no adapter yet, or when it is empty;
     * otherwise the page is appended. For example, a second page of results is added after the
     * first. With no context, as after detaching, nothing changes.
     */
    private fun setNewWorkOrderList(workOrderList: ArrayList<WorkOrder>, isReset: Boolean) {
        if (isReset || workOrderListAdapter == null || workOrderListAdapter!!.itemCount == 0) {
            val context = this.context
            if (context != null) {
                // Restarting the scroll count here keeps the next onLoadMore in step with the
                // fresh adapter.
                scrollListener.resetState()
                workOrderListAdapter =
                        WorkOrderListAdapter(
                            context,
                            apiInterface,
                            workOrderList
                        )
                requireView().findViewById<RecyclerView>(R.id.recyclerViewWorkOrder).adapter = workOrderListAdapter
            }
        } else {
            workOrderListAdapter!!.addMoreWorkOrder(workOrderList)
        }
    }

    /**
     * menu_workorder must be inflated first so that findItem can locate action_filter and
     * action_date.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_workorder, menu)
        initStatusPopupMenu(menu)
        initDatePopupMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * To init status popup menu to show filter list
     * @param menu menu that holds the filter action
     */
    private fun initStatusPopupMenu(menu: Menu) {
        // The popup is anchored to the action view; tapping it shows the cached statuses or
        // fetches them first.
        val menuItem = menu.findItem(R.id.action_filter)
        val actionView = menuItem.actionView
        statusPopupMenu = PopupMenu(context!!, actionView)
        statusPopupMenu!!.inflate(R.menu.menu_workorder_status_filter)
        CommonFunction.setSafeOnClickListener(actionView) {
            if (workOrderStatusList.size > 0)
                showStatusPopup()
            else
                getWorkOrderStatus()
        }
    }

    /**
     * To initialize date popup menu
     */
    private fun initDatePopupMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.action_date)
        val actionView = menuItem.actionView
        datePopupMenu = PopupMenu(context!!, actionView)
        datePopupMenu!!.inflate(R.menu.menu_date_range_filter)
        CommonFunction.setSafeOnClickListener(actionView) {
            datePopupMenu!!.show()
        }
        // The checked item marks the active range; every preset ends today and goes through
        // setDateFilter, which reloads page 1.
        datePopupMenu!!.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                item.isChecked = true
                val calendarDateRange = Calendar.getInstance()
                val calendarToday = Calendar.getInstance()
                val todayDate = calendarToday.time
                when (item.itemId) {

                    // None clears both date filters directly instead of going through
                    // setDateFilter.
                    R.id.actionNone -> {
                        scrollListener.resetState()
                        fromDateFilter = null
                        toDateFilter = null
                        setWorkOrderList(1, true)
                    }

                    R.id.actionToday -> {
                        setDateFilter(todayDate, todayDate)
                    }

                    R.id.actionLast7Days -> {

                        // Moves the start back seven calendar days, so the from_date sent is seven
                        // days before the to_date.
                        calendarDateRange.add(Calendar.DATE, -7)
                        val from: Date = calendarDateRange.time
                        setDateFilter(from, todayDate)
                    }
                    R.id.actionLast30Days -> {

                        // add on DAY_OF_YEAR moves by days and rolls into the previous year when
                        // needed, just like DATE.
                        calendarDateRange.add(Calendar.DAY_OF_YEAR, -30)
                        val from: Date = calendarDateRange.time
                        setDateFilter(from, todayDate)

                    }
                    // The listener is attached after show(), which is fine because the dialog only
                    // reports a range after the user picks one.
                    R.id.actionCustom -> {
                        val dialog = DateRangeFilterDialog.newInstance()
                        dialog.show(childFragmentManager, "Date Range")
                        dialog.setDateRangeSelectListener(object : OnDateRangeSelectListener {
                            override fun onDateSelected(fromDate: Date, toDate: Date) {
                                setDateFilter(fromDate, toDate)
                            }
                        })
                    }
                }
                return true
            }
        })
    }

    /**
     * The listener is set each time before showing. None clears the status filter; any other item
     * id is itself a status id, as added by getWorkOrderStatus.
     */
    private fun showStatusPopup() {
        statusPopupMenu!!.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                item.isChecked = true
                statusFilter = if (item.itemId != R.id.actionNone) {
                    Filter(Constant.STATUS_ID, item.itemId.toString())
                } else {
                    null
                }
                setWorkOrderList(1, true)
                return true
            }
        })
        statusPopupMenu!!.show()
    }

    /**
     * Loads the "active_approved" statuses and adds each one to group_1 with its statusId as the
     * item id, so an id of 12 later becomes the STATUS_ID filter "12". It then opens the popup.
     * The progress dialog is dismissed on both success and error.
     */
    private fun getWorkOrderStatus() {
        DialogShow.showProgressDialog(context, getString(R.string.please_wait))
        val authToken = PreferencesUtility.getAuthToken(context)
        val filterKeyValuePair = HashMap<String, String>()
        filterKeyValuePair["type"] = "active_approved"
        val apiCall = apiInterface.getWorkOrderStatusList(authToken, filterKeyValuePair)
        ApiCallBack.executeListDataApi(context, apiCall, object : ListDataAPICallback<WorkOrderStatus> {
            override fun onSuccessfulResponse(workOrderStatusList: List<WorkOrderStatus>?) {
                DialogShow.dismissProgressDialog()
                // Storing the list means later taps skip this request; an empty response leaves
                // the size at 0, so the next tap fetches again.
                this@WorkOrderListFragment.workOrderStatusList = workOrderStatusList as ArrayList<WorkOrderStatus>
                val menu = statusPopupMenu!!.menu
                for (status in this@WorkOrderListFragment.workOrderStatusList) {
                    menu.add(R.id.group_1, status.statusId.toInt(), 0, status.status)
                }
                // Makes the added items exclusive, so only one status is shown as checked at a
                // time.
                menu.setGroupCheckable(R.id.group_1, true, true)
                showStatusPopup()

            }

            override fun onErrorResponse(errorMessage: String?, errorCode: Int, activity: Context?) {
                MessageShow.showToast(this@WorkOrderListFragment.context, errorMessage)
                DialogShow.dismissProgressDialog()
            }

        })
    }

    /**
     * Both dates are formatted as yyyy-MM-dd, so the time of day is dropped; both filters are
     * replaced together and the list reloads from page 1.
     */
    internal fun setDateFilter(fromDate: Date, toDate: Date) {
        Log.e("fromDate ", fromDate.toString())
        Log.e("toDate ", toDate.toString())
        fromDateFilter = Filter("from_date", DateTimeHelper.getFormattedDateTime(fromDate, "yyyy-MM-dd"))
        toDateFilter = Filter("to_date", DateTimeHelper.getFormattedDateTime(toDate, "yyyy-MM-dd"))
        setWorkOrderList(1, true)
    }

    override fun onClick(view: View) {
    }
}
