/*
 * Exposes the four id-bearing views of the star-share row as public final fields: the avatar and
 * cover ImageViews and the title and content TextViews. The subclass constructor takes them out of
 * the mapped bindings array and passes them here. Each field is therefore set once per binding and
 * never changes. Inflate or bind overloads without a component argument use DataBindingUtil's
 * default component and forward to the overloads that name college_item_star_share to
 * ViewDataBinding.
 */
package com.velvinia.treasure.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.college.R;

/**
 * Binding for college_item_star_share: a star share: avatar, title, content and cover. It has no variables.
 */
public abstract class CollegeItemStarShareBinding extends ViewDataBinding {
  /**
   * Because the binding holds no variables, nothing in it fills these views; the code holding the
   * binding writes images and text to them.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivCover;

  /**
   * The argument order must match the casts made by the subclass from the bindings array.
   */
  protected CollegeItemStarShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvTitle, TextView tvContent, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.ivCover = ivCover;
  }

  @NonNull
  public static CollegeItemStarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemStarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollegeItemStarShareBinding>inflateInternal(inflater, R.layout.college_item_star_share, root, attachToRoot, component);
  }

  @NonNull
  public static CollegeItemStarShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeItemStarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout parameters of the root in the layout file are not applied.
    return ViewDataBinding.<CollegeItemStarShareBinding>inflateInternal(inflater, R.layout.college_item_star_share, null, false, component);
  }

  public static CollegeItemStarShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollegeItemStarShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding ViewDataBinding creates for this layout id, cast to this type, so the
    // view should be the root of college_item_star_share.
    return (CollegeItemStarShareBinding)bind(component, view, R.layout.college_item_star_share);
  }
}
