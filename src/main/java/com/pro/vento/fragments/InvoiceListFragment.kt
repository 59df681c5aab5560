/*
 * Shows a paged, searchable list of invoices for the workshop saved in preferences, narrowed by a
 * status tab and an optional date range. Each trigger (the search key, a tab change, the date
 * popup, pull-to-refresh and first display) ends in setInvoiceList, which packs the search text
 * and the three filter fields into a request for getInvoiceList. The response either replaces the
 * adapter on a reset or is appended to it for later pages from the endless scroll listener. The
 * three filter fields are shared state read by every request, and onCreateOptionsMenu must run
 * before a pull-to-refresh, because refresh uses the date popup it builds.
 */
package com.pro.vento.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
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
import com.pro.vento.adapter.InvoiceListAdapter
import com.pro.vento.dialogs.DateRangeFilterDialog
import com.pro.vento.interfaces.OnDateRangeSelectListener
import com.pro.vento.model.Invoice
import com.pro.vento.model.WorkOrderListRM
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DateTimeHelper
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

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class InvoiceListFragment : Fragment() {

    /**
     * Assigned in initializeViews. The search handler and refresh handler call resetState on it,
     * so it must exist before the user can interact with the list.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Read once from preferences and sent with every page request.
     */
    private var workShopId: Long = 0
    lateinit var preferencesUtility: PreferencesUtility
    lateinit var permissionHandler: PermissionHandler

    @Inject
    lateinit var apiInterface: ApiInterface
    /**
     * Read from preferences in initializeViews and passed to every getInvoiceList call.
     */
    lateinit var authToken: String

    /**
     * Each non-null filter is added to the next request. Tabs set statusFilter, and the date popup
     * sets the two date filters together.
     */
    private var statusFilter: com.pro.vento.model.Filter? = null
    private var fromDateFilter: com.pro.vento.model.Filter? = null
    private var toDateFilter: com.pro.vento.model.Filter? = null
    /**
     * Created in onCreateOptionsMenu. onRefresh dereferences it with !!, so refresh depends on the
     * options menu already being built.
     */
    private var datePopupMenu: PopupMenu? = null

    /**
     * Stays null until the first response arrives. After that, it is replaced on a reset and
     * appended to when more pages load.
     */
    var invoiceListAdapter: InvoiceListAdapter? = null

    companion object {
        /**
         * Attaches an empty argument bundle, so nothing is read from the arguments.
         */
        fun newInstance(): InvoiceListFragment {
            val args = Bundle()
            val fragment = InvoiceListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs here so that apiInterface is set before initializeViews triggers the
        // first request from onViewCreated.
        DaggerAppComponent.builder().build().inject(this)
        return inflater.inflate(R.layout.fragment_invoice_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonFunction.hideSoftKeyboard(activity as Activity)
        // Without this call, onCreateOptionsMenu would not run, and datePopupMenu would stay null.
        setHasOptionsMenu(true)

        permissionHandler = PermissionHandler(requireContext())
        initializeViews(view)
    }

    private fun initializeViews(view: View) {
        preferencesUtility = PreferencesUtility.getInstance(activity as Context)
        workShopId = preferencesUtility.getLong(PreferencesUtility.WORKSHOP_ID)
        authToken = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)

        val mLayoutManager = LinearLayoutManager(activity as Context)
        view.findViewById<RecyclerView>(R.id.recyclerViewInvoice).layoutManager = mLayoutManager
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewInvoice)
        recyclerView.setHasFixedSize(true)

        // The lambda reads scrollListener only when a key is pressed. By then, scrollListener has
        // been assigned further down in this method.
        requireView().findViewById<TextInputEditText>(R.id.edtSearch).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            return@OnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Resets the pagination state so that the endless listener counts again from
                    // the new first page.
                    scrollListener.resetState()
                    setInvoiceList(1, true)
                    true
                }
                else -> false
            }
        })

        scrollListener = object : EndlessRecyclerViewScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // Asks for the next page only when the list holds at least one full page. A
                // shorter first page means there is nothing more to fetch.
                if (totalItemsCount >= PAGE_SIZE) {
                    setInvoiceList(page + 1, false)
                }
            }
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh returns the screen to its unfiltered state: it resets paging, clears all
                // three filters, checks the first date menu item and selects the first tab.
                scrollListener.resetState()

                statusFilter = null
                fromDateFilter = null
                toDateFilter = null

                datePopupMenu!!.menu.getItem(0).isChecked = true
                // If another tab was selected, this select() also fires onTabSelected for position
                // 0, which issues its own first-page request in addition to the one below. If tab
                // 0 was already selected, only the empty onTabReselected runs.
                requireView().findViewById<TabLayout>(R.id.activityTabLayout).getTabAt(0)!!.select()

                setInvoiceList(1, true)
            }
        })


        view.findViewById<RecyclerView>(R.id.recyclerViewInvoice).addOnScrollListener(scrollListener)

        // The first tab clears all filters; the others filter by invoice status.
        requireView().findViewById<TabLayout>(R.id.activityTabLayout).addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Only tab 0 clears the date filters. Tabs 1 to 4 replace statusFilter and
                        // keep any chosen date range.
                        when (tab!!.position) {
                            0 -> {
                                statusFilter = null
                                fromDateFilter = null
                                toDateFilter = null
                            }
                            1 -> {
                                statusFilter = com.pro.vento.model.Filter("invoice_status_id", "open")
                            }
                            2 -> {
                                statusFilter = com.pro.vento.model.Filter("invoice_status_id", Constant.STATUS_PAID.toString())
                            }
                            3 -> {
                                statusFilter = com.pro.vento.model.Filter("invoice_status_id", Constant.STATUS_UNPAIND.toString())
                            }
                            4 -> {
                                statusFilter = com.pro.vento.model.Filter("invoice_status_id", Constant.STATUS_PROBLEM.toString())
                            }
                        }
                        // Any tab change reloads from page 1 and replaces the list contents.
                        setInvoiceList(1, true)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
        )
        // Initial load with no filters and whatever text the search box holds.
        setInvoiceList(1, true)
    }

    internal fun setInvoiceList(page: Int, isReset: Boolean) {
        val searchText: String = requireView().findViewById<TextInputEditText>(R.id.edtSearch).text.toString()

        val filterList: ArrayList<com.pro.vento.model.Filter?> = ArrayList()
        // Null filters are skipped, so with no tab or date choice the request carries an empty
        // filter list.
        if (statusFilter != null) filterList.add(statusFilter)
        if (fromDateFilter != null) filterList.add(fromDateFilter)
        if (toDateFilter != null) filterList.add(toDateFilter)

        // Uses the same page size as the scroll listener's full-page check, so that check matches
        // what the server was asked for.
        val workOrderListRM = WorkOrderListRM(PAGE_SIZE, page, workShopId, ArrayList(filterList.filterNotNull()), searchText)
        getInvoiceList(workOrderListRM, isReset)
    }

    private fun getInvoiceList(workOrderListRM: WorkOrderListRM, isReset: Boolean) {
        // Hidden before each request. Only a failed reset request shows it again.
        requireView().findViewById<TextView>(R.id.txtNoRecords).visibility = View.GONE
        // When offline, no request is sent. The spinner and the refresh indicator are cleared, and
        // a no-connection message is shown.
        if (NetworkHelper.isOnline(context)) {

            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).show()

            CommonFunction.convertToJSON(workOrderListRM)

            val call = apiInterface.getInvoiceList(authToken, workOrderListRM)
            ApiCallBack.executeListDataApi(activity as Context, call, object : ListDataAPICallback<Invoice> {
                // Both callbacks stop the progress bar and the refresh indicator before touching
                // the list.
                override fun onSuccessfulResponse(responseBody: List<Invoice?>?) {
                    // Dropped when the view is gone, as after a rotation
                    (view ?: return).findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    try {
                        // Null entries in the response are dropped before the list reaches the
                        // adapter.
                        val invoiceList: ArrayList<Invoice> = ArrayList(responseBody!!.filterNotNull())
                        setNewInvoiceList(invoiceList, isReset)
                    } catch (e: Exception) {

                    }
                }

                override fun onErrorResponse(errorMessage: String?, errorCode: Int, activity: Context?) {
                    (view ?: return).findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    // A failed first-page load shows the no-records text and an empty adapter. A
                    // failed later page leaves the rows already shown as they are.
                    if (isReset) {
                        requireView().findViewById<TextView>(R.id.txtNoRecords).visibility = View.VISIBLE
                        setNewInvoiceList(ArrayList(), isReset)
                    }
                }
            })
        } else {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.GONE
            MessageShow.noInternetConnection(context)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
    }

    private fun setNewInvoiceList(invoiceList: ArrayList<Invoice>, isReset: Boolean) {
        // Appends only when this is a later page and the adapter already has rows. In every other
        // case, including a later page arriving while the list is empty, a new adapter is built.
        if (!isReset && invoiceListAdapter != null && (invoiceListAdapter!!.itemCount != 0)) {
            invoiceListAdapter!!.addMoreInvoice(invoiceList)
        } else {
            val context = this@InvoiceListFragment.context
            // Returns when the fragment has no context, so a response that arrives after detaching
            // changes nothing.
            if (context == null) return
            // Resets again because a new adapter starts a new page count, for example after a
            // search or a tab change.
            scrollListener.resetState()
            invoiceListAdapter = InvoiceListAdapter(context, invoiceList)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewInvoice).adapter = invoiceListAdapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_workorder, menu)
        // The shared menu resource has a filter item that this screen hides. Date filtering here
        // goes through the action_date item instead.
        menu.findItem(R.id.action_filter).isVisible = false

        initDatePopupMenu(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initDatePopupMenu(menu: Menu) {
        // The popup is anchored to the date item's action view, and tapping that view opens the
        // popup through a click guard.
        val dataPopupMenuAnchor = menu.findItem(R.id.action_date).actionView
        datePopupMenu = PopupMenu(requireContext(), dataPopupMenuAnchor)
        datePopupMenu!!.inflate(R.menu.menu_date_range_filter)

        CommonFunction.setSafeOnClickListener(dataPopupMenuAnchor) {
            datePopupMenu!!.show()
        }

        datePopupMenu!!.setOnMenuItemClickListener { item ->
            item.isChecked = true

            val fromDate = Calendar.getInstance()
            val toDate = Calendar.getInstance()
            // Captured once, so the end of each preset range is the moment the item was picked.
            val toDate2 = toDate.time

            when (item.itemId) {
                // The custom choice sets no filter yet. setDateFilter runs only when the dialog
                // reports both dates.
                R.id.actionCustom -> {
                    val dateRangeFilterDialog = DateRangeFilterDialog.newInstance()
                    dateRangeFilterDialog.show(childFragmentManager, "Date Range")
                    dateRangeFilterDialog.setDateRangeSelectListener(object : OnDateRangeSelectListener {
                        override fun onDateSelected(fromDate: Date, toDate: Date) {
                            setDateFilter(fromDate, toDate)
                        }
                    })
                }
                R.id.actionLast30Days -> {
                    // Subtracting 30 days yields a range ending today. After yyyy-MM-dd
                    // formatting, only the two calendar days remain.
                    fromDate.add(Calendar.DAY_OF_YEAR, -30)
                    setDateFilter(fromDate.time, toDate2)
                }
                R.id.actionLast7Days -> {
                    fromDate.add(Calendar.DATE, -7)
                    setDateFilter(fromDate.time, toDate2)
                }
                R.id.actionToday -> {
                    // Today sends the same day as both from_date and to_date, since the time of
                    // day is dropped by formatting.
                    setDateFilter(toDate2, toDate2)
                }
            }
            true
        }
    }

    /**
     * Both date filters are replaced together and the list reloads from page 1. statusFilter is
     * left as it is, so a date range combines with the selected tab.
     */
    internal fun setDateFilter(fromDate: Date, toDate: Date) {
        Log.e("fromDate ", fromDate.toString())
        Log.e("toDate ", toDate.toString())

        // Formatting with yyyy-MM-dd drops the time part, so the server compares whole days.
        fromDateFilter = com.pro.vento.model.Filter("from_date", DateTimeHelper.getFormattedDateTime(fromDate, "yyyy-MM-dd"))
        toDateFilter = com.pro.vento.model.Filter("to_date", DateTimeHelper.getFormattedDateTime(toDate, "yyyy-MM-dd"))

        setInvoiceList(1, true)
    }

}
