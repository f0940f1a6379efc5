/*
 * Wraps the discover_post_cell layout, whose root is a CardView, in an object that keeps typed
 * references to two ImageViews and one TextView beneath it. Both inflate overloads end in bind,
 * which looks the children up in a fixed order and either builds the binding or throws naming the
 * first ID it could not find.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class DiscoverPostCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dpcAvatar;

  @NonNull
  public final TextView dpcUsernametv;

  @NonNull
  public final ImageView hottagimageview;

  /**
   * Private, so bind is the only way to build one, and every field is non-null once an instance
   * exists.
   */
  private DiscoverPostCellBinding(@NonNull CardView rootView, @NonNull ImageView dpcAvatar,
      @NonNull TextView dpcUsernametv, @NonNull ImageView hottagimageview) {
    this.rootView = rootView;
    this.dpcAvatar = dpcAvatar;
    this.dpcUsernametv = dpcUsernametv;
    this.hottagimageview = hottagimageview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverPostCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverPostCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; adding is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_post_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverPostCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.dpc_avatar;
      ImageView dpcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dpcAvatar == null) {
        break missingId;
      }

      id = R.id.dpc_usernametv;
      TextView dpcUsernametv = ViewBindings.findChildViewById(rootView, id);
      if (dpcUsernametv == null) {
        break missingId;
      }

      id = R.id.hottagimageview;
      ImageView hottagimageview = ViewBindings.findChildViewById(rootView, id);
      if (hottagimageview == null) {
        break missingId;
      }

      return new DiscoverPostCellBinding((CardView) rootView, dpcAvatar, dpcUsernametv,
          hottagimageview);
    }
    // Example: if dpc_avatar is found but dpc_usernametv is not, id still holds the second ID when
    // the block exits, and getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
