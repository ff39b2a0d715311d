/*
 * Wraps the inflated hobby-selection layout, a RelativeLayout root holding a top bar, a tip
 * TextView and six sections (book, food, movie, music, sport, travel), each made of a title
 * TextView and a RecyclerView. Both inflate overloads end in bind, which looks up all fifteen
 * child views by resource ID and hands them to the private constructor. A caller gets either a
 * binding whose fields are all set or an exception naming the first view the layout lacks. The
 * binding holds no other state.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityHobbySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final RecyclerView bookView;

  @NonNull
  public final TextView foodTitle;

  @NonNull
  public final RecyclerView foodView;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final RecyclerView movieView;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final RecyclerView musicView;

  @NonNull
  public final TextView sportTitle;

  @NonNull
  public final RecyclerView sportView;

  @NonNull
  public final TextView topTip;

  @NonNull
  public final TextView travelTitle;

  @NonNull
  public final RecyclerView travelView;

  @NonNull
  public final TopBar userHobbyTopBar;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup returned a
   * view; every public field is therefore non-null.
   */
  private ActivityHobbySelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookTitle,
      @NonNull RecyclerView bookView, @NonNull TextView foodTitle,
      @NonNull RecyclerView foodView, @NonNull TextView movieTitle,
      @NonNull RecyclerView movieView, @NonNull TextView musicTitle,
      @NonNull RecyclerView musicView, @NonNull TextView sportTitle,
      @NonNull RecyclerView sportView, @NonNull TextView topTip, @NonNull TextView travelTitle,
      @NonNull RecyclerView travelView, @NonNull TopBar userHobbyTopBar) {
    this.rootView = rootView;
    this.bookTitle = bookTitle;
    this.bookView = bookView;
    this.foodTitle = foodTitle;
    this.foodView = foodView;
    this.movieTitle = movieTitle;
    this.movieView = movieView;
    this.musicTitle = musicTitle;
    this.musicView = musicView;
    this.sportTitle = sportTitle;
    this.sportView = sportView;
    this.topTip = topTip;
    this.travelTitle = travelTitle;
    this.travelView = travelView;
    this.userHobbyTopBar = userHobbyTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHobbySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHobbySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching LayoutParams;
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which is the view bind must receive and cast.
    View root = inflater.inflate(R.layout.activity_hobby_select, parent, false);
    // Passing true requires a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHobbySelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so the first null result breaks out of the block with
    // id still naming that view; the break skips the return and falls to the throw below.
    missingId: {
      id = R.id.hobby_book_title;
      TextView bookTitle = rootView.findViewById(id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.hobby_book_view;
      RecyclerView bookView = rootView.findViewById(id);
      if (bookView == null) {
        break missingId;
      }

      id = R.id.hobby_food_title;
      TextView foodTitle = rootView.findViewById(id);
      if (foodTitle == null) {
        break missingId;
      }

      id = R.id.hobby_food_view;
      RecyclerView foodView = rootView.findViewById(id);
      if (foodView == null) {
        break missingId;
      }

      id = R.id.hobby_movie_title;
      TextView movieTitle = rootView.findViewById(id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.hobby_movie_view;
      RecyclerView movieView = rootView.findViewById(id);
      if (movieView == null) {
        break missingId;
      }

      id = R.id.hobby_music_title;
      TextView musicTitle = rootView.findViewById(id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.hobby_music_view;
      RecyclerView musicView = rootView.findViewById(id);
      if (musicView == null) {
        break missingId;
      }

      id = R.id.hobby_sport_title;
      TextView sportTitle = rootView.findViewById(id);
      if (sportTitle == null) {
        break missingId;
      }

      id = R.id.hobby_sport_view;
      RecyclerView sportView = rootView.findViewById(id);
      if (sportView == null) {
        break missingId;
      }

      id = R.id.hobby_top_tip;
      TextView topTip = rootView.findViewById(id);
      if (topTip == null) {
        break missingId;
      }

      id = R.id.hobby_travel_title;
      TextView travelTitle = rootView.findViewById(id);
      if (travelTitle == null) {
        break missingId;
      }

      id = R.id.hobby_travel_view;
      RecyclerView travelView = rootView.findViewById(id);
      if (travelView == null) {
        break missingId;
      }

      id = R.id.user_hobby_top_bar;
      TopBar userHobbyTopBar = rootView.findViewById(id);
      if (userHobbyTopBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view message.
      return new ActivityHobbySelectBinding((RelativeLayout) rootView, bookTitle, bookView,
          foodTitle, foodView, movieTitle, movieView, musicTitle, musicView, sportTitle, sportView,
          topTip, travelTitle, travelView, userHobbyTopBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, if the
    // book list is absent, id is still R.id.hobby_book_view and the message ends with that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
