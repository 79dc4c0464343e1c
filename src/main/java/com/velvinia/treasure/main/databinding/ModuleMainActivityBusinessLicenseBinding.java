/*
 * Base type for module_main_activity_business_license, exposing its TabLayout and ViewPager2 and
 * holding a BusinessLicenseViewModel. The subclass passes both views into the constructor and
 * implements setViewModel. The static inflate methods forward to ViewDataBinding.inflateInternal
 * with this layout id, and bind wraps a view already inflated from the layout. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import com.velvinia.treasure.main.viewmodel.business.yyzz.BusinessLicenseViewModel;

/**
 * Binding for module_main_activity_business_license: the views with an id that the code reads, and the view model (null until
 * one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainActivityBusinessLicenseBinding extends ViewDataBinding {
  /**
   * Taken from mapping slot 1, found by its id, and fixed for the binding's lifetime.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout mTabLayout;

  /**
   * Taken from mapping slot 2, found by its id.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 mViewpager2;

  /**
   * Protected so the subclass can store it; null until setViewModel is called.
   */
  @Bindable
  protected BusinessLicenseViewModel mViewModel;

  /**
   * Receives the two views in slot order: tab layout first, then pager.
   */
  protected ModuleMainActivityBusinessLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout mTabLayout, androidx.viewpager2.widget.ViewPager2 mViewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabLayout = mTabLayout;
    this.mViewpager2 = mViewpager2;
  }

  /**
   * The subclass stores the model and schedules nothing.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseViewModel viewModel);

  @Nullable
  public BusinessLicenseViewModel getViewModel() {
    // Returns the model last passed to setViewModel, or null.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only shapes layout
    // parameters.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment: the root view's layout parameters are not resolved against a
    // parent.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license, null, false, component);
  }

  public static ModuleMainActivityBusinessLicenseBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainActivityBusinessLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout.
    return (ModuleMainActivityBusinessLicenseBinding)bind(component, view, R.layout.module_main_activity_business_license);
  }
}
