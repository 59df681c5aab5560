/*
 * Shows team work-order statistics and turns each tile tap into a launch of ContainerActivity. A
 * host passes data in through setStatsBinding, which stores it and pushes it into the data binding
 * once the view exists. onViewCreated repeats that push, so data given earlier is not lost. Every
 * tile handler writes defaultStatus and then calls viewStatsOrder, which copies that field into
 * the intent. The service tile either swaps the visible grid in place or launches, depending on a
 * permission check, and the back image swaps the grid back.
 */
package com.pro.vento.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import com.pro.vento.activity.ContainerActivity
import com.pro.vento.model.ServiceStats
import com.pro.vento.model.StatsData
import com.pro.vento.utility.Constant
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.permissions.Modules
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.utility.permissions.Permissions
import com.pro.vento.utility.setSafeOnClickListener
import com.pro.vento.vento.databinding.TeamStatsBinding
import com.vna.ventonet.R
import kotlin.jvm.JvmStatic
import com.pro.vento.vento.R as VentoR

class TeamStats : Fragment() {
    /**
     * Stays null until setStatsBinding runs, and while it is null refreshData leaves the view
     * untouched.
     */
    var statsData: StatsData? = null
    var service: ServiceStats? = null
    lateinit var statsBinding: TeamStatsBinding
    var title: String? = null
    var preferencesUtility = PreferencesUtility.getInstance(context)
    lateinit var permissionHandler: PermissionHandler
    /**
     * Shared between the click handlers and viewStatsOrder. Each handler overwrites it just before
     * launching, so a status from an earlier tap never carries into the next intent. For example,
     * tapping the rejected tile and then the unbox tile sends 0 the second time.
     */
    var defaultStatus = 0

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        statsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_team, container, false)
        // Created here, before onViewCreated registers the listeners, because the service tile
        // handler reads it on every tap.
        permissionHandler = PermissionHandler(context!!)
        return statsBinding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Covers the case where setStatsBinding ran before the view existed and so skipped the
        // binding.
        refreshData()
        // Types 1 to 3 open the work order screen with status 0.
        requireView().findViewById<RelativeLayout>(VentoR.id.unboxStats).setSafeOnClickListener{
            defaultStatus = 0
            viewStatsOrder(1, R.id.nav_work_order)
        }
        requireView().findViewById<RelativeLayout>(VentoR.id.assembleStats).setSafeOnClickListener{
            defaultStatus = 0
            viewStatsOrder(2, R.id.nav_work_order)
        }
        requireView().findViewById<RelativeLayout>(VentoR.id.activateStats).setSafeOnClickListener{
            defaultStatus = 0
            viewStatsOrder(3, R.id.nav_work_order)
        }

        // With view permission the service stats grid is shown in place, otherwise the order list opens
        requireView().findViewById<RelativeLayout>(VentoR.id.serviceStats).setSafeOnClickListener {

            // The in-place branch launches nothing, so it leaves defaultStatus untouched.
            if (permissionHandler.hasPermissionInModule(Modules.M_MYSERVICE, Permissions.P_VIEW)) {
                requireView().findViewById<ImageView>(VentoR.id.imgBack).visibility = View.VISIBLE
                requireView().findViewById<GridLayout>(VentoR.id.activityCountGrid).visibility = View.GONE
                requireView().findViewById<GridLayout>(VentoR.id.activityServiceCountGrid).visibility = View.VISIBLE

                requireView().findViewById<TextView>(VentoR.id.txtStatsTitle).text = getString(
                    R.string.service_stats)
            }
            else{
                defaultStatus = 0
                viewStatsOrder(4, R.id.nav_work_order)
            }
        }

        // Undoes the in-place service branch: it hides itself, shows the team grid again and
        // restores the team title.
        requireView().findViewById<ImageView>(VentoR.id.imgBack).setSafeOnClickListener{
            requireView().findViewById<ImageView>(VentoR.id.imgBack).visibility = View.GONE
            requireView().findViewById<GridLayout>(VentoR.id.activityCountGrid).visibility = View.VISIBLE
            requireView().findViewById<GridLayout>(VentoR.id.activityServiceCountGrid).visibility = View.GONE

            requireView().findViewById<TextView>(VentoR.id.txtStatsTitle).text = getString(
                R.string.team_stats)
        }

        // This tile and the next three all send type 5 and differ only by status. The rejected
        // tile uses the history nav item instead.
        requireView().findViewById<RelativeLayout>(VentoR.id.newStats).setSafeOnClickListener {
            defaultStatus = Constant.WORK_ORDER_STATUS_ASSIGNED
            viewStatsOrder(5, R.id.nav_work_order)
        }

        requireView().findViewById<RelativeLayout>(VentoR.id.pendingAuthStats).setSafeOnClickListener {
            defaultStatus = Constant.WORK_ORDER_STATUS_ALL_PENDING
            viewStatsOrder(5, R.id.nav_work_order)
        }

        requireView().findViewById<RelativeLayout>(VentoR.id.authStats).setSafeOnClickListener {
            defaultStatus = Constant.WORK_ORDER_STATUS_AUTHORIZED
            viewStatsOrder(5, R.id.nav_work_order)
        }

        requireView().findViewById<RelativeLayout>(VentoR.id.rejectedStats).setSafeOnClickListener {
            defaultStatus = Constant.WORK_ORDER_STATUS_REJECTED
            viewStatsOrder(5, R.id.nav_work_order_history)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): TeamStats {
            return TeamStats()
        }
    }

    /**
     * Can run before or after the view exists, because the values are kept in fields and
     * refreshData applies them only when it can.
     */
    fun setStatsBinding(statsData: StatsData, serviceStats: ServiceStats, title: String) {
        this.statsData = statsData
        this.service = serviceStats
        this.title = title
        refreshData()
    }

    private fun refreshData() {
        // Each check matters: the binding is lateinit, a null statsData means there is nothing to
        // show, and requireView would throw without a view. The title goes straight to the
        // TextView, not through the binding.
        if (this::statsBinding.isInitialized && statsData != null && view != null) {
            requireView().findViewById<TextView>(VentoR.id.txtStatsTitle).text = title
            statsBinding.myStats = statsData
            statsBinding.service = service
            // Applies the new binding variables at once instead of waiting for the next frame.
            statsBinding.executePendingBindings()
        }
    }

    /**
     * Packs the nav item id, the activity type and the current defaultStatus as extras, so
     * defaultStatus must be set before this is called.
     */
    private fun viewStatsOrder(activityType: Int, itemId : Int) {

        val intent = Intent(activity, ContainerActivity::class.java)
        intent.putExtra("item_id", itemId)
        intent.putExtra(Constant.ACTIVITY_TYPE, activityType)
        intent.putExtra(Constant.DEFAULT_STATUS, defaultStatus)
        startActivity(intent)
    }
}
