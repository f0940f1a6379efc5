/*
 * Binds the userinfo_impressed_post_cell layout, which has a count text, an image and a label text
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks
 * up the three children in order and throws a NullPointerException naming the first one that is
 * absent.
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

/**
 * Holds the root and three child views, set once through the private constructor.
 */
public final class UserinfoImpressedPostCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uiipImpresscount;

  @NonNull
  public final ImageView uiipImpressiv;

  @NonNull
  public final TextView uiipImpresstv;

  private UserinfoImpressedPostCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uiipImpresscount, @NonNull ImageView uiipImpressiv,
      @NonNull TextView uiipImpresstv) {
    this.rootView = rootView;
    this.uiipImpresscount = uiipImpresscount;
    this.uiipImpressiv = uiipImpressiv;
    this.uiipImpresstv = uiipImpresstv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserinfoImpressedPostCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinfoImpressedPostCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching is done below
    // by addView.
    View root = inflater.inflate(R.layout.userinfo_impressed_post_cell, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserinfoImpressedPostCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.uiip_impresscount;
      TextView uiipImpresscount = ViewBindings.findChildViewById(rootView, id);
      if (uiipImpresscount == null) {
        break missingId;
      }

      id = R.id.uiip_impressiv;
      ImageView uiipImpressiv = ViewBindings.findChildViewById(rootView, id);
      if (uiipImpressiv == null) {
        break missingId;
      }

      id = R.id.uiip_impresstv;
      TextView uiipImpresstv = ViewBindings.findChildViewById(rootView, id);
      if (uiipImpresstv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new UserinfoImpressedPostCellBinding((ConstraintLayout) rootView, uiipImpresscount,
          uiipImpressiv, uiipImpresstv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
