/*
 * Declares the view fields and the two bindable variables for the item_team_member row layout; a
 * concrete subclass supplies the setters. The inflate and bind overloads without a component use
 * DataBindingUtil's default component and then delegate to the component-taking forms. Those call
 * inflateInternal or bind with R.layout.item_team_member.
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pro.vento.adapter.TeamMemberListAdapter;
import com.pro.vento.model.UserDetailModel;
import com.pro.vento.vento.R;

public abstract class TeamMemberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgOptions;

    @NonNull
    public final SimpleDraweeView profileImage;

    @NonNull
    public final TextView txtTeamMemberFullName;

    @NonNull
    public final TextView txtTeamMemberType;

    /**
     * The getter returns this field. A subclass setter is expected to store into it, because the
     * getter has no other source.
     */
    @Bindable
    protected TeamMemberListAdapter.ClickHandler mClickListener;

    @Bindable
    protected UserDetailModel mUserDetail;

    /**
     * The view arguments are stored as-is. The local field count goes to ViewDataBinding, which
     * sizes its tracking of observable fields by it.
     */
    protected TeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView imgOptions, SimpleDraweeView profileImage,
                             TextView txtTeamMemberFullName, TextView txtTeamMemberType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOptions = imgOptions;
        this.profileImage = profileImage;
        this.txtTeamMemberFullName = txtTeamMemberFullName;
        this.txtTeamMemberType = txtTeamMemberType;
    }

    public abstract void setClickListener(@Nullable TeamMemberListAdapter.ClickHandler clickListener);

    @Nullable
    public TeamMemberListAdapter.ClickHandler getClickListener() {
        return mClickListener;
    }

    public abstract void setUserDetail(@Nullable UserDetailModel userDetail);

    @Nullable
    public UserDetailModel getUserDetail() {
        return mUserDetail;
    }

    @NonNull
    public static TeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The attachToRoot flag decides whether the inflated row is added to root. Adapter rows
        // normally pass false so that the list can attach them itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @CheckResult
    @NonNull
    @Deprecated
    public static TeamMemberBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TeamMemberBinding>inflateInternal(inflater, R.layout.item_team_member, root, attachToRoot, component);
    }

    @NonNull
    public static TeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @CheckResult
    @NonNull
    @Deprecated
    public static TeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. Layout parameters from a parent are
        // therefore not applied.
        return ViewDataBinding.<TeamMemberBinding>inflateInternal(inflater, R.layout.item_team_member, null, false, component);
    }

    public static TeamMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @CheckResult
    @Deprecated
    public static TeamMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_team_member. The layout id passed in lets the
        // binding lookup choose the matching class.
        return (TeamMemberBinding)bind(component, view, R.layout.item_team_member);
    }
}
