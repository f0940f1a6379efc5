/*
 * Binds R.layout.cardimage_cell, a ConstraintLayout root holding a CardView and an
 * LLScaleImageView. inflate creates the tree and passes it to bind. bind looks up ci_card first
 * and ci_siv second, and builds the binding only when both are present.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLScaleImageView;
import top.garlavik.msite.R;

public final class CardimageCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView ciCard;

  @NonNull
  public final LLScaleImageView ciSiv;

  private CardimageCellBinding(@NonNull ConstraintLayout rootView, @NonNull CardView ciCard,
      @NonNull LLScaleImageView ciSiv) {
    this.rootView = rootView;
    this.ciCard = ciCard;
    this.ciSiv = ciSiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardimageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardimageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardimage_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardimageCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ci_card is absent, ci_siv is never looked up. The error names ci_card even when both
    // views are absent.
    missingId: {
      id = R.id.ci_card;
      CardView ciCard = ViewBindings.findChildViewById(rootView, id);
      if (ciCard == null) {
        break missingId;
      }

      id = R.id.ci_siv;
      LLScaleImageView ciSiv = ViewBindings.findChildViewById(rootView, id);
      if (ciSiv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException. The
      // same object is later returned by getRoot.
      return new CardimageCellBinding((ConstraintLayout) rootView, ciCard, ciSiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
