/*
 * Declares the view handles and view-model slot for the code-login screen, and the static entry
 * points that inflate or bind that layout. Every inflate and bind variant passes
 * R.layout.activity_code_login to ViewDataBinding. DataBinderMapperImpl maps that id to
 * ActivityCodeLoginBindingImpl, so the object returned is that subclass cast to this type. The
 * subclass supplies setViewModel and fills the final view fields through the protected
 * constructor.
 */
package com.velvinia.treasure.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.login.R;
import com.velvinia.treasure.login.viewmodel.CodeLoginViewModel;

public abstract class ActivityCodeLoginBinding extends ViewDataBinding {
  /**
   * The twelve view fields are final and set once in the constructor, so the layout's views cannot
   * be swapped after binding.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final LinearLayout tlPassword;

  @NonNull
  public final AppCompatTextView tvAccountTag;

  @NonNull
  public final AppCompatEditText tvCode;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvPasswordTag;

  @NonNull
  public final AppCompatEditText tvPhone;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is, so it is null
   * until a model is set.
   */
  @Bindable
  protected CodeLoginViewModel mViewModel;

  /**
   * The parameter order here must match the order of the casts in the subclass's super call, or
   * views would be stored under the wrong field names at runtime.
   */
  protected ActivityCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreement, ConstraintLayout container, AppCompatImageView ivBack,
      ProgressBar loading, Button login, LinearLayout tlPassword, AppCompatTextView tvAccountTag,
      AppCompatEditText tvCode, AppCompatTextView tvGetCode, AppCompatTextView tvPasswordTag,
      AppCompatEditText tvPhone, AppCompatTextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.container = container;
    this.ivBack = ivBack;
    this.loading = loading;
    this.login = login;
    this.tlPassword = tlPassword;
    this.tvAccountTag = tvAccountTag;
    this.tvCode = tvCode;
    this.tvGetCode = tvGetCode;
    this.tvPasswordTag = tvPasswordTag;
    this.tvPhone = tvPhone;
    this.tvWelcome = tvWelcome;
  }

  public abstract void setViewModel(@Nullable CodeLoginViewModel viewModel);

  @Nullable
  public CodeLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityCodeLoginBinding>inflateInternal(inflater, R.layout.activity_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned unattached.
    return ViewDataBinding.<ActivityCodeLoginBinding>inflateInternal(inflater, R.layout.activity_code_login, null, false, component);
  }

  public static ActivityCodeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must be "layout/activity_code_login_0"; otherwise DataBinderMapperImpl throws
    // IllegalArgumentException, or RuntimeException if there is no tag at all.
    return (ActivityCodeLoginBinding)bind(component, view, R.layout.activity_code_login);
  }
}
