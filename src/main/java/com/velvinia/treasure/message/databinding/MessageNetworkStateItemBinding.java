/*
 * Base type through which MessageLoadStateAdapter's view holders reach the footer views.
 * MessageNetworkStateItemBindingImpl fills the three fields once, in the constructor.
 */
package com.velvinia.treasure.message.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for message_network_state_item: the load-state footer's message, spinner and retry button.
 */
public abstract class MessageNetworkStateItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The views are
   * stored as given and never reassigned.
   */
  protected MessageNetworkStateItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorMsg, ProgressBar progressBar, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }
}
