/*
 * Fills the account layout's view fields from one six-slot mapBindings pass. The LinearLayout root
 * goes in slot 0 and the five views found by id go in slots 1 to 5. With no variables and no
 * observed fields, the dirty flag only records whether the first bind is still pending, and
 * executeBindings clears it.
 */
package com.velvinia.treasure.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.mine.R;

public class ModuleMineActivityMineAccountBindingImpl extends ModuleMineActivityMineAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludedLayouts = null;
    // Each id maps to its slot, and the constructor casts each slot to its field's view type. If
    // the layout changes a view's type, construction fails with ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mHeader, 1);
    sViewsWithIds.put(R.id.mTvChangePwd, 2);
    sViewsWithIds.put(R.id.mLlChangePhone, 3);
    sViewsWithIds.put(R.id.mTvUserPhone, 4);
    sViewsWithIds.put(R.id.tvQuit, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ModuleMineActivityMineAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
  }

  private ModuleMineActivityMineAccountBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag once it has been used to map this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so clearing the flag ends the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
