/*
 * Binds the prompt_layout resource, whose root is a CardView rather than a ConstraintLayout,
 * exposing two Buttons, two TextViews and a FrameLayout. inflate builds the hierarchy and passes
 * it to bind. bind checks cancel_btn, enter_btn, hinttv, ppw_flayout and ppw_title in that order,
 * then either returns the holder or throws naming the first id not found. getRoot returns the
 * CardView itself.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class PromptLayoutBinding implements ViewBinding {
  /**
   * Held as CardView, so getRoot's return type lets callers use CardView methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button enterBtn;

  @NonNull
  public final TextView hinttv;

  /**
   * Exposed as a FrameLayout, so callers can add their own child views to it; nothing in this
   * class does.
   */
  @NonNull
  public final FrameLayout ppwFlayout;

  @NonNull
  public final TextView ppwTitle;

  private PromptLayoutBinding(@NonNull CardView rootView, @NonNull Button cancelBtn,
      @NonNull Button enterBtn, @NonNull TextView hinttv, @NonNull FrameLayout ppwFlayout,
      @NonNull TextView ppwTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.enterBtn = enterBtn;
    this.hinttv = hinttv;
    this.ppwFlayout = ppwFlayout;
    this.ppwTitle = ppwTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the card root; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.enter_btn;
      Button enterBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.hinttv;
      TextView hinttv = ViewBindings.findChildViewById(rootView, id);
      if (hinttv == null) {
        break missingId;
      }

      id = R.id.ppw_flayout;
      FrameLayout ppwFlayout = ViewBindings.findChildViewById(rootView, id);
      if (ppwFlayout == null) {
        break missingId;
      }

      id = R.id.ppw_title;
      TextView ppwTitle = ViewBindings.findChildViewById(rootView, id);
      if (ppwTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast to CardView throws ClassCastException if the root is
      // of another class.
      return new PromptLayoutBinding((CardView) rootView, cancelBtn, enterBtn, hinttv, ppwFlayout,
          ppwTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
