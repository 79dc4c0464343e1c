/*
 * Base binding for the exam list row. It holds the row's three TextViews in public final fields
 * set once by the constructor, and it offers static inflate and bind entry points. Each overload
 * without a component passes DataBindingUtil's default component to its deprecated twin. The twin
 * names R.layout.exam_item_exam, so every path builds the same layout.
 */
package com.velvinia.treasure.examination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.examination.R;

/**
 * Binding for exam_item_exam: 考试列表的一行：考试名称、时间和状态。 It has no variables.
 */
public abstract class ExamItemExamBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the bindings array, which is the view with id tvExamTitle.
   */
  @NonNull
  public final TextView tvExamTitle;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvExamStatus;

  /**
   * The argument order must match the casts made by the subclass from the bindings array.
   */
  protected ExamItemExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvExamTitle, TextView tvExamTime, TextView tvExamStatus) {
    // _localFieldCount is 0 for this row, which watches no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExamTitle = tvExamTitle;
    this.tvExamTime = tvExamTime;
    this.tvExamStatus = tvExamStatus;
  }

  @NonNull
  public static ExamItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExamItemExamBinding>inflateInternal(inflater, R.layout.exam_item_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ExamItemExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<ExamItemExamBinding>inflateInternal(inflater, R.layout.exam_item_exam, null, false, component);
  }

  public static ExamItemExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamItemExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws for a root tagged other than "layout/exam_item_exam_0" and for an untagged
    // root, so a wrong view fails here.
    return (ExamItemExamBinding)bind(component, view, R.layout.exam_item_exam);
  }
}
