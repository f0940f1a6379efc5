/*
 * Binds the content-release screen's layout to typed fields: the text editor, tag button and tag
 * list, preview pager with page buttons, ratio and rotation images, mask view, type chooser,
 * scroll view and spacers. Either inflate method builds the view tree and passes its root to bind,
 * which is also the entry point for a tree that is already inflated. bind looks the required
 * children up one by one in alphabetical id order. It returns a binding only when every view
 * exists, and otherwise throws a NullPointerException naming the first missing resource.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.LLRatioSelectView;
import top.garlavik.msite.LLTypeChooser;
import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;

/**
 * Holds direct references into one inflated tree. Fields are final and non-null because
 * construction only happens after every lookup has succeeded.
 */
public final class ReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addtagBtn;

  @NonNull
  public final RecyclerView addtagRv;

  @NonNull
  public final Space kbspace2;

  @NonNull
  public final TextView numview;

  @NonNull
  public final ImageButton releaseBackbtn;

  @NonNull
  public final TextView releaseCitytv;

  @NonNull
  public final EditText releaseEt;

  @NonNull
  public final CardView releaseEtcard;

  @NonNull
  public final Space releaseIvspace;

  /**
   * This field, the mask view, the preview pager and the ratio selector have project types. The
   * assignment in bind inserts a cast, so a view of a different class under one of these ids
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LLTypeChooser releaseMagicindicator;

  @NonNull
  public final LLMaskView releaseMaskv;

  @NonNull
  public final ImageButton releaseNextpageBtn;

  @NonNull
  public final LLViewPager releasePreviewVp;

  @NonNull
  public final ImageButton releasePreviouspageBtn;

  @NonNull
  public final TextView releasePthintTv;

  @NonNull
  public final ImageView releaseRatio;

  @NonNull
  public final LLRatioSelectView releaseRatioSelectView;

  @NonNull
  public final ImageView releaseRotation;

  @NonNull
  public final NestedScrollView releaseScrollview;

  /**
   * Typed as plain View, so whatever widget sits under this id is accepted. Only its absence can
   * make bind fail here.
   */
  @NonNull
  public final View releaseToolspace;

  @NonNull
  public final TextView releaseTv0;

  @NonNull
  public final Button releasebtn;

  /**
   * Private, so callers obtain instances only from inflate or bind, never with views they chose
   * themselves.
   */
  private ReleaseBinding(@NonNull ConstraintLayout rootView, @NonNull Button addtagBtn,
      @NonNull RecyclerView addtagRv, @NonNull Space kbspace2, @NonNull TextView numview,
      @NonNull ImageButton releaseBackbtn, @NonNull TextView releaseCitytv,
      @NonNull EditText releaseEt, @NonNull CardView releaseEtcard, @NonNull Space releaseIvspace,
      @NonNull LLTypeChooser releaseMagicindicator, @NonNull LLMaskView releaseMaskv,
      @NonNull ImageButton releaseNextpageBtn, @NonNull LLViewPager releasePreviewVp,
      @NonNull ImageButton releasePreviouspageBtn, @NonNull TextView releasePthintTv,
      @NonNull ImageView releaseRatio, @NonNull LLRatioSelectView releaseRatioSelectView,
      @NonNull ImageView releaseRotation, @NonNull NestedScrollView releaseScrollview,
      @NonNull View releaseToolspace, @NonNull TextView releaseTv0, @NonNull Button releasebtn) {
    this.rootView = rootView;
    this.addtagBtn = addtagBtn;
    this.addtagRv = addtagRv;
    this.kbspace2 = kbspace2;
    this.numview = numview;
    this.releaseBackbtn = releaseBackbtn;
    this.releaseCitytv = releaseCitytv;
    this.releaseEt = releaseEt;
    this.releaseEtcard = releaseEtcard;
    this.releaseIvspace = releaseIvspace;
    this.releaseMagicindicator = releaseMagicindicator;
    this.releaseMaskv = releaseMaskv;
    this.releaseNextpageBtn = releaseNextpageBtn;
    this.releasePreviewVp = releasePreviewVp;
    this.releasePreviouspageBtn = releasePreviouspageBtn;
    this.releasePthintTv = releasePthintTv;
    this.releaseRatio = releaseRatio;
    this.releaseRatioSelectView = releaseRatioSelectView;
    this.releaseRotation = releaseRotation;
    this.releaseScrollview = releaseScrollview;
    this.releaseToolspace = releaseToolspace;
    this.releaseTv0 = releaseTv0;
    this.releasebtn = releasebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides later where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater would return the parent, not this
    // layout's root. bind must receive the root to search its children.
    View root = inflater.inflate(R.layout.release, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below either continues or breaks out of this block. Only the final constructor
    // call returns, so reaching the code after the block always means a view was not found.
    missingId: {
      // Assigning id before each lookup is what lets the error path name the view. For example, if
      // addtag_rv were missing, id would stay at R.id.addtag_rv when the break happens.
      id = R.id.addtag_btn;
      Button addtagBtn = ViewBindings.findChildViewById(rootView, id);
      if (addtagBtn == null) {
        break missingId;
      }

      id = R.id.addtag_rv;
      RecyclerView addtagRv = ViewBindings.findChildViewById(rootView, id);
      if (addtagRv == null) {
        break missingId;
      }

      id = R.id.kbspace2;
      Space kbspace2 = ViewBindings.findChildViewById(rootView, id);
      if (kbspace2 == null) {
        break missingId;
      }

      id = R.id.numview;
      TextView numview = ViewBindings.findChildViewById(rootView, id);
      if (numview == null) {
        break missingId;
      }

      id = R.id.release_backbtn;
      ImageButton releaseBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (releaseBackbtn == null) {
        break missingId;
      }

      id = R.id.release_citytv;
      TextView releaseCitytv = ViewBindings.findChildViewById(rootView, id);
      if (releaseCitytv == null) {
        break missingId;
      }

      id = R.id.release_et;
      EditText releaseEt = ViewBindings.findChildViewById(rootView, id);
      if (releaseEt == null) {
        break missingId;
      }

      id = R.id.release_etcard;
      CardView releaseEtcard = ViewBindings.findChildViewById(rootView, id);
      if (releaseEtcard == null) {
        break missingId;
      }

      id = R.id.release_ivspace;
      Space releaseIvspace = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvspace == null) {
        break missingId;
      }

      id = R.id.release_magicindicator;
      LLTypeChooser releaseMagicindicator = ViewBindings.findChildViewById(rootView, id);
      if (releaseMagicindicator == null) {
        break missingId;
      }

      id = R.id.release_maskv;
      LLMaskView releaseMaskv = ViewBindings.findChildViewById(rootView, id);
      if (releaseMaskv == null) {
        break missingId;
      }

      id = R.id.release_nextpage_btn;
      ImageButton releaseNextpageBtn = ViewBindings.findChildViewById(rootView, id);
      if (releaseNextpageBtn == null) {
        break missingId;
      }

      id = R.id.release_preview_vp;
      LLViewPager releasePreviewVp = ViewBindings.findChildViewById(rootView, id);
      if (releasePreviewVp == null) {
        break missingId;
      }

      id = R.id.release_previouspage_btn;
      ImageButton releasePreviouspageBtn = ViewBindings.findChildViewById(rootView, id);
      if (releasePreviouspageBtn == null) {
        break missingId;
      }

      id = R.id.release_pthint_tv;
      TextView releasePthintTv = ViewBindings.findChildViewById(rootView, id);
      if (releasePthintTv == null) {
        break missingId;
      }

      id = R.id.release_ratio;
      ImageView releaseRatio = ViewBindings.findChildViewById(rootView, id);
      if (releaseRatio == null) {
        break missingId;
      }

      id = R.id.release_ratio_select_view;
      LLRatioSelectView releaseRatioSelectView = ViewBindings.findChildViewById(rootView, id);
      if (releaseRatioSelectView == null) {
        break missingId;
      }

      id = R.id.release_rotation;
      ImageView releaseRotation = ViewBindings.findChildViewById(rootView, id);
      if (releaseRotation == null) {
        break missingId;
      }

      id = R.id.release_scrollview;
      NestedScrollView releaseScrollview = ViewBindings.findChildViewById(rootView, id);
      if (releaseScrollview == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, not the root itself, so every id
      // here must belong to a view below the root.
      id = R.id.release_toolspace;
      View releaseToolspace = ViewBindings.findChildViewById(rootView, id);
      if (releaseToolspace == null) {
        break missingId;
      }

      id = R.id.release_tv0;
      TextView releaseTv0 = ViewBindings.findChildViewById(rootView, id);
      if (releaseTv0 == null) {
        break missingId;
      }

      // Last in alphabetical order, because the underscore in release_tv0 sorts before the letter
      // b. releasebtn is therefore reported only when every other view was found.
      id = R.id.releasebtn;
      Button releasebtn = ViewBindings.findChildViewById(rootView, id);
      if (releasebtn == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout. A different root type throws
      // ClassCastException here, after all children were found.
      return new ReleaseBinding((ConstraintLayout) rootView, addtagBtn, addtagRv, kbspace2, numview,
          releaseBackbtn, releaseCitytv, releaseEt, releaseEtcard, releaseIvspace,
          releaseMagicindicator, releaseMaskv, releaseNextpageBtn, releasePreviewVp,
          releasePreviouspageBtn, releasePthintTv, releaseRatio, releaseRatioSelectView,
          releaseRotation, releaseScrollview, releaseToolspace, releaseTv0, releasebtn);
    }
    // Turns the numeric id left by the failed lookup into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
