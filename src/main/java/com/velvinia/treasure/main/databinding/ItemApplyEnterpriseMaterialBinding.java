/*
 * Base type for the item_apply_enterprise_material binding, holding the current MaterialBean that
 * ItemApplyEnterpriseMaterialBindingImpl writes into the views. Its static inflate methods forward
 * to ViewDataBinding.inflateInternal with this layout id, and its bind methods attach to a view
 * already inflated from the layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.model.other.MaterialBean;

/**
 * Binding for item_apply_enterprise_material: the views with an id that the code reads, and the item (null until one is set).
 */
@SuppressWarnings("unchecked")
public abstract class ItemApplyEnterpriseMaterialBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setter can store the item; getItem returns it as last set.
   */
  @Bindable
  protected MaterialBean mItem;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ItemApplyEnterpriseMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable MaterialBean item);

  @Nullable
  public MaterialBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemApplyEnterpriseMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApplyEnterpriseMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemApplyEnterpriseMaterialBinding>inflateInternal(inflater, R.layout.item_apply_enterprise_material, root, attachToRoot, component);
  }

  @NonNull
  public static ItemApplyEnterpriseMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApplyEnterpriseMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<ItemApplyEnterpriseMaterialBinding>inflateInternal(inflater, R.layout.item_apply_enterprise_material, null, false, component);
  }

  public static ItemApplyEnterpriseMaterialBinding bind(@NonNull View view) {
    // Uses the default component, like the parameterless inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemApplyEnterpriseMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding that ViewDataBinding.bind finds or creates for this layout.
    return (ItemApplyEnterpriseMaterialBinding)bind(component, view, R.layout.item_apply_enterprise_material);
  }
}
