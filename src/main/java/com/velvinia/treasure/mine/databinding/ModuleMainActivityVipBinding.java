/*
 * Declares the view fields of the module_main_activity_vip layout and the static ways to get a
 * binding for it. A subclass fills the fields once in the constructor from views already found in
 * the layout, and it supplies setViewModel. Every inflate overload ends in inflateInternal with
 * this layout's id. Both bind overloads pass an existing view on to the library, which goes
 * through the module mapper's tag check before a binding is returned.
 */
package com.velvinia.treasure.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.treasure.mine.R;
import com.velvinia.treasure.mine.viewmodel.MineViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The fields are public and final, so callers reach each view directly and a field never points to
 * a different view after construction.
 */
public abstract class ModuleMainActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainerVip;

  @NonNull
  public final LinearLayout llContainerOpenVip;

  @NonNull
  public final LinearLayout llContainerPrivacy;

  @NonNull
  public final ConstraintLayout llContainerUserInfo;

  @NonNull
  public final LinearLayout llVipLayout;

  @NonNull
  public final ConstraintLayout mContainer;

  /**
   * Typed as a plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View mHeader;

  @NonNull
  public final QMUIRadiusImageView mImgPic;

  @NonNull
  public final RecyclerView mRecycleView1;

  @NonNull
  public final RecyclerView mRecycleView2;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final SmartRefreshLayout mSmartRefresh;

  @NonNull
  public final TextView mTvCommit;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final TextView mTvPrivacy1;

  @NonNull
  public final TextView mTvPrivacy2;

  @NonNull
  public final TextView mTvUserDes;

  @NonNull
  public final TextView mTvUserName;

  @NonNull
  public final TextView mTvUserTime;

  @NonNull
  public final RoundedImageView vipMemberIcon;

  /**
   * Held here so getViewModel can read it. Only the subclass's setViewModel writes it.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   * ModuleMainActivityVipBindingImpl passes 0, and each view argument must already be cast to its
   * field's type.
   */
  protected ModuleMainActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainerVip, LinearLayout llContainerOpenVip,
      LinearLayout llContainerPrivacy, ConstraintLayout llContainerUserInfo,
      LinearLayout llVipLayout, ConstraintLayout mContainer, View mHeader, QMUIRadiusImageView mImgPic,
      RecyclerView mRecycleView1, RecyclerView mRecycleView2, NestedScrollView mScrollView,
      SmartRefreshLayout mSmartRefresh, TextView mTvCommit, TextView mTvDes, TextView mTvPrivacy1,
      TextView mTvPrivacy2, TextView mTvUserDes, TextView mTvUserName, TextView mTvUserTime,
      RoundedImageView vipMemberIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainerVip = flContainerVip;
    this.llContainerOpenVip = llContainerOpenVip;
    this.llContainerPrivacy = llContainerPrivacy;
    this.llContainerUserInfo = llContainerUserInfo;
    this.llVipLayout = llVipLayout;
    this.mContainer = mContainer;
    this.mHeader = mHeader;
    this.mImgPic = mImgPic;
    this.mRecycleView1 = mRecycleView1;
    this.mRecycleView2 = mRecycleView2;
    this.mScrollView = mScrollView;
    this.mSmartRefresh = mSmartRefresh;
    this.mTvCommit = mTvCommit;
    this.mTvDes = mTvDes;
    this.mTvPrivacy1 = mTvPrivacy1;
    this.mTvPrivacy2 = mTvPrivacy2;
    this.mTvUserDes = mTvUserDes;
    this.mTvUserName = mTvUserName;
    this.mTvUserTime = mTvUserTime;
    this.vipMemberIcon = vipMemberIcon;
  }

  /**
   * Abstract so that the implementing class decides what a new view model triggers.
   * ModuleMainActivityVipBindingImpl only stores it.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set for the app, which may be null, and delegates to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<ModuleMainActivityVipBinding>inflateInternal(inflater, R.layout.module_main_activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root view gets no layout parameters from a parent until
    // the caller adds it somewhere.
    return ViewDataBinding.<ModuleMainActivityVipBinding>inflateInternal(inflater, R.layout.module_main_activity_vip, null, false, component);
  }

  public static ModuleMainActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's root tag must be "layout/module_main_activity_vip_0", otherwise the module mapper
    // throws before any cast happens.
    return (ModuleMainActivityVipBinding)bind(component, view, R.layout.module_main_activity_vip);
  }
}
