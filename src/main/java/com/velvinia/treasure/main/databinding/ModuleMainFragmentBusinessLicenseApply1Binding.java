/*
 * Declares the typed view holder for the first business-licence application layout: one non-null
 * final field per identified view, plus a BusinessLicenseApplyViewModel slot. The static inflate
 * overloads inflate R.layout.module_main_fragment_business_license_apply1, and bind wraps an
 * existing view of that layout. Both paths end in a concrete subclass whose constructor fills the
 * view fields. The overloads without a component forward to the deprecated ones using
 * DataBindingUtil.getDefaultComponent(). Callers read the views directly and hand the view model
 * in through setViewModel, which each subclass must implement.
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

import com.mirovel.dynamic_form.formwidget.organization.AddressOrganizationLayout;
import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseApply1Binding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is final, so a reference stays tied to
   * the layout instance that was inflated or bound.
   */
  @NonNull
  public final AddressOrganizationLayout mChooseLayout;

  @NonNull
  public final LinearLayout mContainerCardBack;

  @NonNull
  public final LinearLayout mContainerCardFront;

  @NonNull
  public final LinearLayout mContainerLicenseWay;

  @NonNull
  public final EditText mEdtAddress;

  @NonNull
  public final EditText mEdtAgent;

  @NonNull
  public final EditText mEdtAgentCard;

  @NonNull
  public final EditText mEdtContactPhone;

  @NonNull
  public final EditText mEdtPersonName;

  @NonNull
  public final EditText mEdtPersonNum;

  @NonNull
  public final EditText mEdtPhone;

  @NonNull
  public final EditText mEdtPriceNum;

  @NonNull
  public final EditText mEdtZip;

  @NonNull
  public final ImageView mImgCardBack;

  @NonNull
  public final ImageView mImgCardFront;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvLicenseWay;

  @NonNull
  public final TextView mTvOffice;

  @NonNull
  public final TextView mTvSign;

  /**
   * Holds the view model last passed to setViewModel; it is null until then, and getViewModel
   * reads it back.
   */
  @Bindable
  protected BusinessLicenseApplyViewModel mViewModel;

  /**
   * Receives views that the subclass has already located and cast. The argument order is fixed by
   * this signature and must match the field each view belongs in.
   */
  protected ModuleMainFragmentBusinessLicenseApply1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AddressOrganizationLayout mChooseLayout,
      LinearLayout mContainerCardBack, LinearLayout mContainerCardFront,
      LinearLayout mContainerLicenseWay, EditText mEdtAddress, EditText mEdtAgent,
      EditText mEdtAgentCard, EditText mEdtContactPhone, EditText mEdtPersonName,
      EditText mEdtPersonNum, EditText mEdtPhone, EditText mEdtPriceNum, EditText mEdtZip,
      ImageView mImgCardBack, ImageView mImgCardFront, ScrollView mScrollView,
      TextView mTvLicenseWay, TextView mTvOffice, TextView mTvSign) {
    // _localFieldCount tells the base class how many observable fields this binding tracks; the
    // base constructor runs before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.mChooseLayout = mChooseLayout;
    this.mContainerCardBack = mContainerCardBack;
    this.mContainerCardFront = mContainerCardFront;
    this.mContainerLicenseWay = mContainerLicenseWay;
    this.mEdtAddress = mEdtAddress;
    this.mEdtAgent = mEdtAgent;
    this.mEdtAgentCard = mEdtAgentCard;
    this.mEdtContactPhone = mEdtContactPhone;
    this.mEdtPersonName = mEdtPersonName;
    this.mEdtPersonNum = mEdtPersonNum;
    this.mEdtPhone = mEdtPhone;
    this.mEdtPriceNum = mEdtPriceNum;
    this.mEdtZip = mEdtZip;
    this.mImgCardBack = mImgCardBack;
    this.mImgCardFront = mImgCardFront;
    this.mScrollView = mScrollView;
    this.mTvLicenseWay = mTvLicenseWay;
    this.mTvOffice = mTvOffice;
    this.mTvSign = mTvSign;
  }

  /**
   * Abstract so the concrete binding decides what storing a model involves; setVariable routes
   * BR.viewModel here.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseApplyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters, following LayoutInflater rules.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply1Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply1, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root view gets no parent-derived layout parameters and is
   * not attached anywhere.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply1Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply1, null, false, bindingComponent);
  }

  /**
   * view must be the root of the apply1 layout; the base bind call finds or creates the binding
   * for that view, and the result is cast to this type.
   */
  public static ModuleMainFragmentBusinessLicenseApply1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply1Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ModuleMainFragmentBusinessLicenseApply1Binding)bind(bindingComponent, view, R.layout.module_main_fragment_business_license_apply1);
  }
}
