/*
 * Gives typed access to the views of one inflated layout,
 * module_main_fragment_business_license_enterprise_finance, and holds one nullable view model. The
 * static inflate and bind factories pass that layout id to the data binding library. The library
 * returns an instance of a concrete subclass, which hands each found view to the protected
 * constructor to be stored in a public final field. Callers then read widgets such as the address
 * chooser, the card image views and the edit texts straight from these fields, and attach a view
 * model through the abstract setViewModel.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout;
import com.mirovel.dynamic_form.formwidget.organization.AddressOrganizationLayout;
import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding extends ViewDataBinding {
  @NonNull
  public final AddressChooseLayout mChooseLayoutAddress;

  @NonNull
  public final AddressOrganizationLayout mChooseLayoutOriginal;

  @NonNull
  public final LinearLayout mContainerCardBack;

  @NonNull
  public final LinearLayout mContainerCardFront;

  @NonNull
  public final EditText mEdtAgent;

  @NonNull
  public final EditText mEdtAgentCard;

  @NonNull
  public final EditText mEdtEmail;

  @NonNull
  public final EditText mEdtPersonPhone;

  @NonNull
  public final EditText mEdtStablePhone;

  @NonNull
  public final ImageView mImgCardBack;

  @NonNull
  public final ImageView mImgCardFront;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvCheck;

  @NonNull
  public final TextView mTvPersonSelect;

  /**
   * Written only by a subclass's setViewModel and null until then; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * Every view argument is a view already found in the inflated hierarchy. The arguments follow
   * field-name order, not layout order, so a subclass must pass them in exactly this sequence.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AddressChooseLayout mChooseLayoutAddress,
      AddressOrganizationLayout mChooseLayoutOriginal, LinearLayout mContainerCardBack,
      LinearLayout mContainerCardFront, EditText mEdtAgent, EditText mEdtAgentCard,
      EditText mEdtEmail, EditText mEdtPersonPhone, EditText mEdtStablePhone, ImageView mImgCardBack,
      ImageView mImgCardFront, ScrollView mScrollView, TextView mTvCheck,
      TextView mTvPersonSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mChooseLayoutAddress = mChooseLayoutAddress;
    this.mChooseLayoutOriginal = mChooseLayoutOriginal;
    this.mContainerCardBack = mContainerCardBack;
    this.mContainerCardFront = mContainerCardFront;
    this.mEdtAgent = mEdtAgent;
    this.mEdtAgentCard = mEdtAgentCard;
    this.mEdtEmail = mEdtEmail;
    this.mEdtPersonPhone = mEdtPersonPhone;
    this.mEdtStablePhone = mEdtStablePhone;
    this.mImgCardBack = mImgCardBack;
    this.mImgCardFront = mImgCardFront;
    this.mScrollView = mScrollView;
    this.mTvCheck = mTvCheck;
    this.mTvPersonSelect = mTvPersonSelect;
  }

  /**
   * Null is accepted and clears the stored view model.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The root supplies the layout parameters, and the inflated view is added to it only when
   * attachToRoot is true; the default binding component from DataBindingUtil fills the last
   * argument.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component explicitly and is marked deprecated; inflateInternal inflates this
   * layout id and returns the typed binding.
   */
  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_finance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a parent until the caller adds it somewhere.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_finance, null, false, component);
  }

  /**
   * Wraps a view that was inflated from this layout, using the default binding component.
   */
  public static ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind is keyed by the layout id and returns a general ViewDataBinding, so the
    // result is cast to this type.
    return (ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_finance);
  }
}
