/*
 * Base binding for the qualification list row. Its three TextViews sit in public final fields set
 * once by the constructor, and static inflate and bind methods create or attach it. The overloads
 * without a component hand DataBindingUtil's default component to their deprecated twins. Those
 * pass R.layout.exam_item_qualified to ViewDataBinding, so all four inflate paths build the same
 * layout.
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
 * Binding for exam_item_qualified: 合格证的一行：名称、内容和有效期。 It has no variables.
 */
public abstract class ExamItemQualifiedBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 1, the view with id tvQualifiedTitle. The other two fields follow as
   * slots 2 and 3.
   */
  @NonNull
  public final TextView tvQualifiedTitle;

  @NonNull
  public final TextView tvQualifiedContent;

  @NonNull
  public final TextView tvQualifiedValidTime;

  /**
   * The argument order must match the casts made by the subclass from the bindings array.
   */
  protected ExamItemQualifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvQualifiedTitle, TextView tvQualifiedContent, TextView tvQualifiedValidTime) {
    // The subclass passes 0 here, because the row registers no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQualifiedTitle = tvQualifiedTitle;
    this.tvQualifiedContent = tvQualifiedContent;
    this.tvQualifiedValidTime = tvQualifiedValidTime;
  }

  @NonNull
  public static ExamItemQualifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemQualifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root, while false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ExamItemQualifiedBinding>inflateInternal(inflater, R.layout.exam_item_qualified, root, attachToRoot, component);
  }

  @NonNull
  public static ExamItemQualifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemQualifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<ExamItemQualifiedBinding>inflateInternal(inflater, R.layout.exam_item_qualified, null, false, component);
  }

  public static ExamItemQualifiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamItemQualifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // A root tagged other than "layout/exam_item_qualified_0", or not tagged at all, makes the
    // mapper throw before this cast.
    return (ExamItemQualifiedBinding)bind(component, view, R.layout.exam_item_qualified);
  }
}
