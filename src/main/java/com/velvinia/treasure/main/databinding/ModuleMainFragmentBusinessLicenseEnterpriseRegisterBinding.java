/*
 * Declares the typed handle for the register layout. It holds sixteen public views: a Button, two
 * EditTexts, a ScrollView, ten TextViews and two custom layouts, AddressChooseLayout and
 * AddressOrganizationLayout. It also holds a @Bindable view model. A subclass passes every view
 * into the constructor in a fixed order, and after that the references never change. Static
 * inflate overloads build the views from the register layout resource, and bind wraps an existing
 * view. The overloads without a component argument use DataBindingUtil's default component.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout;
import com.mirovel.dynamic_form.formwidget.organization.AddressOrganizationLayout;
import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding extends ViewDataBinding {
    @NonNull
    public final Button mBtnCommit;
    /**
     * Custom view type: the class must be loadable when the layout is inflated, or inflation fails
     * with an InflateException.
     */
    @NonNull
    public final AddressChooseLayout mChooseLayoutAddress;
    @NonNull
    public final AddressOrganizationLayout mChooseLayoutOriginal;
    @NonNull
    public final EditText mEdtPinYin;
    @NonNull
    public final EditText mEdtWordSize;
    @NonNull
    public final ScrollView mScrollView;
    @NonNull
    public final TextView mTvDuplicate;
    @NonNull
    public final TextView mTvDuplicateDes;
    @NonNull
    public final TextView mTvEnterpriseName;
    /**
     * mTvEnterpriseName1 to mTvEnterpriseName3 share a type with the other TextViews, so only
     * their argument position in the constructor keeps them apart.
     */
    @NonNull
    public final TextView mTvEnterpriseName1;
    @NonNull
    public final TextView mTvEnterpriseName2;
    @NonNull
    public final TextView mTvEnterpriseName3;
    @NonNull
    public final TextView mTvIndustryDes;
    @NonNull
    public final TextView mTvOffice;
    @NonNull
    public final TextView mTvOriginalDes;
    @NonNull
    public final TextView mTvResponsibleArea;
    @Bindable
    protected BusinessLicenseEnterpriseApplyViewModel mViewModel;
    /**
     * The sixteen views arrive by position. A subclass that swaps two arguments of the same type,
     * such as two EditTexts or two TextViews, still compiles but binds the wrong views.
     */
    protected ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button mBtnCommit, AddressChooseLayout mChooseLayoutAddress, AddressOrganizationLayout mChooseLayoutOriginal
        , EditText mEdtPinYin, EditText mEdtWordSize, ScrollView mScrollView, TextView mTvDuplicate
        , TextView mTvDuplicateDes, TextView mTvEnterpriseName, TextView mTvEnterpriseName1, TextView mTvEnterpriseName2
        , TextView mTvEnterpriseName3, TextView mTvIndustryDes, TextView mTvOffice, TextView mTvOriginalDes
        , TextView mTvResponsibleArea) {
        // The subclass sets the local field count, which tells the base class how many observable
        // fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.mBtnCommit = mBtnCommit;
        this.mChooseLayoutAddress = mChooseLayoutAddress;
        this.mChooseLayoutOriginal = mChooseLayoutOriginal;
        this.mEdtPinYin = mEdtPinYin;
        this.mEdtWordSize = mEdtWordSize;
        this.mScrollView = mScrollView;
        this.mTvDuplicate = mTvDuplicate;
        this.mTvDuplicateDes = mTvDuplicateDes;
        this.mTvEnterpriseName = mTvEnterpriseName;
        this.mTvEnterpriseName1 = mTvEnterpriseName1;
        this.mTvEnterpriseName2 = mTvEnterpriseName2;
        this.mTvEnterpriseName3 = mTvEnterpriseName3;
        this.mTvIndustryDes = mTvIndustryDes;
        this.mTvOffice = mTvOffice;
        this.mTvOriginalDes = mTvOriginalDes;
        this.mTvResponsibleArea = mTvResponsibleArea;
    }
    public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

    @Nullable
    public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
        // Null until setViewModel has stored a model.
        return mViewModel;
    }

    @NonNull
    public static ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers that have no component of their own take this
        // path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root as a child. The binding still
        // refers to the inflated layout's own views, not to root.
        return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_register, root, attachToRoot, component);
    }
    @NonNull
    public static ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null with false leaves the inflated root detached. The caller must add it to a
        // parent before it is shown.
        return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_register, null, false, component);
    }
    public static ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by the register layout's resource id and casts the result. The cast
        // assumes the view was inflated from this layout.
        return (ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_register);
    }
}
