/*
 * Fills the twenty view fields of the module_main_activity_vip layout from one mapBindings pass.
 * It keeps a view-model reference but binds no expression to it. Slots 2 to 19 come from the id
 * table. Slots 0 and 1 (the refresh-layout root and an inner LinearLayout) are not in that table,
 * so they are reached by their tags, which the constructor then clears. The dirty flag only tracks
 * whether the first bind is pending.
 */
package com.velvinia.treasure.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.treasure.mine.BR;
import com.velvinia.treasure.mine.R;
import com.velvinia.treasure.mine.viewmodel.MineViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ModuleMainActivityVipBindingImpl extends ModuleMainActivityVipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludedLayouts = null;
    // Each id is paired with its slot, and the constructor must read every field from the same
    // slot. For example, mTvCommit is put at 19 here and read from bindings[19] below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mHeader, 2);
    sViewsWithIds.put(R.id.mScrollView, 3);
    sViewsWithIds.put(R.id.ll_container_user_info, 4);
    sViewsWithIds.put(R.id.vipMemberIcon, 5);
    sViewsWithIds.put(R.id.mContainer, 6);
    sViewsWithIds.put(R.id.mImgPic, 7);
    sViewsWithIds.put(R.id.mTvUserName, 8);
    sViewsWithIds.put(R.id.mTvUserDes, 9);
    sViewsWithIds.put(R.id.mTvUserTime, 10);
    sViewsWithIds.put(R.id.ll_container_open_vip, 11);
    sViewsWithIds.put(R.id.mRecycleView1, 12);
    sViewsWithIds.put(R.id.ll_container_privacy, 13);
    sViewsWithIds.put(R.id.mTvPrivacy1, 14);
    sViewsWithIds.put(R.id.mTvPrivacy2, 15);
    sViewsWithIds.put(R.id.mRecycleView2, 16);
    sViewsWithIds.put(R.id.mTvDes, 17);
    sViewsWithIds.put(R.id.fl_container_vip, 18);
    sViewsWithIds.put(R.id.mTvCommit, 19);
  }

  public ModuleMainActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is one more than the highest slot used, which is 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludedLayouts, sViewsWithIds));
  }

  private ModuleMainActivityVipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. flContainerVip is
    // slot 18 but comes first, and mSmartRefresh, the root, is slot 0.
    super(bindingComponent, root, 0, (FrameLayout) bindings[18], (LinearLayout) bindings[11], (LinearLayout) bindings[13], (ConstraintLayout) bindings[4], (LinearLayout) bindings[1], (ConstraintLayout) bindings[6], (View) bindings[2], (QMUIRadiusImageView) bindings[7], (RecyclerView) bindings[12], (RecyclerView) bindings[16], (NestedScrollView) bindings[3], (SmartRefreshLayout) bindings[0], (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[10], (RoundedImageView) bindings[5]);
    // Clears the tags on the two views that were mapped by tag rather than by id.
    this.llVipLayout.setTag(null);
    this.mSmartRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit. hasPendingBindings only checks whether the value is nonzero.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
    // throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((MineViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MineViewModel ViewModel) {
    // Stores the reference only. No dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound to views, so a pass just clears the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
