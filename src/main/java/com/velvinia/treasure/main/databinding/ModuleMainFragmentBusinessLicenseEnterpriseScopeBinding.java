/*
 * Declares the typed view fields and the view model slot for the business scope layout, plus the
 * static factories that create a binding from it. The subclass in
 * ModuleMainFragmentBusinessLicenseEnterpriseScopeBindingImpl implements setViewModel and supplies
 * the three views from the root it maps. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones. Those in turn call
 * ViewDataBinding.inflateInternal or bind with this layout's resource id.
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
 * Binding for module_main_fragment_business_license_enterprise_scope: the views with an id that the code reads, and the viewModel (null until one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they stay tied to the inflated
   * view tree for the binding's lifetime.
   */
  @NonNull
  public final android.widget.ScrollView mScrollView;

  @NonNull
  public final android.widget.TextView mTvBusinessScope;

  @NonNull
  public final android.widget.TextView mTvIndustrySector;

  /**
   * The field is protected so the subclass can assign it directly; it stays null until
   * setViewModel or setVariable stores a value.
   */
  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 0.
   */
  protected ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ScrollView mScrollView, android.widget.TextView mTvBusinessScope, android.widget.TextView mTvIndustrySector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mScrollView = mScrollView;
    this.mTvBusinessScope = mTvBusinessScope;
    this.mTvIndustrySector = mTvIndustrySector;
  }

  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    // Returns whatever was last stored, including null, without any pending binding pass running
    // first.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, typed through
    // the explicit type argument.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_scope, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false together inflate a detached view tree; the caller attaches the
    // returned binding's root wherever it is needed.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_scope, null, false, component);
  }

  public static ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding bind(@NonNull View view) {
    // The view passed in must be the root of a view tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class by the layout id, and the cast requires that lookup to
    // produce this type.
    return (ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_scope);
  }
}
