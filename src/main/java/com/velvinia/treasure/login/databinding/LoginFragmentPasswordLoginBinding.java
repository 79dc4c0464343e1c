/*
 * Gives the password login screen typed access to its views with ids and to its LoginViewModel.
 * The static inflate and bind methods go through the data binding library, whose mapper builds the
 * concrete binding registered for login_fragment_password_login. That subclass finds the views and
 * passes them to the protected constructor, which stores each in a final field once. The view
 * model sits in mViewModel, written by the subclass's setViewModel and read back by getViewModel.
 */
package com.velvinia.treasure.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.login.R;
import com.velvinia.treasure.login.login.LoginViewModel;

/**
 * Holds the views of login_fragment_password_login that have ids, plus the LoginViewModel. The
 * concrete binding fills them in.
 */
public abstract class LoginFragmentPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivShowPassword;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected LoginFragmentPasswordLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, AppCompatCheckBox cbAgreement,
      AppCompatEditText etPassword, AppCompatEditText etPhone, AppCompatImageView ivShowPassword,
      ProgressBar loading, AppCompatTextView tvAgreement, AppCompatTextView tvPrivacy) {
    // The watched-field count goes to the base class before the views are stored. Each view field
    // is final, so it is assigned here once and keeps that view for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivShowPassword = ivShowPassword;
    this.loading = loading;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * Null is allowed.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Stays null until setViewModel is called.
   */
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component.
   */
  @NonNull
  public static LoginFragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so every inflate path ends in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands the resulting view to the mapper, which builds
    // the binding for this layout id. The generic type parameter only fixes the return type.
    return ViewDataBinding.<LoginFragmentPasswordLoginBinding>inflateInternal(inflater, R.layout.login_fragment_password_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static LoginFragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false matches the one-argument inflate's no-attach contract.
    // LayoutInflater then applies no layout params from a parent.
    return ViewDataBinding.<LoginFragmentPasswordLoginBinding>inflateInternal(inflater, R.layout.login_fragment_password_login, null, false, component);
  }

  /**
   * The view must be the root of login_fragment_password_login tagged
   * "layout/login_fragment_password_login_0". Any other tag makes the mapper throw.
   */
  public static LoginFragmentPasswordLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentPasswordLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper builds the binding class registered for
    // R.layout.login_fragment_password_login.
    return (LoginFragmentPasswordLoginBinding)bind(component, view, R.layout.login_fragment_password_login);
  }
}
