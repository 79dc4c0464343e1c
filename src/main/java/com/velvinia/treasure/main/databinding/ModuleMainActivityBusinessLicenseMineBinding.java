/*
 * Gives typed access to the module_main_activity_business_license_mine layout and to its single
 * bindable variable, the viewModel. Callers get an instance by inflating the layout through an
 * inflate overload, or by wrapping an already inflated view with bind. Both paths hand this layout
 * id to ViewDataBinding, which builds the concrete binding. The subclass writes the viewModel
 * through setViewModel, and getViewModel reads the same protected field back.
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
import com.velvinia.treasure.main.viewmodel.business.yyzz.mine.BusinessLicenseMineViewModel;

/**
 * Binding for module_main_activity_business_license_mine: the views with an id that the code reads, and the viewModel (null until one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainActivityBusinessLicenseMineBinding extends ViewDataBinding {
  @Bindable
  protected BusinessLicenseMineViewModel mViewModel;

  protected ModuleMainActivityBusinessLicenseMineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation decides what storing the model triggers. Here it is a plain assignment, so
   * no view is refreshed.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseMineViewModel viewModel);

  @Nullable
  public BusinessLicenseMineViewModel getViewModel() {
    // Returns whatever was last stored, including null.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view. When attachToRoot is true, the view is
    // also added to root as a child.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseMineBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseMineBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_mine, null, false, component);
  }

  public static ModuleMainActivityBusinessLicenseMineBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainActivityBusinessLicenseMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for this layout id is of this type.
    return (ModuleMainActivityBusinessLicenseMineBinding)bind(component, view, R.layout.module_main_activity_business_license_mine);
  }
}
