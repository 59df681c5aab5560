/*
 * Binds one Invoice onto a row made of a LinearLayout and four TextViews: the created date, the
 * invoice number, a dollar amount, and a status text with its colour. setInvoice and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object's lock, reads every value from the invoice once, and then writes all four
 * TextViews. Both steps test the same 0x3 mask, so any dirty bit rewrites the whole row.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pro.vento.utility.BindingUtils;
import com.pro.vento.utility.CommonFunction;
import com.pro.vento.utility.StringHelper;

public class InvoiceBindingImpl extends InvoiceBinding  {

    /**
     * Both are null: this layout has no included layouts and no views that are looked up only by
     * id, so every slot comes from the bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction; the
     * constructor's invalidateAll then narrows it to 0x2. Bit 0x1 marks a new invoice and bit 0x2
     * marks a full refresh.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    public InvoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root LinearLayout and 1 to 4 are the TextViews, cast in that
        // order below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);


        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);


        setRootTag(root);
       
        // Runs last so the first binding pass is requested only after every view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 7 is accepted; any other id returns false so the caller knows it was
        // ignored. A non-Invoice object under id 7 throws ClassCastException at the cast.
        if (7 == variableId) {
            setInvoice((com.pro.vento.model.Invoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoice(@Nullable com.pro.vento.model.Invoice Invoice) {
        // The field is stored before the dirty bit is set, so the pass requested next reads this
        // invoice.
        this.mInvoice = Invoice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The constructor registers zero local fields, so there is never an observed field change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setInvoice arriving mid-pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String invoiceMInvoiceNoInvoiceNoValue = null;
        java.lang.String stringFormatValue = null;
        com.pro.vento.model.Invoice invoice = mInvoice;
        java.lang.Double invoiceMContractAmountValue = null;
        java.lang.String invoiceInvoiceStatus = null;
        java.lang.String invoiceColorCode = null;
        java.lang.String invoiceMInvoiceNo = null;
        java.lang.String invoiceCreatedDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null invoice every value stays null, so the row is overwritten rather
                // than left showing the previous invoice.
                if (invoice != null) {
                        invoiceColorCode = invoice.getColorCode();
                        invoiceCreatedDate = invoice.getCreatedDate();
                        invoiceMContractAmountValue = invoice.getInvoiceAmount();
                        invoiceMInvoiceNo = invoice.getInvoiceNumber();
                        invoiceInvoiceStatus = invoice.getInvoiceStatus();
                }


                invoiceMInvoiceNoInvoiceNoValue = StringHelper.isEmpty(invoiceMInvoiceNo, "-");
                // safeUnbox turns a null amount into 0.0, so a missing amount is shown as "$"
                // followed by CommonFunction.formatAmount(0.0) rather than throwing.
                stringFormatValue = "$"+CommonFunction.formatAmount(ViewDataBinding.safeUnbox(invoiceMContractAmountValue));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingUtils.setDate(this.mboundView1, invoiceCreatedDate);
            TextViewBindingAdapter.setText(this.mboundView2, invoiceMInvoiceNoInvoiceNoValue);
            TextViewBindingAdapter.setText(this.mboundView3, stringFormatValue);
            // The colour and the status text both go to the fourth TextView, colour first.
            BindingUtils.statusColor(this.mboundView4, invoiceColorCode);
            TextViewBindingAdapter.setText(this.mboundView4, invoiceInvoiceStatus);
        }

    }
}
