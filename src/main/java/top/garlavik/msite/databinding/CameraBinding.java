/*
 * Gives typed access to the eight views of R.layout.camera plus its ConstraintLayout root; the
 * views include a TextureView, a plain View front_view, and several buttons and text views.
 * inflate builds the tree and delegates to bind, which looks up each id in declaration order. bind
 * builds the binding only when every lookup succeeds. The fields are final and set once in the
 * private constructor, so a binding keeps the views of the tree it was bound from and never swaps
 * them later.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class CameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraBackBtn;

  @NonNull
  public final ImageButton cameraBtn0;

  @NonNull
  public final TextView cameraTestTv;

  @NonNull
  public final TextView cameraTv0;

  @NonNull
  public final Button cameraViewBtn;

  /**
   * Typed only as View, so any view class under front_view passes the lookup.
   */
  @NonNull
  public final View frontView;

  @NonNull
  public final ImageButton switchBtn;

  @NonNull
  public final TextureView textureView;

  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton cameraBackBtn,
      @NonNull ImageButton cameraBtn0, @NonNull TextView cameraTestTv, @NonNull TextView cameraTv0,
      @NonNull Button cameraViewBtn, @NonNull View frontView, @NonNull ImageButton switchBtn,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.cameraBackBtn = cameraBackBtn;
    this.cameraBtn0 = cameraBtn0;
    this.cameraTestTv = cameraTestTv;
    this.cameraTv0 = cameraTv0;
    this.cameraViewBtn = cameraViewBtn;
    this.frontView = frontView;
    this.switchBtn = switchBtn;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; adding getRoot() to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The root is added only after inflating with false, so the
      // inflater still returns the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With eight required views, one absent id stops the search there. For example, if only
    // camera_test_tv is absent, camera_back_btn and camera_btn0 are found and the third lookup
    // returns null. camera_tv0 through textureView are then never searched.
    missingId: {
      id = R.id.camera_back_btn;
      ImageButton cameraBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBackBtn == null) {
        break missingId;
      }

      id = R.id.camera_btn0;
      ImageButton cameraBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn0 == null) {
        break missingId;
      }

      id = R.id.camera_test_tv;
      TextView cameraTestTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraTestTv == null) {
        break missingId;
      }

      id = R.id.camera_tv0;
      TextView cameraTv0 = ViewBindings.findChildViewById(rootView, id);
      if (cameraTv0 == null) {
        break missingId;
      }

      id = R.id.camera_view_btn;
      Button cameraViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewBtn == null) {
        break missingId;
      }

      id = R.id.front_view;
      View frontView = ViewBindings.findChildViewById(rootView, id);
      if (frontView == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      ImageButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new CameraBinding((ConstraintLayout) rootView, cameraBackBtn, cameraBtn0,
          cameraTestTv, cameraTv0, cameraViewBtn, frontView, switchBtn, textureView);
    }
    // Resolving the name needs rootView's Resources. The exception then carries an id name, such
    // as one ending in id/camera_test_tv, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
