/*
 * Binds one team-member card. A UserDetailModel supplies the name, role text, role colour, photo
 * and options-icon state, and a ClickHandler receives taps on the card and on the options icon.
 * The setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock and pushes only the affected values into the
 * views. Bit 0x1 marks the user, 0x2 the handler and 0x4 a full refresh, and only 0x4 attaches the
 * two click callbacks. Clicks read the current fields at tap time, so a new handler works without
 * a rebind.
 */
package com.pro.vento.vento.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TeamMemberBindingImpl extends TeamMemberBinding implements com.pro.vento.vento.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id table, so mapBindings fills all five slots from the layout's
     * tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * The casts below fix the slot order of the five collected views: 0 is the card root, 1 the
     * profile image, 2 the name, 3 the role text and 4 the options icon.
     */
    public TeamMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is cleared once the view is held in a field.
        this.imgOptions.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.txtTeamMemberFullName.setTag(null);
        this.txtTeamMemberType.setTag(null);
        // Ties this binding to the root view so a later lookup on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.pro.vento.vento.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.pro.vento.vento.generated.callback.OnClickListener(this, 2);
        // This runs last, after both callbacks exist, because the first pass attaches them under
        // bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, replacing any pending bits. 0x4 alone is enough
            // because every check in executeBindings includes it: 0x4 & 0x5 = 0x4, which is
            // nonzero.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes this read see bits written by setters on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use, so the caller can tell the variable
        // was not applied.
        boolean variableSet = true;
        // userDetail
        if (15 == variableId) {
            setUserDetail((com.pro.vento.model.UserDetailModel) variable);
        }
        // clickListener
        else if (1 == variableId) {
            setClickListener((com.pro.vento.adapter.TeamMemberListAdapter.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetail(@Nullable com.pro.vento.model.UserDetailModel UserDetail) {
        // The field is written before the lock and the dirty bit inside it. The id passed to
        // notifyPropertyChanged is the one setVariable matches for userDetail.
        this.mUserDetail = UserDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.pro.vento.adapter.TeamMemberListAdapter.ClickHandler ClickListener) {
        // Bit 0x2 is covered by no mask in executeBindings, so changing only the handler updates
        // no view. The click stubs pick up the new handler when tapped.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets its bit again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are copied to locals once, so one pass works from a consistent user and
        // handler.
        com.pro.vento.model.UserDetailModel userDetail = mUserDetail;
        java.lang.String userDetailRoleType = null;
        java.lang.String userDetailImageUrl = null;
        long userDetailRoleId = 0L;
        java.lang.String userDetailFullName = null;
        com.pro.vento.adapter.TeamMemberListAdapter.ClickHandler clickListener = mClickListener;

        // Mask 0x5 means the user bit or a full refresh. If userDetail is null, the strings stay
        // null and roleId 0, and those defaults are still pushed below. For example,
        // setUserDetail(null) gives flags 0x1, and 0x1 & 0x5 = 1, so the name is set to null text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (userDetail != null) {
                    // read userDetail.roleType
                    userDetailRoleType = userDetail.getRoleType();
                    // read userDetail.imageUrl
                    userDetailImageUrl = userDetail.getImageUrl();
                    // read userDetail.roleId
                    userDetailRoleId = userDetail.getRoleId();
                    // read userDetail.fullName
                    userDetailFullName = userDetail.getFullName();
                }
        }
        // Listeners are attached only on a full refresh. They read the fields at click time, so
        // they need no rebinding when the user or handler changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgOptions.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Role id and role type both drive the role text view: userType sets it from the type
            // string and userTypeColor from the id. The same id also goes to userEditable for the
            // options icon.
            com.pro.vento.utility.BindingUtils.userEditable(this.imgOptions, userDetailRoleId);
            com.pro.vento.utility.BindingUtils.loadImage(this.profileImage, userDetailImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeamMemberFullName, userDetailFullName);
            com.pro.vento.utility.BindingUtils.userType(this.txtTeamMemberType, userDetailRoleType);
            com.pro.vento.utility.BindingUtils.userTypeColor(this.txtTeamMemberType, userDetailRoleId);
        }
    }
    // Callback Stub
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // Callback Stub
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback in the constructor. With a null handler the tap
        // is ignored, and a null user is passed on as is.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // userDetail
                com.pro.vento.model.UserDetailModel userDetail = mUserDetail;
                // clickListener.onItemClick
                com.pro.vento.adapter.TeamMemberListAdapter.ClickHandler clickListener = mClickListener;
                // clickListener != null

                boolean clickListenerJavaLangObjectNull = false;
                // clickListener



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    // Hands over the tapped View and the user held at the moment of the tap.
                    clickListener.onItemClick(callbackArg_0, userDetail);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // userDetail
                com.pro.vento.model.UserDetailModel userDetail = mUserDetail;
                // clickListener.onOptionsClick
                com.pro.vento.adapter.TeamMemberListAdapter.ClickHandler clickListener = mClickListener;
                // clickListener != null

                boolean clickListenerJavaLangObjectNull = false;
                // clickListener



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onOptionsClick(callbackArg_0, userDetail);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
