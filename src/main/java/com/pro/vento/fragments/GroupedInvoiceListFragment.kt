package com.pro.vento.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.activity.ContainerActivity
import com.pro.vento.adapter.GroupedInvoiceListAdapter
import com.pro.vento.interfaces.ItemSelectListener
import com.pro.vento.model.Filter
import com.pro.vento.model.GroupedInvoice
import com.pro.vento.model.GroupedInvoiceListRM
import com.pro.vento.model.JobConsolidation
import com.pro.vento.model.Sort
import com.pro.vento.model.request_model.AddWorkOrderInvoice_RM
import com.pro.vento.model.request_model.InvoiceWorkorder
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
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
import com.vna.ventonet.R

import javax.inject.Inject

/**
 * Differs from `REQUEST_GENERATE_INVOICE` (101), so the two results can be told apart.
 */
const val REQUEST_GENERATE_GROUPED_INVOICE = 102
const val ARG_IS_EXISTING = "is_exiting_group"

/**
 * "Create invoice": the workshop's pre-invoice groups that are still open, newest first, paged and
 * searchable by invoice number. Tapping a group opens its detail (item 99), where it is released as
 * an invoice; when that screen ends with RESULT_OK the list is loaded again.
 * Opened for an existing group (with the work orders chosen on the job consolidation screen), a tap
 * on a group adds those work orders to it and closes this screen with RESULT_OK.
 */
class GroupedInvoiceListFragment : Fragment() {

    @Inject
    lateinit var apiInterface: ApiInterface
    lateinit var authToken: String
    private var workShopId: Long = 0

    private var isExistingGroup = false
    private var selectedJobs: ArrayList<JobConsolidation> = ArrayList()

    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    var groupedInvoiceListAdapter: GroupedInvoiceListAdapter? = null

    companion object {
        fun newInstance(selectedJobs: ArrayList<Parcelable>?, isExistingGroup: Boolean) =
            GroupedInvoiceListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_SELECTED_JOB, selectedJobs)
                    putBoolean(ARG_IS_EXISTING, isExistingGroup)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isExistingGroup = it.getBoolean(ARG_IS_EXISTING)
            // A new group list is opened without work orders.
            selectedJobs = it.getParcelableArrayList<JobConsolidation>(ARG_SELECTED_JOB) ?: ArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before onViewCreated, because the first list request there uses
        // apiInterface.
        DaggerAppComponent.builder().build().inject(this)
        return inflater.inflate(R.layout.fragment_grouped_invoice_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonFunction.hideSoftKeyboard(activity)
        initializeViews(view)
    }

