/*
 * Shows a user's stats screen through a data-binding layout and turns each tapped tile into a work
 * order list opened in ContainerActivity. Data arrives through setStatsBinding, which may run
 * before or after the view exists. refreshData binds it only once the binding, the data and the
 * view are all present, so data pushed early is applied from onViewCreated. Each tile tap sets the
 * shared defaultStatus field and then calls viewStatsOrder, which packs that status into the
 * intent with an activity type and a navigation item id. Mechanics can also swap the main grid for
 * a service grid and back.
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
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.utility.Constant
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.UserTypes
import com.pro.vento.utility.permissions.Modules
import com.pro.vento.utility.permissions.PermissionHandler
import com.pro.vento.utility.permissions.Permissions
import com.pro.vento.vento.databinding.StatsBinding
import com.vna.ventonet.R

class MyStats : Fragment() {

    /**
     * Set in onCreateView. refreshData does nothing while it is null.
     */
    var statsBinding: StatsBinding? = null
    /**
     * Held here until the view exists, then bound by refreshData, which both setStatsBinding and
     * onViewCreated trigger.
     */
    var statsData: StatsData? = null
    /**
     * Optional. refreshData binds it only when it is non-null, so a null leaves whatever service
     * stats the binding already holds.
     */
    var serviceStats: ServiceStats? = null

    var title: String? = null
    var preferencesUtility =
        PreferencesUtility.getInstance(context)
    lateinit var permissionHandler: PermissionHandler
    /**
     * Status sent as the DEFAULT_STATUS extra by viewStatsOrder. It starts at 0 and keeps the last
     * value a tap wrote, so a tile that does not set it sends whatever the previous tap left.
     */
    var defaultStatus = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        statsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_my_stats,
            container, false
        )

        return statsBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userType = PreferencesUtility.getInstance(context)
            .getLong(PreferencesUtility.USER_TYPE_ID)

        // Users outside these three types get no click handling on servicesStats.
        when (userType) {
            UserTypes.WORKSHOP_MANAGER.userType, UserTypes.WORKSHOP_ADMIN.userType -> {
                requireView().findViewById<RelativeLayout>(R.id.servicesStats)
                    .setSafeOnClickListener {
                        // Managers and admins open the work order list with activity type 4 and
                        // the current defaultStatus.
                        viewStatsOrder(
                            4,
                            R.id.nav_work_order
                        )
                    }
            }

            UserTypes.WORKSHOP_MECHANIC.userType -> {
                // Mechanics start with the assigned status, so even a first tap on a tile that
                // does not set a status filters by it.
                defaultStatus = Constant.WORK_ORDER_STATUS_ASSIGNED
                requireView().findViewById<RelativeLayout>(R.id.servicesStats)
                    .setSafeOnClickListener {
                        // permissionHandler is assigned further down, but this check runs only on
                        // a tap, after onViewCreated has finished. Without view permission on
                        // M_MYSERVICE the tap does nothing.
                        if (permissionHandler.hasPermissionInModule(
                                Modules.M_MYSERVICE,
                                Permissions.P_VIEW
                            )
                        ) {
                            // Swap to the service grid. The imgBack handler below reverses each of
                            // these four changes and restores the authorized stats title.
                            requireView().findViewById<ImageView>(R.id.imgBack)
                                .visibility = View.VISIBLE
                            requireView().findViewById<GridLayout>(R.id.activityCountGrid)
                                .visibility = View.GONE
                            requireView().findViewById<GridLayout>(R.id.activityServiceCountGrid)
                                .visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtStatsTitle).text =
                                getString(R.string.service_stats)
                        }

                    }
            }
        }
        // Applies data that setStatsBinding stored before the view existed.
        refreshData()

        this.permissionHandler = PermissionHandler(context!!)

        requireView().findViewById<ImageView>(R.id.imgBack).setSafeOnClickListener {
            requireView().findViewById<ImageView>(R.id.imgBack).visibility = View.GONE
            requireView().findViewById<GridLayout>(R.id.activityCountGrid).visibility =
                View.VISIBLE
            requireView().findViewById<GridLayout>(R.id.activityServiceCountGrid).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txtStatsTitle).text =
                getString(R.string.authorized_stats)
        }

        requireView().findViewById<RelativeLayout>(R.id.unboxStats).setSafeOnClickListener {
            // Only mechanics have the status forced here. Other users send whatever defaultStatus
            // currently holds.
            if (userType == UserTypes.WORKSHOP_MECHANIC.userType)
                defaultStatus = Constant.WORK_ORDER_STATUS_ASSIGNED
            viewStatsOrder(
                1,
                R.id.nav_work_order
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.assembleStats).setSafeOnClickListener {
            if (userType == UserTypes.WORKSHOP_MECHANIC.userType)
                defaultStatus = Constant.WORK_ORDER_STATUS_ASSIGNED
            viewStatsOrder(
                2,
                R.id.nav_work_order
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.activateStats).setSafeOnClickListener {
            if (userType == UserTypes.WORKSHOP_MECHANIC.userType)
                defaultStatus = Constant.WORK_ORDER_STATUS_ASSIGNED
            viewStatsOrder(
                3,
                R.id.nav_work_order
            )
        }


        // This tile and the next three all use activity type 5 and differ only in the status they
        // send. Only rejected orders go to the history navigation item.
        requireView().findViewById<RelativeLayout>(R.id.newStats).setSafeOnClickListener {
            defaultStatus = Constant.WORK_ORDER_STATUS_ASSIGNED
            viewStatsOrder(
                5,
                R.id.nav_work_order
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.pendingAuthStats).setSafeOnClickListener {
            defaultStatus = Constant.WORK_ORDER_STATUS_ALL_PENDING
            viewStatsOrder(
                5,
                R.id.nav_work_order
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.authStats).setSafeOnClickListener {
            defaultStatus = Constant.WORK_ORDER_STATUS_AUTHORIZED
            viewStatsOrder(
                5,
                R.id.nav_work_order
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.rejectedStats).setSafeOnClickListener {
            defaultStatus = Constant.WORK_ORDER_STATUS_REJECTED
            viewStatsOrder(
                5,
                R.id.nav_work_order_history
            )
        }

    }

    /**
     * The activity type and defaultStatus are read at call time, so the status a tap set just
     * before the call is the one sent. item_id picks the navigation item, and the logged-in user's
     * id goes along as the assignee.
     */
    private fun viewStatsOrder(activityType: Int, itemId: Int) {
        val intent = Intent(activity, ContainerActivity::class.java)
        intent.putExtra("item_id", itemId)
        intent.putExtra(Constant.ACTIVITY_TYPE, activityType)
        intent.putExtra(Constant.DEFAULT_STATUS, defaultStatus)
        intent.putExtra(Constant.ASSIGNED_TO_USER_ID, PreferencesUtility.getUserId(context))
        startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyStats {
            return MyStats()
        }
    }

    /**
     * Can be called before the view exists. The values are kept and bound once refreshData finds a
     * view.
     */
    fun setStatsBinding(statsData: StatsData, serviceStats: ServiceStats, title: String) {

        this.statsData = statsData
        this.serviceStats = serviceStats
        this.title = title
        refreshData()
    }

    private fun refreshData() {
        // Nothing is bound without statsData, so serviceStats set on its own waits for the next
        // call that also has stats.
        if (statsBinding != null && statsData != null) {
            view?.let {
                it.findViewById<TextView>(R.id.txtStatsTitle).text = title
                statsBinding!!.myStats = statsData!!
                if (serviceStats != null) {
                    statsBinding!!.serviceStats = serviceStats!!

                }
                // Pushes the new values onto the views now rather than at the next frame.
                statsBinding!!.executePendingBindings()
            }
        }
    }
}
