/*
 * Binds R.layout.main. inflate builds the tree and hands its root to bind, which finds five
 * required children by ID (a BottomNavigationView, a FrameLayout and three app views) and wraps
 * them in an immutable binding. The root itself fills two fields, rootView and mainRoot, both cast
 * to ConstraintLayout. A layout missing any of the five IDs makes bind throw.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.LLPostAddImpressView;
import top.garlavik.msite.LLPostMoreView;
import top.garlavik.msite.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomnav;

  @NonNull
  public final FrameLayout fragmentlayout;

  @NonNull
  public final LLMaskView mainMaskv;

  @NonNull
  public final LLPostAddImpressView mainPostaddimpressv;

  @NonNull
  public final LLPostMoreView mainPostmorev;

  /**
   * Same object as getRoot(), because bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomnav,
      @NonNull FrameLayout fragmentlayout, @NonNull LLMaskView mainMaskv,
      @NonNull LLPostAddImpressView mainPostaddimpressv, @NonNull LLPostMoreView mainPostmorev,
      @NonNull ConstraintLayout mainRoot) {
    this.rootView = rootView;
    this.bottomnav = bottomnav;
    this.fragmentlayout = fragmentlayout;
    this.mainMaskv = mainMaskv;
    this.mainPostaddimpressv = mainPostaddimpressv;
    this.mainPostmorev = mainPostmorev;
    this.mainRoot = mainRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters to the inflated root. addView attaches it afterwards when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its ID.
    int id;
    // Checks run bottomnav, fragmentlayout, main_maskv, main_postaddimpressv, main_postmorev. id
    // tracks the current one, so the first absent ID ends the block and the rest are skipped.
    missingId: {
      id = R.id.bottomnav;
      BottomNavigationView bottomnav = ViewBindings.findChildViewById(rootView, id);
      if (bottomnav == null) {
        break missingId;
      }

      id = R.id.fragmentlayout;
      FrameLayout fragmentlayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentlayout == null) {
        break missingId;
      }

      id = R.id.main_maskv;
      LLMaskView mainMaskv = ViewBindings.findChildViewById(rootView, id);
      if (mainMaskv == null) {
        break missingId;
      }

      id = R.id.main_postaddimpressv;
      LLPostAddImpressView mainPostaddimpressv = ViewBindings.findChildViewById(rootView, id);
      if (mainPostaddimpressv == null) {
        break missingId;
      }

      id = R.id.main_postmorev;
      LLPostMoreView mainPostmorev = ViewBindings.findChildViewById(rootView, id);
      if (mainPostmorev == null) {
        break missingId;
      }

      // Taken after the five lookups, so a missing child is reported before a non-ConstraintLayout
      // root would fail this cast with ClassCastException.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      return new MainBinding((ConstraintLayout) rootView, bottomnav, fragmentlayout, mainMaskv,
          mainPostaddimpressv, mainPostmorev, mainRoot);
    }
    // If only main_postmorev is absent, id still holds it here and the message ends with its
    // package:id/main_postmorev name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
