/*
 * Exposes the four login_activity_login2 views that have ids as public final fields, with static
 * inflate and bind entry points. Each overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.login_activity_login2, which builds the concrete binding for
 * that layout. The forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.velvinia.treasure.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvinia.treasure.login.R;

/**
 * Holds the views of login_activity_login2 that have ids. The layout declares no variables, so
 * there is nothing to bind; the concrete binding fills the views in.
 */
public abstract class LoginActivityLogin2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final AppCompatTextView tvRegister;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views exactly as the concrete binding passes them, after it has cast them from
   * their slots, so the argument order must match that call.
   */
  protected LoginActivityLogin2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, TabLayout tab, AppCompatTextView tvRegister,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tab = tab;
    this.tvRegister = tvRegister;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LoginActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new tree comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityLogin2Binding>inflateInternal(inflater, R.layout.login_activity_login2, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the deprecated component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityLogin2Binding>inflateInternal(inflater, R.layout.login_activity_login2, null, false, component);
  }

  /**
   * The view must be the root of login_activity_login2 tagged "layout/login_activity_login2_0".
   * Any other tag makes the mapper throw.
   */
  public static LoginActivityLogin2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityLogin2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and the cast holds because the layout id selects this
    // layout's concrete class.
    return (LoginActivityLogin2Binding)bind(component, view, R.layout.login_activity_login2);
  }
}
