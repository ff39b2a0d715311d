/*
 * Abstract data-binding holder for the single-group list. Its views are public final fields filled
 * by the constructor. Three bound values, status, loading and the nullable inviteCallback, each
 * have an abstract setter that a concrete subclass implements, and the layout reads these values.
 */
package com.alvevo.wedding.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevo.wedding.singlegroup.ui.InviteCallback;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bralefen.baseui.feed.stagged.component.RecyclerViewHeader;
import com.bralefen.baseui.views.common.ViewEmpty;
import com.bralefen.baseui.views.common.ViewError;
import com.bralefen.baseui.views.common.ViewLoading;

/**
 * Holds the single-group list's views. Status (property 3) picks the visible state, loading
 * (property 2) and status together show the invite button, which calls inviteCallback (property 1).
 */
public abstract class FragmentSingleGroupBinding extends ViewDataBinding {
  @NonNull
  public final ViewEmpty emptyView;

  @NonNull
  public final ViewError errorView;

  @NonNull
  public final ViewLoading loadingView;

  @NonNull
  public final RecyclerViewHeader swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvInvite;

  /**
   * Each of the three bound fields is protected, so outside code changes them only through the
   * matching setter below.
   */
  @Bindable
  protected int status;

  @Bindable
  protected boolean loading;

  /**
   * May be null, for example before a host has registered a callback.
   */
  @Bindable
  @Nullable
  protected InviteCallback inviteCallback;

  /**
   * The first three arguments go to ViewDataBinding unchanged. The views are stored as passed,
   * with no lookup or check.
   */
  protected FragmentSingleGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewEmpty emptyView, ViewError errorView, ViewLoading loadingView,
      RecyclerViewHeader swipeRefreshHeader, RecyclerView swipeTarget,
      SwipeToLoadLayout swipeRefreshLayout, TextView tvInvite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvInvite = tvInvite;
  }

  public abstract void setStatus(int status);

  public abstract void setLoading(boolean loading);

  public abstract void setInviteCallback(@Nullable InviteCallback inviteCallback);
}
