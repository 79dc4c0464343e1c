/*
 * Wraps the module_main_activity_business_license_sign_list layout behind typed inflate and bind
 * factories. There are no variables or view fields here. Each factory either inflates the layout
 * or attaches to an existing view, then hands the work to ViewDataBinding with this layout id. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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
 * Binding for module_main_activity_business_license_sign_list: the views with an id that the code reads.
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainActivityBusinessLicenseSignListBinding extends ViewDataBinding {
  /**
   * Only the subclass calls this. The factories below are the public way in, and _localFieldCount
   * is 0 for the implementation shown.
   */
  protected ModuleMainActivityBusinessLicenseSignListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseSignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseSignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides the layout params. With attachToRoot true, it also gets the inflated view
    // added as a child.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseSignListBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_sign_list, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseSignListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseSignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseSignListBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_sign_list, null, false, component);
  }

  public static ModuleMainActivityBusinessLicenseSignListBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainActivityBusinessLicenseSignListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns this type for this layout id.
    return (ModuleMainActivityBusinessLicenseSignListBinding)bind(component, view, R.layout.module_main_activity_business_license_sign_list);
  }
}
