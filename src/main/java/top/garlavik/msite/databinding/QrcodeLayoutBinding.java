/*
 * Binds the qrcode_layout resource: a ConstraintLayout root with two ImageViews, three TextViews,
 * a nested CardView and an appcompat Toolbar, all required. inflate creates the views and hands
 * the root to bind. bind looks up the seven ids in declaration order and stops at the first one
 * absent, throwing with its name. On success the private constructor stores the references and the
 * holder is returned; it keeps no other state.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class QrcodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrAvatariv;

  @NonNull
  public final TextView qrHintv;

  @NonNull
  public final TextView qrNametv;

  @NonNull
  public final TextView qrTitletv;

  /**
   * A CardView nested inside the layout, separate from the ConstraintLayout root returned by
   * getRoot.
   */
  @NonNull
  public final CardView qrbgcard;

  @NonNull
  public final ImageView qriv;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar; a view of the other class
   * under qrtoolbar fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar qrtoolbar;

  private QrcodeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView qrAvatariv,
      @NonNull TextView qrHintv, @NonNull TextView qrNametv, @NonNull TextView qrTitletv,
      @NonNull CardView qrbgcard, @NonNull ImageView qriv, @NonNull Toolbar qrtoolbar) {
    this.rootView = rootView;
    this.qrAvatariv = qrAvatariv;
    this.qrHintv = qrHintv;
    this.qrNametv = qrNametv;
    this.qrTitletv = qrTitletv;
    this.qrbgcard = qrbgcard;
    this.qriv = qriv;
    this.qrtoolbar = qrtoolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, so bind receives it rather than
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.qrcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Order matters only for reporting: with qr_nametv and qriv both missing, id stops at
    // qr_nametv.
    missingId: {
      id = R.id.qr_avatariv;
      ImageView qrAvatariv = ViewBindings.findChildViewById(rootView, id);
      if (qrAvatariv == null) {
        break missingId;
      }

      id = R.id.qr_hintv;
      TextView qrHintv = ViewBindings.findChildViewById(rootView, id);
      if (qrHintv == null) {
        break missingId;
      }

      id = R.id.qr_nametv;
      TextView qrNametv = ViewBindings.findChildViewById(rootView, id);
      if (qrNametv == null) {
        break missingId;
      }

      id = R.id.qr_titletv;
      TextView qrTitletv = ViewBindings.findChildViewById(rootView, id);
      if (qrTitletv == null) {
        break missingId;
      }

      id = R.id.qrbgcard;
      CardView qrbgcard = ViewBindings.findChildViewById(rootView, id);
      if (qrbgcard == null) {
        break missingId;
      }

      id = R.id.qriv;
      ImageView qriv = ViewBindings.findChildViewById(rootView, id);
      if (qriv == null) {
        break missingId;
      }

      id = R.id.qrtoolbar;
      Toolbar qrtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (qrtoolbar == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed; rootView must be a ConstraintLayout for this
      // cast.
      return new QrcodeLayoutBinding((ConstraintLayout) rootView, qrAvatariv, qrHintv, qrNametv,
          qrTitletv, qrbgcard, qriv, qrtoolbar);
    }
    // The exception is unchecked, so it reaches inflate's caller unless caught, and no partial
    // holder exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
