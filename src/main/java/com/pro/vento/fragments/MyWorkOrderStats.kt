/*
 * Shows work order stats through a data-binding layout. setStatsBinding stores the data and title,
 * and refreshData binds them whenever both a binding and data exist, so data set before the view
 * is created is bound from onViewCreated.
 */
package com.pro.vento.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pro.vento.model.WorkOrderStats
import com.pro.vento.vento.databinding.WorkOrderStatsBinding
import com.vna.ventonet.R

class MyWorkOrderStats : Fragment() {

    var statsBinding: WorkOrderStatsBinding? = null
    var statsData: WorkOrderStats? = null

    var title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        statsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_workorder_stats,
            container, false
        )
        return statsBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The data stays and is bound again when the view is created anew
        statsBinding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyWorkOrderStats {
            return MyWorkOrderStats()
        }
    }

    /**
     * May run before the view exists or after it is destroyed. The values are kept for the next
     * refreshData.
     */
    fun setStatsBinding(statsData: WorkOrderStats, title: String) {
        this.statsData = statsData
        this.title = title
        refreshData()
    }

    private fun refreshData() {
        if (statsBinding != null && statsData != null) {
            // The ?. on the lookup means a layout without txtStatsTitle skips only the title, and
            // the stats are still bound.
            requireView().findViewById<TextView>(R.id.txtStatsTitle)?.text = title

            statsBinding?.workOrderStats = statsData!!
            statsBinding?.executePendingBindings()
        }
    }
}
