/*
 * A full-screen dialog that lets the user pick one job and then confirm or cancel. newInstance
 * puts the ids of jobs already chosen and the full job list into a Bundle, and onCreate reads both
 * back. Tapping the spinner opens a JobDialogFragment over all jobs, and the pick comes back
 * through onSpinnerItemSelected. A job whose id is already chosen only raises a toast; any other
 * job is stored and shown in the spinner. The yes button reports ACTION_ADDED only once a job is
 * stored, and the caller then reads it with getSelectedJob. setDialogActionListener must be called
 * before either button is tapped, because the listener is lateinit.
 */
package com.pro.vento.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import com.pro.vento.dialogs.JobDialogFragment
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.interfaces.OnSpinnerItemSelectedGeneric
import com.pro.vento.interfaces.SpinnerClickListener
import com.pro.vento.model.DetailJobModel
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.utility.CustomSpinner
import com.pro.vento.utility.MessageShow.showToast
import com.pro.vento.vento.R.id
import com.vna.ventonet.R
import com.vna.ventonet.R.layout
import com.vna.ventonet.R.string
import com.vna.ventonet.R.style

import java.util.ArrayList

import kotlin.collections.contains

class SelectJobFragment : DialogFragment(), OnSpinnerItemSelectedGeneric<DetailJobModel> {
    /**
     * Stays null until a job that is not already chosen is picked, so the yes button refuses to
     * confirm before then.
     */
    private var selectedJob: DetailJobModel? = null
    private lateinit var dialogActionListener: ActionListener
    private lateinit var selectedJobList: ArrayList<String>
    private lateinit var allJobList: ArrayList<DetailJobModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Both arguments are required: a missing list throws at the !!, and with no arguments
            // at all the lateinit lists stay unset and fail on first use.
            selectedJobList = it.getStringArrayList(ARG_SELECTED_JOB)!!
            allJobList = it.getParcelableArrayList(ARG_ALL_JOB_LIST)!!
        }

        setStyle(
            STYLE_NORMAL,
            style.fullscreen_dialog_style
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets a transparent background on the dialog window, and is skipped if the dialog or its
        // window does not exist yet.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }

        return inflater.inflate(
            layout.requir_job_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatButton>(com.pro.vento.vento.R.id.btnYes).setSafeOnClickListener {
            if (selectedJob != null) {
                dialogActionListener.onAction(ACTION_ADDED)
            } else {
                showToast(
                    context,
                    getString(string.please_select_job)
                )
            }
        }

        requireView().findViewById<AppCompatButton>(com.pro.vento.vento.R.id.btnNo).setSafeOnClickListener {
            dialogActionListener.onAction(ACTION_CANCEL)
        }

        requireView().findViewById<CustomSpinner>(com.pro.vento.vento.R.id.spJobs)
            .setOnSpinnerClickListener(object : SpinnerClickListener {
                override fun onSpinnerClick(view: View?) {
                    val jobDialogFragment = JobDialogFragment.newInstance(
                        R.id.spJobs,
                        allJobList
                    )
                    // The picked item comes back to onSpinnerItemSelected below; the picker is
                    // shown on childFragmentManager, so it belongs to this dialog.
                    jobDialogFragment.setSpinnerItemSelectedListener(this@SelectJobFragment)
                    jobDialogFragment.show(childFragmentManager, "Select Job")
                }
            })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Runs in onStart, once the dialog window exists, and gives it full screen width with
            // height fitting its content.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    fun setDialogActionListener(dialogActionListener: ActionListener) {
        this.dialogActionListener = dialogActionListener
    }

    companion object {
        private const val ARG_SELECTED_JOB = "selected_job"
        private const val ARG_ALL_JOB_LIST = "all_job_list"
        fun newInstance(selectedJobList: ArrayList<String>, allJobList: ArrayList<DetailJobModel>): SelectJobFragment {
            val fragment = SelectJobFragment()
            val args = Bundle()
            args.putStringArrayList(ARG_SELECTED_JOB, selectedJobList)
            args.putParcelableArrayList(ARG_ALL_JOB_LIST, allJobList)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onSpinnerItemSelected(viewID: Int, selectedJob: DetailJobModel) {
        // Compares by jobId. With ids ["7"] passed in, picking job "7" shows the duplicate toast
        // and keeps the earlier selection.
        if (selectedJobList.contains(selectedJob.jobId)) {
            showToast(
                context,
                getString(string.duplicate_job)
            )
        } else {
            this.selectedJob = selectedJob
            requireView().findViewById<CustomSpinner>(com.pro.vento.vento.R.id.spJobs)
                .setSelectedItem(selectedJob.jobName, selectedJob.jobId)
        }
    }

    fun getSelectedJob(): DetailJobModel? {
        return selectedJob
    }
}
