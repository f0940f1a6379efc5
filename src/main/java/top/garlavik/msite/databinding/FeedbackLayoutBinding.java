/*
 * Exposes the five children of the feedback_layout tree as final fields beside its
 * ConstraintLayout root: an ImageButton, an EditText, two TextViews and a Space. Both inflate
 * overloads produce the tree and call bind. bind looks each child up by ID in field order and
 * either builds the binding or throws with the name of the first ID it could not find.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class FeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fbBackBtn;

  @NonNull
  public final EditText fbContentTv;

  @NonNull
  public final TextView fbSendTv;

  @NonNull
  public final TextView fbTitle;

  @NonNull
  public final Space fbToolsp;

  /**
   * Private constructor; instances come only from bind, so no field is ever null.
   */
  private FeedbackLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton fbBackBtn,
      @NonNull EditText fbContentTv, @NonNull TextView fbSendTv, @NonNull TextView fbTitle,
      @NonNull Space fbToolsp) {
    this.rootView = rootView;
    this.fbBackBtn = fbBackBtn;
    this.fbContentTv = fbContentTv;
    this.fbSendTv = fbSendTv;
    this.fbTitle = fbTitle;
    this.fbToolsp = fbToolsp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): it returns a detached root that the caller
    // must place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_layout, parent, false);
    // Adding happens after inflation, so the same inflated root is used whether or not it is
    // attached; parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.fb_back_btn;
      ImageButton fbBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbBackBtn == null) {
        break missingId;
      }

      id = R.id.fb_content_tv;
      EditText fbContentTv = ViewBindings.findChildViewById(rootView, id);
      if (fbContentTv == null) {
        break missingId;
      }

      id = R.id.fb_send_tv;
      TextView fbSendTv = ViewBindings.findChildViewById(rootView, id);
      if (fbSendTv == null) {
        break missingId;
      }

      id = R.id.fb_title;
      TextView fbTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbTitle == null) {
        break missingId;
      }

      id = R.id.fb_toolsp;
      Space fbToolsp = ViewBindings.findChildViewById(rootView, id);
      if (fbToolsp == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast then still requires the root
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new FeedbackLayoutBinding((ConstraintLayout) rootView, fbBackBtn, fbContentTv,
          fbSendTv, fbTitle, fbToolsp);
    }
    // For a tree missing only fb_title, id holds fb_title's ID here and the message ends in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
