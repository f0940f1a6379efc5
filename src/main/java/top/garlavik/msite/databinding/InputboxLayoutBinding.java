/*
 * Binds the inputbox_layout layout: a ConstraintLayout root holding a Button, ipbBtn, and an
 * EditText, ipbEt. inflate builds the tree and passes it to bind, which finds both children by id,
 * the button first, and constructs the holder only when both exist.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class InputboxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ipbBtn;

  @NonNull
  public final EditText ipbEt;

  private InputboxLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button ipbBtn,
      @NonNull EditText ipbEt) {
    this.rootView = rootView;
    this.ipbBtn = ipbBtn;
    this.ipbEt = ipbEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; attaching, when asked, is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.inputbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputboxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ipb_btn;
      Button ipbBtn = ViewBindings.findChildViewById(rootView, id);
      if (ipbBtn == null) {
        break missingId;
      }

      id = R.id.ipb_et;
      EditText ipbEt = ViewBindings.findChildViewById(rootView, id);
      if (ipbEt == null) {
        break missingId;
      }

      return new InputboxLayoutBinding((ConstraintLayout) rootView, ipbBtn, ipbEt);
    }
    // Reached only by break; id then names the missing child, for example ipb_et when the button
    // was found but the edit text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
