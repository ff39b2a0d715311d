/*
 * Abstract data-binding holder for the conversation list. Its constructor receives each view of
 * the layout and keeps it in a public final field. mode is the single bound value, and outside
 * code changes it only through setMode, which a concrete subclass implements.
 */
package com.alvevo.wedding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bralefen.baseui.feed.stagged.component.RecyclerViewHeader;
import com.bralefen.baseui.views.common.ViewEmpty;
import com.bralefen.baseui.views.common.ViewError;
import com.bralefen.baseui.views.common.ViewLoading;

/**
 * Holds the conversation list's views. Mode (property 3) picks which of the list and the empty,
 * error and loading views shows.
 */
public abstract class ConversationFragment2Binding extends ViewDataBinding {
  @NonNull
  public final ViewEmpty emptyView;

  @NonNull
  public final ViewError errorView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llNotification;

  @NonNull
  public final ViewLoading loadingView;

  @NonNull
  public final RecyclerViewHeader swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  @NonNull
  public final TextView tvClickOpen;

  /**
   * Protected, so layout expressions read it while other classes go through setMode.
   */
  @Bindable
  protected int mode;

  protected ConversationFragment2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewEmpty emptyView, ViewError errorView, ImageView ivClose,
      RelativeLayout llNotification, ViewLoading loadingView,
      RecyclerViewHeader swipeRefreshHeader, RecyclerView swipeTarget,
      SwipeToLoadLayout swipeLayout, TextView tvClickOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivClose = ivClose;
    this.llNotification = llNotification;
    this.loadingView = loadingView;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeLayout = swipeLayout;
    this.tvClickOpen = tvClickOpen;
  }

  /**
   * This is the only public way to change mode, because the field itself is protected.
   */
  public abstract void setMode(int mode);
}
