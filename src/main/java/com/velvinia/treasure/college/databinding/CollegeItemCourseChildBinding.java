/*
 * Entry points for the college_item_course_child binding, which has no view fields or variables.
 * Each overload without a component uses DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin. That twin inflates R.layout.college_item_course_child through inflateInternal
 * or binds an existing view through the module's mapper.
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
 * Binding for college_item_course_child: a course row of a category. It has no variables.
 */
public abstract class CollegeItemCourseChildBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 as _localFieldCount, so no observable fields are tracked for this
   * layout.
   */
  protected CollegeItemCourseChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The view is inflated against root's layout params, and it is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static CollegeItemCourseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemCourseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollegeItemCourseChildBinding>inflateInternal(inflater, R.layout.college_item_course_child, root, attachToRoot, component);
  }

  @NonNull
  public static CollegeItemCourseChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemCourseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<CollegeItemCourseChildBinding>inflateInternal(inflater, R.layout.college_item_course_child, null, false, component);
  }

  public static CollegeItemCourseChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollegeItemCourseChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl.getDataBinder returns a
    // CollegeItemCourseChildBindingImpl for this layout id, or throws when the view's tag does not
    // match.
    return (CollegeItemCourseChildBinding)bind(component, view, R.layout.college_item_course_child);
  }
}
