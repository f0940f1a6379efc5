/*
 * Wraps the eleven required views of the my_settring_changephone layout in typed final fields:
 * four CardViews, an LLGetAuthText, a TextView, four EditTexts and a Toolbar. inflate builds
 * R.layout.my_settring_changephone, optionally adds it to a parent, and hands the root to bind;
 * bind can also be called directly on an existing root. bind resolves the ids in a fixed order and
 * throws a NullPointerException naming the first missing one, so a returned instance always has
 * every field set. Nothing in the class changes after construction.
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

public final class MySettringChangephoneBinding implements ViewBinding {
  /**
   * Private layout root, equal to the view bind received and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cardView, with the field name matching that id.
   */
  @NonNull
  public final CardView cardView;

  /**
   * The view under changephone_authbtn must be an LLGetAuthText, or bind's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LLGetAuthText changephoneAuthbtn;

  @NonNull
  public final TextView changephoneBtn0;

  @NonNull
  public final CardView changephoneC0;

  @NonNull
  public final CardView changephoneC1;

  @NonNull
  public final CardView changephoneC2;

  @NonNull
  public final EditText changephoneEt1;

  @NonNull
  public final EditText changephoneEt2;

  @NonNull
  public final EditText changephoneEt3;

  @NonNull
  public final EditText changephoneEt4;

  @NonNull
  public final Toolbar changephoneToolbar;

  private MySettringChangephoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull LLGetAuthText changephoneAuthbtn,
      @NonNull TextView changephoneBtn0, @NonNull CardView changephoneC0,
      @NonNull CardView changephoneC1, @NonNull CardView changephoneC2,
      @NonNull EditText changephoneEt1, @NonNull EditText changephoneEt2,
      @NonNull EditText changephoneEt3, @NonNull EditText changephoneEt4,
      @NonNull Toolbar changephoneToolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.changephoneAuthbtn = changephoneAuthbtn;
    this.changephoneBtn0 = changephoneBtn0;
    this.changephoneC0 = changephoneC0;
    this.changephoneC1 = changephoneC1;
    this.changephoneC2 = changephoneC2;
    this.changephoneEt1 = changephoneEt1;
    this.changephoneEt2 = changephoneEt2;
    this.changephoneEt3 = changephoneEt3;
    this.changephoneEt4 = changephoneEt4;
    this.changephoneToolbar = changephoneToolbar;
  }

  /**
   * Returns the inflated root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySettringChangephoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySettringChangephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root; the parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.my_settring_changephone, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are checked only after the root is attached, so a failed bind can leave the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static MySettringChangephoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id variable is updated before every lookup, so it names the failing view when the block
    // is left; if the first six views through changephone_c2 are found but changephone_et1 is not,
    // id is R.id.changephone_et1.
    missingId: {
      id = R.id.cardView;
      // The result is cast to CardView when assigned, so a view of another class under this id
      // throws ClassCastException.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.changephone_authbtn;
      LLGetAuthText changephoneAuthbtn = ViewBindings.findChildViewById(rootView, id);
      if (changephoneAuthbtn == null) {
        break missingId;
      }

      id = R.id.changephone_btn0;
      TextView changephoneBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (changephoneBtn0 == null) {
        break missingId;
      }

      id = R.id.changephone_c0;
      CardView changephoneC0 = ViewBindings.findChildViewById(rootView, id);
      if (changephoneC0 == null) {
        break missingId;
      }

      id = R.id.changephone_c1;
      CardView changephoneC1 = ViewBindings.findChildViewById(rootView, id);
      if (changephoneC1 == null) {
        break missingId;
      }

      id = R.id.changephone_c2;
      CardView changephoneC2 = ViewBindings.findChildViewById(rootView, id);
      if (changephoneC2 == null) {
        break missingId;
      }

      id = R.id.changephone_et1;
      EditText changephoneEt1 = ViewBindings.findChildViewById(rootView, id);
      if (changephoneEt1 == null) {
        break missingId;
      }

      id = R.id.changephone_et2;
      EditText changephoneEt2 = ViewBindings.findChildViewById(rootView, id);
      if (changephoneEt2 == null) {
        break missingId;
      }

      id = R.id.changephone_et3;
      EditText changephoneEt3 = ViewBindings.findChildViewById(rootView, id);
      if (changephoneEt3 == null) {
        break missingId;
      }

      id = R.id.changephone_et4;
      EditText changephoneEt4 = ViewBindings.findChildViewById(rootView, id);
      if (changephoneEt4 == null) {
        break missingId;
      }

      id = R.id.changephone_toolbar;
      Toolbar changephoneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (changephoneToolbar == null) {
        break missingId;
      }

      // Runs only after all eleven lookups returned views; the ConstraintLayout cast throws
      // ClassCastException for a root of any other class.
      return new MySettringChangephoneBinding((ConstraintLayout) rootView, cardView,
          changephoneAuthbtn, changephoneBtn0, changephoneC0, changephoneC1, changephoneC2,
          changephoneEt1, changephoneEt2, changephoneEt3, changephoneEt4, changephoneToolbar);
    }
    // Maps the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
