/*
 * Reads the chosen work orders from the selected_job argument in onCreate and shows them through a
 * preview-mode JobConsolidationListAdapter. It sums their approved amounts for the header.
 * generateInvoice posts them with the workshop id from preferences. On success it finishes the
 * host with RESULT_OK; on error it leaves the screen open with a toast.
 */
package com.pro.vento.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pro.vento.adapter.JobConsolidationListAdapter
import com.pro.vento.interfaces.ItemSelectListener
import com.pro.vento.model.JobConsolidation
import com.pro.vento.model.request_model.GenerateInvoice_RM
import com.pro.vento.model.request_model.InvoiceWorkorder
import com.pro.vento.repository.SummaryRepository
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallbackWithMessage
import com.vna.ventonet.R

import javax.inject.Inject

/**
 * Shared key: JobConsolidationFragment puts its selected rows under the same "selected_job" extra,
 * and GroupedInvoiceListFragment reads it too.
 */
const val ARG_SELECTED_JOB = "selected_job"

/**
 * "Pre-invoice": the chosen work orders, read only, with their count and approved total. Tapping a
 * row opens its read-only summary. The button turns them into a new invoice (its number is given
 * later, when it is released) and closes the screen with RESULT_OK, so the caller can drop them from
 * its list.
 */
class JobConsolidationPreviewFragment : Fragment() {

    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * Stays empty when the argument is missing; then the no-records text shows and the button only
     * shows a toast.
     */
    private var selectedJobs: ArrayList<JobConsolidation> = ArrayList()

    companion object {
        fun newInstance(selectedJobs: ArrayList<Parcelable>?) =
            JobConsolidationPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_SELECTED_JOB, selectedJobs)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedJobs = it.getParcelableArrayList<JobConsolidation>(ARG_SELECTED_JOB) ?: ArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before onViewCreated, because the row taps and the button use
        // apiInterface.
        DaggerAppComponent.builder().build().inject(this)
        return inflater.inflate(R.layout.fragment_job_consolidation_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(view)
    }

    private fun initializeViews(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewJob)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        // Preview mode: no selection boxes, and a tap only reports the row.
        recyclerView.adapter = JobConsolidationListAdapter(
            false, requireContext(), selectedJobs, object : ItemSelectListener<JobConsolidation> {
                override fun onSelect(item: JobConsolidation) {
                    SummaryRepository.getSummaryData(
                        requireContext(), apiInterface,
                        item.workorderId!!, item.activityTypeId!!, Constant.SUMMARY_VIEW_ONLY
                    )
                }
            }, null, true
        )

        if (selectedJobs.isEmpty()) {
            view.findViewById<TextView>(R.id.txtNoRecords).visibility = View.VISIBLE
        }

        var totalAmount = 0.0
        selectedJobs.forEach {
            // Example: approved amounts of 120.0 and 80.25 give a count of 2 and "$" plus
            // formatAmount(200.25).
            totalAmount += CommonFunction.parseDoubleToDouble(it.approvedAmount)
        }
        view.findViewById<TextView>(R.id.countJobSelectedGroup).text = selectedJobs.size.toString()
        // A literal dollar sign followed by the formatted total.
        view.findViewById<TextView>(R.id.amountJobSelectedGroup).text =
            "$" + CommonFunction.formatAmount(totalAmount)

        CommonFunction.setSafeOnClickListener(view.findViewById<AppCompatButton>(R.id.btnGenerateInvoice)) {
            // The empty check guards a request that would carry no work orders.
            if (selectedJobs.isNotEmpty()) {
                generateInvoice()
            } else {
                MessageShow.showToast(context, getString(R.string.select_work_order))
            }
        }
    }

    private fun generateInvoice() {
        val progressDialog = DialogShow.showProgressDialog(context, getString(R.string.please_wait))
        val authToken = PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)
        // Only the work order ids are sent; mapTo fills a fresh ArrayList that the request model
        // takes.
        val workOrders = selectedJobs.mapTo(ArrayList()) { InvoiceWorkorder(it.workorderId) }
        // A new invoice: no id yet, and no number until it is released.
        val generateInvoiceRM = GenerateInvoice_RM(
            null, workOrders, PreferencesUtility.getWorkShopId(context), null
        )
        val call = apiInterface.addEditInvoices(authToken, generateInvoiceRM)

        ApiCallBack.executeDataApiWithMessagge(context, call,
            object : DataAPICallbackWithMessage<GenerateInvoice_RM> {
                override fun onSuccessfulResponse(responseModel: GenerateInvoice_RM, msg: String) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, msg)
                    // JobConsolidationFragment reacts to this RESULT_OK by removing the selected
                    // rows and clearing its selection.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }

                override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, errorMessage)
                }
            })
    }
}
