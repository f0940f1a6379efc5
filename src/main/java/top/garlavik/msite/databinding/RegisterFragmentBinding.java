/*
 * Binds the registration screen's layout to typed fields so that callers can reach its input
 * boxes, checkbox, cards, toolbar and code-request view without looking up ids themselves. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * root to bind. Both paths end in bind, which looks up each required child and builds the object
 * only when every one is found. A missing view ends the lookup with a NullPointerException that
 * names the resource, so a returned binding never holds a null field.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLGetAuthText;
import top.garlavik.msite.R;

/**
 * Instances are immutable. Each public field refers to a view inside the tree under rootView for
 * as long as that tree lives.
 */
public final class RegisterFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the view a host attaches or returns as
   * its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText registerAuthEt;

  @NonNull
  public final CheckBox registerCheckbox;

  @NonNull
  public final TextView registerClauseTextview;

  @NonNull
  public final CardView registerCv1;

  @NonNull
  public final CardView registerCv2;

  @NonNull
  public final CardView registerCv3;

  @NonNull
  public final CardView registerCv4;

  @NonNull
  public final CardView registerCv5;

  /**
   * The field is of a project class. The assignment in bind casts to it, so a view of another
   * class under this id throws ClassCastException instead of reaching the missing-view message.
   */
  @NonNull
  public final LLGetAuthText registerGetauthTv;

  @NonNull
  public final EditText registerNameEt;

  @NonNull
  public final TextView registerOccupiedText;

  @NonNull
  public final EditText registerPhoneEt;

  @NonNull
  public final EditText registerPwEt;

  @NonNull
  public final Space registerSpace0;

  @NonNull
  public final Toolbar registerToolbar;

  /**
   * Private, so bind is the only place that creates an instance, and it calls this only after
   * every lookup returned non-null.
   */
  private RegisterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText registerAuthEt, @NonNull CheckBox registerCheckbox,
      @NonNull TextView registerClauseTextview, @NonNull CardView registerCv1,
      @NonNull CardView registerCv2, @NonNull CardView registerCv3, @NonNull CardView registerCv4,
      @NonNull CardView registerCv5, @NonNull LLGetAuthText registerGetauthTv,
      @NonNull EditText registerNameEt, @NonNull TextView registerOccupiedText,
      @NonNull EditText registerPhoneEt, @NonNull EditText registerPwEt,
      @NonNull Space registerSpace0, @NonNull Toolbar registerToolbar) {
    this.rootView = rootView;
    this.registerAuthEt = registerAuthEt;
    this.registerCheckbox = registerCheckbox;
    this.registerClauseTextview = registerClauseTextview;
    this.registerCv1 = registerCv1;
    this.registerCv2 = registerCv2;
    this.registerCv3 = registerCv3;
    this.registerCv4 = registerCv4;
    this.registerCv5 = registerCv5;
    this.registerGetauthTv = registerGetauthTv;
    this.registerNameEt = registerNameEt;
    this.registerOccupiedText = registerOccupiedText;
    this.registerPhoneEt = registerPhoneEt;
    this.registerPwEt = registerPwEt;
    this.registerSpace0 = registerSpace0;
    this.registerToolbar = registerToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container, and it
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the new root itself rather
    // than the parent. bind needs that root, and the attach step is done by hand below.
    View root = inflater.inflate(R.layout.register_fragment, parent, false);
    // When this flag is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and leaves id holding the id that was not found.
    // The code after the block only runs on failure, since the success path returns from inside.
    missingId: {
      // id is set before every lookup so that a break reports the right view. Lookups run in
      // alphabetical order of id name, so when several views are absent the first of them in that
      // order is named.
      id = R.id.register_auth_et;
      EditText registerAuthEt = ViewBindings.findChildViewById(rootView, id);
      if (registerAuthEt == null) {
        break missingId;
      }

      id = R.id.register_checkbox;
      CheckBox registerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckbox == null) {
        break missingId;
      }

      id = R.id.register_clause_textview;
      TextView registerClauseTextview = ViewBindings.findChildViewById(rootView, id);
      if (registerClauseTextview == null) {
        break missingId;
      }

      id = R.id.register_cv1;
      CardView registerCv1 = ViewBindings.findChildViewById(rootView, id);
      if (registerCv1 == null) {
        break missingId;
      }

      id = R.id.register_cv2;
      CardView registerCv2 = ViewBindings.findChildViewById(rootView, id);
      if (registerCv2 == null) {
        break missingId;
      }

      id = R.id.register_cv3;
      CardView registerCv3 = ViewBindings.findChildViewById(rootView, id);
      if (registerCv3 == null) {
        break missingId;
      }

      id = R.id.register_cv4;
      CardView registerCv4 = ViewBindings.findChildViewById(rootView, id);
      if (registerCv4 == null) {
        break missingId;
      }

      id = R.id.register_cv5;
      CardView registerCv5 = ViewBindings.findChildViewById(rootView, id);
      if (registerCv5 == null) {
        break missingId;
      }

      id = R.id.register_getauth_tv;
      LLGetAuthText registerGetauthTv = ViewBindings.findChildViewById(rootView, id);
      if (registerGetauthTv == null) {
        break missingId;
      }

      id = R.id.register_name_et;
      EditText registerNameEt = ViewBindings.findChildViewById(rootView, id);
      if (registerNameEt == null) {
        break missingId;
      }

      id = R.id.register_occupied_text;
      TextView registerOccupiedText = ViewBindings.findChildViewById(rootView, id);
      if (registerOccupiedText == null) {
        break missingId;
      }

      id = R.id.register_phone_et;
      EditText registerPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneEt == null) {
        break missingId;
      }

      id = R.id.register_pw_et;
      EditText registerPwEt = ViewBindings.findChildViewById(rootView, id);
      if (registerPwEt == null) {
        break missingId;
      }

      id = R.id.register_space0;
      Space registerSpace0 = ViewBindings.findChildViewById(rootView, id);
      if (registerSpace0 == null) {
        break missingId;
      }

      id = R.id.register_toolbar;
      Toolbar registerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registerToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new RegisterFragmentBinding((ConstraintLayout) rootView, registerAuthEt,
          registerCheckbox, registerClauseTextview, registerCv1, registerCv2, registerCv3,
          registerCv4, registerCv5, registerGetauthTv, registerNameEt, registerOccupiedText,
          registerPhoneEt, registerPwEt, registerSpace0, registerToolbar);
    }
    // If register_checkbox were absent, id would still hold R.id.register_checkbox, and the
    // message would end with its full resource name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
