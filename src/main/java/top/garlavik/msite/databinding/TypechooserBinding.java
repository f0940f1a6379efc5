/*
 * Gives typed access to the typechooser layout: a ConstraintLayout root holding a MagicIndicator.
 * inflate creates the tree and passes its root to bind. bind looks up typechooser_indicator by id
 * and throws a NullPointerException naming it if it is absent; otherwise the indicator and root
 * are stored in final fields.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

import top.garlavik.msite.R;

/**
 * @noinspection ALL
 */
public final class TypechooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator typechooserIndicator;

  private TypechooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator typechooserIndicator) {
    this.rootView = rootView;
    this.typechooserIndicator = typechooserIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypechooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypechooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.typechooser, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypechooserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.typechooser_indicator;
      MagicIndicator typechooserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typechooserIndicator == null) {
        break missingId;
      }

      // ClassCastException follows if the layout root is not a ConstraintLayout.
      return new TypechooserBinding((ConstraintLayout) rootView, typechooserIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a "package:id/typechooser_indicator" style name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
