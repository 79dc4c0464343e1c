/*
 * Gives typed access to the views of the layout
 * module_main_fragment_business_license_enterprise_info: two check boxes, a container, six edit
 * texts, a scroll view and ten text views. It also holds one nullable view model. The static
 * factories pass the layout id to the data binding library, which returns an instance of a
 * concrete subclass. That subclass locates each view and passes it to the protected constructor,
 * which stores it in a public final field. Callers read and fill the form through these fields and
 * attach the view model with the abstract setViewModel.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox mCheckBoxDirector;

  @NonNull
  public final CheckBox mCheckBoxSupervisor;

  @NonNull
  public final LinearLayout mContainerTimeLimit;

  @NonNull
  public final EditText mEdtAddressDetail;

  @NonNull
  public final EditText mEdtBusinessLimit;

  @NonNull
  public final EditText mEdtBusinessNum;

  @NonNull
  public final EditText mEdtEnterprisePhone;

  @NonNull
  public final EditText mEdtPersonNum;

  @NonNull
  public final EditText mEdtPriceNum;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvAddress;

  @NonNull
  public final TextView mTvEnterpriseEstablish;

  @NonNull
  public final TextView mTvEnterpriseForm;

  @NonNull
  public final TextView mTvEnterpriseName;

  @NonNull
  public final TextView mTvEnterprisePropertyRight;

  @NonNull
  public final TextView mTvEnterpriseSign;

  @NonNull
  public final TextView mTvEnterpriseTimeLine;

  @NonNull
  public final TextView mTvEnterpriseType;

  @NonNull
  public final TextView mTvLicenseWay;

  @NonNull
  public final TextView mTvOffice;

  /**
   * Null until a subclass's setViewModel stores a value, and the getter returns it as is.
   */
  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * The twenty view arguments come in field-name order, not the order in which the views appear in
   * the layout. A subclass must match this sequence exactly, because mismatched views of the same
   * type, such as two TextViews, would compile but land in the wrong fields. _localFieldCount is
   * the number of observable fields the base class tracks.
   */
  protected ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CheckBox mCheckBoxDirector, CheckBox mCheckBoxSupervisor,
      LinearLayout mContainerTimeLimit, EditText mEdtAddressDetail, EditText mEdtBusinessLimit,
      EditText mEdtBusinessNum, EditText mEdtEnterprisePhone, EditText mEdtPersonNum,
      EditText mEdtPriceNum, ScrollView mScrollView, TextView mTvAddress,
      TextView mTvEnterpriseEstablish, TextView mTvEnterpriseForm, TextView mTvEnterpriseName,
      TextView mTvEnterprisePropertyRight, TextView mTvEnterpriseSign, TextView mTvEnterpriseTimeLine,
      TextView mTvEnterpriseType, TextView mTvLicenseWay, TextView mTvOffice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCheckBoxDirector = mCheckBoxDirector;
    this.mCheckBoxSupervisor = mCheckBoxSupervisor;
    this.mContainerTimeLimit = mContainerTimeLimit;
    this.mEdtAddressDetail = mEdtAddressDetail;
    this.mEdtBusinessLimit = mEdtBusinessLimit;
    this.mEdtBusinessNum = mEdtBusinessNum;
    this.mEdtEnterprisePhone = mEdtEnterprisePhone;
    this.mEdtPersonNum = mEdtPersonNum;
    this.mEdtPriceNum = mEdtPriceNum;
    this.mScrollView = mScrollView;
    this.mTvAddress = mTvAddress;
    this.mTvEnterpriseEstablish = mTvEnterpriseEstablish;
    this.mTvEnterpriseForm = mTvEnterpriseForm;
    this.mTvEnterpriseName = mTvEnterpriseName;
    this.mTvEnterprisePropertyRight = mTvEnterprisePropertyRight;
    this.mTvEnterpriseSign = mTvEnterpriseSign;
    this.mTvEnterpriseTimeLine = mTvEnterpriseTimeLine;
    this.mTvEnterpriseType = mTvEnterpriseType;
    this.mTvLicenseWay = mTvLicenseWay;
    this.mTvOffice = mTvOffice;
  }

  /**
   * Accepts null, which leaves the binding without a view model.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  /**
   * Returns the last value given to setViewModel or setVariable, or null if none was given.
   */
  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component. The root provides layout parameters and receives the
   * inflated view only when attachToRoot is true.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that has a parent ends here; inflateInternal inflates this layout id
   * and returns the typed binding.
   */
  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_info, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller is responsible for adding the returned root
   * view to a hierarchy.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with the binding component passed in explicitly; this variant
   * is marked deprecated.
   */
  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_info, null, false, component);
  }

  /**
   * Binds a view that was inflated from this layout, using the default binding component.
   */
  public static ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, and the general result is cast to this type.
    return (ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_info);
  }
}
