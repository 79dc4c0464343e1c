/*
 * Typed entry point to the module_main_fragment_business_license_enterprise_bank layout and its
 * one variable, a BusinessLicenseEnterpriseApplyViewModel. The inflate overloads create the view
 * hierarchy, and the bind overloads attach to one that already exists. Both end in ViewDataBinding
 * with this layout id, and the component-less forms fill in DataBindingUtil.getDefaultComponent().
 * The concrete subclass implements setViewModel by storing into the protected field that
 * getViewModel returns.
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

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

/**
 * Binding for module_main_fragment_business_license_enterprise_bank: the views with an id that the code reads, and the viewModel (null until one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainFragmentBusinessLicenseEnterpriseBankBinding extends ViewDataBinding {
  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * Reached only through the subclass. _localFieldCount is the number of observables tracked, and
   * the implementation passes 0.
   */
  protected ModuleMainFragmentBusinessLicenseEnterpriseBankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation shown only assigns the field, so no view changes as a result.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    // Returns the last stored model, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component stays null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new view, and with attachToRoot true it also receives
    // the view as a child.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseBankBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_bank, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseBankBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_bank, null, false, component);
  }

  public static ModuleMainFragmentBusinessLicenseEnterpriseBankBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding producing this type for the given layout id.
    return (ModuleMainFragmentBusinessLicenseEnterpriseBankBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_bank);
  }
}
