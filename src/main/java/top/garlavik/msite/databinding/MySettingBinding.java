/*
 * Holds typed references to the views of the my_setting layout, so callers can reach them without
 * looking each one up again. Callers either call inflate, which inflates R.layout.my_setting and
 * passes the root to bind, or call bind themselves on a root that is already inflated. bind looks
 * up nine required child views by id in a fixed order and builds an instance only when every one
 * is found, so each public field is non-null once an instance exists.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class MySettingBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to ConstraintLayout, and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mysettingAbout;

  @NonNull
  public final TextView mysettingLoginout;

  @NonNull
  public final TextView mysettingTv0;

  @NonNull
  public final TextView setSecurityBtn;

  @NonNull
  public final Toolbar setToolbar;

  @NonNull
  public final Switch switch0;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView switchTv;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * bind's null check.
   */
  private MySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mysettingAbout,
      @NonNull TextView mysettingLoginout, @NonNull TextView mysettingTv0,
      @NonNull TextView setSecurityBtn, @NonNull Toolbar setToolbar, @NonNull Switch switch0,
      @NonNull Switch switch1, @NonNull Switch switch2, @NonNull TextView switchTv) {
    this.rootView = rootView;
    this.mysettingAbout = mysettingAbout;
    this.mysettingLoginout = mysettingLoginout;
    this.mysettingTv0 = mysettingTv0;
    this.setSecurityBtn = setSecurityBtn;
    this.setToolbar = setToolbar;
    this.switch0 = switch0;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switchTv = switchTv;
  }

  /**
   * Returns the inflated layout root, never the parent; with attachToParent true this is the child
   * that was added to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the layout root instead of the parent; the
    // parent is still passed so the inflater can build layout params for the root from it.
    View root = inflater.inflate(R.layout.my_setting, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves the block with id still naming the
    // view that was not found; for example, if the first six views are found and switch1 is not,
    // id is R.id.switch1 on exit.
    missingId: {
      id = R.id.mysetting_about;
      // findChildViewById searches the children of rootView and their descendants; the result is
      // cast to the local's type on assignment, so a view of another class under this id throws
      // ClassCastException.
      TextView mysettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (mysettingAbout == null) {
        break missingId;
      }

      id = R.id.mysetting_loginout;
      TextView mysettingLoginout = ViewBindings.findChildViewById(rootView, id);
      if (mysettingLoginout == null) {
        break missingId;
      }

      id = R.id.mysetting_tv0;
      TextView mysettingTv0 = ViewBindings.findChildViewById(rootView, id);
      if (mysettingTv0 == null) {
        break missingId;
      }

      id = R.id.set_security_btn;
      TextView setSecurityBtn = ViewBindings.findChildViewById(rootView, id);
      if (setSecurityBtn == null) {
        break missingId;
      }

      id = R.id.set_toolbar;
      Toolbar setToolbar = ViewBindings.findChildViewById(rootView, id);
      if (setToolbar == null) {
        break missingId;
      }

      id = R.id.switch0;
      Switch switch0 = ViewBindings.findChildViewById(rootView, id);
      if (switch0 == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch_tv;
      TextView switchTv = ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MySettingBinding((ConstraintLayout) rootView, mysettingAbout, mysettingLoginout,
          mysettingTv0, setSecurityBtn, setToolbar, switch0, switch1, switch2, switchTv);
    }
    // Turns the int id into its resource name, for example one ending in id/switch1, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with unset
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
