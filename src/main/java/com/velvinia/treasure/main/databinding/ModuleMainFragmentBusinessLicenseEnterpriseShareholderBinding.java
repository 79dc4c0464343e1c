/*
 * Declares the binding type for the shareholder layout. It holds no view fields, only the view
 * model slot, because the layout gives the code no id-tagged views; the subclass in
 * ModuleMainFragmentBusinessLicenseEnterpriseShareholderBindingImpl maps just the root. The
 * non-deprecated inflate and bind overloads add DataBindingUtil's default component and forward to
 * the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with this layout's id.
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
 * Binding for module_main_fragment_business_license_enterprise_shareholder: the views with an id that the code reads, and the viewModel (null until one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding extends ViewDataBinding {
  /**
   * Protected so the subclass assigns it directly; it remains null until a view model is set.
   */
  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * Only the shared ViewDataBinding state is set up; the subclass passes 0 for _localFieldCount.
   */
  protected ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this by storing the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    // Returns the last stored value, or null before any view model is set.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_shareholder, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root view must be attached by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree with no container layout parameters.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_shareholder, null, false, component);
  }

  public static ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is found from the layout id; the cast requires it to be this type.
    return (ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_shareholder);
  }
}
