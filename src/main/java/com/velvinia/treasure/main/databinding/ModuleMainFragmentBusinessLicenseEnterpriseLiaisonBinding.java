/*
 * Gives typed access to the views of the layout
 * module_main_fragment_business_license_enterprise_liaison: two card containers with their image
 * views, three edit texts, a scroll view and a text view. It also holds one nullable view model.
 * The static factories hand the layout id to the data binding library, which returns a concrete
 * subclass. That subclass passes each found view to the protected constructor, which stores it in
 * a public final field for callers to read.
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
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

public abstract class ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContainerCardBack;

  @NonNull
  public final LinearLayout mContainerCardFront;

  @NonNull
  public final EditText mEdtAgent;

  @NonNull
  public final EditText mEdtAgentCard;

  @NonNull
  public final EditText mEdtPersonPhone;

  @NonNull
  public final ImageView mImgCardBack;

  @NonNull
  public final ImageView mImgCardFront;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final TextView mTvPersonSelect;

  /**
   * Null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * The nine view arguments are in field-name order, and a subclass must supply them in this
   * sequence. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout mContainerCardBack,
      LinearLayout mContainerCardFront, EditText mEdtAgent, EditText mEdtAgentCard,
      EditText mEdtPersonPhone, ImageView mImgCardBack, ImageView mImgCardFront,
      ScrollView mScrollView, TextView mTvPersonSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainerCardBack = mContainerCardBack;
    this.mContainerCardFront = mContainerCardFront;
    this.mEdtAgent = mEdtAgent;
    this.mEdtAgentCard = mEdtAgentCard;
    this.mEdtPersonPhone = mEdtPersonPhone;
    this.mImgCardBack = mImgCardBack;
    this.mImgCardFront = mImgCardFront;
    this.mScrollView = mScrollView;
    this.mTvPersonSelect = mTvPersonSelect;
  }

  /**
   * Null is accepted and clears the view model.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null.
   */
  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. The root gives layout parameters and receives the inflated
   * view only when attachToRoot is true.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; inflateInternal inflates this layout id into
   * the typed binding.
   */
  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_liaison, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, so the returned root is not yet in any hierarchy.
   */
  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the no-parent overload above, but the binding component is passed explicitly.
   */
  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_liaison, null, false, component);
  }

  /**
   * Binds a view inflated from this layout, using the default binding component.
   */
  public static ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for this layout id, which is cast to
    // this type.
    return (ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_liaison);
  }
}
