/*
 * Base type through which screens reach message_list's views. MessageListBindingImpl locates them
 * by id and passes them once through the constructor, so the fields never change after
 * construction.
 */
package com.velvinia.treasure.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvinia.treasure.message.view.NavigationTitle;

/**
 * Binding for message_list: the title bar, the pull-to-refresh layout and the message list.
 */
public abstract class MessageListBinding extends ViewDataBinding {
  @NonNull
  public final NavigationTitle navigation;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final RecyclerView rvMessage;

  /**
   * The view arguments arrive in the order of slots 1 to 3 of the implementation's id table.
   * _localFieldCount is 0 there, because nothing is observed.
   */
  protected MessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationTitle navigation, SwipeRefreshLayout swipe, RecyclerView rvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.swipe = swipe;
    this.rvMessage = rvMessage;
  }
}
