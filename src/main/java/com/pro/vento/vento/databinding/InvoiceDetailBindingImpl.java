/*
 * Binds one Invoice to the invoice detail screen, which shows status, dates, invoice number and
 * id, amount and job count, payment, reference, bank and account values, a problem reason, and
 * rows whose visibility follows those values. The constructor resolves 46 views, passes the ones
 * the parent exposes positionally, keeps 15 more as private fields, and then calls invalidateAll.
 * setInvoice and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock, derives every display value from the invoice once, and
 * writes all views together.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pro.vento.utility.BindingUtils;
import com.pro.vento.utility.StringHelper;
import com.pro.vento.vento.R;

public class InvoiceDetailBindingImpl extends InvoiceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that no expression binds onto slots 23 to 45; slots 0 to 22 hold the
     * rest, including every view written in executeBindings. For example,
     * R.id.btnGenerateInvoiceGroup goes to slot 45, which the constructor casts to AppCompatButton
     * for the parent's btnGenerateInvoiceGroup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.listHeader, 23);
        sViewsWithIds.put(R.id.layGroupedStatusBlue, 24);
        sViewsWithIds.put(R.id.progressBar, 25);
        sViewsWithIds.put(R.id.invoiceDetail, 26);
        sViewsWithIds.put(R.id.tvHeadingLable, 27);
        sViewsWithIds.put(R.id.mtCardReminder, 28);
        sViewsWithIds.put(R.id.labelAmount, 29);
        sViewsWithIds.put(R.id.headerIndicator, 30);
        sViewsWithIds.put(R.id.expansionSearchLayout, 31);
        sViewsWithIds.put(R.id.layInvoiceIdDetail, 32);
        sViewsWithIds.put(R.id.layPreInvoiceIdDetail, 33);
        sViewsWithIds.put(R.id.labInvoiceDate, 34);
        sViewsWithIds.put(R.id.downloadPDFInvoice, 35);
        sViewsWithIds.put(R.id.downloadXMLInvoice, 36);
        sViewsWithIds.put(R.id.tvJobDetails, 37);
        sViewsWithIds.put(R.id.recyclerViewJobDetail, 38);
        sViewsWithIds.put(R.id.lyNewUploadDoc, 39);
        sViewsWithIds.put(R.id.edtInoviceNumberGroup, 40);
        sViewsWithIds.put(R.id.scanInvoiceNumberGroup, 41);
        sViewsWithIds.put(R.id.uploadPDFInvoiceGroup, 42);
        sViewsWithIds.put(R.id.uploadXMLInvoiceGroup, 43);
        sViewsWithIds.put(R.id.recyclerViewInvoiceDocGroup, 44);
        sViewsWithIds.put(R.id.btnGenerateInvoiceGroup, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * Bit 0x1 marks a new invoice and bit 0x2 marks a full refresh; starting at -1 keeps
     * hasPendingBindings true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    public InvoiceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots: indices 0 to 22 come from the layout's bound views and 23 to 45 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private InvoiceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's parameter order; for example, slot 18
        // goes to tvResonMsg and slot 1 to txtStatus. A misplaced index between two TextViews
        // would still compile. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[45]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (com.github.florent37.expansionpanel.ExpansionLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            );
        // Each bound view's tag is reset to null after lookup; views reached only through
        // sViewsWithIds are left untouched.
        this.amountJobSelectedInvoiceDetail.setTag(null);
        this.countJobSelectedInvoiceDetail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvResonMsg.setTag(null);
        this.txtAmount.setTag(null);
        this.txtGroupedDateBlue.setTag(null);
        this.txtGroupedStatusBlue.setTag(null);
        this.txtInvoicedJob.setTag(null);
        this.txtStatus.setTag(null);
        setRootTag(root);
        // Comes last so the first pass is requested only after every private view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces a pending 0x1 bit, and that loses
                // nothing because both bits fall under the same 0x3 mask, which rebinds
                // everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false. An object of another type under
        // id 7 throws ClassCastException at the cast.
        if (7 == variableId) {
            setInvoice((com.pro.vento.model.Invoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoice(@Nullable com.pro.vento.model.Invoice Invoice) {
        // The field is stored before the dirty bit so the pass requested next reads this invoice;
        // notifyPropertyChanged then reports the same variable id 7 to listeners.
        this.mInvoice = Invoice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The constructor registers zero local fields, so there is never a field change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setInvoice arriving during the pass sets
        // a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfInvoiceMInvoiceInvoiceStatusId = null;
        com.pro.vento.model.Invoice invoice = mInvoice;
        java.lang.String stringValueOfInvoiceMInvoiceId = null;
        java.lang.String invoiceMBankAccountKey = null;
        java.lang.Long invoiceMInvoiceStatusId = null;
        java.lang.String invoiceMPaymentDate = null;
        java.lang.String StringMInvoice2 = null;
        java.lang.String invoiceMBankName = null;
        java.lang.String StringMInvoice1ComproVentoUtilityStringHelperCapitalFirstLetterInvoiceMInvoiceNo = null;
        java.lang.String StringMInvoice1InvoiceMInvoiceInvoiceWorkOrdersSizeAndroidStringString = null;
        java.lang.String invoiceMCreatedDate = null;
        java.lang.String invoiceMInvoiceNo = null;
        java.lang.String invoiceMReferenceNumber = null;
        java.lang.String invoiceMInvoiceProblemReason = null;
        java.lang.String invoiceInvoiceStatus = null;
        java.lang.String invoiceColorCode = null;
        int StringMInvoice1AndroidStringString = 0;
        java.lang.Double invoiceMContractAmountValue = null;
        java.lang.String CommonFunctionformatAmountInvoiceMInvoiceAmount = null;
        double CommonFunctionformatAmountUnwrappedInvoiceMInvoiceAmount = 0;
        java.lang.String TxtAmountJavaLangStringAmountJobSelectedInvoiceDetail = null;
        java.util.ArrayList<com.pro.vento.model.JobConsolidation> invoiceMInvoiceWorkOrders = null;
        java.util.ArrayList<com.pro.vento.model.InvoiceDoc> invoiceMInvoiceFile = null;
        java.lang.Long invoiceMInvoiceId = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If invoice is null, every value below stays null, so texts are cleared and the
                // work-order and file counts fall back to zero.
                if (invoice != null) {
                    invoiceMInvoiceNo = invoice.getInvoiceNumber();
                    invoiceMInvoiceWorkOrders = invoice.getInvoiceWorkOrders();
                    invoiceMBankName = invoice.getBankName();
                    invoiceMInvoiceFile = invoice.getInvoiceFile();
                    invoiceMCreatedDate = invoice.getCreatedDate();
                    invoiceMReferenceNumber = invoice.getReferenceNumber();
                    invoiceMContractAmountValue = invoice.getInvoiceAmount();
                    invoiceMInvoiceProblemReason = invoice.getInvoiceProblemReason();
                    invoiceMBankAccountKey = invoice.getBankAccountKey();
                    invoiceMPaymentDate = invoice.getPaymentDate();
                    invoiceColorCode = invoice.getColorCode();
                    invoiceInvoiceStatus = invoice.getInvoiceStatus();
                    invoiceMInvoiceId = invoice.getInvoiceId();
                    invoiceMInvoiceStatusId = invoice.getInvoiceStatusId();
                }

                // String.valueOf on a null Long yields the text "null", so with no status id the
                // mboundView17 visibility call receives "null" together with "3".
                stringValueOfInvoiceMInvoiceInvoiceStatusId = String.valueOf(invoiceMInvoiceStatusId);


                StringMInvoice1ComproVentoUtilityStringHelperCapitalFirstLetterInvoiceMInvoiceNo = StringHelper.capitalFirstLetter(invoiceMInvoiceNo);
                // safeUnbox maps a null amount to 0.0, so formatAmount never receives a null.
                CommonFunctionformatAmountUnwrappedInvoiceMInvoiceAmount = ViewDataBinding.safeUnbox(invoiceMContractAmountValue);
                // Work-order count as text, "0" when the list is null; three orders, for example,
                // give "3", which is shown in both countJobSelectedInvoiceDetail and
                // txtInvoicedJob.
                StringMInvoice1InvoiceMInvoiceInvoiceWorkOrdersSizeAndroidStringString = String.valueOf((invoiceMInvoiceWorkOrders != null) ? invoiceMInvoiceWorkOrders.size() : 0);
                // The file count stays an int and only drives the visibility of mboundView19, not
                // any text.
                StringMInvoice1AndroidStringString = (invoiceMInvoiceFile != null) ? invoiceMInvoiceFile.size() : 0;
                // Unlike the status id above, a missing invoice id gives null rather than "null";
                // the result then goes through capitalFirstLetter.
                stringValueOfInvoiceMInvoiceId = (invoiceMInvoiceId != null) ? invoiceMInvoiceId.toString() : null;
                CommonFunctionformatAmountInvoiceMInvoiceAmount = com.pro.vento.utility.CommonFunction.formatAmount(CommonFunctionformatAmountUnwrappedInvoiceMInvoiceAmount);
                StringMInvoice2 = String.valueOf(StringMInvoice1InvoiceMInvoiceInvoiceWorkOrdersSizeAndroidStringString);
                stringValueOfInvoiceMInvoiceId = StringHelper.capitalFirstLetter(stringValueOfInvoiceMInvoiceId);
                // One string feeds both amount views; a null amount, for example, becomes "$"
                // followed by formatAmount(0.0).
                TxtAmountJavaLangStringAmountJobSelectedInvoiceDetail = "$" + CommonFunctionformatAmountInvoiceMInvoiceAmount;
        }

        // Same mask as above, so any dirty bit rewrites every view, whichever bit was set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.amountJobSelectedInvoiceDetail, TxtAmountJavaLangStringAmountJobSelectedInvoiceDetail);
            TextViewBindingAdapter.setText(this.countJobSelectedInvoiceDetail, StringMInvoice2);
            TextViewBindingAdapter.setText(this.mboundView10, invoiceMPaymentDate);
            // The reference, bank-name and account-key containers each get their visibility from
            // the same value their TextView displays.
            BindingUtils.visibility(this.mboundView11, invoiceMReferenceNumber);
            TextViewBindingAdapter.setText(this.mboundView12, invoiceMReferenceNumber);
            BindingUtils.visibility(this.mboundView13, invoiceMBankName);
            TextViewBindingAdapter.setText(this.mboundView14, invoiceMBankName);
            BindingUtils.visibility(this.mboundView15, invoiceMBankAccountKey);
            TextViewBindingAdapter.setText(this.mboundView16, invoiceMBankAccountKey);
            // This container's visibility depends on the status id text and "3", as decided inside
            // BindingUtils.visibility.
            BindingUtils.visibility(this.mboundView17, stringValueOfInvoiceMInvoiceInvoiceStatusId, "3");
            BindingUtils.visibility(this.mboundView19, StringMInvoice1AndroidStringString);
            TextViewBindingAdapter.setText(this.mboundView5, StringMInvoice1ComproVentoUtilityStringHelperCapitalFirstLetterInvoiceMInvoiceNo);
            TextViewBindingAdapter.setText(this.mboundView6, stringValueOfInvoiceMInvoiceId);
            TextViewBindingAdapter.setText(this.mboundView8, invoiceMCreatedDate);
            // The payment container follows the payment date that mboundView10 displays.
            BindingUtils.visibility(this.mboundView9, invoiceMPaymentDate);
            TextViewBindingAdapter.setText(this.tvResonMsg, invoiceMInvoiceProblemReason);
            TextViewBindingAdapter.setText(this.txtAmount, TxtAmountJavaLangStringAmountJobSelectedInvoiceDetail);
            // The colour code sets backgrounds on three views; txtGroupedStatusBlue gets only the
            // colour here and no text.
            BindingUtils.backgroundColor(this.txtGroupedDateBlue, invoiceColorCode);
            TextViewBindingAdapter.setText(this.txtGroupedDateBlue, invoiceMCreatedDate);
            BindingUtils.backgroundColor(this.txtGroupedStatusBlue, invoiceColorCode);
            TextViewBindingAdapter.setText(this.txtInvoicedJob, StringMInvoice2);
            TextViewBindingAdapter.setText(this.txtStatus, invoiceInvoiceStatus);
            BindingUtils.backgroundColor(this.txtStatus, invoiceColorCode);
        }
    }
}
