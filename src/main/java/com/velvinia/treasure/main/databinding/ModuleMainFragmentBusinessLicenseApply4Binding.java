/*
 * Holds typed references to the views of the fourth business-license application screen, and
 * creates or attaches that binding through static inflate and bind methods, each of which passes
 * R.layout.module_main_fragment_business_license_apply4 to the data binding library. The
 * constructor fills the view fields once from views the subclass finds. The one bindable variable,
 * a BusinessLicenseApplyViewModel, goes in through the abstract setViewModel and comes back out
 * through getViewModel. A new binding has a null model until a caller sets one.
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

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseApply4Binding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so it refers to the same view
   * for the life of the binding.
   */
  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final LinearLayout mContainerCardBack;

  @NonNull
  public final LinearLayout mContainerCardFront;

  @NonNull
  public final EditText mEdtAddress;

  @NonNull
  public final EditText mEdtCard;

  @NonNull
  public final EditText mEdtPersonCode;

  @NonNull
  public final EditText mEdtPersonPhone;

  @NonNull
  public final ImageView mImgCardBack;

  @NonNull
  public final ImageView mImgCardFront;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvBirth;

  @NonNull
  public final TextView mTvNature;

  @NonNull
  public final TextView mTvPersonCulture;

  @NonNull
  public final TextView mTvPersonFace;

  @NonNull
  public final TextView mTvPersonJob;

  /**
   * Typed as an EditText, so the person name is editable, unlike the TextView fields around it.
   */
  @NonNull
  public final EditText mTvPersonName;

  @NonNull
  public final TextView mTvPersonSelect;

  @NonNull
  public final TextView mTvPersonStatus;

  @NonNull
  public final TextView mTvSex;

  @Bindable
  protected BusinessLicenseApplyViewModel mViewModel;

  protected ModuleMainFragmentBusinessLicenseApply4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mContainer, LinearLayout mContainerCardBack,
      LinearLayout mContainerCardFront, EditText mEdtAddress, EditText mEdtCard,
      EditText mEdtPersonCode, EditText mEdtPersonPhone, ImageView mImgCardBack,
      ImageView mImgCardFront, ScrollView mScrollView, TextView mTvBirth, TextView mTvNature,
      TextView mTvPersonCulture, TextView mTvPersonFace, TextView mTvPersonJob,
      EditText mTvPersonName, TextView mTvPersonSelect, TextView mTvPersonStatus,
      TextView mTvSex) {
    // The count sizes the library's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = mContainer;
    this.mContainerCardBack = mContainerCardBack;
    this.mContainerCardFront = mContainerCardFront;
    this.mEdtAddress = mEdtAddress;
    this.mEdtCard = mEdtCard;
    this.mEdtPersonCode = mEdtPersonCode;
    this.mEdtPersonPhone = mEdtPersonPhone;
    this.mImgCardBack = mImgCardBack;
    this.mImgCardFront = mImgCardFront;
    this.mScrollView = mScrollView;
    this.mTvBirth = mTvBirth;
    this.mTvNature = mTvNature;
    this.mTvPersonCulture = mTvPersonCulture;
    this.mTvPersonFace = mTvPersonFace;
    this.mTvPersonJob = mTvPersonJob;
    this.mTvPersonName = mTvPersonName;
    this.mTvPersonSelect = mTvPersonSelect;
    this.mTvPersonStatus = mTvPersonStatus;
    this.mTvSex = mTvSex;
  }

  /**
   * The subclass implements this by storing the value in mViewModel and nothing more.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseApplyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload; with attachToRoot
    // false, root only lends layout parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply4Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply4, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply4Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent layout parameters until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply4Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply4, null, false, component);
  }

  /**
   * The view must be the root of an inflated copy of this layout; the library's result is cast to
   * this type.
   */
  public static ModuleMainFragmentBusinessLicenseApply4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply4Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ModuleMainFragmentBusinessLicenseApply4Binding)bind(component, view, R.layout.module_main_fragment_business_license_apply4);
  }
}
