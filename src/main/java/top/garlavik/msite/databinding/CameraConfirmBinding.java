/*
 * Binds R.layout.camera_confirm: a cancel ImageButton, an ImageView and an ok ImageButton under a
 * ConstraintLayout root. The inflate overloads produce the view tree and funnel into bind. bind
 * resolves the three ids, casts the root and hands all four views to the private constructor.
 * Callers then reach the views through the public final fields and the root through getRoot.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class CameraConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraConfirmCancelbtn;

  @NonNull
  public final ImageView cameraConfirmIv;

  @NonNull
  public final ImageButton cameraConfirmOkbtn;

  private CameraConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraConfirmCancelbtn, @NonNull ImageView cameraConfirmIv,
      @NonNull ImageButton cameraConfirmOkbtn) {
    this.rootView = rootView;
    this.cameraConfirmCancelbtn = cameraConfirmCancelbtn;
    this.cameraConfirmIv = cameraConfirmIv;
    this.cameraConfirmOkbtn = cameraConfirmOkbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes are read against it, without the
    // inflater returning parent itself.
    View root = inflater.inflate(R.layout.camera_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for the error. If both the cancel button and the image view are absent,
    // the break happens at camera_confirm_cancelbtn and the message names only that one.
    missingId: {
      id = R.id.camera_confirm_cancelbtn;
      ImageButton cameraConfirmCancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraConfirmCancelbtn == null) {
        break missingId;
      }

      id = R.id.camera_confirm_iv;
      ImageView cameraConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraConfirmIv == null) {
        break missingId;
      }

      id = R.id.camera_confirm_okbtn;
      ImageButton cameraConfirmOkbtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraConfirmOkbtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // lookups have succeeded.
      return new CameraConfirmBinding((ConstraintLayout) rootView, cameraConfirmCancelbtn,
          cameraConfirmIv, cameraConfirmOkbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
