/*
 * Inflates or binds the about_fragment layout and keeps final, typed references to its
 * ConstraintLayout root and eleven child views. Both inflate overloads end in bind. bind looks up
 * each child id under the root in a fixed order and builds the object only when every lookup
 * succeeds; the private constructor just stores what bind found. A missing view makes bind throw
 * NullPointerException naming that id, and a root that is not a ConstraintLayout fails the cast
 * with ClassCastException.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class AboutFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same view that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutImgv;

  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final TextView aboutTv0;

  @NonNull
  public final TextView aboutTv1;

  @NonNull
  public final TextView aboutTv2;

  @NonNull
  public final Button aboutUpBtn;

  @NonNull
  public final Group aboutUpGroup;

  @NonNull
  public final TextView aboutUpTv;

  @NonNull
  public final TextView aboutWvTv;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final Space space2;

  private AboutFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutImgv,
      @NonNull Toolbar aboutToolbar, @NonNull TextView aboutTv0, @NonNull TextView aboutTv1,
      @NonNull TextView aboutTv2, @NonNull Button aboutUpBtn, @NonNull Group aboutUpGroup,
      @NonNull TextView aboutUpTv, @NonNull TextView aboutWvTv, @NonNull TextView feedbackTv,
      @NonNull Space space2) {
    this.rootView = rootView;
    this.aboutImgv = aboutImgv;
    this.aboutToolbar = aboutToolbar;
    this.aboutTv0 = aboutTv0;
    this.aboutTv1 = aboutTv1;
    this.aboutTv2 = aboutTv2;
    this.aboutUpBtn = aboutUpBtn;
    this.aboutUpGroup = aboutUpGroup;
    this.aboutUpTv = aboutUpTv;
    this.aboutWvTv = aboutWvTv;
    this.feedbackTv = feedbackTv;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the layout_ attributes on the
    // layout's root until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, while parent still supplies the LayoutParams. attachToParent set to true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set before every lookup, so after a break it holds the id that failed. If several
    // views are missing, the first in this order is the one reported: about_imgv is checked first
    // and space2 last.
    missingId: {
      id = R.id.about_imgv;
      ImageView aboutImgv = ViewBindings.findChildViewById(rootView, id);
      if (aboutImgv == null) {
        break missingId;
      }

      id = R.id.about_toolbar;
      Toolbar aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.about_tv0;
      TextView aboutTv0 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv0 == null) {
        break missingId;
      }

      id = R.id.about_tv1;
      TextView aboutTv1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv1 == null) {
        break missingId;
      }

      id = R.id.about_tv2;
      TextView aboutTv2 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv2 == null) {
        break missingId;
      }

      id = R.id.about_up_btn;
      Button aboutUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutUpBtn == null) {
        break missingId;
      }

      id = R.id.about_up_group;
      Group aboutUpGroup = ViewBindings.findChildViewById(rootView, id);
      if (aboutUpGroup == null) {
        break missingId;
      }

      id = R.id.about_up_tv;
      TextView aboutUpTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutUpTv == null) {
        break missingId;
      }

      id = R.id.about_wv_tv;
      TextView aboutWvTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutWvTv == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is what the @NonNull fields
      // rely on.
      return new AboutFragmentBinding((ConstraintLayout) rootView, aboutImgv, aboutToolbar,
          aboutTv0, aboutTv1, aboutTv2, aboutUpBtn, aboutUpGroup, aboutUpTv, aboutWvTv, feedbackTv,
          space2);
    }
    // Example: if only about_tv1 is absent, the break leaves id = R.id.about_tv1, and the message
    // ends with that view's full resource name, in the form package:id/about_tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
