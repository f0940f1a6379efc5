/*
 * Binds the edit_photo layout to final fields so callers reach its children without casts: a
 * ConstraintLayout root holding five Buttons, a Toolbar, an LLViewPager, a PageIndicatorView and
 * one plain View. Inflation and binding are split. Either inflate overload creates the view tree
 * and passes it to bind, while bind alone can wrap a tree inflated elsewhere. bind checks the nine
 * IDs in a fixed order and stops at the first absent one, so a layout change that drops or retypes
 * a child fails at bind time rather than on first use.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;

import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;

public final class EditPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bbtn1;

  @NonNull
  public final Button bbtn2;

  @NonNull
  public final Toolbar editPhotoToolbar;

  @NonNull
  public final LLViewPager editPostViewpager;

  @NonNull
  public final Button epNextbtn;

  @NonNull
  public final Button epPagebtn1;

  @NonNull
  public final Button epPagebtn2;

  @NonNull
  public final PageIndicatorView epPindicator;

  /**
   * Kept as a plain View, so callers get no subtype-specific methods on it; bind accepts any view
   * type under this ID.
   */
  @NonNull
  public final View view7;

  /**
   * Private; bind fills every argument only after each lookup has returned non-null.
   */
  private EditPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button bbtn1,
      @NonNull Button bbtn2, @NonNull Toolbar editPhotoToolbar,
      @NonNull LLViewPager editPostViewpager, @NonNull Button epNextbtn,
      @NonNull Button epPagebtn1, @NonNull Button epPagebtn2,
      @NonNull PageIndicatorView epPindicator, @NonNull View view7) {
    this.rootView = rootView;
    this.bbtn1 = bbtn1;
    this.bbtn2 = bbtn2;
    this.editPhotoToolbar = editPhotoToolbar;
    this.editPostViewpager = editPostViewpager;
    this.epNextbtn = epNextbtn;
    this.epPagebtn1 = epPagebtn1;
    this.epPagebtn2 = epPagebtn2;
    this.epPindicator = epPindicator;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding manually keeps one path for both cases;
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotoBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.bbtn1;
      Button bbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (bbtn1 == null) {
        break missingId;
      }

      id = R.id.bbtn2;
      Button bbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (bbtn2 == null) {
        break missingId;
      }

      id = R.id.edit_photo_toolbar;
      Toolbar editPhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoToolbar == null) {
        break missingId;
      }

      id = R.id.edit_post_viewpager;
      // The lookup's return type follows the declared local, so a child with this ID that is not
      // an LLViewPager throws ClassCastException here rather than the missing-view exception.
      LLViewPager editPostViewpager = ViewBindings.findChildViewById(rootView, id);
      if (editPostViewpager == null) {
        break missingId;
      }

      id = R.id.ep_nextbtn;
      Button epNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (epNextbtn == null) {
        break missingId;
      }

      id = R.id.ep_pagebtn1;
      Button epPagebtn1 = ViewBindings.findChildViewById(rootView, id);
      if (epPagebtn1 == null) {
        break missingId;
      }

      id = R.id.ep_pagebtn2;
      Button epPagebtn2 = ViewBindings.findChildViewById(rootView, id);
      if (epPagebtn2 == null) {
        break missingId;
      }

      id = R.id.ep_pindicator;
      PageIndicatorView epPindicator = ViewBindings.findChildViewById(rootView, id);
      if (epPindicator == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      return new EditPhotoBinding((ConstraintLayout) rootView, bbtn1, bbtn2, editPhotoToolbar,
          editPostViewpager, epNextbtn, epPagebtn1, epPagebtn2, epPindicator, view7);
    }
    // Reached only through a break, so id is whichever of the nine was being checked; for example,
    // it is ep_nextbtn if the first four were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
