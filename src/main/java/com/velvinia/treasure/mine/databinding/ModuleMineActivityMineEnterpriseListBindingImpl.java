/*
 * Binding of the mine module's enterprise-list layout. The constructor maps the inflated tree into
 * three slots, hands the header and RecyclerView to the base binding, and schedules a first
 * rebind. A view model arrives through setVariable, which marks nothing dirty, and executeBindings
 * has no expressions to evaluate, so every rebind only clears the flags.
 */
package com.velvinia.treasure.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.treasure.mine.BR;
import com.velvinia.treasure.mine.R;
import com.velvinia.treasure.mine.viewmodel.enterprise.MineEnterpriseListViewModel;

public class ModuleMineActivityMineEnterpriseListBindingImpl extends ModuleMineActivityMineEnterpriseListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludedLayouts = null;
    // Slot 0 is the LinearLayout root, found by its "layout/…_0" tag; the two ids take slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mHeader, 1);
    sViewsWithIds.put(R.id.mRecycleView, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ModuleMineActivityMineEnterpriseListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the slot count: the root plus the two ids, with no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
  }

  private ModuleMineActivityMineEnterpriseListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // No observable fields are tracked, and mHeader is passed as a plain View.
    super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag the mapper matched. setRootTag then records this binding on the root
    // under a keyed tag, where DataBindingUtil.getBinding finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks every flag dirty and schedules executeBindings through requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings return true until executeBindings clears it.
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
    // Only BR.viewModel is accepted; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((MineEnterpriseListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MineEnterpriseListViewModel ViewModel) {
    // Only stores the model; no expression of the layout reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to evaluate, so this only resets the flags, under the same lock that
   * invalidateAll uses.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
