/*
 * Binds the layout shown after a successful registration to typed fields: text views, two cards
 * and a spacer. inflate creates the view tree, optionally adds it to a parent, and hands the root
 * to bind. bind finds each required child by id and either returns a fully filled binding or
 * throws a NullPointerException that names the first id it could not find.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * Every field is final and is set once, from views that bind has already found.
 */
public final class RegisterSuccessedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rsedComplete;

  @NonNull
  public final CardView rsedCv1;

  @NonNull
  public final CardView rsedCv2;

  @NonNull
  public final TextView rsedNameTv;

  @NonNull
  public final TextView rsedPwTv;

  @NonNull
  public final Space rsedSpace0;

  @NonNull
  public final TextView rsedT1;

  @NonNull
  public final TextView rsedT2;

  @NonNull
  public final TextView rsedTitle;

  @NonNull
  public final TextView textView5;

  /**
   * Reachable only through bind, which calls it only after all ten child lookups have returned a
   * view.
   */
  private RegisterSuccessedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rsedComplete, @NonNull CardView rsedCv1, @NonNull CardView rsedCv2,
      @NonNull TextView rsedNameTv, @NonNull TextView rsedPwTv, @NonNull Space rsedSpace0,
      @NonNull TextView rsedT1, @NonNull TextView rsedT2, @NonNull TextView rsedTitle,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.rsedComplete = rsedComplete;
    this.rsedCv1 = rsedCv1;
    this.rsedCv2 = rsedCv2;
    this.rsedNameTv = rsedNameTv;
    this.rsedPwTv = rsedPwTv;
    this.rsedSpace0 = rsedSpace0;
    this.rsedT1 = rsedT1;
    this.rsedT2 = rsedT2;
    this.rsedTitle = rsedTitle;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSuccessedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSuccessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root. Attaching through
    // inflate would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.register_successed, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSuccessedBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor call and falls through to the error path with
    // id still set to the view that was missing.
    missingId: {
      id = R.id.rsed_complete;
      TextView rsedComplete = ViewBindings.findChildViewById(rootView, id);
      if (rsedComplete == null) {
        break missingId;
      }

      id = R.id.rsed_cv1;
      CardView rsedCv1 = ViewBindings.findChildViewById(rootView, id);
      if (rsedCv1 == null) {
        break missingId;
      }

      id = R.id.rsed_cv2;
      CardView rsedCv2 = ViewBindings.findChildViewById(rootView, id);
      if (rsedCv2 == null) {
        break missingId;
      }

      id = R.id.rsed_name_tv;
      TextView rsedNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rsedNameTv == null) {
        break missingId;
      }

      id = R.id.rsed_pw_tv;
      TextView rsedPwTv = ViewBindings.findChildViewById(rootView, id);
      if (rsedPwTv == null) {
        break missingId;
      }

      id = R.id.rsed_space0;
      Space rsedSpace0 = ViewBindings.findChildViewById(rootView, id);
      if (rsedSpace0 == null) {
        break missingId;
      }

      id = R.id.rsed_t1;
      TextView rsedT1 = ViewBindings.findChildViewById(rootView, id);
      if (rsedT1 == null) {
        break missingId;
      }

      id = R.id.rsed_t2;
      TextView rsedT2 = ViewBindings.findChildViewById(rootView, id);
      if (rsedT2 == null) {
        break missingId;
      }

      id = R.id.rsed_title;
      TextView rsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (rsedTitle == null) {
        break missingId;
      }

      // textView5 is checked last because lookups follow alphabetical id order, so it is reported
      // only when every earlier view was found.
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Casting here fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new RegisterSuccessedBinding((ConstraintLayout) rootView, rsedComplete, rsedCv1,
          rsedCv2, rsedNameTv, rsedPwTv, rsedSpace0, rsedT1, rsedT2, rsedTitle, textView5);
    }
    // The label and this local variable share a name, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
