/*
 * Gives typed access to the tagpage_cell layout: a ConstraintLayout holding an ImageButton, an
 * ImageView and three TextViews. Instances come only from the static methods. inflate builds the
 * tree and passes it to bind, and bind returns a binding only when all five children are found, so
 * no field is ever null.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * @noinspection ALL
 */
public final class TagpageCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton avatarbtn;

  @NonNull
  public final TextView contenttv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nametv;

  @NonNull
  public final TextView timetv;

  private TagpageCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton avatarbtn,
      @NonNull TextView contenttv, @NonNull ImageView iv, @NonNull TextView nametv,
      @NonNull TextView timetv) {
    this.rootView = rootView;
    this.avatarbtn = avatarbtn;
    this.contenttv = contenttv;
    this.iv = iv;
    this.nametv = nametv;
    this.timetv = timetv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagpageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagpageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams of the parent's
    // type, yet returns the new root rather than parent.
    View root = inflater.inflate(R.layout.tagpage_cell, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagpageCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If avatarbtn, contenttv and iv are found but nametv is not, id holds R.id.nametv at the
    // break and timetv is never looked up.
    missingId: {
      id = R.id.avatarbtn;
      ImageButton avatarbtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarbtn == null) {
        break missingId;
      }

      id = R.id.contenttv;
      TextView contenttv = ViewBindings.findChildViewById(rootView, id);
      if (contenttv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nametv;
      TextView nametv = ViewBindings.findChildViewById(rootView, id);
      if (nametv == null) {
        break missingId;
      }

      id = R.id.timetv;
      TextView timetv = ViewBindings.findChildViewById(rootView, id);
      if (timetv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new TagpageCellBinding((ConstraintLayout) rootView, avatarbtn, contenttv, iv, nametv,
          timetv);
    }
    // The thrown message names the resource, for example "Missing required view with ID:
    // <package>:id/nametv" for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
