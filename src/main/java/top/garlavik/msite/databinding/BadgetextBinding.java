/*
 * Wraps the views of R.layout.badgetext: inflate turns the layout into a view tree and hands it to
 * bind, which finds the three child views by id and stores them, with the ConstraintLayout root,
 * in final fields. Callers either inflate a fresh tree or bind one that already exists. Either
 * way, each instance comes only from bind, since the constructor is private.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class BadgetextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView lP;

  @NonNull
  public final ImageView rP;

  private BadgetextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeText,
      @NonNull ImageView lP, @NonNull ImageView rP) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.lP = lP;
    this.rP = rP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgetextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgetextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lets the root take layout params from it. With true, the
    // inflater would return parent instead of the new root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.badgetext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgetextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.l_p;
      ImageView lP = ViewBindings.findChildViewById(rootView, id);
      if (lP == null) {
        break missingId;
      }

      id = R.id.r_p;
      ImageView rP = ViewBindings.findChildViewById(rootView, id);
      if (rP == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even when
      // all three ids are found.
      return new BadgetextBinding((ConstraintLayout) rootView, badgeText, lP, rP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
