/*
 * Binds the qrcode_scan_layout resource, a ConstraintLayout root holding an ImageButton and an
 * LLZxingView, and returns them as final fields. bind checks qrs_backbtn before qrs_zxv, so if
 * both are absent the exception names qrs_backbtn.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLZxingView;
import top.garlavik.msite.R;

public final class QrcodeScanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageButton reference; this holder sets no listeners, so any click handling is
   * attached by the caller.
   */
  @NonNull
  public final ImageButton qrsBackbtn;

  @NonNull
  public final LLZxingView qrsZxv;

  private QrcodeScanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton qrsBackbtn, @NonNull LLZxingView qrsZxv) {
    this.rootView = rootView;
    this.qrsBackbtn = qrsBackbtn;
    this.qrsZxv = qrsZxv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned View is the layout root; attaching is left to the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.qrcode_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeScanLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.qrs_backbtn;
      ImageButton qrsBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (qrsBackbtn == null) {
        break missingId;
      }

      id = R.id.qrs_zxv;
      LLZxingView qrsZxv = ViewBindings.findChildViewById(rootView, id);
      if (qrsZxv == null) {
        break missingId;
      }

      // Both lookups found views; the ConstraintLayout cast fails with ClassCastException for any
      // other root class.
      return new QrcodeScanLayoutBinding((ConstraintLayout) rootView, qrsBackbtn, qrsZxv);
    }
    // id holds whichever lookup broke out, turned here into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
