/*
 * Gives typed access to the check boxes, number field and labels of the fifth application screen,
 * and creates or attaches the binding through static inflate and bind methods tied to
 * R.layout.module_main_fragment_business_license_apply5. The constructor fills the final view
 * fields once. A BusinessLicenseApplyViewModel enters through the abstract setViewModel and is
 * read back with getViewModel, null until set.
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
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseApply5Binding extends ViewDataBinding {
  /**
   * The view fields are final and set only by the constructor, one per view the subclass finds.
   */
  @NonNull
  public final CheckBox mCheckBox1;

  @NonNull
  public final CheckBox mCheckBox2;

  @NonNull
  public final CheckBox mCheckBox3;

  @NonNull
  public final CheckBox mCheckBoxBuild;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final EditText mEdtNum;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvDangJian;

  @NonNull
  public final TextView mTvDangJianTime;

  @NonNull
  public final TextView mTvDangJianType;

  /**
   * Exposed to the library under BR.viewModel; null until setViewModel is called.
   */
  @Bindable
  protected BusinessLicenseApplyViewModel mViewModel;

  protected ModuleMainFragmentBusinessLicenseApply5Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox mCheckBox1, CheckBox mCheckBox2, CheckBox mCheckBox3,
      CheckBox mCheckBoxBuild, LinearLayout mContainer, EditText mEdtNum, ScrollView mScrollView,
      TextView mTvDangJian, TextView mTvDangJianTime, TextView mTvDangJianType) {
    // The subclass passes 0 observed fields, so the library watches nothing on this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCheckBox1 = mCheckBox1;
    this.mCheckBox2 = mCheckBox2;
    this.mCheckBox3 = mCheckBox3;
    this.mCheckBoxBuild = mCheckBoxBuild;
    this.mContainer = mContainer;
    this.mEdtNum = mEdtNum;
    this.mScrollView = mScrollView;
    this.mTvDangJian = mTvDangJian;
    this.mTvDangJianTime = mTvDangJianTime;
    this.mTvDangJianType = mTvDangJianType;
  }

  /**
   * Implemented by the subclass as a plain store into mViewModel.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseApplyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; when attachToRoot is false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply5Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply5, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseApply5Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the returned root view to
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseApply5Binding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_apply5, null, false, component);
  }

  /**
   * Expects the root view of an already inflated copy of this layout.
   */
  public static ModuleMainFragmentBusinessLicenseApply5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseApply5Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding for this layout id and the result is cast to this type.
    return (ModuleMainFragmentBusinessLicenseApply5Binding)bind(component, view, R.layout.module_main_fragment_business_license_apply5);
  }
}
