/*
 * Binds the layout for an empty-list state, which holds a circular progress indicator, an image
 * and a text view, to typed fields. The inflate overloads create the tree and pass its root to
 * bind. bind returns a binding only if all three children are present, and otherwise throws a
 * NullPointerException naming the first missing id.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import top.garlavik.msite.R;

public final class RvEmptyviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material's CircularProgressIndicator. The typed assignment in bind throws ClassCastException
   * if the view under this id is another class.
   */
  @NonNull
  public final CircularProgressIndicator rvevCpb;

  @NonNull
  public final ImageView rvevImg;

  @NonNull
  public final TextView rvevTv;

  private RvEmptyviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator rvevCpb, @NonNull ImageView rvevImg,
      @NonNull TextView rvevTv) {
    this.rootView = rootView;
    this.rvevCpb = rvevCpb;
    this.rvevImg = rvevImg;
    this.rvevTv = rvevTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvEmptyviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvEmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind needs.
    // Attaching, if asked for, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_emptyview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvEmptyviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.rvev_cpb;
      CircularProgressIndicator rvevCpb = ViewBindings.findChildViewById(rootView, id);
      if (rvevCpb == null) {
        break missingId;
      }

      id = R.id.rvev_img;
      ImageView rvevImg = ViewBindings.findChildViewById(rootView, id);
      if (rvevImg == null) {
        break missingId;
      }

      id = R.id.rvev_tv;
      TextView rvevTv = ViewBindings.findChildViewById(rootView, id);
      if (rvevTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RvEmptyviewBinding((ConstraintLayout) rootView, rvevCpb, rvevImg, rvevTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
