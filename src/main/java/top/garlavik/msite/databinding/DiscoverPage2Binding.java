/*
 * Collects the nine views of discover_page2 under a FrameLayout root: a SmartRefreshLayout, a
 * RecyclerView, a ConstraintLayout named dp2Framelayout, an LLMaskView, an LLPostMoreView, an
 * LLPostAddImpressView, a back image and two text views. bind checks the ids in a fixed order and
 * stops at the first absent one, so only that one is reported even when several are missing. The
 * root is cast and the binding built only after all nine resolve, and the fields don't change
 * afterward.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.LLPostAddImpressView;
import top.garlavik.msite.LLPostMoreView;
import top.garlavik.msite.R;

public final class DiscoverPage2Binding implements ViewBinding {
  /**
   * getRoot returns this field with its FrameLayout type, so callers can use FrameLayout API on
   * the root without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LLPostAddImpressView dp2Addimpressview;

  @NonNull
  public final ImageView dp2Back;

  @NonNull
  public final TextView dp2Citytext;

  /**
   * Typed as ConstraintLayout. If the XML declares another view class under dp2_framelayout, its
   * lookup fails with ClassCastException and not with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout dp2Framelayout;

  @NonNull
  public final LLMaskView dp2Maskv;

  @NonNull
  public final LLPostMoreView dp2Postmorev;

  @NonNull
  public final RecyclerView dp2Rv;

  @NonNull
  public final SmartRefreshLayout dp2Srlayout;

  @NonNull
  public final TextView dp2Typetext;

  private DiscoverPage2Binding(@NonNull FrameLayout rootView,
      @NonNull LLPostAddImpressView dp2Addimpressview, @NonNull ImageView dp2Back,
      @NonNull TextView dp2Citytext, @NonNull ConstraintLayout dp2Framelayout,
      @NonNull LLMaskView dp2Maskv, @NonNull LLPostMoreView dp2Postmorev,
      @NonNull RecyclerView dp2Rv, @NonNull SmartRefreshLayout dp2Srlayout,
      @NonNull TextView dp2Typetext) {
    this.rootView = rootView;
    this.dp2Addimpressview = dp2Addimpressview;
    this.dp2Back = dp2Back;
    this.dp2Citytext = dp2Citytext;
    this.dp2Framelayout = dp2Framelayout;
    this.dp2Maskv = dp2Maskv;
    this.dp2Postmorev = dp2Postmorev;
    this.dp2Rv = dp2Rv;
    this.dp2Srlayout = dp2Srlayout;
    this.dp2Typetext = dp2Typetext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_page2, parent, false);
    // addView(View) keeps the layout parameters the inflater already created from parent, so the
    // sizes given in the XML still apply after attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverPage2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dp2_addimpressview;
      LLPostAddImpressView dp2Addimpressview = ViewBindings.findChildViewById(rootView, id);
      if (dp2Addimpressview == null) {
        break missingId;
      }

      id = R.id.dp2_back;
      ImageView dp2Back = ViewBindings.findChildViewById(rootView, id);
      if (dp2Back == null) {
        break missingId;
      }

      id = R.id.dp2_citytext;
      TextView dp2Citytext = ViewBindings.findChildViewById(rootView, id);
      if (dp2Citytext == null) {
        break missingId;
      }

      id = R.id.dp2_framelayout;
      ConstraintLayout dp2Framelayout = ViewBindings.findChildViewById(rootView, id);
      if (dp2Framelayout == null) {
        break missingId;
      }

      id = R.id.dp2_maskv;
      LLMaskView dp2Maskv = ViewBindings.findChildViewById(rootView, id);
      if (dp2Maskv == null) {
        break missingId;
      }

      id = R.id.dp2_postmorev;
      LLPostMoreView dp2Postmorev = ViewBindings.findChildViewById(rootView, id);
      if (dp2Postmorev == null) {
        break missingId;
      }

      id = R.id.dp2_rv;
      RecyclerView dp2Rv = ViewBindings.findChildViewById(rootView, id);
      if (dp2Rv == null) {
        break missingId;
      }

      id = R.id.dp2_srlayout;
      SmartRefreshLayout dp2Srlayout = ViewBindings.findChildViewById(rootView, id);
      if (dp2Srlayout == null) {
        break missingId;
      }

      id = R.id.dp2_typetext;
      TextView dp2Typetext = ViewBindings.findChildViewById(rootView, id);
      if (dp2Typetext == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. dp2Citytext and dp2Typetext are
      // both TextViews, so swapping them would still compile but would bind the wrong views.
      return new DiscoverPage2Binding((FrameLayout) rootView, dp2Addimpressview, dp2Back,
          dp2Citytext, dp2Framelayout, dp2Maskv, dp2Postmorev, dp2Rv, dp2Srlayout, dp2Typetext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
