/*
 * Declares the typed handle for the material layout. It holds one public RecyclerView, filled once
 * in the constructor, and a @Bindable view model slot that subclasses fill through setViewModel.
 * The inflate overloads without a component argument read DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads call inflateInternal with this layout's
 * resource id. bind wraps a view that has already been inflated, again using the default component
 * unless one is given.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding extends ViewDataBinding {
    /**
     * Set once from the subclass constructor and fixed for the life of the binding.
     */
    @NonNull
    public final RecyclerView rvItems;
    @Bindable
    protected BusinessLicenseEnterpriseApplyViewModel mViewModel;
    protected ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvItems = rvItems;
    }
    public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

    @Nullable
    public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Supplies the default component explicitly, so both public paths end in the same
        // inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_material, root, attachToRoot, component);
    }
    @NonNull
    public static ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is created without parent layout params and is not
        // attached. The caller adds it to a hierarchy.
        return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_material, null, false, component);
    }
    public static ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by this layout's resource id and casts the result to this type.
        return (ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_material);
    }
}
