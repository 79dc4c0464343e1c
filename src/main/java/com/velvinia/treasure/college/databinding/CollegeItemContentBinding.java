/*
 * Entry points for the college_item_content binding, a type with no view fields or variables. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to their
 * deprecated twins. Those twins inflate R.layout.college_item_content through inflateInternal, or
 * bind an existing view through the module's mapper.
 */
package com.velvinia.treasure.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.college.R;

/**
 * Binding for college_item_content: a recommended content row. It has no variables.
 */
public abstract class CollegeItemContentBinding extends ViewDataBinding {
  /**
   * CollegeItemContentBindingImpl passes 0 as _localFieldCount, so no observable fields are
   * tracked.
   */
  protected CollegeItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot false lets root supply layout params while the caller decides when to add the
   * view.
   */
  @NonNull
  public static CollegeItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollegeItemContentBinding>inflateInternal(inflater, R.layout.college_item_content, root, attachToRoot, component);
  }

  @NonNull
  public static CollegeItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<CollegeItemContentBinding>inflateInternal(inflater, R.layout.college_item_content, null, false, component);
  }

  public static CollegeItemContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollegeItemContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on DataBinderMapperImpl.getDataBinder returning a
    // CollegeItemContentBindingImpl for this layout id. It throws instead when the view's tag is
    // not "layout/college_item_content_0".
    return (CollegeItemContentBinding)bind(component, view, R.layout.college_item_content);
  }
}
