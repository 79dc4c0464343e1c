/*
 * Typed view holder for the enterprise tax fragment layout. It exposes the layout's one identified
 * child, a TaxMemberInfoView, and a slot for the apply view model. Callers get an instance in one
 * of two ways: the static inflate overloads build the hierarchy from the layout resource, and bind
 * wraps a root that is already inflated. Both paths end in the data binding library, which creates
 * the concrete subclass and passes the looked-up view to the protected constructor.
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
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.TaxMemberInfoView;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

@SuppressWarnings("unchecked")
public abstract class ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding extends ViewDataBinding {
  /**
   * Resolved once at construction from the inflated hierarchy and final afterwards, so it is the
   * same view for the binding's whole life.
   */
  @NonNull
  public final TaxMemberInfoView taxMemberInfo;

  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * Only the generated subclass calls this. _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TaxMemberInfoView taxMemberInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taxMemberInfo = taxMemberInfo;
  }

  /**
   * Implemented by the generated subclass, which decides whether storing the value also schedules
   * a rebind.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless the app has installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding built for its root. With
    // attachToRoot true, the root is added to the given parent as part of inflation.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_tax, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout_ attributes on the root element are not applied, so the
    // caller must supply layout params when adding the view.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_tax, null, false, component);
  }

  public static ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the shared bind helper in ViewDataBinding returns the base type.
    return (ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_tax);
  }
}
