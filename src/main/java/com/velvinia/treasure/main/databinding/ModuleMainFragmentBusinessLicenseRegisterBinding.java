/*
 * Typed view holder for the business license registration fragment layout. It exposes sixteen
 * identified child views, among them a commit button, a check box, an address chooser, three text
 * inputs and a row of text views, plus a slot for the apply view model. The static inflate
 * overloads build the hierarchy from the layout resource, and bind wraps an existing root. Both
 * hand off to the data binding library, which creates the concrete subclass and passes each
 * looked-up view to the protected constructor.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout;
import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel;

@SuppressWarnings("unchecked")
public abstract class ModuleMainFragmentBusinessLicenseRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button mBtnCommit;

  @NonNull
  public final CheckBox mCheckBox;

  /**
   * Typed as the dynamic form library's widget, so its own methods can be called without a cast.
   */
  @NonNull
  public final AddressChooseLayout mChooseLayout;

  /**
   * Typed as LinearLayout, so ViewGroup child methods are available on it directly.
   */
  @NonNull
  public final LinearLayout mContainer;

  /**
   * This field and the other EditText fields are plain inputs: no two-way binding writes their
   * text into the view model.
   */
  @NonNull
  public final EditText mEdtPinYin;

  @NonNull
  public final EditText mEdtResponsibleDistinct;

  @NonNull
  public final EditText mEdtWordSize;

  @NonNull
  public final TextView mTvDuplicate;

  @NonNull
  public final TextView mTvDuplicateDes;

  @NonNull
  public final TextView mTvIndustryDes;

  @NonNull
  public final TextView mTvMust;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvOriginalDes;

  @NonNull
  public final TextView mTvResponsibleArea;

  @NonNull
  public final TextView mTvTips;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Null until setViewModel stores one. getViewModel hands back whatever was stored last.
   */
  @Bindable
  protected BusinessLicenseApplyViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order. The subclass picks
   * each one from its own slot in the bindings array, so the two orders need not match.
   */
  protected ModuleMainFragmentBusinessLicenseRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button mBtnCommit, CheckBox mCheckBox, AddressChooseLayout mChooseLayout,
      LinearLayout mContainer, EditText mEdtPinYin, EditText mEdtResponsibleDistinct,
      EditText mEdtWordSize, TextView mTvDuplicate, TextView mTvDuplicateDes,
      TextView mTvIndustryDes, TextView mTvMust, TextView mTvName, TextView mTvOriginalDes,
      TextView mTvResponsibleArea, TextView mTvTips, TextView mTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnCommit = mBtnCommit;
    this.mCheckBox = mCheckBox;
    this.mChooseLayout = mChooseLayout;
    this.mContainer = mContainer;
    this.mEdtPinYin = mEdtPinYin;
    this.mEdtResponsibleDistinct = mEdtResponsibleDistinct;
    this.mEdtWordSize = mEdtWordSize;
    this.mTvDuplicate = mTvDuplicate;
    this.mTvDuplicateDes = mTvDuplicateDes;
    this.mTvIndustryDes = mTvIndustryDes;
    this.mTvMust = mTvMust;
    this.mTvName = mTvName;
    this.mTvOriginalDes = mTvOriginalDes;
    this.mTvResponsibleArea = mTvResponsibleArea;
    this.mTvTips = mTvTips;
    this.mTvTitle = mTvTitle;
  }

  /**
   * The generated subclass implements this and decides whether storing the value triggers any view
   * update.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseApplyViewModel getViewModel() {
    // Returns null before the first setViewModel call or after null was set.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which is null unless the app has
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates by resource id. When attachToRoot is true, the new root is added to the parent
    // during inflation and the binding still refers to the new layout root.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseRegisterBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_register, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseRegisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root and give it layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means layout_ attributes on the layout's root element are ignored by the
    // inflater.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseRegisterBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_register, null, false, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseRegisterBinding bind(@NonNull View view) {
    // Wraps a root already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseRegisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type that the shared bind helper returns.
    return (ModuleMainFragmentBusinessLicenseRegisterBinding)bind(component, view, R.layout.module_main_fragment_business_license_register);
  }
}
