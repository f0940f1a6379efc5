/*
 * Binds the image_button_center_layout layout, whose ConstraintLayout root holds an ImageView and
 * a TextView. bind looks up ibcl_iv and then ibcl_tv under the root and throws naming the first
 * one absent. The root itself is stored twice, as the private root and as the public ibclLayout.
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

public final class ImageButtonCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibclIv;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout ibclLayout;

  @NonNull
  public final TextView ibclTv;

  private ImageButtonCenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ibclIv, @NonNull ConstraintLayout ibclLayout, @NonNull TextView ibclTv) {
    this.rootView = rootView;
    this.ibclIv = ibclIv;
    this.ibclLayout = ibclLayout;
    this.ibclTv = ibclTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_button_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibcl_iv;
      ImageView ibclIv = ViewBindings.findChildViewById(rootView, id);
      if (ibclIv == null) {
        break missingId;
      }

      // No id lookup here: the root is cast and used directly, since findChildViewById searches
      // only the root's descendants. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout ibclLayout = (ConstraintLayout) rootView;

      id = R.id.ibcl_tv;
      TextView ibclTv = ViewBindings.findChildViewById(rootView, id);
      if (ibclTv == null) {
        break missingId;
      }

      return new ImageButtonCenterLayoutBinding((ConstraintLayout) rootView, ibclIv, ibclLayout,
          ibclTv);
    }
    // id holds whichever of ibcl_iv or ibcl_tv was missing when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