    private fun initializeViews(view: View) {
        val preferencesUtility = PreferencesUtility.getInstance(activity)
        workShopId = preferencesUtility.getLong(PreferencesUtility.WORKSHOP_ID)
        authToken = preferencesUtility.getString(PreferencesUtility.AUTH_TOKEN)

        val layoutManager = LinearLayoutManager(activity)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewGroupedInvoice)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        view.findViewById<TextInputEditText>(R.id.edtSearch)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    scrollListener.resetState()
                    setGroupedInvoiceList(1, true)
                    true
                } else {
                    false
                }
            }

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // 15 is the page size sent in setGroupedInvoiceList; a shorter first page means
                // there is nothing more to fetch.
                if (totalItemsCount >= PAGE_SIZE) {
                    setGroupedInvoiceList(page + 1, false)
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener)

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            scrollListener.resetState()
            setGroupedInvoiceList(1, true)
        }

        setGroupedInvoiceList(1, true)
    }

    fun setGroupedInvoiceList(page: Int, isReset: Boolean) {
        val searchedText = requireView().findViewById<TextInputEditText>(R.id.edtSearch).text.toString()
        // Only open groups (not yet released as an invoice) can be released or take more work
        // orders.
        val filters = arrayListOf(Filter("invoice_status_id", "open"))
        getGroupedInvoiceList(
            GroupedInvoiceListRM(
                PAGE_SIZE, page, workShopId, filters,
                Sort("created_date", "desc"), searchedText
            ), isReset
        )
    }

    private fun getGroupedInvoiceList(groupedInvoiceListRM: GroupedInvoiceListRM, isReset: Boolean) {
        requireView().findViewById<TextView>(R.id.txtNoRecords).visibility = View.GONE
        if (!NetworkHelper.isOnline(context)) {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.GONE
            MessageShow.noInternetConnection(context)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            return
        }
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).show()

        CommonFunction.convertToJSON(groupedInvoiceListRM)

        val call = apiInterface.getGroupedInvoiceList(authToken, groupedInvoiceListRM)
        ApiCallBack.executeListDataApi(activity, call, object : ListDataAPICallback<GroupedInvoice> {
            override fun onSuccessfulResponse(responseBody: List<GroupedInvoice>) {
                // Dropped when the view is gone, as after a rotation
                if (view == null) return
                stopLoading()
                setNewGroupedInvoiceList(ArrayList(responseBody), isReset)
            }

            override fun onErrorResponse(errorMessage: String?, errorCode: Int, context: Context?) {
                if (view == null) return
                stopLoading()
                // An empty page also arrives here. Only a failed reset clears the list; a failed
                // later page keeps the rows shown.
                if (isReset) {
                    requireView().findViewById<TextView>(R.id.txtNoRecords).visibility = View.VISIBLE
                    setNewGroupedInvoiceList(ArrayList(), isReset)
                }
            }
        })
    }

    private fun stopLoading() {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    private fun setNewGroupedInvoiceList(groupList: ArrayList<GroupedInvoice>, isReset: Boolean) {
        // Rows are appended only for a later page while the adapter already holds rows; anything
        // else builds a new adapter, and paging starts again from the top.
        if (!isReset && groupedInvoiceListAdapter != null && groupedInvoiceListAdapter!!.itemCount != 0) {
            groupedInvoiceListAdapter!!.addMoreJob(groupList)
        } else {
            val context = context ?: return
            scrollListener.resetState()
            // For an existing group the rows show the selection box of the chosen group.
            groupedInvoiceListAdapter = GroupedInvoiceListAdapter(
                context, groupList, object : ItemSelectListener<GroupedInvoice> {
                    override fun onSelect(group: GroupedInvoice) {
                        if (isExistingGroup) {
                            addWorkOrdersToGroup(group)
                        } else {
                            openGroupDetail(group)
                        }
                    }
                }, isExistingGroup
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGroupedInvoice).adapter =
                groupedInvoiceListAdapter
        }
    }

    private fun openGroupDetail(group: GroupedInvoice) {
        val intent = Intent(context, ContainerActivity::class.java).apply {
            putExtra("item_id", Constant.ACTION_GROUPED_INVOICE_DETAIL)
            putExtra("invoice_id", group.invoice_id!!)
        }
        // The detail screen ends with RESULT_OK once the group is released or emptied.
        startActivityForResult(intent, REQUEST_GENERATE_GROUPED_INVOICE)
        requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    private fun addWorkOrdersToGroup(group: GroupedInvoice) {
        // The chosen group is ticked while the request runs.
        groupedInvoiceListAdapter!!.unSelectAll()
        group.isSelected = true
        groupedInvoiceListAdapter!!.notifyDataSetChanged()

        val progressDialog = DialogShow.showProgressDialog(context, getString(R.string.please_wait))
        val workOrders = selectedJobs.mapTo(ArrayList()) { InvoiceWorkorder(it.workorderId) }
        val call = apiInterface.addWorkOrderInvoice(authToken, AddWorkOrderInvoice_RM(group.invoice_id, workOrders))

        ApiCallBack.executeDataApiWithMessagge(context, call,
            object : DataAPICallbackWithMessage<AddWorkOrderInvoice_RM> {
                override fun onSuccessfulResponse(responseModel: AddWorkOrderInvoice_RM, msg: String) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, msg)
                    // The job consolidation screen removes the added work orders on RESULT_OK.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }

                override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, errorMessage)
                    groupedInvoiceListAdapter!!.unSelectAll()
                    groupedInvoiceListAdapter!!.notifyDataSetChanged()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GENERATE_GROUPED_INVOICE && resultCode == Activity.RESULT_OK) {
            scrollListener.resetState()
            setGroupedInvoiceList(1, true)
        }
    }
}
