/*
 * Gives typed access to the eleven required views of the my_setting_changepw layout: four EditText
 * fields, an LLGetAuthText, a TextView, four CardViews and a Toolbar. inflate builds the layout
 * from R.layout.my_setting_changepw and hands its root to bind, and bind can also be called
 * directly on a root that was inflated elsewhere. bind resolves the ids one at a time in a fixed
 * order and stops at the first one it cannot find, so an instance exists only when all eleven
 * views were found. The views are stored in final fields and never change after construction.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class MySettingChangepwBinding implements ViewBinding {
  /**
   * Kept private so the only way to reach the layout root is getRoot; it is the view that bind was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText changepasswordEt1;

  @NonNull
  public final EditText changepasswordEt2;

  @NonNull
  public final EditText changepasswordEt3;

  @NonNull
  public final EditText changepasswordEt4;

  /**
   * Declared as the app's own LLGetAuthText type and looked up by id like the other views, so the
   * view under changepw_authbtn must be of that class.
   */
  @NonNull
  public final LLGetAuthText changepwAuthbtn;

  @NonNull
  public final TextView changepwBtn0;

  @NonNull
  public final CardView changepwC0;

  @NonNull
  public final CardView changepwC1;

  @NonNull
  public final CardView changepwC2;

  @NonNull
  public final CardView changepwC3;

  @NonNull
  public final Toolbar changepwToolbar;

  private MySettingChangepwBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText changepasswordEt1, @NonNull EditText changepasswordEt2,
      @NonNull EditText changepasswordEt3, @NonNull EditText changepasswordEt4,
      @NonNull LLGetAuthText changepwAuthbtn, @NonNull TextView changepwBtn0,
      @NonNull CardView changepwC0, @NonNull CardView changepwC1, @NonNull CardView changepwC2,
      @NonNull CardView changepwC3, @NonNull Toolbar changepwToolbar) {
    this.rootView = rootView;
    this.changepasswordEt1 = changepasswordEt1;
    this.changepasswordEt2 = changepasswordEt2;
    this.changepasswordEt3 = changepasswordEt3;
    this.changepasswordEt4 = changepasswordEt4;
    this.changepwAuthbtn = changepwAuthbtn;
    this.changepwBtn0 = changepwBtn0;
    this.changepwC0 = changepwC0;
    this.changepwC1 = changepwC1;
    this.changepwC2 = changepwC2;
    this.changepwC3 = changepwC3;
    this.changepwToolbar = changepwToolbar;
  }

  /**
   * Returns the layout root, not the ViewGroup it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySettingChangepwBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySettingChangepwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself; the parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.my_setting_changepw, parent, false);
    // Calls parent.addView with no null check, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view fails only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static MySettingChangepwBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order the fields are declared, and id always holds the id being
    // looked up; if et1 through et4, the LLGetAuthText, btn0, c0 and c1 are found but changepw_c2
    // is not, the block exits with id equal to R.id.changepw_c2.
    missingId: {
      id = R.id.changepassword_et1;
      // Searches only below rootView; a view under this id that is not an EditText throws
      // ClassCastException when assigned.
      EditText changepasswordEt1 = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordEt1 == null) {
        break missingId;
      }

      id = R.id.changepassword_et2;
      EditText changepasswordEt2 = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordEt2 == null) {
        break missingId;
      }

      id = R.id.changepassword_et3;
      EditText changepasswordEt3 = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordEt3 == null) {
        break missingId;
      }

      id = R.id.changepassword_et4;
      EditText changepasswordEt4 = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordEt4 == null) {
        break missingId;
      }

      id = R.id.changepw_authbtn;
      LLGetAuthText changepwAuthbtn = ViewBindings.findChildViewById(rootView, id);
      if (changepwAuthbtn == null) {
        break missingId;
      }

      id = R.id.changepw_btn0;
      TextView changepwBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (changepwBtn0 == null) {
        break missingId;
      }

      id = R.id.changepw_c0;
      CardView changepwC0 = ViewBindings.findChildViewById(rootView, id);
      if (changepwC0 == null) {
        break missingId;
      }

      id = R.id.changepw_c1;
      CardView changepwC1 = ViewBindings.findChildViewById(rootView, id);
      if (changepwC1 == null) {
        break missingId;
      }

      id = R.id.changepw_c2;
      CardView changepwC2 = ViewBindings.findChildViewById(rootView, id);
      if (changepwC2 == null) {
        break missingId;
      }

      id = R.id.changepw_c3;
      CardView changepwC3 = ViewBindings.findChildViewById(rootView, id);
      if (changepwC3 == null) {
        break missingId;
      }

      id = R.id.changepw_toolbar;
      Toolbar changepwToolbar = ViewBindings.findChildViewById(rootView, id);
      if (changepwToolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has succeeded, so a root of
      // another class fails here with ClassCastException, not with the missing-view error.
      return new MySettingChangepwBinding((ConstraintLayout) rootView, changepasswordEt1,
          changepasswordEt2, changepasswordEt3, changepasswordEt4, changepwAuthbtn, changepwBtn0,
          changepwC0, changepwC1, changepwC2, changepwC3, changepwToolbar);
    }
    // Converts the failing id to its full resource name so the message names the view rather than
    // giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
