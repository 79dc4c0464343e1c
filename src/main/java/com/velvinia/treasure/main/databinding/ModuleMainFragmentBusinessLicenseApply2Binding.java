/*
 * Declares the typed view holder for the second application layout, exposing six non-null views,
 * among them an AddressChooseLayout picker and an address EditText, plus a
 * BusinessLicenseApplyViewModel slot. inflate builds
 * R.layout.module_main_fragment_business_license_apply2, and bind wraps an existing root of that
 * layout. Both return a concrete subclass whose constructor fills the fields. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout;
import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseApply2Binding extends ViewDataBinding {
  /**
   * Same name as the apply1 binding's picker field but typed AddressChooseLayout, so the two
   * fields are not interchangeable.
   */
  @NonNull
  public final AddressChooseLayout mChooseLayout;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final EditText mEdtAddress;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvAddress;

  @NonNull
  public final TextView mTvPropertyRight;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected BusinessLicenseApplyViewModel mViewModel;

  /**
   * Views arrive already cast, in this parameter order; the base constructor runs first with the
   * observable field count.
   */
  protected ModuleMainFragmentBusinessLicenseApply2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AddressChooseLayout mChooseLayout, LinearLayout mContainer,
      EditText mEdtAddress, ScrollView mScrollView, TextView mTvAddress,
      TextView mTvPropertyRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mChooseLayout = mChooseLayout;
    this.mContainer = mContainer;
    this.mEdtAddress = mEdtAddress;
    this.mScrollView = mScrollView;
    this.mTvAddress = mTvAddress;
    this.mTvPropertyRight = mTvPropertyRight;
  }

  public abstract void setViewModel(@Nullable BusinessLicenseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseApplyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or only given layout
   * parameters by it.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply2Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply2, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the root view is returned detached.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply2Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply2, null, false, bindingComponent);
  }

  /**
   * view must be the root of the apply2 layout; the binding found for it is cast to this type.
   */
  public static ModuleMainFragmentBusinessLicenseApply2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ModuleMainFragmentBusinessLicenseApply2Binding)bind(bindingComponent, view, R.layout.module_main_fragment_business_license_apply2);
  }
}
