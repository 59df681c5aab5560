/*
 * Shows the admin home screen: activity cards that open ContainerActivity or GetPaidActivity, and
 * a swipeable pager of stats pages filled from a dashboard API call. onViewCreated reads the user
 * type, builds the permission handler and the pager pages, then fetches stats. That order matters
 * because the fetch callback reads permissionHandler and the myStats and teamsStats pages created
 * before it. A date popup in the options menu stores from and to Filter values in fields that
 * getDashBoardStats sends with the next request, and a reset clears them. Stats pages get zeroed
 * StatsData or ServiceStats whenever the response leaves those parts null.
 */
package com.pro.vento.activity.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pro.vento.activity.ContainerActivity
import com.pro.vento.activity.GetPaidActivity
import com.pro.vento.adapter.HomeStatsAdapter
import com.pro.vento.dialogs.DateRangeFilterDialog
import com.pro.vento.dialogs.MessageDialog
import com.pro.vento.fragments.MyStats
import com.pro.vento.fragments.TeamStats
import com.pro.vento.interfaces.OnDateRangeSelectListener
import com.pro.vento.model.DashboardResponse
import com.pro.vento.model.Filter
import com.pro.vento.model.ServiceStats
import com.pro.vento.model.StatsData
import com.pro.vento.model.request_model.DashboardRM
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DateTimeHelper
import com.pro.vento.utility.DotsIndicator
import com.pro.vento.utility.HeightWrappingViewPager
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.UserTypes
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.permissions.Modules
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.utility.permissions.Permissions
import com.vna.ventonet.R
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AdminHomeFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set only when setStatsDashBoard adds the page, and null otherwise; the response callback
     * binds through safe calls, so a missing page is skipped.
     */
    var myStats: MyStats? = null
    var teamsStats: TeamStats? = null
    /**
     * Null until onCreateOptionsMenu builds it, which is why getDashBoardStats checks it before
     * ticking an item.
     */
    private var datePopupMenu: PopupMenu? = null
    /**
     * Read from preferences in onViewCreated and compared with UserTypes values to pick pages,
     * labels and team binding; it is 0 before that.
     */
    private var userType: Long = 0
    /**
     * A null filter sends no bound. setDateFilter sets both filters together, and a reset or
     * refresh clears both.
     */
    private var fromDateFilter: Filter? = null
    private var toDateFilter: Filter? = null

    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * Assigned in setPermission; reading it before initializeViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionHandler: PermissionHandler
    var preferencesUtility = PreferencesUtility.getInstance(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection here fills apiInterface before onViewCreated starts the first request.
        DaggerAppComponent.builder().build().inject(this)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_admin_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets onCreateOptionsMenu run, which is where the date popup is created.
        setHasOptionsMenu(true)
        userType = preferencesUtility.getLong(PreferencesUtility.USER_TYPE_ID)
        initializeViews(view)
        // The first load passes true, so it starts with no date filter.
        getDashBoardStats(true)
        // The pull gesture is switched off; the listener below only clears the two date filters
        // and starts no request itself.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    fromDateFilter = null
                    toDateFilter = null
                }

            })
    }

    fun setPermission() {
        permissionHandler = PermissionHandler(context!!)
        // Hands the Get Paid button to the handler's get-paid access setup.
        permissionHandler.setGetPaidAccessPermission(requireView().findViewById<AppCompatButton>(R.id.btnGetPaid))
    }

    /**
     * setPermission must run first because setStatsDashBoard and onSafeClick both read
     * permissionHandler.
     */
    private fun initializeViews(view: View) {
        setPermission()
        // All five cards and the Get Paid button route to onSafeClick, which switches on the view
        // id.
        view.findViewById<CardView>(R.id.activityUnbox)
            .setSafeOnClickListener { onSafeClick(it) }
        view.findViewById<CardView>(R.id.activityActivate)
            .setSafeOnClickListener { onSafeClick(it) }
        view.findViewById<CardView>(R.id.activityAssemble)
            .setSafeOnClickListener { onSafeClick(it) }
        view.findViewById<CardView>(R.id.activityService)
            .setSafeOnClickListener { onSafeClick(it) }
        view.findViewById<CardView>(R.id.activityPerSale)
            .setSafeOnClickListener { onSafeClick(it) }
        view.findViewById<AppCompatButton>(R.id.btnGetPaid)
            .setSafeOnClickListener { onSafeClick(it) }
        setStatsDashBoard()
    }

    /**
     * Workshop managers and admins get a MyStats page with M_MYSTATS view rights, and mechanics
     * need M_MYTODO view rights instead. Any user type with M_TEAMSTATS view rights also gets
     * TeamStats. For example, a mechanic holding M_MYTODO and M_TEAMSTATS sees two pages, with my
     * stats first.
     */
    private fun setStatsDashBoard() {
        val adapter =
            HomeStatsAdapter(childFragmentManager)

        // For workshop admin add and show only those stats which have permission to access
        if (userType == UserTypes.WORKSHOP_MANAGER.userType || userType == UserTypes.WORKSHOP_ADMIN.userType) {
            if (permissionHandler.hasPermissionInModule(
                    Modules.M_MYSTATS,
                    Permissions.P_VIEW
                )
            ) {
                myStats = MyStats.newInstance()
                adapter.addFragment(myStats!!, getString(R.string.my_stats))
            }
        } else if (userType == UserTypes.WORKSHOP_MECHANIC.userType) {
            if (permissionHandler.hasPermissionInModule(
                    Modules.M_MYTODO,
                    Permissions.P_VIEW
                )
            ) {
                myStats = MyStats.newInstance()
                adapter.addFragment(myStats!!, getString(R.string.my_stats))
            }
        }

        if (permissionHandler.hasPermissionInModule(
                Modules.M_TEAMSTATS,
                Permissions.P_VIEW
            )
        ) {
            teamsStats = TeamStats.newInstance()
            adapter.addFragment(teamsStats!!, getString(R.string.team_stats))
        }

        // With no pages the pager gets no adapter and the dots indicator is never attached.
        if (adapter.count > 0) {
            requireView().findViewById<HeightWrappingViewPager>(R.id.viewPager).adapter = adapter
            requireView().findViewById<HeightWrappingViewPager>(R.id.viewPager)
                .measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dotsIndicator = requireView().findViewById<DotsIndicator>(R.id.dotsIndicator)
            dotsIndicator.setViewPager(requireView().findViewById(R.id.viewPager))
        }
    }

    /**
     * Each card follows the same steps: resolve its title, check P_ADD in its module, and on
     * failure show the dialog and return; otherwise open ContainerActivity with the card's action
     * constant.
     */
    private fun onSafeClick(v: View) {
        when (v.id) {
            R.id.activityUnbox -> {
                val title = getString(R.string.unbox_text)
                if (!permissionHandler.hasPermissionInModule(
                        Modules.UNBOX,
                        Permissions.P_ADD
                    )
                ) {
                    showNotPermittedDialog(title)
                    return
                }
                setNewScreen(R.id.activityUnbox, Constant.ACTION_UNBOX, title)
            }
            R.id.activityActivate -> {
                val title = getString(R.string.activate_text)
                if (!permissionHandler.hasPermissionInModule(
                        Modules.ACTIVATION,
                        Permissions.P_ADD
                    )
                ) {
                    showNotPermittedDialog(title)
                    return
                }
                setNewScreen(R.id.activityActivate, Constant.ACTION_ACTIVATE, title)
            }
            R.id.activityAssemble -> {
                val title = getString(R.string.assemble_text)
                if (!permissionHandler.hasPermissionInModule(
                        Modules.ASSEMBLE,
                        Permissions.P_ADD
                    )
                ) {
                    showNotPermittedDialog(title)
                    return
                }
                setNewScreen(R.id.activityAssemble, Constant.ACTION_ASSEMBLE, title)
            }
            R.id.activityService -> {
                val title = getString(R.string.service_text)
                if (!permissionHandler.hasPermissionInModule(
                        Modules.SERVICE,
                        Permissions.P_ADD
                    )
                ) {
                    showNotPermittedDialog(title)
                    return
                }
                setNewScreen(R.id.activityService, Constant.ACTION_SERVICE, title)
            }
            R.id.activityPerSale -> {
                val title = getString(R.string.per_sale)
                if (!permissionHandler.hasPermissionInModule(
                        Modules.UNBOX,
                        Permissions.P_ADD
                    )
                ) {
                    showNotPermittedDialog(title)
                    return
                }
                setNewScreen(R.id.activityPerSale, Constant.ACTION_PRE_SALES, title)
            }

           // No permission check is made here; the button was set up through
           // setGetPaidAccessPermission.
           R.id.btnGetPaid -> {
               startActivity(GetPaidActivity.newIntent(context!!))
               activity!!.overridePendingTransition(
                   R.anim.right_in,
                   R.anim.left_out
               )
           }
        }
    }

    // Show not permitted dialog if user does not have permission to open the screen
    private fun showNotPermittedDialog(title: String) {
        val dialogTitle = getString(R.string.attention)
        val message = getString(R.string.activity_permission_message, title)
        // The screen title doubles as the fragment tag of the dialog.
        MessageDialog.newInstance(dialogTitle, message, "red").show(childFragmentManager, title)
    }

    /**
     * With resetFilter true, it clears both date filters and ticks the first popup item; with
     * false, it keeps the current filters, as setDateFilter needs.
     */
    fun getDashBoardStats(resetFilter: Boolean) {
        if (resetFilter) {
            if (datePopupMenu != null) {
                val menuItem = datePopupMenu!!.menu.getItem(0)
                menuItem.isChecked = true
            }

            // This will clear the filter for date
            fromDateFilter = null
            toDateFilter = null
        }

        // When offline, it shows a notice, stops the refresh spinner and sends no request.
        if (!NetworkHelper.isOnline(context)) {
            MessageShow.noInternetConnection(context)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                false
            return
        }

        val token = PreferencesUtility.getAuthToken(context)
        // Holds zero, one or two entries; when both are set, from_date comes before to_date.
        val filters: ArrayList<Filter> = ArrayList()
        if (fromDateFilter != null) {
            filters.add(fromDateFilter!!)
        }

        if (toDateFilter != null) {
            filters.add(toDateFilter!!)
        }

        CommonFunction.convertToJSON(filters)
        val dashBoardRequest =
            DashboardRM(PreferencesUtility.getWorkShopId(context), filters)
        // The request carries the auth token, the stored workshop id and the filter list.
        val responseBodyCall = apiInterface.getDashBoardStats(token, dashBoardRequest)
        ApiCallBack.executeDataApi(activity, responseBodyCall, object :
            DataAPICallback<DashboardResponse> {
            override fun onSuccessfulResponse(statsResponseBody: DashboardResponse) {
                // Dropped when the view is gone, as after a rotation
                (view ?: return).findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                    false

                // Mechanics see the authorized_stats label on their page, and every other user
                // type sees my_stats.
                var stats = getString(R.string.my_stats)
                if (userType == UserTypes.WORKSHOP_MECHANIC.userType)
                    stats = getString(R.string.authorized_stats)

                var serviceStatus: ServiceStats? = statsResponseBody.service_status

                // A null service_status becomes all zeros, so the pages always get a non-null
                // ServiceStats.
                if (serviceStatus ==null){
                    serviceStatus = ServiceStats("0","0","0","0")
                }


                // Either view permission is enough here. myStats stays null when
                // setStatsDashBoard did not add the page, and the safe call then skips the
                // binding.
                if (permissionHandler.hasPermissionInModule(
                        Modules.M_MYSTATS,
                        Permissions.P_VIEW
                    ) || permissionHandler.hasPermissionInModule(
                        Modules.M_MYTODO, Permissions.P_VIEW
                    )
                ) {
                    // A null my_stats is bound as all zeros, so the page shows zeros instead of
                    // keeping old values.
                    if (statsResponseBody.my_stats != null) {
                        myStats?.setStatsBinding(
                            statsResponseBody.my_stats,
                            serviceStatus,
                            stats
                        )
                    } else {
                        val statsDataResponse =
                            StatsData("0", "0", "0", "0")
                        myStats?.setStatsBinding(
                            statsDataResponse,
                            serviceStatus,
                            stats
                        )
                    }
                }

                // Team stats are bound only for workshop admins and managers, even when another
                // user type holds the team view permission.
                if (permissionHandler.hasPermissionInModule(
                        Modules.M_TEAMSTATS,
                        Permissions.P_VIEW
                    )
                ) {
                    if (userType == UserTypes.WORKSHOP_ADMIN.userType || userType == UserTypes.WORKSHOP_MANAGER.userType) {
                        if (statsResponseBody.team_stats != null) {
                            teamsStats?.setStatsBinding(
                                statsResponseBody.team_stats,
                                serviceStatus,
                                getString(R.string.team_stats)
                            )
                        } else {
                            // When team_stats is null, the page gets zeros for both parts, not the
                            // response's service status.
                            val statsDataResponse =
                                StatsData("0", "0", "0", "0")
                            val serviceStatsResponse =
                                ServiceStats("0", "0", "0", "0")
                            teamsStats?.setStatsBinding(
                                statsDataResponse, serviceStatsResponse,
                                getString(R.string.team_stats)
                            )
                        }
                    }
                }
            }

            // On error, it stops the spinner and shows the message using the context the callback
            // supplies.
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                (view ?: return).findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                    false
                MessageShow.showToast(context, errorMessage)
            }
        })
    }

    /**
     * The extras carry the card's view id as item_id, the action constant as the activity type,
     * and the title for the next screen.
     */
    private fun setNewScreen(itemId: Int, activityType: Int, screenTitle: String) {
        val intent = Intent(context, ContainerActivity::class.java)
        intent.putExtra("item_id", itemId)
        intent.putExtra(Constant.ACTIVITY_TYPE, activityType)
        intent.putExtra(Constant.SCREEN_TITLE, screenTitle)
        startActivity(intent)
        activity!!.overridePendingTransition(
            R.anim.right_in,
            R.anim.left_out
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_admin_home, menu)
        initDatePopupMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initDatePopupMenu(menu: Menu) {
        val filterMenuItem = menu.findItem(R.id.action_date)
        val view = filterMenuItem.actionView
        // The popup is anchored to the action view of the date menu item, and a tap on that view
        // opens it.
        datePopupMenu = PopupMenu(context!!, view)
        datePopupMenu!!.inflate(R.menu.menu_date_range_filter)
        view.setSafeOnClickListener { datePopupMenu!!.show() }
        // The tapped item is ticked before its range is worked out, and the listener always
        // returns true, so the click counts as handled.
        datePopupMenu!!.setOnMenuItemClickListener { item ->
            item.isChecked = true
            val fromDate: Date
            val currentCal = Calendar.getInstance()
            val currentDateCal = Calendar.getInstance()
            val currentDate = currentDateCal.time
            when (item.itemId) {
                // None reloads with a reset, which clears both filters.
                R.id.actionNone -> getDashBoardStats(true)
                // Both ends are the same moment, so after yyyy-MM-dd formatting the from and to
                // filters carry the same day.
                R.id.actionToday -> setDateFilter(currentDate, currentDate)
                R.id.actionLast7Days -> {
                    // Going back seven days from now keeps the time of day. Counting today, the
                    // range covers eight calendar dates.
                    currentCal.add(Calendar.DATE, -7)
                    fromDate = currentCal.time
                    setDateFilter(fromDate, currentDate)
                }
                R.id.actionLast30Days -> {
                    // Adding to DAY_OF_YEAR moves back thirty days just as DATE would, rolling
                    // into earlier months or years as needed.
                    currentCal.add(Calendar.DAY_OF_YEAR, -30)
                    fromDate = currentCal.time
                    setDateFilter(fromDate, currentDate)
                }
                R.id.actionCustom -> {
                    val customRangeFilterDialog =
                        DateRangeFilterDialog.newInstance()
                    // The dialog calls setDateFilter only when the user applies a range; closing
                    // it changes nothing, though the Custom item stays ticked.
                    customRangeFilterDialog.show(childFragmentManager, "Date Range")
                    // The listener is set after show(); it fires only once the user applies a
                    // range.
                    customRangeFilterDialog.setDateRangeSelectListener(object :
                        OnDateRangeSelectListener {
                        override fun onDateSelected(fromDate: Date, toDate: Date) {
                            setDateFilter(fromDate, toDate)
                        }
                    })
                }
            }
            true
        }
    }

    /**
     * Stores the filters and reloads the stats for that range.
     */
    fun setDateFilter(fromDate: Date, toDate: Date) {
        Log.e("fromDate ", "" + fromDate.toString())
        Log.e("toDate ", toDate.toString())

        // Both dates are formatted as yyyy-MM-dd, so the time of day is dropped and the server
        // receives day values under the from_date and to_date keys.
        fromDateFilter = Filter(
            "from_date",
            DateTimeHelper.getFormattedDateTime(fromDate, "yyyy-MM-dd")
        )
        toDateFilter = Filter(
            "to_date",
            DateTimeHelper.getFormattedDateTime(toDate, "yyyy-MM-dd")
        )
        // Passing false keeps the filters just stored instead of clearing them before the request.
        getDashBoardStats(false)
    }

    companion object {
        /**
         * Builds the fragment with both strings stored in its arguments, which onCreate reads
         * back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AdminHomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }


}
