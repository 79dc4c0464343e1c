/*
 * Provides typed access to the module_main_activity_business_license_sign layout, which exposes no
 * variables and no view fields. Each inflate and bind overload passes this layout id to
 * ViewDataBinding. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it.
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

/**
 * Binding for module_main_activity_business_license_sign: the views with an id that the code reads.
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainActivityBusinessLicenseSignBinding extends ViewDataBinding {
  /**
   * Protected, because instances come from the subclass that the factories below reach.
   * _localFieldCount is the number of observables tracked, and the implementation passes 0.
   */
  protected ModuleMainActivityBusinessLicenseSignBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which stays null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the inflated
    // view also becomes its child.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseSignBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with null as the parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseSignBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_sign, null, false, component);
  }

  public static ModuleMainActivityBusinessLicenseSignBinding bind(@NonNull View view) {
    // Use this for a view inflated elsewhere from this layout, instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainActivityBusinessLicenseSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for this layout id being this type.
    return (ModuleMainActivityBusinessLicenseSignBinding)bind(component, view, R.layout.module_main_activity_business_license_sign);
  }
}
