/*
 * Binds R.layout.likerecord_cell. inflate feeds the new root into bind, which finds four required
 * children (two ImageViews and two TextViews) and builds an immutable binding around the root cast
 * to ConstraintLayout. bind can also be called on its own for a view inflated elsewhere, as long
 * as that view carries the same IDs and has a ConstraintLayout root.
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

public final class LikerecordCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lrcAvatar;

  @NonNull
  public final TextView lrcNametv;

  @NonNull
  public final ImageView lrcPostimg;

  @NonNull
  public final TextView lrcTimetv;

  private LikerecordCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lrcAvatar,
      @NonNull TextView lrcNametv, @NonNull ImageView lrcPostimg, @NonNull TextView lrcTimetv) {
    this.rootView = rootView;
    this.lrcAvatar = lrcAvatar;
    this.lrcNametv = lrcNametv;
    this.lrcPostimg = lrcPostimg;
    this.lrcTimetv = lrcTimetv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root takes no layout parameters from a parent and is not
   * attached.
   */
  @NonNull
  public static LikerecordCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikerecordCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.likerecord_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikerecordCellBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its ID.
    int id;
    // Checks run avatar, nametv, postimg, timetv. id is updated before each one, so the exception
    // names the earliest missing view.
    missingId: {
      id = R.id.lrc_avatar;
      ImageView lrcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lrcAvatar == null) {
        break missingId;
      }

      id = R.id.lrc_nametv;
      TextView lrcNametv = ViewBindings.findChildViewById(rootView, id);
      if (lrcNametv == null) {
        break missingId;
      }

      id = R.id.lrc_postimg;
      ImageView lrcPostimg = ViewBindings.findChildViewById(rootView, id);
      if (lrcPostimg == null) {
        break missingId;
      }

      id = R.id.lrc_timetv;
      TextView lrcTimetv = ViewBindings.findChildViewById(rootView, id);
      if (lrcTimetv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new LikerecordCellBinding((ConstraintLayout) rootView, lrcAvatar, lrcNametv,
          lrcPostimg, lrcTimetv);
    }
    // getResourceName gives the package:type/entry form, for example package:id/lrc_timetv, which
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
