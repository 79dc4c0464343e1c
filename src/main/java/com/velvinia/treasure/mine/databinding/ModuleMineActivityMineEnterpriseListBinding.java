/*
 * Declares the header and RecyclerView fields of module_mine_activity_mine_enterprise_list, a
 * bindable MineEnterpriseListViewModel, and the static inflate and bind entry points. A subclass
 * supplies setViewModel and passes the two views to the constructor. getViewModel returns whatever
 * that setter last stored. Every inflate overload ends in inflateInternal with this layout id, so
 * the binding class is chosen through the library from this layout's id and root tag.
 */
package com.velvinia.treasure.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.treasure.mine.R;
import com.velvinia.treasure.mine.viewmodel.enterprise.MineEnterpriseListViewModel;

public abstract class ModuleMineActivityMineEnterpriseListBinding extends ViewDataBinding {
  @NonNull
  public final View mHeader;

  @NonNull
  public final RecyclerView mRecycleView;

  /**
   * Written only through the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected MineEnterpriseListViewModel mViewModel;

  /**
   * The views arrive already found by the subclass and are stored once, never replaced.
   */
  protected ModuleMineActivityMineEnterpriseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mHeader, RecyclerView mRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mHeader = mHeader;
    this.mRecycleView = mRecycleView;
  }

  /**
   * The implementing class decides whether setting a view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable MineEnterpriseListViewModel viewModel);

  @Nullable
  public MineEnterpriseListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ModuleMineActivityMineEnterpriseListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null. When attachToRoot is true, the inflated root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMineActivityMineEnterpriseListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleMineActivityMineEnterpriseListBinding>inflateInternal(inflater, R.layout.module_mine_activity_mine_enterprise_list, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMineActivityMineEnterpriseListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMineActivityMineEnterpriseListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleMineActivityMineEnterpriseListBinding>inflateInternal(inflater, R.layout.module_mine_activity_mine_enterprise_list, null, false, component);
  }

  public static ModuleMineActivityMineEnterpriseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMineActivityMineEnterpriseListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws if the view's tag is not "layout/module_mine_activity_mine_enterprise_list_0".
    return (ModuleMineActivityMineEnterpriseListBinding)bind(component, view, R.layout.module_mine_activity_mine_enterprise_list);
  }
}
