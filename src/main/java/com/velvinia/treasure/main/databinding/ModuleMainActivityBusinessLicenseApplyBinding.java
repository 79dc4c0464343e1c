/*
 * Base type for module_main_activity_business_license_apply, exposing its ViewPager2 and holding a
 * BusinessLicenseApplyViewModel that the subclass stores. The static inflate methods forward to
 * ViewDataBinding.inflateInternal with this layout's id, and the bind methods wrap a view already
 * inflated from it. Overloads without a component use DataBindingUtil.getDefaultComponent(), and
 * the deprecated ones take the component explicitly. The subclass supplies the pager through the
 * constructor and implements setViewModel.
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
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel;

/**
 * Binding for module_main_activity_business_license_apply: the views with an id that the code reads, and the view model (null until
 * one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainActivityBusinessLicenseApplyBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass constructor, which takes it from mapping slot 1 found by its
   * id.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 mViewpager2;

  /**
   * Protected so the subclass setter can write it; getViewModel returns whatever was last set, or
   * null.
   */
  @Bindable
  protected BusinessLicenseApplyViewModel mViewModel;

  /**
   * The subclass passes 0 local fields and the pager found by id.
   */
  protected ModuleMainActivityBusinessLicenseApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 mViewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mViewpager2 = mViewpager2;
  }

  /**
   * The subclass implementation stores the model without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseApplyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseApplyBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach: the view is created detached and its root layout parameters
    // are not resolved against any parent.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseApplyBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_apply, null, false, component);
  }

  public static ModuleMainActivityBusinessLicenseApplyBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainActivityBusinessLicenseApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding that ViewDataBinding.bind returns for this layout id.
    return (ModuleMainActivityBusinessLicenseApplyBinding)bind(component, view, R.layout.module_main_activity_business_license_apply);
  }
}
