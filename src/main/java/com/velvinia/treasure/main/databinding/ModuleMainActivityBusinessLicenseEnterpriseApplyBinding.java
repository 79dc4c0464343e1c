/*
 * Base type for module_main_activity_business_license_enterprise_apply, exposing an
 * EnterpriseProgressStatus header and a ViewPager2 and holding a
 * BusinessLicenseEnterpriseApplyViewModel. The subclass supplies both views through the
 * constructor and implements setViewModel. The static inflate methods forward to
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view already inflated from
 * it. Overloads without a component argument use DataBindingUtil.getDefaultComponent(); the
 * deprecated ones take the component directly.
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
 * Binding for module_main_activity_business_license_enterprise_apply: the views with an id that the code reads, and the viewModel (null until one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ModuleMainActivityBusinessLicenseEnterpriseApplyBinding extends ViewDataBinding {
  /**
   * Taken from mapping slot 1, located by its id; final, so it stays the same view for the
   * binding's life.
   */
  @NonNull
  public final com.velvinia.treasure.main.widget.enterprise.EnterpriseProgressStatus mHeaderStatus;

  /**
   * Taken from mapping slot 2, located by its id.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 mViewpager2;

  /**
   * Protected so the subclass can store it; getViewModel reads it back.
   */
  @Bindable
  protected BusinessLicenseEnterpriseApplyViewModel mViewModel;

  /**
   * The views arrive in slot order, header first and pager second, and are stored in the public
   * final fields.
   */
  protected ModuleMainActivityBusinessLicenseEnterpriseApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.velvinia.treasure.main.widget.enterprise.EnterpriseProgressStatus mHeaderStatus, androidx.viewpager2.widget.ViewPager2 mViewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mHeaderStatus = mHeaderStatus;
    this.mViewpager2 = mViewpager2;
  }

  /**
   * The subclass implementation only assigns the field.
   */
  public abstract void setViewModel(@Nullable BusinessLicenseEnterpriseApplyViewModel viewModel);

  @Nullable
  public BusinessLicenseEnterpriseApplyViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseEnterpriseApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseEnterpriseApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false leaves it detached, with root used only for
    // layout parameters.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseEnterpriseApplyBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_enterprise_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainActivityBusinessLicenseEnterpriseApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityBusinessLicenseEnterpriseApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root element's layout parameters are not resolved
    // against any parent.
    return ViewDataBinding.<ModuleMainActivityBusinessLicenseEnterpriseApplyBinding>inflateInternal(inflater, R.layout.module_main_activity_business_license_enterprise_apply, null, false, component);
  }

  public static ModuleMainActivityBusinessLicenseEnterpriseApplyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainActivityBusinessLicenseEnterpriseApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding that ViewDataBinding.bind returns for this layout id.
    return (ModuleMainActivityBusinessLicenseEnterpriseApplyBinding)bind(component, view, R.layout.module_main_activity_business_license_enterprise_apply);
  }
}
