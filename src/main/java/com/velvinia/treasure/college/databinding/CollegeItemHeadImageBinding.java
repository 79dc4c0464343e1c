/*
 * Provides typed entry points for the head-image layout of the college list, plus its
 * CollegeCategory item. The mItem field lives here so getItem works on any concrete binding, while
 * setItem is abstract and left to the subclass. Every inflate or bind overload without a component
 * argument uses DataBindingUtil's default component. It forwards to the overload that takes one,
 * which hands college_item_head_image to ViewDataBinding.
 */
package com.velvinia.treasure.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.college.R;
import com.velvinia.treasure.college.model.CollegeCategory;

/**
 * Binding for college_item_head_image: the head image of the college list. It has an item variable (CollegeCategory).
 */
public abstract class CollegeItemHeadImageBinding extends ViewDataBinding {
  @Bindable
  protected CollegeCategory mItem;

  protected CollegeItemHeadImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable CollegeCategory item);

  @Nullable
  public CollegeCategory getItem() {
    return mItem;
  }

  @NonNull
  public static CollegeItemHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters; the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollegeItemHeadImageBinding>inflateInternal(inflater, R.layout.college_item_head_image, root, attachToRoot, component);
  }

  @NonNull
  public static CollegeItemHeadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<CollegeItemHeadImageBinding>inflateInternal(inflater, R.layout.college_item_head_image, null, false, component);
  }

  public static CollegeItemHeadImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollegeItemHeadImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding ViewDataBinding produces for this layout id, cast to this type, so the
    // view should come from college_item_head_image.
    return (CollegeItemHeadImageBinding)bind(component, view, R.layout.college_item_head_image);
  }
}
