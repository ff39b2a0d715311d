/*
 * Abstract data-binding holder for the comment sheet. It keeps the input layout, the title row
 * with its back view, the swipe list and the three state views in public final fields, all filled
 * once by the constructor. mLevel is the one bound value, and it is changed through setLevel,
 * which a concrete subclass implements.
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

import com.alvevo.wedding.message.tencentim.chat.input.InputLayoutSimple;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bralefen.baseui.feed.stagged.component.RecyclerViewHeader;
import com.bralefen.baseui.views.common.ViewEmpty;
import com.bralefen.baseui.views.common.ViewError;
import com.bralefen.baseui.views.common.ViewLoading;

/**
 * Holds the comment sheet's views. Level (property 3) picks which of the list and the empty,
 * error and loading views shows.
 */
public abstract class FragmentCommentBinding extends ViewDataBinding {
  /**
   * The input layout lives in the same binding as the list, so one object reaches both the comment
   * entry and the comment rows.
   */
  @NonNull
  public final InputLayoutSimple chatInputLayout;

  @NonNull
  public final ViewEmpty commentEmptyView;

  @NonNull
  public final ViewError commentErrorView;

  @NonNull
  public final ViewLoading commentLoadingView;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final RecyclerViewHeader swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  @NonNull
  public final ImageView tvDialogBack;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * The field is named mLevel while its setter is setLevel, so search for both names when tracing
   * it.
   */
  @Bindable
  protected int mLevel;

  /**
   * The first three arguments pass straight to ViewDataBinding. The ten views follow in the same
   * order as the fields and are stored as given.
   */
  protected FragmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputLayoutSimple chatInputLayout, ViewEmpty commentEmptyView, ViewError commentErrorView,
      ViewLoading commentLoadingView, RelativeLayout rlDialogTitle,
      RecyclerViewHeader swipeRefreshHeader, RecyclerView swipeTarget,
      SwipeToLoadLayout swipeLayout, ImageView tvDialogBack, TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInputLayout = chatInputLayout;
    this.commentEmptyView = commentEmptyView;
    this.commentErrorView = commentErrorView;
    this.commentLoadingView = commentLoadingView;
    this.rlDialogTitle = rlDialogTitle;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeLayout = swipeLayout;
    this.tvDialogBack = tvDialogBack;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * The only public route to mLevel, because the field is protected.
   */
  public abstract void setLevel(int level);
}
