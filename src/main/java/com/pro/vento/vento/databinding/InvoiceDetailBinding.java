/*
 * Declares the typed view handles and the bindable Invoice for the fragment_invoice_detail layout,
 * together with the static inflate and bind factories that create a binding for it. Each factory
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * That twin calls ViewDataBinding.inflateInternal or bind with R.layout.fragment_invoice_detail.
 * The concrete subclass supplies every view through the constructor and implements setInvoice,
 * while getInvoice only returns the protected mInvoice field that setInvoice writes.
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.pro.vento.model.Invoice;
import com.pro.vento.vento.R;

public abstract class InvoiceDetailBinding extends ViewDataBinding {
    /**
     * This view and txtAmount both receive the same "$"-prefixed amount on every binding pass of
     * the subclass, so text set on them by hand is overwritten at the next rebind.
     */
    @NonNull
    public final TextView amountJobSelectedInvoiceDetail;
    @NonNull
    public final AppCompatButton btnGenerateInvoiceGroup;
    /**
     * Shows the work-order count in the subclass, as txtInvoicedJob does; a null work-order list
     * is shown as "0".
     */
    @NonNull
    public final TextView countJobSelectedInvoiceDetail;
    @NonNull
    public final ImageView downloadPDFInvoice;
    @NonNull
    public final ImageView downloadXMLInvoice;
    @NonNull
    public final TextInputEditText edtInoviceNumberGroup;
    @NonNull
    public final ExpansionLayout expansionSearchLayout;
    @NonNull
    public final AppCompatImageView headerIndicator;
    @NonNull
    public final LinearLayout invoiceDetail;
    @NonNull
    public final TextView labInvoiceDate;
    @NonNull
    public final TextView labelAmount;
    @NonNull
    public final LinearLayout layGroupedStatusBlue;
    @NonNull
    public final LinearLayout layInvoiceIdDetail;
    @NonNull
    public final LinearLayout layPreInvoiceIdDetail;
    /**
     * Typed as a plain View, so only View methods are reachable through this handle.
     */
    @NonNull
    public final View listHeader;
    @NonNull
    public final LinearLayout lyNewUploadDoc;
    @NonNull
    public final CardView mtCardReminder;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewInvoiceDocGroup;
    @NonNull
    public final RecyclerView recyclerViewJobDetail;
    @NonNull
    public final TextView scanInvoiceNumberGroup;
    @NonNull
    public final TextView tvHeadingLable;
    @NonNull
    public final TextView tvJobDetails;
    /**
     * Receives the invoice's problem-reason text on each binding pass, and null when no invoice is
     * set.
     */
    @NonNull
    public final TextView tvResonMsg;
    @NonNull
    public final TextView txtAmount;
    @NonNull
    public final TextView txtGroupedDateBlue;
    @NonNull
    public final TextView txtGroupedStatusBlue;
    @NonNull
    public final TextView txtInvoicedJob;
    /**
     * Gets both the status text and, through BindingUtils.backgroundColor, the invoice colour
     * code.
     */
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final ImageView uploadPDFInvoiceGroup;
    @NonNull
    public final ImageView uploadXMLInvoiceGroup;
    /**
     * Written by the subclass's setInvoice and read by getInvoice; it stays null until an invoice
     * is set.
     */
    @Bindable
    protected Invoice mInvoice;

    /**
     * Views arrive by position, and the subclass passes them in exactly this parameter order. Many
     * parameters share the TextView type, so reordering or inserting one without changing that
     * call would still compile but wire the wrong view. _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected InvoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView amountJobSelectedInvoiceDetail,
        AppCompatButton btnGenerateInvoiceGroup,
        TextView countJobSelectedInvoiceDetail,
        ImageView downloadPDFInvoice,
        ImageView downloadXMLInvoice,
        TextInputEditText edtInoviceNumberGroup,
        ExpansionLayout expansionSearchLayout,
        AppCompatImageView headerIndicator,
        LinearLayout invoiceDetail,
        TextView labInvoiceDate,
        TextView labelAmount,
        LinearLayout layGroupedStatusBlue,
        LinearLayout layInvoiceIdDetail,
        LinearLayout layPreInvoiceIdDetail,
        View listHeader,
        LinearLayout lyNewUploadDoc,
        CardView mtCardReminder,
        ContentLoadingProgressBar progressBar,
        RecyclerView recyclerViewInvoiceDocGroup,
        RecyclerView recyclerViewJobDetail,
        TextView scanInvoiceNumberGroup,
        TextView tvHeadingLable,
        TextView tvJobDetails,
        TextView tvResonMsg,
        TextView txtAmount,
        TextView txtGroupedDateBlue,
        TextView txtGroupedStatusBlue,
        TextView txtInvoicedJob,
        TextView txtStatus,
        ImageView uploadPDFInvoiceGroup,
        ImageView uploadXMLInvoiceGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountJobSelectedInvoiceDetail = amountJobSelectedInvoiceDetail;
        this.btnGenerateInvoiceGroup = btnGenerateInvoiceGroup;
        this.countJobSelectedInvoiceDetail = countJobSelectedInvoiceDetail;
        this.downloadPDFInvoice = downloadPDFInvoice;
        this.downloadXMLInvoice = downloadXMLInvoice;
        this.edtInoviceNumberGroup = edtInoviceNumberGroup;
        this.expansionSearchLayout = expansionSearchLayout;
        this.headerIndicator = headerIndicator;
        this.invoiceDetail = invoiceDetail;
        this.labInvoiceDate = labInvoiceDate;
        this.labelAmount = labelAmount;
        this.layGroupedStatusBlue = layGroupedStatusBlue;
        this.layInvoiceIdDetail = layInvoiceIdDetail;
        this.layPreInvoiceIdDetail = layPreInvoiceIdDetail;
        this.listHeader = listHeader;
        this.lyNewUploadDoc = lyNewUploadDoc;
        this.mtCardReminder = mtCardReminder;
        this.progressBar = progressBar;
        this.recyclerViewInvoiceDocGroup = recyclerViewInvoiceDocGroup;
        this.recyclerViewJobDetail = recyclerViewJobDetail;
        this.scanInvoiceNumberGroup = scanInvoiceNumberGroup;
        this.tvHeadingLable = tvHeadingLable;
        this.tvJobDetails = tvJobDetails;
        this.tvResonMsg = tvResonMsg;
        this.txtAmount = txtAmount;
        this.txtGroupedDateBlue = txtGroupedDateBlue;
        this.txtGroupedStatusBlue = txtGroupedStatusBlue;
        this.txtInvoicedJob = txtInvoicedJob;
        this.txtStatus = txtStatus;
        this.uploadPDFInvoiceGroup = uploadPDFInvoiceGroup;
        this.uploadXMLInvoiceGroup = uploadXMLInvoiceGroup;
    }

    /**
     * The subclass stores the invoice, marks the binding dirty and schedules a rebind.
     */
    public abstract void setInvoice(@Nullable Invoice Invoice);

    @Nullable
    public Invoice getInvoice() {
        return mInvoice;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the inflated layout is added
     * to root.
     */
    @NonNull
    public static InvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates R.layout.fragment_invoice_detail and returns its binding, typed by
     * the explicit generic argument.
     */
    @NonNull
    @Deprecated
    public static InvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InvoiceDetailBinding>inflateInternal(inflater, R.layout.fragment_invoice_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so nothing is attached and no parent layout
     * parameters apply.
     */
    @NonNull
    public static InvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InvoiceDetailBinding>inflateInternal(inflater, R.layout.fragment_invoice_detail, null, false, component);
    }
    /**
     * The view must be the root of a fragment_invoice_detail layout, because bind looks up the
     * binding by that layout id before the cast.
     */
    @NonNull
    public static InvoiceDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InvoiceDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (InvoiceDetailBinding)bind(component, view, R.layout.fragment_invoice_detail);
    }
}
