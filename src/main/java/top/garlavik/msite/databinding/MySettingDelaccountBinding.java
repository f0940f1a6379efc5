/*
 * Binds the ten required views of the my_setting_delaccount layout to typed final fields, among
 * them two CardViews, two EditTexts, an LLGetAuthText, an ImageButton, a Button and a Space.
 * inflate builds R.layout.my_setting_delaccount, attaches it to a parent only if asked, and passes
 * the root to bind. bind looks up each id under the root in a fixed order and throws at the first
 * one that is missing, so the private constructor only ever receives views that were found.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLGetAuthText;
import top.garlavik.msite.R;

public final class MySettingDelaccountBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after its cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView msdAuthCv;

  @NonNull
  public final EditText msdAuthEt;

  @NonNull
  public final LLGetAuthText msdAuthgetBtn;

  @NonNull
  public final ImageButton msdBackbtn;

  @NonNull
  public final Button msdBtnf;

  @NonNull
  public final TextView msdPhonehintTv;

  @NonNull
  public final CardView msdPwCv;

  @NonNull
  public final EditText msdPwEt;

  /**
   * Required even though it is a Space, so a layout without msd_space0 makes bind throw just like
   * a missing input field.
   */
  @NonNull
  public final Space msdSpace0;

  @NonNull
  public final TextView msdTitletv;

  /**
   * Reachable only from bind, which passes it only views that were found.
   */
  private MySettingDelaccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView msdAuthCv, @NonNull EditText msdAuthEt,
      @NonNull LLGetAuthText msdAuthgetBtn, @NonNull ImageButton msdBackbtn,
      @NonNull Button msdBtnf, @NonNull TextView msdPhonehintTv, @NonNull CardView msdPwCv,
      @NonNull EditText msdPwEt, @NonNull Space msdSpace0, @NonNull TextView msdTitletv) {
    this.rootView = rootView;
    this.msdAuthCv = msdAuthCv;
    this.msdAuthEt = msdAuthEt;
    this.msdAuthgetBtn = msdAuthgetBtn;
    this.msdBackbtn = msdBackbtn;
    this.msdBtnf = msdBtnf;
    this.msdPhonehintTv = msdPhonehintTv;
    this.msdPwCv = msdPwCv;
    this.msdPwEt = msdPwEt;
    this.msdSpace0 = msdSpace0;
    this.msdTitletv = msdTitletv;
  }

  /**
   * Gives back the layout root, which is the view to hand to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySettingDelaccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySettingDelaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root; the parent, when given, only
    // shapes the root's layout params here.
    View root = inflater.inflate(R.layout.my_setting_delaccount, parent, false);
    // The parent is used with no null check, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySettingDelaccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing;
    // if msd_auth_cv, msd_auth_et, msd_authget_btn, msd_backbtn, msd_btnf and msd_phonehint_tv are
    // found but msd_pw_cv is not, id is R.id.msd_pw_cv.
    missingId: {
      id = R.id.msd_auth_cv;
      // The generic result is cast to CardView on assignment, so a view of a different class under
      // this id throws ClassCastException instead of being skipped.
      CardView msdAuthCv = ViewBindings.findChildViewById(rootView, id);
      if (msdAuthCv == null) {
        break missingId;
      }

      id = R.id.msd_auth_et;
      EditText msdAuthEt = ViewBindings.findChildViewById(rootView, id);
      if (msdAuthEt == null) {
        break missingId;
      }

      id = R.id.msd_authget_btn;
      // Needs the view under msd_authget_btn to be an LLGetAuthText, or the assignment throws
      // ClassCastException.
      LLGetAuthText msdAuthgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (msdAuthgetBtn == null) {
        break missingId;
      }

      id = R.id.msd_backbtn;
      ImageButton msdBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (msdBackbtn == null) {
        break missingId;
      }

      id = R.id.msd_btnf;
      Button msdBtnf = ViewBindings.findChildViewById(rootView, id);
      if (msdBtnf == null) {
        break missingId;
      }

      id = R.id.msd_phonehint_tv;
      TextView msdPhonehintTv = ViewBindings.findChildViewById(rootView, id);
      if (msdPhonehintTv == null) {
        break missingId;
      }

      id = R.id.msd_pw_cv;
      CardView msdPwCv = ViewBindings.findChildViewById(rootView, id);
      if (msdPwCv == null) {
        break missingId;
      }

      id = R.id.msd_pw_et;
      EditText msdPwEt = ViewBindings.findChildViewById(rootView, id);
      if (msdPwEt == null) {
        break missingId;
      }

      id = R.id.msd_space0;
      Space msdSpace0 = ViewBindings.findChildViewById(rootView, id);
      if (msdSpace0 == null) {
        break missingId;
      }

      id = R.id.msd_titletv;
      TextView msdTitletv = ViewBindings.findChildViewById(rootView, id);
      if (msdTitletv == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups came back null; the root must also be a
      // ConstraintLayout or the cast throws.
      return new MySettingDelaccountBinding((ConstraintLayout) rootView, msdAuthCv, msdAuthEt,
          msdAuthgetBtn, msdBackbtn, msdBtnf, msdPhonehintTv, msdPwCv, msdPwEt, msdSpace0,
          msdTitletv);
    }
    // getResourceName gives the readable name of the failing id for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view in lookup order, even if later ones are missing
    // too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
