/*
 * Base binding for the exam record row. Its three TextViews sit in public final fields set once by
 * the constructor, and static inflate and bind methods create or attach it. Inflate overloads
 * without a component pass DataBindingUtil's default component to their deprecated twins, which
 * pass R.layout.exam_item_record to ViewDataBinding.inflateInternal.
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
 * Binding for exam_item_record: 考试记录的一行：考试名称、得分和时间。 It has no variables.
 */
public abstract class ExamItemRecordBinding extends ViewDataBinding {
  /**
   * Comes from bindings slot 1 (id tvRecordTitle). Score and time come from slots 2 and 3.
   */
  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvRecordScore;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * The argument order must match the casts made by the subclass from the bindings array.
   */
  protected ExamItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRecordTitle, TextView tvRecordScore, TextView tvRecordTime) {
    // Record rows pass 0 because they watch no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecordTitle = tvRecordTitle;
    this.tvRecordScore = tvRecordScore;
    this.tvRecordTime = tvRecordTime;
  }

  @NonNull
  public static ExamItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, adding the view is left to the caller, and root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExamItemRecordBinding>inflateInternal(inflater, R.layout.exam_item_record, root, attachToRoot, component);
  }

  @NonNull
  public static ExamItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<ExamItemRecordBinding>inflateInternal(inflater, R.layout.exam_item_record, null, false, component);
  }

  /**
   * Takes a root that is already inflated. Its tag must be "layout/exam_item_record_0", or the
   * mapper throws.
   */
  public static ExamItemRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamItemRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExamItemRecordBinding)bind(component, view, R.layout.exam_item_record);
  }
}
