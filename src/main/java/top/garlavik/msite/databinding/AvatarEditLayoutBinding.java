/*
 * Inflates or binds avatar_edit_layout, exposing its ConstraintLayout root and five children: a
 * CardView, an LLScaleImageView, two TextViews and a Space. bind finds them one by one in the
 * order ael_cv, ael_siv, ael_siv_btn0, ael_siv_btn1, ael_sptool, and keeps each result in a local.
 * It passes all five to the private constructor only when none is null; a missing one raises
 * NullPointerException with its id's name.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLScaleImageView;
import top.garlavik.msite.R;

public final class AvatarEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView aelCv;

  @NonNull
  public final LLScaleImageView aelSiv;

  @NonNull
  public final TextView aelSivBtn0;

  @NonNull
  public final TextView aelSivBtn1;

  @NonNull
  public final Space aelSptool;

  private AvatarEditLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView aelCv,
      @NonNull LLScaleImageView aelSiv, @NonNull TextView aelSivBtn0, @NonNull TextView aelSivBtn1,
      @NonNull Space aelSptool) {
    this.rootView = rootView;
    this.aelCv = aelCv;
    this.aelSiv = aelSiv;
    this.aelSivBtn0 = aelSivBtn0;
    this.aelSivBtn1 = aelSivBtn1;
    this.aelSptool = aelSptool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while parent supplies LayoutParams; with
    // attachToParent set to true, parent must not be null.
    View root = inflater.inflate(R.layout.avatar_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarEditLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ael_cv;
      // findChildViewById searches the whole subtree below the root, so views nested inside this
      // CardView are still found by the later lookups.
      CardView aelCv = ViewBindings.findChildViewById(rootView, id);
      if (aelCv == null) {
        break missingId;
      }

      id = R.id.ael_siv;
      // The field is typed by LLScaleImageView itself, so the layout must place that class or a
      // subclass at ael_siv.
      LLScaleImageView aelSiv = ViewBindings.findChildViewById(rootView, id);
      if (aelSiv == null) {
        break missingId;
      }

      id = R.id.ael_siv_btn0;
      TextView aelSivBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (aelSivBtn0 == null) {
        break missingId;
      }

      id = R.id.ael_siv_btn1;
      TextView aelSivBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (aelSivBtn1 == null) {
        break missingId;
      }

      id = R.id.ael_sptool;
      Space aelSptool = ViewBindings.findChildViewById(rootView, id);
      if (aelSptool == null) {
        break missingId;
      }

      return new AvatarEditLayoutBinding((ConstraintLayout) rootView, aelCv, aelSiv, aelSivBtn0,
          aelSivBtn1, aelSptool);
    }
    // Example: if only ael_sptool is missing, the four earlier lookups succeed, the last one
    // breaks with id = R.id.ael_sptool, and the message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
