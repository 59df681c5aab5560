/*
 * Shows one invoice or pre-invoice group fetched by id. The user can attach one PDF and one XML
 * document, scan or type an invoice number, release the group, and ungroup single work orders from
 * it. onCreate reads the id and grouped flag. onViewCreated starts the detail request and wires
 * the document adapter, and setInvoiceDetail binds the result and builds the work order list.
 * Releasing runs realeaseInvoice and then uploadInvoiceDocGroup, which ends the host with
 * RESULT_OK. Picker, scanner and permission results all come back through this fragment and are
 * routed to documentUtility, the invoice number field or the download buttons.
 */
package com.pro.vento.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.textfield.TextInputEditText
import com.notbytes.barcode_reader.BarcodeReaderActivity
import com.pro.vento.adapter.InvoiceDocAdapter
import com.pro.vento.adapter.JobConsolidationListAdapter
import com.pro.vento.dialogs.ACTION_NO
import com.pro.vento.dialogs.ACTION_YES
import com.pro.vento.dialogs.ConfirmationDialog
import com.pro.vento.dialogs.UploadInvoiceDocDialog
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.interfaces.DocSelectListener
import com.pro.vento.interfaces.DocumentUploadListener
import com.pro.vento.interfaces.ItemSelectListener
import com.pro.vento.interfaces.PhotoOptionSelectListener
import com.pro.vento.model.Invoice
import com.pro.vento.model.InvoiceDoc
import com.pro.vento.model.JobConsolidation
import com.pro.vento.model.request_model.InvoiceDetail_RM
import com.pro.vento.model.request_model.ReleaseInvoice_RM
import com.pro.vento.model.request_model.Ungrouped_Invoice_RM
import com.pro.vento.repository.SummaryRepository
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.Constant
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.DocumentUtility
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.StringHelper
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.pro.vento.utility.api.callback.DataAPICallbackWithMessage
import com.pro.vento.vento.databinding.InvoiceDetailBinding
import com.vna.ventonet.R
import javax.inject.Inject
import com.pro.vento.vento.R as VentoR


/**
 * Bundle keys that newInstance writes and onCreate reads; without arguments invoiceId stays 0 and
 * isGroupedInvoice stays false.
 */
const val ARG_INVOICE_ID = "invoice_id"
const val ARG_IS_GROUPED_INVOICE = "is_grouped_invoice"

/**
 * Request codes passed to FIleHelper.downloadFile. onRequestPermissionsResult matches the same
 * values to click the PDF or XML download button again once the permission is granted.
 */
const val REQUEST_PDF_DOWNLOAD = 201
const val REQUEST_XML_DOWNLOAD = 202


/**
 * Expects its arguments from newInstance, and its host must be an AppCompatActivity, because
 * selectDocument and showConfirmationForUnGroup cast to it.
 */
class InvoiceDetailFragment : Fragment() {
    /**
     * Inflated in onCreateView. setInvoiceDetail writes the fetched Invoice into it, so it must
     * exist before the detail request returns.
     */
    lateinit var invoiceDetailBinding: InvoiceDetailBinding

    @Inject
    lateinit var apiInterface: ApiInterface
    /**
     * Id of the shown invoice; the detail, release and ungroup requests all send it.
     */
    private var invoiceId: Long = 0
    /**
     * Passed to the work order adapter and read by setInvoiceDetail, where it switches the
     * headings to the pre-invoice wording only while the invoice has no files.
     */
    private var isGroupedInvoice: Boolean = false

