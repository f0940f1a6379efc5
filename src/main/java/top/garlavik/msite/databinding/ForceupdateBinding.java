/*
 * Binds the forceupdate layout, whose root is a CardView, to typed fields for three TextViews and
 * one Button. inflate builds the tree and optionally adds it to a parent. bind then resolves the
 * four children in order and throws with the first missing ID's name instead of returning a partly
 * filled binding.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class ForceupdateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fcDlpc;

  @NonNull
  public final Button fuBtn0;

  @NonNull
  public final TextView fuContent;

  @NonNull
  public final TextView fuTitle;

  /**
   * Only bind calls this, after all four lookups, so every field is non-null.
   */
  private ForceupdateBinding(@NonNull CardView rootView, @NonNull TextView fcDlpc,
      @NonNull Button fuBtn0, @NonNull TextView fuContent, @NonNull TextView fuTitle) {
    this.rootView = rootView;
    this.fcDlpc = fcDlpc;
    this.fuBtn0 = fuBtn0;
    this.fuContent = fuContent;
    this.fuTitle = fuTitle;
  }

  /**
   * Returns the CardView itself, which is the object to add to or remove from a container.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching is the separate step below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.forceupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceupdateBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.fc_dlpc;
      TextView fcDlpc = ViewBindings.findChildViewById(rootView, id);
      if (fcDlpc == null) {
        break missingId;
      }

      id = R.id.fu_btn0;
      Button fuBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (fuBtn0 == null) {
        break missingId;
      }

      id = R.id.fu_content;
      TextView fuContent = ViewBindings.findChildViewById(rootView, id);
      if (fuContent == null) {
        break missingId;
      }

      id = R.id.fu_title;
      TextView fuTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuTitle == null) {
        break missingId;
      }

      // If the root is not a CardView, the cast throws ClassCastException even though every child
      // was found.
      return new ForceupdateBinding((CardView) rootView, fcDlpc, fuBtn0, fuContent, fuTitle);
    }
    // Example: if only fu_content is missing, the third check breaks with id set to fu_content and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
