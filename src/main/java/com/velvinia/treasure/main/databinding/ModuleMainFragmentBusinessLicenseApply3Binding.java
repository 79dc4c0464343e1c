/*
 * Declares the typed view holder for the third application layout, with four non-null views (a
 * ScrollView, a LinearLayout container and two TextViews) plus a BusinessLicenseApplyViewModel
 * slot. inflate and bind produce a concrete subclass for
 * R.layout.module_main_fragment_business_license_apply3 whose constructor fills the fields. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * variants.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseApply3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvBusinessScope;

  @NonNull
  public final TextView mTvIndustrySector;

  /**
   * Stays null until setViewModel is called; getViewModel hands back whatever was stored,
   * including null.
   */
  @Bindable
  protected BusinessLicenseApplyViewModel mViewModel;

  /**
   * Takes the views in this fixed order; the subclass must cast its slots to match.
   */
  protected ModuleMainFragmentBusinessLicenseApply3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mContainer, ScrollView mScrollView,
      TextView mTvBusinessScope, TextView mTvIndustrySector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = mContainer;
    this.mScrollView = mScrollView;
    this.mTvBusinessScope = mTvBusinessScope;
    this.mTvIndustrySector = mTvIndustrySector;
  }

  /**
   * Implemented by the subclass; setVariable with BR.viewModel calls it too.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseApplyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into root when attachToRoot is true; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply3Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply3, root, attachToRoot, bindingComponent);
  }

  /**
   * Parentless inflation: the returned root is not attached to any ViewGroup.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply3Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply3, null, false, bindingComponent);
  }

  /**
   * Expects the root of the apply3 layout and casts the binding found for it.
   */
  public static ModuleMainFragmentBusinessLicenseApply3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply3Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ModuleMainFragmentBusinessLicenseApply3Binding)bind(bindingComponent, view, R.layout.module_main_fragment_business_license_apply3);
  }
}
