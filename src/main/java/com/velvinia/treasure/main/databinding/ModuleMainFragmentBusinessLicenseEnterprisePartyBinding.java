/*
 * Declares the typed handle for the party layout. It holds ten public views: four CheckBoxes, a
 * container LinearLayout, an EditText, a ScrollView and three TextViews. Each is assigned once in
 * the constructor from arguments a subclass supplies. The abstract setViewModel writes a @Bindable
 * view model slot, and getViewModel reads it back. Static inflate overloads build the views from
 * the layout resource, optionally attaching them to a parent, and bind wraps an existing view. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseEnterprisePartyBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox mCheckBox1;
    @NonNull
    public final CheckBox mCheckBox2;
    @NonNull
    public final CheckBox mCheckBox3;
    @NonNull
    public final CheckBox mCheckBoxBuild;
    @NonNull
    public final LinearLayout mContainer;
    @NonNull
    public final EditText mEdtNum;
    @NonNull
    public final ScrollView mScrollView;
    @NonNull
    public final TextView mTvDangJian;
    @NonNull
    public final TextView mTvDangJianTime;
    @NonNull
    public final TextView mTvDangJianType;
    @Bindable
    protected BusinessLicenseEnterpriseApplyViewModel mViewModel;
    /**
     * Views arrive by position. Reordering parameters of the same type, such as the three
     * TextViews or four CheckBoxes, still compiles but silently swaps the views.
     */
    protected ModuleMainFragmentBusinessLicenseEnterprisePartyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox mCheckBox1, CheckBox mCheckBox2, CheckBox mCheckBox3, CheckBox mCheckBoxBuild
        , LinearLayout mContainer, EditText mEdtNum, ScrollView mScrollView, TextView mTvDangJian, TextView mTvDangJianTime
        , TextView mTvDangJianType) {
        // _localFieldCount tells the base class how many observable fields to track. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.mCheckBox1 = mCheckBox1;
        this.mCheckBox2 = mCheckBox2;
        this.mCheckBox3 = mCheckBox3;
        this.mCheckBoxBuild = mCheckBoxBuild;
        this.mContainer = mContainer;
        this.mEdtNum = mEdtNum;
        this.mScrollView = mScrollView;
        this.mTvDangJian = mTvDangJian;
        this.mTvDangJianTime = mTvDangJianTime;
        this.mTvDangJianType = mTvDangJianType;
    }
    public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

    @Nullable
    public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
        // Null until setViewModel has stored a model.
        return mViewModel;
    }

    @NonNull
    public static ModuleMainFragmentBusinessLicenseEnterprisePartyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params for the inflated view and is
        // not given the view as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterprisePartyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterprisePartyBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_party, root, attachToRoot, component);
    }
    @NonNull
    public static ModuleMainFragmentBusinessLicenseEnterprisePartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterprisePartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterprisePartyBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_party, null, false, component);
    }
    public static ModuleMainFragmentBusinessLicenseEnterprisePartyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterprisePartyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ModuleMainFragmentBusinessLicenseEnterprisePartyBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_party);
    }
}
