/*
 * Typed access to the module_main_fragment_business_license_enterprise_entrust layout: nine views
 * found by id, plus one BusinessLicenseEnterpriseApplyViewModel variable. The protected
 * constructor receives each view from the concrete subclass and stores it in a final public field,
 * so callers can read inputs, set images or scroll without calling findViewById. Instances come
 * from the inflate overloads or from bind on an existing view. All of these pass this layout id to
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * viewModel field is written by the subclass's setViewModel and read by getViewModel.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel;

/**
 * Binding for module_main_fragment_business_license_enterprise_entrust: the views with an id that the code reads, and the viewModel (null until one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding extends ViewDataBinding {
  /**
   * LinearLayout container paired with mImgCardBack. Like every view field here, it is assigned
   * once in the constructor and cannot be reassigned.
   */
  @NonNull
  public final android.widget.LinearLayout mContainerCardBack;

  /**
   * LinearLayout container paired with mImgCardFront.
   */
  @NonNull
  public final android.widget.LinearLayout mContainerCardFront;

  /**
   * Text input for the agent. Its content is read from this EditText directly, since nothing in
   * this class binds it to the model.
   */
  @NonNull
  public final android.widget.EditText mEdtAgent;

  /**
   * EditText for the agent card entry, read and written through this reference.
   */
  @NonNull
  public final android.widget.EditText mEdtAgentCard;

  /**
   * EditText for the phone entry.
   */
  @NonNull
  public final android.widget.EditText mEdtPersonPhone;

  /**
   * ImageView that shows the back card image, next to mContainerCardBack.
   */
  @NonNull
  public final android.widget.ImageView mImgCardBack;

  /**
   * ImageView that shows the front card image, next to mContainerCardFront.
   */
  @NonNull
  public final android.widget.ImageView mImgCardFront;

  /**
   * Scrolling container, reachable here for scroll calls on the form.
   */
  @NonNull
  public final android.widget.ScrollView mScrollView;

  /**
   * TextView whose text is set through this reference.
   */
  @NonNull
  public final android.widget.TextView mTvTime;

  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * The view arguments arrive in the same order as the fields they fill. Each is kept as given,
   * with no null check here.
   */
  protected ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout mContainerCardBack, android.widget.LinearLayout mContainerCardFront, android.widget.EditText mEdtAgent, android.widget.EditText mEdtAgentCard, android.widget.EditText mEdtPersonPhone, android.widget.ImageView mImgCardBack, android.widget.ImageView mImgCardFront, android.widget.ScrollView mScrollView, android.widget.TextView mTvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainerCardBack = mContainerCardBack;
    this.mContainerCardFront = mContainerCardFront;
    this.mEdtAgent = mEdtAgent;
    this.mEdtAgentCard = mEdtAgentCard;
    this.mEdtPersonPhone = mEdtPersonPhone;
    this.mImgCardBack = mImgCardBack;
    this.mImgCardFront = mImgCardFront;
    this.mScrollView = mScrollView;
    this.mTvTime = mTvTime;
  }

  /**
   * The concrete subclass decides whether storing the model also refreshes views.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    // Returns the last stored model, or null.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and with attachToRoot true it also gets the inflated view as a
    // child.
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_entrust, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding>inflateInternal(inflater, R.layout.module_main_fragment_business_license_enterprise_entrust, null, false, component);
  }

  public static ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, so the nine fields point at its existing
    // children.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns this type for the layout id.
    return (ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding)bind(component, view, R.layout.module_main_fragment_business_license_enterprise_entrust);
  }
}
