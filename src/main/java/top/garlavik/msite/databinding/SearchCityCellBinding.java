/*
 * Binds a list-cell layout for a city entry, made of a text view and a line view, to typed fields.
 * inflate builds the tree and passes the root to bind. bind exposes the root twice, as rootView
 * and as cityCellMainlayout, finds the two children, and throws a NullPointerException naming the
 * missing id if either is absent.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class SearchCityCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout's root view is itself this view.
   */
  @NonNull
  public final ConstraintLayout cityCellMainlayout;

  @NonNull
  public final View cityLine;

  @NonNull
  public final TextView cityText;

  private SearchCityCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cityCellMainlayout, @NonNull View cityLine,
      @NonNull TextView cityText) {
    this.rootView = rootView;
    this.cityCellMainlayout = cityCellMainlayout;
    this.cityLine = cityLine;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCityCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCityCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_city_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCityCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast rather than looked up, since findChildViewById only searches
      // below the root. A non-ConstraintLayout root fails here with ClassCastException, before any
      // id is checked.
      ConstraintLayout cityCellMainlayout = (ConstraintLayout) rootView;

      // Only the two child lookups can break out of the block. If city_line is absent, the message
      // names it even when city_text is also missing.
      id = R.id.city_line;
      View cityLine = ViewBindings.findChildViewById(rootView, id);
      if (cityLine == null) {
        break missingId;
      }

      id = R.id.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // Passes the same root object as both the private root and the public layout field.
      return new SearchCityCellBinding((ConstraintLayout) rootView, cityCellMainlayout, cityLine,
          cityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
