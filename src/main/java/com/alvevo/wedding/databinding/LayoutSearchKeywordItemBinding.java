/*
 * Gives typed access to the one text view of a search keyword row, so callers skip repeated
 * lookups. inflate builds the row from its layout resource and passes the root to bind. bind finds
 * the child by ID and either returns a binding or throws with the missing ID's resource name.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutSearchKeywordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keywordsText;

  private LayoutSearchKeywordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keywordsText) {
    this.rootView = rootView;
    this.keywordsText = keywordsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still lets parent supply layout parameters
    // without adding the view. Attaching happens separately below, so a true attachToParent needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_search_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchKeywordItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup record its ID and jump past the constructor to the
    // shared error path below.
    missingId: {
      TextView keywordsText = rootView.findViewById(R.id.search_keywords_text);
      if (keywordsText == null) {
        id = R.id.search_keywords_text;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSearchKeywordItemBinding((ConstraintLayout) rootView, keywordsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
