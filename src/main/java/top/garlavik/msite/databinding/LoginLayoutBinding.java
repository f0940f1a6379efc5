/*
 * Binds R.layout.login_layout, the largest layout here. inflate creates the tree and passes its
 * root to bind, which looks up nineteen required children by ID and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. The children mix platform widgets,
 * CardView, a nested ConstraintLayout and the app types LLGetAuthText and LLMaskView. Every field
 * is final and non-null once bind returns. A layout lacking any of the nineteen IDs makes bind
 * throw rather than return a partial binding.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLGetAuthText;
import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView loginAndtv;

  @NonNull
  public final ImageButton loginBt0;

  @NonNull
  public final TextView loginBtnHint;

  @NonNull
  public final TextView loginClauseTv;

  @NonNull
  public final CardView loginCv1;

  @NonNull
  public final CardView loginCv2;

  @NonNull
  public final ConstraintLayout loginDealLayout;

  @NonNull
  public final LLGetAuthText loginGetauthTv;

  @NonNull
  public final TextView loginGuestBtn;

  @NonNull
  public final TextView loginLogintypeTv;

  @NonNull
  public final LLMaskView loginMaskv;

  @NonNull
  public final EditText loginNameEt;

  @NonNull
  public final ImageView loginNameIv;

  @NonNull
  public final TextView loginOnekey;

  @NonNull
  public final TextView loginPrivacyTv;

  @NonNull
  public final EditText loginPwEt;

  @NonNull
  public final ImageView loginPwIv;

  @NonNull
  public final CheckBox loginRegisterCb;

  /**
   * Takes the root plus the nineteen children in the same order bind finds them. Arguments are
   * stored as given with no checks, so their correctness rests on bind.
   */
  private LoginLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView5,
      @NonNull TextView loginAndtv, @NonNull ImageButton loginBt0, @NonNull TextView loginBtnHint,
      @NonNull TextView loginClauseTv, @NonNull CardView loginCv1, @NonNull CardView loginCv2,
      @NonNull ConstraintLayout loginDealLayout, @NonNull LLGetAuthText loginGetauthTv,
      @NonNull TextView loginGuestBtn, @NonNull TextView loginLogintypeTv,
      @NonNull LLMaskView loginMaskv, @NonNull EditText loginNameEt, @NonNull ImageView loginNameIv,
      @NonNull TextView loginOnekey, @NonNull TextView loginPrivacyTv, @NonNull EditText loginPwEt,
      @NonNull ImageView loginPwIv, @NonNull CheckBox loginRegisterCb) {
    // Plain field assignments; no view is copied or re-parented here.
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.loginAndtv = loginAndtv;
    this.loginBt0 = loginBt0;
    this.loginBtnHint = loginBtnHint;
    this.loginClauseTv = loginClauseTv;
    this.loginCv1 = loginCv1;
    this.loginCv2 = loginCv2;
    this.loginDealLayout = loginDealLayout;
    this.loginGetauthTv = loginGetauthTv;
    this.loginGuestBtn = loginGuestBtn;
    this.loginLogintypeTv = loginLogintypeTv;
    this.loginMaskv = loginMaskv;
    this.loginNameEt = loginNameEt;
    this.loginNameIv = loginNameIv;
    this.loginOnekey = loginOnekey;
    this.loginPrivacyTv = loginPrivacyTv;
    this.loginPwEt = loginPwEt;
    this.loginPwIv = loginPwIv;
    this.loginRegisterCb = loginRegisterCb;
  }

  /**
   * Returns the same root view that inflate added to parent or that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
   */
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent's layout parameters still apply, then
   * attaches with addView only when asked. Passing true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its ID.
    int id;
    // The nineteen lookups run in the order below, and id is overwritten just before each one, so
    // the first missing view wins. If login_cv2 and login_pw_et are both absent, the break comes
    // at login_cv2 and login_pw_et is never searched.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.login_andtv;
      TextView loginAndtv = ViewBindings.findChildViewById(rootView, id);
      if (loginAndtv == null) {
        break missingId;
      }

      id = R.id.login_bt0;
      ImageButton loginBt0 = ViewBindings.findChildViewById(rootView, id);
      if (loginBt0 == null) {
        break missingId;
      }

      id = R.id.login_btn_hint;
      TextView loginBtnHint = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnHint == null) {
        break missingId;
      }

      id = R.id.login_clause_tv;
      TextView loginClauseTv = ViewBindings.findChildViewById(rootView, id);
      if (loginClauseTv == null) {
        break missingId;
      }

      id = R.id.login_cv1;
      CardView loginCv1 = ViewBindings.findChildViewById(rootView, id);
      if (loginCv1 == null) {
        break missingId;
      }

      id = R.id.login_cv2;
      CardView loginCv2 = ViewBindings.findChildViewById(rootView, id);
      if (loginCv2 == null) {
        break missingId;
      }

      id = R.id.login_deal_layout;
      // Searched for like any other child, so this nested ConstraintLayout is a different view
      // from the root that getRoot returns.
      ConstraintLayout loginDealLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginDealLayout == null) {
        break missingId;
      }

      id = R.id.login_getauth_tv;
      LLGetAuthText loginGetauthTv = ViewBindings.findChildViewById(rootView, id);
      if (loginGetauthTv == null) {
        break missingId;
      }

      id = R.id.login_guest_btn;
      TextView loginGuestBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGuestBtn == null) {
        break missingId;
      }

      id = R.id.login_logintype_tv;
      TextView loginLogintypeTv = ViewBindings.findChildViewById(rootView, id);
      if (loginLogintypeTv == null) {
        break missingId;
      }

      id = R.id.login_maskv;
      LLMaskView loginMaskv = ViewBindings.findChildViewById(rootView, id);
      if (loginMaskv == null) {
        break missingId;
      }

      id = R.id.login_name_et;
      EditText loginNameEt = ViewBindings.findChildViewById(rootView, id);
      if (loginNameEt == null) {
        break missingId;
      }

      id = R.id.login_name_iv;
      ImageView loginNameIv = ViewBindings.findChildViewById(rootView, id);
      if (loginNameIv == null) {
        break missingId;
      }

      id = R.id.login_onekey;
      TextView loginOnekey = ViewBindings.findChildViewById(rootView, id);
      if (loginOnekey == null) {
        break missingId;
      }

      id = R.id.login_privacy_tv;
      TextView loginPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyTv == null) {
        break missingId;
      }

      id = R.id.login_pw_et;
      EditText loginPwEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPwEt == null) {
        break missingId;
      }

      id = R.id.login_pw_iv;
      ImageView loginPwIv = ViewBindings.findChildViewById(rootView, id);
      if (loginPwIv == null) {
        break missingId;
      }

      id = R.id.login_register_cb;
      CheckBox loginRegisterCb = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterCb == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new LoginLayoutBinding((ConstraintLayout) rootView, imageView5, loginAndtv, loginBt0,
          loginBtnHint, loginClauseTv, loginCv1, loginCv2, loginDealLayout, loginGetauthTv,
          loginGuestBtn, loginLogintypeTv, loginMaskv, loginNameEt, loginNameIv, loginOnekey,
          loginPrivacyTv, loginPwEt, loginPwIv, loginRegisterCb);
    }
    // Converts the failing ID into its package:type/entry name, for example package:id/login_cv2
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so it identifies one missing view
    // even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
