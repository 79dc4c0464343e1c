/*
 * Entry points for the college_item_course binding, which exposes one view, the ImageView ivCover.
 * The overloads without a component use DataBindingUtil.getDefaultComponent() and forward to
 * deprecated twins. Those twins inflate R.layout.college_item_course or bind an existing view
 * through the module's mapper, and the mapper builds the subclass that fills ivCover.
 */
package com.velvinia.treasure.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.college.R;

/**
 * Binding for college_item_course: a course cover. It has no variables.
 */
public abstract class CollegeItemCourseBinding extends ViewDataBinding {
  /**
   * The subclass takes this from slot 1 of its bindings array, the slot keyed by R.id.ivCover, so
   * it is set once in the constructor and never changes.
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * The argument order must match the casts made by the subclass from the bindings array.
   */
  protected CollegeItemCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is left unattached.
   */
  @NonNull
  public static CollegeItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollegeItemCourseBinding>inflateInternal(inflater, R.layout.college_item_course, root, attachToRoot, component);
  }

  @NonNull
  public static CollegeItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<CollegeItemCourseBinding>inflateInternal(inflater, R.layout.college_item_course, null, false, component);
  }

  public static CollegeItemCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollegeItemCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds a CollegeItemCourseBindingImpl for this layout id,
    // or throws when the tag is not "layout/college_item_course_0".
    return (CollegeItemCourseBinding)bind(component, view, R.layout.college_item_course);
  }
}
