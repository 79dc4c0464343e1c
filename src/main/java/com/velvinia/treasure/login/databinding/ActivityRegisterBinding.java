/*
 * Exposes the activity_register views that have ids as public final fields and holds a nullable
 * RegisterViewModel, with static inflate and bind entry points. Every entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_register, and the
 * layout id decides which concrete binding gets built. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Only the subclass's setViewModel stores the model, and
 * getViewModel reads it back.
 */
package com.velvinia.treasure.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.login.R;
import com.velvinia.treasure.login.viewmodel.RegisterViewModel;

/**
 * Holds the views of activity_register that have ids, plus the bound view model. The concrete
 * binding fills them in.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * Stores each view as given. The subclass casts them out of the slots it found in the inflated
   * tree, so the order of its super call must match this parameter list.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, AppCompatEditText etCode, AppCompatEditText etPassword,
      AppCompatEditText etPhone, AppCompatImageView ivBack, ProgressBar loading,
      AppCompatTextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.loading = loading;
    this.tvGetCode = tvGetCode;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    // Returns null before any model is set, or after a null one is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree comes back
    // unattached.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * The view must be the root of activity_register tagged "layout/activity_register_0". Any other
   * tag makes the mapper throw.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and the cast holds because the layout id selects this
    // layout's concrete class.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
