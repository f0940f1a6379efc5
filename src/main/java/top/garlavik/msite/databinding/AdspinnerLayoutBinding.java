/*
 * Inflates or binds adspinner_layout, giving typed access to its ConstraintLayout root, a
 * RecyclerView and a title TextView. bind looks up adspinner_rv before adspinner_title, so when
 * both are missing the error names adspinner_rv. Only a full set of found views reaches the
 * constructor, which stores them in public final fields.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class AdspinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView adspinnerRv;

  @NonNull
  public final TextView adspinnerTitle;

  private AdspinnerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView adspinnerRv, @NonNull TextView adspinnerTitle) {
    this.rootView = rootView;
    this.adspinnerRv = adspinnerRv;
    this.adspinnerTitle = adspinnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdspinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdspinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without being attached to here, so the returned view is the
    // layout root; adding it by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.adspinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdspinnerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below, with
    // id still naming the view it was looking for.
    missingId: {
      id = R.id.adspinner_rv;
      RecyclerView adspinnerRv = ViewBindings.findChildViewById(rootView, id);
      if (adspinnerRv == null) {
        break missingId;
      }

      id = R.id.adspinner_title;
      TextView adspinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (adspinnerTitle == null) {
        break missingId;
      }

      // Both children were non-null to get here. This class hands the RecyclerView over as found
      // and sets no adapter or layout manager on it.
      return new AdspinnerLayoutBinding((ConstraintLayout) rootView, adspinnerRv, adspinnerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
