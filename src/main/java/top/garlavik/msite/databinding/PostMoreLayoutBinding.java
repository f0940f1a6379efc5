/*
 * Gives typed, final access to the views of the post_more_layout resource: five TextViews, three
 * Buttons, a ConstraintLayout Group and one plain View, all under a ConstraintLayout root. Both
 * inflate overloads build the hierarchy and pass its root to bind. bind looks up each id in a
 * fixed order and builds the holder only if every one is found; otherwise it throws, naming the
 * first absent id. The holder keeps no state beyond these references, so calling bind again on the
 * same root yields an equivalent one.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class PostMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pmlAreatext;

  @NonNull
  public final Button pmlBlacklistBtn;

  @NonNull
  public final TextView pmlCitytext;

  @NonNull
  public final Button pmlDelBtn;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting it once
   * can show or hide several views together.
   */
  @NonNull
  public final Group pmlOtherGroup;

  @NonNull
  public final TextView pmlPidtext;

  @NonNull
  public final Button pmlReportBtn;

  @NonNull
  public final TextView pmlText0;

  @NonNull
  public final TextView pmlTimetext;

  @NonNull
  public final View view3;

  /**
   * Only stores the references; bind has already rejected any null, and bind is the only caller.
   */
  private PostMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pmlAreatext, @NonNull Button pmlBlacklistBtn,
      @NonNull TextView pmlCitytext, @NonNull Button pmlDelBtn, @NonNull Group pmlOtherGroup,
      @NonNull TextView pmlPidtext, @NonNull Button pmlReportBtn, @NonNull TextView pmlText0,
      @NonNull TextView pmlTimetext, @NonNull View view3) {
    this.rootView = rootView;
    this.pmlAreatext = pmlAreatext;
    this.pmlBlacklistBtn = pmlBlacklistBtn;
    this.pmlCitytext = pmlCitytext;
    this.pmlDelBtn = pmlDelBtn;
    this.pmlOtherGroup = pmlOtherGroup;
    this.pmlPidtext = pmlPidtext;
    this.pmlReportBtn = pmlReportBtn;
    this.pmlText0 = pmlText0;
    this.pmlTimetext = pmlTimetext;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and stays unattached; the
   * caller adds getRoot() where needed.
   */
  @NonNull
  public static PostMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the return value the inflated root rather than parent, while parent still
    // supplies layout params; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.post_more_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostMoreLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // When several ids are absent only the earliest is reported; with pml_citytext and
    // pml_timetext both missing, id is left at pml_citytext.
    missingId: {
      id = R.id.pml_areatext;
      TextView pmlAreatext = ViewBindings.findChildViewById(rootView, id);
      if (pmlAreatext == null) {
        break missingId;
      }

      id = R.id.pml_blacklist_btn;
      Button pmlBlacklistBtn = ViewBindings.findChildViewById(rootView, id);
      if (pmlBlacklistBtn == null) {
        break missingId;
      }

      id = R.id.pml_citytext;
      TextView pmlCitytext = ViewBindings.findChildViewById(rootView, id);
      if (pmlCitytext == null) {
        break missingId;
      }

      id = R.id.pml_del_btn;
      Button pmlDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (pmlDelBtn == null) {
        break missingId;
      }

      id = R.id.pml_other_group;
      Group pmlOtherGroup = ViewBindings.findChildViewById(rootView, id);
      if (pmlOtherGroup == null) {
        break missingId;
      }

      id = R.id.pml_pidtext;
      TextView pmlPidtext = ViewBindings.findChildViewById(rootView, id);
      if (pmlPidtext == null) {
        break missingId;
      }

      id = R.id.pml_report_btn;
      Button pmlReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (pmlReportBtn == null) {
        break missingId;
      }

      id = R.id.pml_text_0;
      TextView pmlText0 = ViewBindings.findChildViewById(rootView, id);
      if (pmlText0 == null) {
        break missingId;
      }

      id = R.id.pml_timetext;
      TextView pmlTimetext = ViewBindings.findChildViewById(rootView, id);
      if (pmlTimetext == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new PostMoreLayoutBinding((ConstraintLayout) rootView, pmlAreatext, pmlBlacklistBtn,
          pmlCitytext, pmlDelBtn, pmlOtherGroup, pmlPidtext, pmlReportBtn, pmlText0, pmlTimetext,
          view3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
