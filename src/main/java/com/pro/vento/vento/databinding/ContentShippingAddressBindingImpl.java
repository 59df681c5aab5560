/*
 * Binds a PartShippingInfo onto four text views inside a LinearLayout: the shipping company name
 * (passed through StringHelper.capitalFirstLetter), the dispatch date, the tracking number and the
 * tracking URL. The setter and invalidateAll record work as bits in the mDirtyFlags mask and
 * request a rebind. executeBindings later takes and clears that mask under the object lock. If
 * either bit is set, it reads the model held in mPartShippingInfo and writes all four views
 * together, so the last value set before a pass is the one shown.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pro.vento.utility.StringHelper;

public class ContentShippingAddressBindingImpl extends ContentShippingAddressBinding  {

    /**
     * There are no included layouts and no extra id lookups, so mapBindings only fills the slots
     * for views tagged in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * The slot count of 5 covers the root LinearLayout at index 0 and the four bound text views at
     * indices 1 to 4.
     */
    public ContentShippingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentShippingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Each bound view's tag is cleared after mapping, removing the binding tag the mapper used
        // to find it.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.shippingInfoTable.setTag(null);
        setRootTag(root);
        // This forces a first pass, so the views show the model state, or null text, even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed: 0x2 alone means a full rebind, and a
                // pending 0x1 is not needed because that pass reads every field anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id of the shipping-info variable, and any other id is refused with false. A
        // value of another type fails the cast with ClassCastException.
        if (11 == variableId) {
            setPartShippingInfo((com.pro.vento.model.PartShippingInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPartShippingInfo(@Nullable com.pro.vento.model.PartShippingInfo PartShippingInfo) {
        this.mPartShippingInfo = PartShippingInfo;
        synchronized(this) {
            // The bit is ORed in under the lock so that a concurrent invalidateAll or mask
            // snapshot does not lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask in one locked step lets a setter that runs during this pass
        // leave a fresh bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionComplexpartShippingInfoTrackingUrl = null;
        java.lang.String partShippingInfoDispatchDate = null;
        com.pro.vento.model.PartShippingInfo partShippingInfo = mPartShippingInfo;
        java.lang.String androidXDatabindingExpressionComplexpartShippingInfoShippingCompanyName = null;
        java.lang.String partShippingInfoShippingCompanyName = null;
        java.lang.String partShippingInfoTrackingNumber = null;

        // The 0x3 mask is true for either the variable bit or the full-rebind bit. For example,
        // after only setPartShippingInfo the mask is 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all four strings stay null, and the null company name is still
                // handed to capitalFirstLetter.
                if (partShippingInfo != null) {
                    // read partShippingInfo.trackingUrl
                    androidXDatabindingExpressionComplexpartShippingInfoTrackingUrl = partShippingInfo.getTrackingUrl();
                    // read partShippingInfo.shippingCompanyName
                    partShippingInfoShippingCompanyName = partShippingInfo.getShippingCompanyName();
                    // read partShippingInfo.dispatchDate
                    partShippingInfoDispatchDate = partShippingInfo.getDispatchDate();
                    // read partShippingInfo.trackingNumber
                    partShippingInfoTrackingNumber = partShippingInfo.getTrackingNumber();
            }


                // read StringHelper.capitalFirstLetter(partShippingInfo.shippingCompanyName)
                androidXDatabindingExpressionComplexpartShippingInfoShippingCompanyName = StringHelper.capitalFirstLetter(partShippingInfoShippingCompanyName);
        }
        // This is the same mask test, so views are written only in passes where the values were
        // read above.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidXDatabindingExpressionComplexpartShippingInfoShippingCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, partShippingInfoDispatchDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, partShippingInfoTrackingNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidXDatabindingExpressionComplexpartShippingInfoTrackingUrl);
        }
    }
    /**
     * The mask starts with all bits set, but the constructor's invalidateAll replaces it with 0x2
     * before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): partShippingInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
