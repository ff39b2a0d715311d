/*
 * Declares the data-binding base for the contribution fragment: the title text, the empty, error
 * and loading views, the list header, the RecyclerView and the SwipeToLoadLayout. It also declares
 * a bindable int mLevel. The implementation subclass fills these fields from its bindings array
 * and implements setLevel, which decides which of these views are shown.
 */
package com.alvevo.wedding.databinding;

import android.view.View;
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

public abstract class FragmentContributionBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewEmpty emptyView;

  @NonNull
  public final ViewError errorView;

  @NonNull
  public final ViewLoading loadingView;

  @NonNull
  public final RecyclerViewHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  /**
   * mLevel is written by the subclass's setLevel and read only in its executeBindings. It stays 0
   * until setLevel is called.
   */
  @Bindable
  protected int mLevel;

  /**
   * The fields are assigned once here from views the subclass has already located.
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected FragmentContributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ViewEmpty emptyView, ViewError errorView, ViewLoading loadingView,
      RecyclerViewHeader header, RecyclerView recyclerView, SwipeToLoadLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  /**
   * Implementations must store the level and schedule a rebind so that the visibility of the views
   * follows the new value.
   */
  public abstract void setLevel(int level);
}
