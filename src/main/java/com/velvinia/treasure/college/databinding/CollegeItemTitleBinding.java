/*
 * Provides typed entry points for the section-title row, with its two TextViews and its
 * CollegeCategory item. The subclass constructor passes tvTitle and tvMore in from the mapped
 * bindings array. mItem is kept here for getItem, while setItem is abstract and left to the
 * subclass. Inflate and bind overloads without a component argument use DataBindingUtil's default
 * component and forward to the overloads that pass college_item_title to ViewDataBinding.
 */
package com.velvinia.treasure.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.college.R;
import com.velvinia.treasure.college.model.CollegeCategory;

/**
 * Binding for college_item_title: a section title with its "more" link. It has an item variable (CollegeCategory).
 */
public abstract class CollegeItemTitleBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 1 of the mapped array; the binding never writes text to
   * it.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Comes from slot 2; any text or click handling is set by the code holding the binding.
   */
  @NonNull
  public final TextView tvMore;

  @Bindable
  protected CollegeCategory mItem;

  /**
   * The argument order must match the casts made by the subclass from the bindings array.
   */
  protected CollegeItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvMore = tvMore;
  }

  /**
   * Implemented by the subclass, which only stores the value.
   */
  public abstract void setItem(@Nullable CollegeCategory item);

  @Nullable
  public CollegeCategory getItem() {
    return mItem;
  }

  @NonNull
  public static CollegeItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters; the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollegeItemTitleBinding>inflateInternal(inflater, R.layout.college_item_title, root, attachToRoot, component);
  }

  @NonNull
  public static CollegeItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<CollegeItemTitleBinding>inflateInternal(inflater, R.layout.college_item_title, null, false, component);
  }

  public static CollegeItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollegeItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of college_item_title so that the cast matches the binding
    // ViewDataBinding returns.
    return (CollegeItemTitleBinding)bind(component, view, R.layout.college_item_title);
  }
}
