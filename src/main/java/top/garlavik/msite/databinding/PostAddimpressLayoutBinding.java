/*
 * Wraps the post_addimpress_layout tree in a holder that exposes its button, edit field and text
 * view as public final fields. The views come either from inflating the layout and then binding
 * it, or from binding a root the caller already has. bind checks the three ids in a fixed order
 * and stops at the first one that is absent.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class PostAddimpressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button pailBtn0;

  @NonNull
  public final EditText pailEt;

  @NonNull
  public final TextView pailTv0;

  private PostAddimpressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button pailBtn0, @NonNull EditText pailEt, @NonNull TextView pailTv0) {
    this.rootView = rootView;
    this.pailBtn0 = pailBtn0;
    this.pailEt = pailEt;
    this.pailTv0 = pailTv0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostAddimpressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostAddimpressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
    // parameters on the root while leaving the attach decision to the caller; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.post_addimpress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostAddimpressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still holding that view's id. For example,
    // if pail_btn0 is present and pail_et is missing, the message names pail_et and pail_tv0 is
    // never checked.
    missingId: {
      id = R.id.pail_btn0;
      Button pailBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (pailBtn0 == null) {
        break missingId;
      }

      id = R.id.pail_et;
      EditText pailEt = ViewBindings.findChildViewById(rootView, id);
      if (pailEt == null) {
        break missingId;
      }

      id = R.id.pail_tv0;
      TextView pailTv0 = ViewBindings.findChildViewById(rootView, id);
      if (pailTv0 == null) {
        break missingId;
      }

      return new PostAddimpressLayoutBinding((ConstraintLayout) rootView, pailBtn0, pailEt,
          pailTv0);
    }
    // getResourceName turns the int id into its package:type/entry name, so the failure message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