    /**
     * Holds the documents picked for upload. Its invoiceDocList feeds the one-per-type checks, the
     * release check and the upload dialog, so initializeViews must create it before any of those
     * taps.
     */
    lateinit var invoiceDocAdapter: InvoiceDocAdapter
    /**
     * Null until the detail arrives. The ungroup callbacks read its itemCount to choose between
     * removing a row and closing the screen.
     */
    private var jobConsolidationListAdapter: JobConsolidationListAdapter? = null
    /**
     * Rebuilt by every selectDocument call, so picker and permission results reach only the
     * utility of the latest upload tap.
     */
    private var documentUtility: DocumentUtility? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            invoiceId = it.getLong(ARG_INVOICE_ID)
            isGroupedInvoice = it.getBoolean(ARG_IS_GROUPED_INVOICE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run here, before onViewCreated, because getInvoiceDetail and
        // initializeViews both use apiInterface.
        DaggerAppComponent.builder().build().inject(this)
        invoiceDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_detail, container, false)
        return invoiceDetailBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The detail request goes out before the upload controls are wired. Both need only the
        // view, which exists once onCreateView has returned the binding root.
        getInvoiceDetail()

        initializeViews(view)

    }

    private fun initializeViews(view: View){
        // Starts empty. Rows come from selectDocument's callback, or the whole list is replaced
        // after a partial upload.
        invoiceDocAdapter = InvoiceDocAdapter(apiInterface, arrayListOf(), requireContext(), true)
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewInvoiceDocGroup).adapter = invoiceDocAdapter
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewInvoiceDocGroup).layoutManager = LinearLayoutManager(this.context,
            LinearLayoutManager.VERTICAL, false)

        // The scan result comes back in onActivityResult under BARCODE_READER_ACTIVITY_REQUEST,
        // which writes the captured value into the invoice number field.
        CommonFunction.setSafeOnClickListener(requireView().findViewById<TextView>(VentoR.id.scanInvoiceNumberGroup)) {
            val intent = BarcodeReaderActivity.getLaunchIntent(this.context, true,
                false, false, getString(R.string.scan_invoice_number)
            )
            startActivityForResult(intent, Constant.BARCODE_READER_ACTIVITY_REQUEST)
        }

        // Document type 113 is the invoice PDF, 114 the invoice XML
        CommonFunction.setSafeOnClickListener(requireView().findViewById<ImageView>(VentoR.id.uploadPDFInvoiceGroup)) {
            // Only one PDF may be held: the picker opens only while no adapter row has type 113;
            // otherwise a toast refuses the tap.
            val list = invoiceDocAdapter.invoiceDocList.filter { it.invoiceDocumentId.toInt() == 113 }
            if(list.isEmpty()){
                selectDocument(113)
            }else{
                MessageShow.showToast(this.context, getString(R.string.validation_message_invoice_document_pdf))
            }
        }

        // The same one-per-type rule applies to the XML slot, keyed on type 114.
        CommonFunction.setSafeOnClickListener(requireView().findViewById<ImageView>(VentoR.id.uploadXMLInvoiceGroup)) {
            val list = invoiceDocAdapter.invoiceDocList.filter { it.invoiceDocumentId.toInt() == 114 }
            if(list.isEmpty()){
                selectDocument(114)
            }else{
                MessageShow.showToast(this.context, getString(R.string.validation_message_invoice_document_xml))
            }
        }

        // Release needs a non-empty invoice number and at least one adapter row of each document
        // type. For example, a typed number with only a PDF picked gets the PDF-and-XML toast and
        // sends nothing. With both documents present, the request carries the number, this invoice
        // id and the workshop id from preferences.
        CommonFunction.setSafeOnClickListener(requireView().findViewById<AppCompatButton>(VentoR.id.btnGenerateInvoiceGroup)) {
            val invoiceNumber = requireView().findViewById<TextInputEditText>(VentoR.id.edtInoviceNumberGroup).text.toString()
            if(!StringHelper.isEmpty(invoiceNumber)){
                val listPDF = invoiceDocAdapter.invoiceDocList.filter { it.invoiceDocumentId.toInt() == 113 }
                val listXML = invoiceDocAdapter.invoiceDocList.filter { it.invoiceDocumentId.toInt() == 114 }
                if(listPDF.isNotEmpty() && listXML.isNotEmpty()){
                    val request = ReleaseInvoice_RM(invoiceNumber, invoiceId, PreferencesUtility.getWorkShopId(context))
                    realeaseInvoice(request)
                }else{
                    MessageShow.showToast(this.context, getString(R.string.validation_message_invoice_document_pdf_xml))
                }

            }else{
                MessageShow.showToast(this.context, getString(R.string.message_invoice_validation))
            }
        }
    }

    /**
     * Shows a progress dialog and posts the release. Once it succeeds, it moves on to uploading
     * the picked documents against the same invoice id.
     */
    private fun realeaseInvoice(realeaseInvoiceRM: ReleaseInvoice_RM) {
        val progressDialog = DialogShow.showProgressDialog(context, getString(R.string.please_wait))
        val authToken = PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)
        val call = apiInterface.realseInvoice(authToken, realeaseInvoiceRM)
        ApiCallBack.executeDataApi(context, call, object : DataAPICallback<HashMap<String, String>> {
            override fun onSuccessfulResponse(responseModel: HashMap<String, String>) {
                DialogShow.dismissProgressDialog(progressDialog)
                uploadInvoiceDocGroup(realeaseInvoiceRM.invoiceId)
            }
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                // An error callback with code 200 is handled exactly like success. Any other code
                // only shows the message and leaves the screen as it is.
                if (errorCode == 200) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    uploadInvoiceDocGroup(realeaseInvoiceRM.invoiceId)
                } else {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, errorMessage)
                }
            }
        })
    }

    /**
     * Uploads the held documents through UploadInvoiceDocDialog, or closes the screen with
     * RESULT_OK straight away when the adapter holds none.
     */
    private fun uploadInvoiceDocGroup(invoiceId: Long?) {

        val invoiceDocList: ArrayList<InvoiceDoc>? = this.invoiceDocAdapter.invoiceDocList

        if(!invoiceDocList.isNullOrEmpty()){
            // The id comes from the release request and must be non-null here, since the !! throws
            // otherwise.
            val dialog: UploadInvoiceDocDialog = UploadInvoiceDocDialog.newInstance(invoiceDocList, invoiceId!!)
            dialog.setAlertInterface(object : DocumentUploadListener {
                // Only a report that every document went up closes the host activity with
                // RESULT_OK. Otherwise the adapter takes the list the dialog reports back, and the
                // screen stays open.
                override fun onDocumentUpload(isAllUploaded: Boolean, invoiceDocList: ArrayList<InvoiceDoc>) {
                    if (isAllUploaded) {
                        activity!!.setResult(Activity.RESULT_OK)
                        activity!!.finish()
                    } else {
                        invoiceDocAdapter.invoiceDocList = invoiceDocList
                    }
                }
            })
            // Not cancelable, so neither back nor an outside tap can dismiss it; the flow ends
            // only through the listener above.
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "Upload Invoice Document")
        }else{
            this.activity!!.setResult(Activity.RESULT_OK)
            this.activity!!.finish()
        }
    }

    /**
     * Builds a DocumentUtility for one document type and starts its permission check. Permission
     * requests and picker launches go through this fragment, so their results return to its own
     * onRequestPermissionsResult and onActivityResult.
     */
    private fun selectDocument(documentType: Int){
        this.documentUtility =
            DocumentUtility.Builder(this.activity as AppCompatActivity)
                .setDocSelectListener(object : DocSelectListener{
                    override fun onDocSelect(
                        selectedFileUri: Uri,
                        selectedFilePath: String,
                        using: Int
                    ) {
                        // The type is stored as a Long, which the toInt() comparisons with 113 and
                        // 114 in initializeViews read back.
                        val invoiceDoc = InvoiceDoc("", documentType.toLong(), selectedFileUri, selectedFilePath)
                        invoiceDocAdapter.addNewInvoiceDoc(invoiceDoc)
                    }
                })
                .setDocumentType(documentType)
                .build()

        this.documentUtility!!.setDocOptionSelectListener(object : PhotoOptionSelectListener{
            override fun requestPermissions(permissions: Array<String>, permissionCode: Int) {
                this@InvoiceDetailFragment.requestPermissions(permissions, permissionCode)
            }

            override fun startActivityForResult(intent: Intent?, requestCode: Int) {
                this@InvoiceDetailFragment.startActivityForResult(intent!!, requestCode)
            }
        })

        this.documentUtility!!.requestPermissionsCameraAndStorage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){

            // A PDF pick counts only with RESULT_OK and a MIME type that lowercases to "pdf"; a
            // null MIME type compares false and gets the only-PDF toast. On a match the result is
            // forwarded to documentUtility, whose callback adds the row, and the upload icon
            // switches to its success image.
            Constant.REQUEST_PDF_SELECT -> {
                if(resultCode == Activity.RESULT_OK){

                    if(data != null){
                        val mimeType: String? = FIleHelper.getMimeType(requireContext(), data.data!!)
                        if(mimeType?.lowercase().equals("pdf")){
                            this.documentUtility?.setResult(requestCode, resultCode, data)
                            requireView().findViewById<ImageView>(VentoR.id.uploadPDFInvoiceGroup)
                                .setImageDrawable(resources.getDrawable(R.drawable.ic_pdf_upload_success))
                        }else{
                            MessageShow.showToast(context, getString(R.string.only_pdf))
                        }
                    }else{
                        MessageShow.showToast(context, getString(R.string.some_thing_went_wrong))
                    }
                }
            }

            // The XML branch needs intent data and a MIME type that lowercases to "xml". Only then
            // does it swap the icon and forward the result; a mismatch adds no row.
            Constant.REQUEST_XML_SELECT -> {
                if (data != null) {
                    val mimeType: String? = FIleHelper.getMimeType(requireContext(), data.data!!)
                    if(mimeType?.lowercase().equals("xml")){
                        requireView().findViewById<ImageView>(VentoR.id.uploadXMLInvoiceGroup)
                            .setImageDrawable(resources.getDrawable(R.drawable.ic_xml_upload_success))
                        this.documentUtility?.setResult(requestCode, resultCode, data)
                    }else{
                        MessageShow.showToast(context, getString(R.string.only_xml))
                    }
                }else{
                    MessageShow.showToast(context, getString(R.string.some_thing_went_wrong))
                }
            }

            // A cancelled scan or a missing intent clears the invoice number field and returns.
            // Otherwise the field gets the captured barcode's raw value, and the !! throws if the
            // extra is absent.
            Constant.BARCODE_READER_ACTIVITY_REQUEST -> {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    Toast.makeText(context, resources.getString(R.string.not_scan), Toast.LENGTH_SHORT).show()
                    requireView().findViewById<TextInputEditText>(VentoR.id.edtInoviceNumberGroup).setText("")

                    return
                }

                val barcode = data.getParcelableExtra<Barcode>(BarcodeReaderActivity.KEY_CAPTURED_BARCODE)
                requireView().findViewById<TextInputEditText>(VentoR.id.edtInoviceNumberGroup).setText(barcode!!.rawValue)
            }

        }
    }

    /**
     * Offline, the spinner is hidden and a toast is shown, so the screen stays unbound until it is
     * opened again. Otherwise the fetched Invoice goes to setInvoiceDetail, and an error hides the
     * spinner and shows the message.
     */
    private fun getInvoiceDetail() {
        val token: String = PreferencesUtility.getAuthToken(context)

        val invoiceDetailRM = InvoiceDetail_RM(this.invoiceId)

        if (!NetworkHelper.isOnline(context)) {
            requireView().findViewById<ContentLoadingProgressBar>(VentoR.id.progressBar).visibility = View.GONE
            MessageShow.noInternetConnection(context)
            return
        }
        requireView().findViewById<ContentLoadingProgressBar>(VentoR.id.progressBar).visibility = View.VISIBLE

        requireView().findViewById<ContentLoadingProgressBar>(VentoR.id.progressBar).show()
        val call = apiInterface.getInvoiceDetail(token, invoiceDetailRM)
        ApiCallBack.executeDataApi(
            activity, call,
            object : DataAPICallback<Invoice> {
                override fun onSuccessfulResponse(invoice: Invoice) {
                    // Dropped when the view is gone, as after a rotation
                    (view ?: return).findViewById<ContentLoadingProgressBar>(VentoR.id.progressBar).hide()
                    setInvoiceDetail(invoice)
                }

                override fun onErrorResponse(errorMessage: String,
                                             errorCode: Int,
                                             context: Context) {
                    (view ?: return).findViewById<ContentLoadingProgressBar>(VentoR.id.progressBar).hide()

                    MessageShow.showToast(context, errorMessage)
                }
            }
        )

    }

    /**
     * Binds the invoice, adjusts the headings for a grouped invoice, builds the work order list
     * and wires the two download buttons.
     */
    private fun setInvoiceDetail(invoice: Invoice) {
        invoiceDetailBinding.invoice = invoice
        // Runs the binding now so the bound values are in place before the text changes below
        // replace some of them.
        invoiceDetailBinding.executePendingBindings()

        // An invoice that already has files hides the upload row whatever isGroupedInvoice says.
        // With no files and the grouped flag set, the headings switch to the pre-invoice wording
        // and the upload row shows. The blue status then reads the work_group string, "#" and the
        // invoice id. With neither condition, the layout stays as bound.
        if(invoice.invoiceFile.size > 0){
            requireView().findViewById<LinearLayout>(VentoR.id.lyNewUploadDoc).visibility = View.GONE
        }else if(isGroupedInvoice){
            requireView().findViewById<TextView>(VentoR.id.labelAmount).text = getString(R.string.amount)
            requireView().findViewById<TextView>(VentoR.id.labInvoiceDate).text = getString(R.string.date)
            requireView().findViewById<TextView>(VentoR.id.tvHeadingLable).text = getString(R.string.pre_Invoice_detail)
            requireView().findViewById<TextView>(VentoR.id.tvAmountHeaderHeading).text = getString(R.string.total)
            requireView().findViewById<ImageView>(VentoR.id.ivUngroupHeading).visibility = View.INVISIBLE
            requireView().findViewById<CardView>(VentoR.id.mtCardReminder).visibility = View.GONE
            requireView().findViewById<TextView>(VentoR.id.tvHeadingLable).visibility = View.GONE
            requireView().findViewById<TextView>(VentoR.id.tvJobDetails).visibility = View.GONE
            requireView().findViewById<LinearLayout>(VentoR.id.lyNewUploadDoc).visibility = View.VISIBLE
            requireView().findViewById<TextView>(VentoR.id.txtStatus).visibility = View.GONE
            requireView().findViewById<LinearLayout>(VentoR.id.layGroupedStatusBlue).visibility = View.VISIBLE
            requireView().findViewById<TextView>(VentoR.id.txtGroupedStatusBlue).text = "${getString(R.string.work_group)} #${StringHelper.capitalFirstLetter(invoice.invoiceId.toString())}"

        }

        // invoiceWorkOrders must be non-null, because the !! below throws otherwise.
        val workOrderList: ArrayList<JobConsolidation>? = invoice.invoiceWorkOrders
        // The first listener opens the tapped work order's summary through SummaryRepository. The
        // second asks for confirmation before ungrouping that work order.
        jobConsolidationListAdapter = JobConsolidationListAdapter(this.isGroupedInvoice ,requireActivity(), workOrderList!!, object :
            ItemSelectListener<JobConsolidation> {
            override fun onSelect(item: JobConsolidation?) {
                SummaryRepository.getSummaryData(requireContext(), apiInterface,
                    item!!.workorderId!!, item.activityTypeId!!, 2)
            }
        }, object : ItemSelectListener<JobConsolidation>{
            override fun onSelect(item: JobConsolidation?) {
                showConfirmationForUnGroup(requireContext(), item)
            }
        }, true)

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewJobDetail).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewJobDetail).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(VentoR.id.recyclerViewJobDetail).adapter = jobConsolidationListAdapter

        requireView().findViewById<AppCompatCheckBox>(VentoR.id.chkSelectAll).visibility = View.GONE

        // An empty path from getFilePath gets the not-available toast. Otherwise downloadFile is
        // called with REQUEST_PDF_DOWNLOAD, the code that a later permission grant uses to click
        // this button again.
        requireView().findViewById<ImageView>(VentoR.id.downloadPDFInvoice).setOnClickListener {
            val filePath: String = invoice.getFilePath(requireContext(), Constant.PDF)
            if (!StringHelper.isEmpty(filePath)) {
                FIleHelper.downloadFile(this@InvoiceDetailFragment, filePath, Constant.PDF, REQUEST_PDF_DOWNLOAD)
            }else{
                MessageShow.showToast(requireContext(), getString(R.string.invoice_pdf_not_available))
            }
        }

        requireView().findViewById<ImageView>(VentoR.id.downloadXMLInvoice).setOnClickListener {
            val filePath: String = invoice.getFilePath(requireContext(), Constant.XML)
            if (!StringHelper.isEmpty(filePath)) {
                FIleHelper.downloadFile(this@InvoiceDetailFragment, filePath, Constant.XML, REQUEST_XML_DOWNLOAD)
            }else{
                MessageShow.showToast(requireContext(), getString(R.string.invoice_xml_not_available))
            }
        }

    }


    /**
     * The context is cast to AppCompatActivity for its fragment manager, so callers must pass the
     * host activity, as requireContext() does here. Yes starts the request and then dismisses;
     * offline it shows a toast and keeps the dialog open for another try.
     */
    private fun showConfirmationForUnGroup(
        context: Context, selectedItem: JobConsolidation?
    ) {
        val confirmationDialog: ConfirmationDialog =
            ConfirmationDialog.newInstance("Attention", context.getString(R.string.ungroup_confirmation), true)
        val fragmentManager: FragmentManager =
            (context as AppCompatActivity).getSupportFragmentManager()
        confirmationDialog.setDialogActionListener(object : ActionListener {
            override fun onAction(actionCode: Int) {
                when (actionCode) {
                    ACTION_YES -> if (NetworkHelper.isOnline(context)) {
                        ungroupWorkOrderApi(selectedItem)
                        confirmationDialog.dismiss()
                    } else {
                        MessageShow.noInternetConnection(context)
                    }

                    ACTION_NO -> confirmationDialog.dismiss()
                }
            }
        })

        confirmationDialog.show(fragmentManager, "Ungroup Workorder")
    }

    /**
     * Sends the invoice id, the work order id and the approved amount as text. On success with
     * more than one row, the row is removed locally and the totals are recomputed from the amount
     * on screen. With a single row the group would be empty, so the host closes with RESULT_OK
     * instead.
     */
    private fun ungroupWorkOrderApi(selectedItem: JobConsolidation?) {
        val context = getContext()
        val progressDialog: ProgressDialog =
            DialogShow.showProgressDialog(context, context?.getString(R.string.please_wait))
        val authToken =
            PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)
        val request = Ungrouped_Invoice_RM(this.invoiceId,
            selectedItem!!.workorderId!!,
            selectedItem.approvedAmount.toString())

        val call = apiInterface.ungroupedInvoiceWorkOrder(authToken, request)

        ApiCallBack.executeDataApiWithMessagge(context, call,
            object : DataAPICallbackWithMessage<HashMap<String, String>> {
                override fun onSuccessfulResponse(responseModel: HashMap<String, String>, msg: String) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    MessageShow.showToast(context, msg)
                    // The count is checked before removal: with 2 rows one is removed and the
                    // count text becomes 1; with 1 row the screen closes.
                    if (jobConsolidationListAdapter!!.itemCount > 1) {
                        jobConsolidationListAdapter?.removeWorkOrderForUngroup(selectedItem)

                        // Remaining total once the ungrouped work order is taken out
                        val remainingAmount = requireView().findViewById<TextView>(VentoR.id.txtAmount).text.toString()
                            .replace("[$,]".toRegex(), "").toDouble() - selectedItem.approvedAmount!!

                        // Worked example: "$1,250.00" loses "$" and "," to give 1250.00. Minus an
                        // approved amount of 250.0 that leaves 1000.0, shown as "$" plus
                        // formatAmount(1000.0) here and in the summary amount below.
                        requireView().findViewById<TextView>(VentoR.id.txtAmount)
                            .text = "$" + CommonFunction.formatAmount(remainingAmount)

                        requireView().findViewById<TextView>(VentoR.id.countJobSelectedInvoiceDetail).text =
                            "" + jobConsolidationListAdapter!!.itemCount

                        requireView().findViewById<TextView>(VentoR.id.amountJobSelectedInvoiceDetail).text =
                            "$" + CommonFunction.formatAmount(remainingAmount)

                    }else{
                        activity!!.setResult(Activity.RESULT_OK)
                        activity!!.finish()
                    }

                }

                // A code 200 error is treated as success and repeats the same row removal and
                // total update. Any other code only shows the message and keeps the row.
                override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                    DialogShow.dismissProgressDialog(progressDialog)
                    if (errorCode == 200) {
                        MessageShow.showToast(context, errorMessage)
                        if (jobConsolidationListAdapter!!.itemCount > 1) {
                            jobConsolidationListAdapter?.removeWorkOrderForUngroup(selectedItem)

                            // Amount text without currency symbol and thousands separators
                            val plainAmount = requireView().findViewById<TextView>(VentoR.id.txtAmount).text.toString()
                                .replace("[$,]".toRegex(), "")
                            requireView().findViewById<TextView>(VentoR.id.txtAmount).text =
                                "$" + CommonFunction.formatAmount(plainAmount.toDouble() - selectedItem.approvedAmount!!)
                            requireView().findViewById<TextView>(VentoR.id.countJobSelectedInvoiceDetail).text =
                                "" + jobConsolidationListAdapter!!.itemCount

                            requireView().findViewById<TextView>(VentoR.id.amountJobSelectedInvoiceDetail).text =
                                "$" + CommonFunction.formatAmount(plainAmount.toDouble() - selectedItem.approvedAmount!!)
                        }else{
                            activity!!.setResult(Activity.RESULT_OK)
                            activity!!.finish()
                        }
                    } else {
                        MessageShow.showToast(context, errorMessage)
                    }
                }
            })
    }

    /**
     * documentUtility sees every permission result first. Then, if the first result is granted
     * under a download code, that download is retried by clicking its button.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 112 is the storage permission asked for a document pick; once granted the picker opens.
        documentUtility?.setPermissionResult(requestCode, grantResults)

        if(grantResults.isNotEmpty()){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // 201 / 202 are the storage permission requests of the PDF / XML downloads
                when(requestCode){
                    REQUEST_PDF_DOWNLOAD -> requireView().findViewById<ImageView>(VentoR.id.downloadPDFInvoice).performClick()
                    REQUEST_XML_DOWNLOAD -> requireView().findViewById<ImageView>(VentoR.id.downloadXMLInvoice).performClick()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(invoiceId: Long, isGroupedInvoice: Boolean) =
            InvoiceDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_INVOICE_ID, invoiceId)
                    putBoolean(ARG_IS_GROUPED_INVOICE, isGroupedInvoice)
                }
            }
    }
}
