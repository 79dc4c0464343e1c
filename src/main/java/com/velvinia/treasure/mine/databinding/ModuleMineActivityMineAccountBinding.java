/*
 * Declares the five view fields of the module_mine_activity_mine_account layout and the static
 * inflate and bind entry points for it. The layout has no bindable variable, so there is no
 * view-model getter or setter. The subclass passes views already found in the layout to the
 * constructor, which stores them once in final fields.
 */
package com.velvinia.treasure.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.mine.R;

public abstract class ModuleMineActivityMineAccountBinding extends ViewDataBinding {
  @NonNull
  public final View mHeader;

  @NonNull
  public final LinearLayout mLlChangePhone;

  @NonNull
  public final TextView mTvChangePwd;

  @NonNull
  public final TextView mTvUserPhone;

  @NonNull
  public final TextView tvQuit;

  /**
   * Parameters follow this class's own field order, so the subclass passes slots 1, 3, 2, 4 and 5
   * in that order.
   */
  protected ModuleMineActivityMineAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mHeader, LinearLayout mLlChangePhone, TextView mTvChangePwd,
      TextView mTvUserPhone, TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mHeader = mHeader;
    this.mLlChangePhone = mLlChangePhone;
    this.mTvChangePwd = mTvChangePwd;
    this.mTvUserPhone = mTvUserPhone;
    this.tvQuit = tvQuit;
  }

  @NonNull
  public static ModuleMineActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMineActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is the key the module mapper's lookup turns into the account
    // binding.
    return ViewDataBinding.<ModuleMineActivityMineAccountBinding>inflateInternal(inflater, R.layout.module_mine_activity_mine_account, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMineActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMineActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view itself.
    return ViewDataBinding.<ModuleMineActivityMineAccountBinding>inflateInternal(inflater, R.layout.module_mine_activity_mine_account, null, false, component);
  }

  public static ModuleMineActivityMineAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMineActivityMineAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails unless the view's root tag is "layout/module_mine_activity_mine_account_0".
    return (ModuleMineActivityMineAccountBinding)bind(component, view, R.layout.module_mine_activity_mine_account);
  }
}
