/*
 * Binds the nine views of R.layout.choose_photo to public final fields; they include a TBSpinner,
 * a RecyclerView, an AppCompat Toolbar, buttons and text views. Both inflate overloads build the
 * view tree and call bind, which is also the entry point for a tree inflated elsewhere. bind
 * resolves the ids one after another and stops at the first that yields null. Otherwise it builds
 * the binding with the root cast to ConstraintLayout, so a returned object holds no null views.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;
import top.garlavik.msite.TBSpinner;

public final class ChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TBSpinner albumsBtn;

  /**
   * Declared as plain View, so the lookup for btnbgview accepts whatever view class the layout
   * uses.
   */
  @NonNull
  public final View btnbgview;

  @NonNull
  public final Button cbtn1;

  @NonNull
  public final ImageButton cbtn2;

  @NonNull
  public final Button choosePhotoMultipleSelectBtn;

  @NonNull
  public final TextView cpBtn3text;

  @NonNull
  public final RecyclerView cprv;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under cptoolbar
   * would fail the assignment cast in bind.
   */
  @NonNull
  public final Toolbar cptoolbar;

  @NonNull
  public final TextView numtv;

  private ChoosePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TBSpinner albumsBtn,
      @NonNull View btnbgview, @NonNull Button cbtn1, @NonNull ImageButton cbtn2,
      @NonNull Button choosePhotoMultipleSelectBtn, @NonNull TextView cpBtn3text,
      @NonNull RecyclerView cprv, @NonNull Toolbar cptoolbar, @NonNull TextView numtv) {
    this.rootView = rootView;
    this.albumsBtn = albumsBtn;
    this.btnbgview = btnbgview;
    this.cbtn1 = cbtn1;
    this.cbtn2 = cbtn2;
    this.choosePhotoMultipleSelectBtn = choosePhotoMultipleSelectBtn;
    this.cpBtn3text = cpBtn3text;
    this.cprv = cprv;
    this.cptoolbar = cptoolbar;
    this.numtv = numtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the choose_photo root that bind
    // needs. Attaching happens on the next lines, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order listed. For example, a layout missing only numtv passes the first
    // eight checks, breaks at the ninth, and the message names numtv. A missing albums_btn is
    // reported before anything else is tried.
    missingId: {
      id = R.id.albums_btn;
      TBSpinner albumsBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumsBtn == null) {
        break missingId;
      }

      id = R.id.btnbgview;
      View btnbgview = ViewBindings.findChildViewById(rootView, id);
      if (btnbgview == null) {
        break missingId;
      }

      id = R.id.cbtn1;
      Button cbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (cbtn1 == null) {
        break missingId;
      }

      id = R.id.cbtn2;
      ImageButton cbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (cbtn2 == null) {
        break missingId;
      }

      id = R.id.choosePhotoMultipleSelectBtn;
      Button choosePhotoMultipleSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoMultipleSelectBtn == null) {
        break missingId;
      }

      id = R.id.cp_btn3text;
      TextView cpBtn3text = ViewBindings.findChildViewById(rootView, id);
      if (cpBtn3text == null) {
        break missingId;
      }

      id = R.id.cprv;
      RecyclerView cprv = ViewBindings.findChildViewById(rootView, id);
      if (cprv == null) {
        break missingId;
      }

      id = R.id.cptoolbar;
      Toolbar cptoolbar = ViewBindings.findChildViewById(rootView, id);
      if (cptoolbar == null) {
        break missingId;
      }

      id = R.id.numtv;
      TextView numtv = ViewBindings.findChildViewById(rootView, id);
      if (numtv == null) {
        break missingId;
      }

      return new ChoosePhotoBinding((ConstraintLayout) rootView, albumsBtn, btnbgview, cbtn1,
          cbtn2, choosePhotoMultipleSelectBtn, cpBtn3text, cprv, cptoolbar, numtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
