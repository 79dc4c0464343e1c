/*
 * Declares the view handles and view-model slot for the layout that DataBinderMapperImpl builds as
 * ActivityFlashBindingImpl, together with static entry points that inflate or bind it. Each entry
 * point passes R.layout.activity_flash to ViewDataBinding, and the result is cast to this type.
 * setViewModel is left to the subclass, which also fills the eight final view fields through the
 * protected constructor.
 */
package com.velvinia.treasure.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.login.R;
import com.velvinia.treasure.login.viewmodel.FlashViewModel;

public abstract class ActivityFlashBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvCodeLogin;

  @NonNull
  public final AppCompatTextView tvPasswordLogin;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * Written only by the subclass's setViewModel; it stays null until a model is set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected FlashViewModel mViewModel;

  /**
   * The subclass must pass the views in this parameter order, because each one is stored purely by
   * position.
   */
  protected ActivityFlashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, AppCompatImageView ivClose, AppCompatImageView ivHead,
      AppCompatTextView tvAgreement, AppCompatTextView tvCodeLogin,
      AppCompatTextView tvPasswordLogin, AppCompatTextView tvPhone, AppCompatTextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.tvAgreement = tvAgreement;
    this.tvCodeLogin = tvCodeLogin;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPhone = tvPhone;
    this.tvWelcome = tvWelcome;
  }

  public abstract void setViewModel(@Nullable FlashViewModel viewModel);

  @Nullable
  public FlashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityFlashBinding>inflateInternal(inflater, R.layout.activity_flash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return an inflated view that is not attached.
    return ViewDataBinding.<ActivityFlashBinding>inflateInternal(inflater, R.layout.activity_flash, null, false, component);
  }

  public static ActivityFlashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must be "layout/activity_flash_0"; otherwise DataBinderMapperImpl throws
    // IllegalArgumentException, or RuntimeException if there is no tag at all.
    return (ActivityFlashBinding)bind(component, view, R.layout.activity_flash);
  }
}
