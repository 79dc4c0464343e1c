/*
 * Gives typed access to the sixth application screen's views, among them mTvPreview1 to
 * mTvPreview4, mTvImprove and tvInfoMakeUp. It creates or attaches the binding through static
 * inflate and bind methods bound to R.layout.module_main_fragment_business_license_apply6. The
 * constructor sets the final fields once. A BusinessLicenseApplyViewModel is passed in with the
 * abstract setViewModel and read with getViewModel, null until set.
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

public abstract class ModuleMainFragmentBusinessLicenseApply6Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvImprove;

  @NonNull
  public final TextView mTvPreview1;

  @NonNull
  public final TextView mTvPreview2;

  @NonNull
  public final TextView mTvPreview3;

  @NonNull
  public final TextView mTvPreview4;

  /**
   * Named in camel case from the layout id tv_info_make_up, while the m-prefixed fields come from
   * ids that already have that form.
   */
  @NonNull
  public final TextView tvInfoMakeUp;

  /**
   * Registered as BR.viewModel; holds null until setViewModel runs.
   */
  @Bindable
  protected BusinessLicenseApplyViewModel mViewModel;

  protected ModuleMainFragmentBusinessLicenseApply6Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mContainer, ScrollView mScrollView, TextView mTvImprove,
      TextView mTvPreview1, TextView mTvPreview2, TextView mTvPreview3, TextView mTvPreview4,
      TextView tvInfoMakeUp) {
    // The subclass passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = mContainer;
    this.mScrollView = mScrollView;
    this.mTvImprove = mTvImprove;
    this.mTvPreview1 = mTvPreview1;
    this.mTvPreview2 = mTvPreview2;
    this.mTvPreview3 = mTvPreview3;
    this.mTvPreview4 = mTvPreview4;
    this.tvInfoMakeUp = tvInfoMakeUp;
  }

  /**
   * The subclass only assigns the argument to mViewModel.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseApplyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component; with attachToRoot false the inflated view is not added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply6Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply6, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply6Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply6Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply6, null, false, component);
  }

  /**
   * The view has to be the root of an inflated copy of this layout.
   */
  public static ModuleMainFragmentBusinessLicenseApply6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply6Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (ModuleMainFragmentBusinessLicenseApply6Binding)bind(component, view, R.layout.module_main_fragment_business_license_apply6);
  }
}
