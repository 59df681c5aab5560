/*
 * Concrete binding for the owner-detail layout. It locates the root LinearLayout and four text
 * views by index, then copies the owner's name, email, phone and mobile number into them.
 * setOwnerDetail sets bit 0 and invalidateAll sets bit 1. executeBindings takes and clears those
 * bits under a lock, then refreshes all four views when either bit is set.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentOwnerDetailBindingImpl extends ContentOwnerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds views only through their binding tags and no view is
        // looked up by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The four text views are private because they have no id in the layout. They are reached only
     * through their slots, 1 to 4.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ContentOwnerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 5 slots: slot 0 is the root table and slots 1 to 4 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentOwnerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields and the root LinearLayout from slot 0 as ownerDetailTable.
        // onFieldChange is therefore never expected to fire.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.ownerDetailTable.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1. Because the 0x3 mask in executeBindings covers bits 0 and 1,
                // this alone refreshes every text view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is handled. It maps to ownerDetail and matches the id passed to
        // notifyPropertyChanged, and every other id returns false.
        if (10 == variableId) {
            setOwnerDetail((com.pro.vento.model.VehicleOwnerDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwnerDetail(@Nullable com.pro.vento.model.VehicleOwnerDetail OwnerDetail) {
        // Stores the value, sets bit 0 under the lock, notifies listeners and schedules a rebind.
        // Several calls before the next pass lead to one update.
        this.mOwnerDetail = OwnerDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pro.vento.model.VehicleOwnerDetail ownerDetail = mOwnerDetail;
        java.lang.String ownerDetailClientPhone = null;
        java.lang.String ownerDetailName = null;
        java.lang.String ownerDetailClientEmail = null;
        java.lang.String ownerDetailClientMobileNo = null;
        java.lang.String javaLangStringMboundView11 = null;

        // When ownerDetail is null, every field stays null, and capitalFirstLetter is still
        // called, with a null name. Its result goes into the first text view, while email, phone
        // and mobile number are shown unchanged in slots 2, 3 and 4.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ownerDetail != null) {
                    // read ownerDetail.getClientPhone()
                    ownerDetailClientPhone = ownerDetail.getClientPhone();
                    // read ownerDetail.getName()
                    ownerDetailName = ownerDetail.getName();
                    // read ownerDetail.getClientEmail()
                    ownerDetailClientEmail = ownerDetail.getClientEmail();
                    // read ownerDetail.getClientMobileNo()
                    ownerDetailClientMobileNo = ownerDetail.getClientMobileNo();
                }

                // read com.pro.vento.utility.StringHelper.capitalFirstLetter(ownerDetailName)
                javaLangStringMboundView11 = com.pro.vento.utility.StringHelper.capitalFirstLetter(ownerDetailName);
        }
        // This uses the same 0x3 test as the read block, so the views are written only when values
        // were read. For example, flags of 0x1 after setOwnerDetail or 0x2 after invalidateAll
        // both pass it.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringMboundView11);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ownerDetailClientEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ownerDetailClientPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ownerDetailClientMobileNo);
        }
    }
    // bit 0: ownerDetail, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
