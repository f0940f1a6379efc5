/*
 * Collects the nine required views of the my_setting_security layout, which include a plain View,
 * six TextViews, a CardView and a Toolbar, into final typed fields. Views come either from
 * inflate, which inflates R.layout.my_setting_security and then calls bind, or from bind applied
 * to a root the caller already has. bind fetches each id below the root in a fixed sequence, and
 * the first id that is absent ends the method with a NullPointerException that names it. An
 * instance is built only after all nine lookups succeed.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class MySettingSecurityBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under security_bg0 is accepted; the other fields need
   * their exact class or a subclass.
   */
  @NonNull
  public final View securityBg0;

  @NonNull
  public final TextView securityBlacklist;

  @NonNull
  public final TextView securityChangephone;

  @NonNull
  public final TextView securityChangepw;

  @NonNull
  public final TextView securityDeleteAccount;

  @NonNull
  public final CardView securityDeleteAccountCv;

  @NonNull
  public final TextView securityPhoneTv;

  @NonNull
  public final Toolbar securityToolbar;

  @NonNull
  public final TextView securityTv0;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private MySettingSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull View securityBg0,
      @NonNull TextView securityBlacklist, @NonNull TextView securityChangephone,
      @NonNull TextView securityChangepw, @NonNull TextView securityDeleteAccount,
      @NonNull CardView securityDeleteAccountCv, @NonNull TextView securityPhoneTv,
      @NonNull Toolbar securityToolbar, @NonNull TextView securityTv0) {
    this.rootView = rootView;
    this.securityBg0 = securityBg0;
    this.securityBlacklist = securityBlacklist;
    this.securityChangephone = securityChangephone;
    this.securityChangepw = securityChangepw;
    this.securityDeleteAccount = securityDeleteAccount;
    this.securityDeleteAccountCv = securityDeleteAccountCv;
    this.securityPhoneTv = securityPhoneTv;
    this.securityToolbar = securityToolbar;
    this.securityTv0 = securityTv0;
  }

  /**
   * Returns the inflated root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySettingSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySettingSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root; the parent is used only for layout
    // params, and adding happens by hand.
    View root = inflater.inflate(R.layout.my_setting_security, parent, false);
    // Adds the root to parent only on request; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySettingSecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is set just before each lookup, a break leaves the failing id in it; if
    // security_bg0, security_blacklist, security_changephone and security_changepw are found but
    // security_delete_account is not, id is R.id.security_delete_account.
    missingId: {
      id = R.id.security_bg0;
      // findChildViewById looks in the children of rootView and their descendants.
      View securityBg0 = ViewBindings.findChildViewById(rootView, id);
      if (securityBg0 == null) {
        break missingId;
      }

      id = R.id.security_blacklist;
      TextView securityBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (securityBlacklist == null) {
        break missingId;
      }

      id = R.id.security_changephone;
      TextView securityChangephone = ViewBindings.findChildViewById(rootView, id);
      if (securityChangephone == null) {
        break missingId;
      }

      id = R.id.security_changepw;
      TextView securityChangepw = ViewBindings.findChildViewById(rootView, id);
      if (securityChangepw == null) {
        break missingId;
      }

      id = R.id.security_delete_account;
      TextView securityDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (securityDeleteAccount == null) {
        break missingId;
      }

      id = R.id.security_delete_account_cv;
      // A view under security_delete_account_cv that is not a CardView throws ClassCastException
      // on this assignment.
      CardView securityDeleteAccountCv = ViewBindings.findChildViewById(rootView, id);
      if (securityDeleteAccountCv == null) {
        break missingId;
      }

      id = R.id.security_phone_tv;
      TextView securityPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (securityPhoneTv == null) {
        break missingId;
      }

      id = R.id.security_toolbar;
      Toolbar securityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (securityToolbar == null) {
        break missingId;
      }

      id = R.id.security_tv0;
      TextView securityTv0 = ViewBindings.findChildViewById(rootView, id);
      if (securityTv0 == null) {
        break missingId;
      }

      // Only reached when all nine views were found; a rootView that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MySettingSecurityBinding((ConstraintLayout) rootView, securityBg0,
          securityBlacklist, securityChangephone, securityChangepw, securityDeleteAccount,
          securityDeleteAccountCv, securityPhoneTv, securityToolbar, securityTv0);
    }
    // Resolves the failing int id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException names the missing view, so bind never returns a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
