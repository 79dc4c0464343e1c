/*
 * Base type through which screens reach message_activity_main's views.
 * MessageActivityMainBindingImpl finds the views by id and passes them to this constructor once,
 * and they never change afterwards.
 */
package com.velvinia.treasure.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.treasure.message.view.NavigationTitle;

/**
 * Binding for message_activity_main: the title bar and the list of message types.
 */
public abstract class MessageActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final NavigationTitle navigation;

  @NonNull
  public final RecyclerView rvMessageType;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected MessageActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationTitle navigation, RecyclerView rvMessageType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.rvMessageType = rvMessageType;
  }
}
