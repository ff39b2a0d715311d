/*
 * Binds the search screen layout to typed view references. Inflate builds R.layout.activity_search
 * and calls bind. Bind finds eight required child views, among them the app's SearchHistoryView
 * and RecyclerListViewWrapper, before the private constructor stores them. An instance exists only
 * after every lookup succeeded. The first missing ID throws NullPointerException with that ID's
 * resource name. The root is cast to RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.feed.RecyclerListViewWrapper;
import com.alvevo.wedding.search.ui.SearchHistoryView;
import com.ralratra.laiyu.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchClear;

  /**
   * Typed as the app's SearchHistoryView, so the view under R.id.search_history must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SearchHistoryView searchHistory;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchKeywords;

  /**
   * Typed as RecyclerListViewWrapper, separate from the plain RecyclerView in searchKeywords, so
   * the two lists expose different APIs.
   */
  @NonNull
  public final RecyclerListViewWrapper searchResult;

  @NonNull
  public final LinearLayout searchTopContainer;

  @NonNull
  public final TextView searchTopSubmit;

  /**
   * Reached only from bind. Two ImageView parameters sit around searchHistory, and their order
   * must match the call there.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchClear, @NonNull SearchHistoryView searchHistory,
      @NonNull ImageView searchIcon, @NonNull EditText searchInput,
      @NonNull RecyclerView searchKeywords, @NonNull RecyclerListViewWrapper searchResult,
      @NonNull LinearLayout searchTopContainer, @NonNull TextView searchTopSubmit) {
    this.rootView = rootView;
    this.searchClear = searchClear;
    this.searchHistory = searchHistory;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.searchKeywords = searchKeywords;
    this.searchResult = searchResult;
    this.searchTopContainer = searchTopContainer;
    this.searchTopSubmit = searchTopSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false, then adding conditionally, keeps attaching under this method's control.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after the block. Only when all eight views are found
    // does the method return.
    missingId: {
      id = R.id.search_clear;
      ImageView searchClear = rootView.findViewById(id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_history;
      SearchHistoryView searchHistory = rootView.findViewById(id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_keywords;
      RecyclerView searchKeywords = rootView.findViewById(id);
      if (searchKeywords == null) {
        break missingId;
      }

      id = R.id.search_result;
      // The implicit cast to the wrapper type happens at this assignment, before the null check,
      // so a wrongly typed view fails with ClassCastException.
      RecyclerListViewWrapper searchResult = rootView.findViewById(id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.search_top_container;
      LinearLayout searchTopContainer = rootView.findViewById(id);
      if (searchTopContainer == null) {
        break missingId;
      }

      id = R.id.search_top_submit;
      TextView searchTopSubmit = rootView.findViewById(id);
      if (searchTopSubmit == null) {
        break missingId;
      }

      return new ActivitySearchBinding((RelativeLayout) rootView, searchClear, searchHistory,
          searchIcon, searchInput, searchKeywords, searchResult, searchTopContainer,
          searchTopSubmit);
    }
    // id still holds the failing lookup's ID. A layout without search_top_submit reports a name
    // ending in id/search_top_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
