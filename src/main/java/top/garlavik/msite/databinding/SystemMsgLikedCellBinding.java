/*
 * Gives typed access to the system_msg_liked_cell layout: a ConstraintLayout with two ImageViews
 * and two TextViews. inflate builds the tree from R.layout.system_msg_liked_cell and passes its
 * root to bind, and bind can also wrap a tree built elsewhere. Either way the object exists only
 * if all four children were found. Its fields are final, so they keep pointing at the same views.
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
 * @noinspection ALL
 */
public final class SystemMsgLikedCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView systemMsgLikedAvatariv;

  @NonNull
  public final TextView systemMsgLikedNametv;

  @NonNull
  public final ImageView systemMsgLikedPostiv;

  @NonNull
  public final TextView systemMsgLikedTimetv;

  private SystemMsgLikedCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView systemMsgLikedAvatariv, @NonNull TextView systemMsgLikedNametv,
      @NonNull ImageView systemMsgLikedPostiv, @NonNull TextView systemMsgLikedTimetv) {
    this.rootView = rootView;
    this.systemMsgLikedAvatariv = systemMsgLikedAvatariv;
    this.systemMsgLikedNametv = systemMsgLikedNametv;
    this.systemMsgLikedPostiv = systemMsgLikedPostiv;
    this.systemMsgLikedTimetv = systemMsgLikedTimetv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMsgLikedCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and the root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMsgLikedCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.system_msg_liked_cell, parent, false);
    // If parent is null while attachToParent is true, this throws NullPointerException after
    // inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMsgLikedCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, if the name TextView is found but system_msg_liked_postiv is absent, id is left
    // at R.id.system_msg_liked_postiv and the time lookup is skipped.
    missingId: {
      id = R.id.system_msg_liked_avatariv;
      ImageView systemMsgLikedAvatariv = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgLikedAvatariv == null) {
        break missingId;
      }

      id = R.id.system_msg_liked_nametv;
      TextView systemMsgLikedNametv = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgLikedNametv == null) {
        break missingId;
      }

      id = R.id.system_msg_liked_postiv;
      ImageView systemMsgLikedPostiv = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgLikedPostiv == null) {
        break missingId;
      }

      id = R.id.system_msg_liked_timetv;
      TextView systemMsgLikedTimetv = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgLikedTimetv == null) {
        break missingId;
      }

      // ClassCastException arises here if rootView is not a ConstraintLayout.
      return new SystemMsgLikedCellBinding((ConstraintLayout) rootView, systemMsgLikedAvatariv,
          systemMsgLikedNametv, systemMsgLikedPostiv, systemMsgLikedTimetv);
    }
    // Reports the resource name of the id held at the break, such as
    // <package>:id/system_msg_liked_postiv for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
