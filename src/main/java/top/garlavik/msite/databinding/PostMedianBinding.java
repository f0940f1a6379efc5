/*
 * Gives typed access to every required child of the post_median layout: image buttons, text views,
 * image views, a particle view, a page indicator, a RecyclerView, a custom pager and two Space
 * views. inflate creates the tree from R.layout.post_median and passes its root to bind. bind
 * resolves the children one id at a time and builds the holder only when all of them are present.
 * Callers read the public final fields and place the tree through getRoot. A missing child ends
 * binding with a NullPointerException that names it.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;

import top.garlavik.msite.LLEasyParticleView;
import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;

public final class PostMedianBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton postMedianAvatarbtn;

  @NonNull
  public final TextView postMedianCity;

  @NonNull
  public final TextView postMedianContenttext;

  @NonNull
  public final LLEasyParticleView postMedianEasypv;

  @NonNull
  public final ImageButton postMedianEditbtn;

  /**
   * The page indicator and the pager below are bound separately, and this class does not connect
   * them to each other.
   */
  @NonNull
  public final PageIndicatorView postMedianIdpiv;

  @NonNull
  public final ImageView postMedianImpressbtn;

  @NonNull
  public final ImageView postMedianLikebtn;

  @NonNull
  public final TextView postMedianLikecountingtext;

  @NonNull
  public final ImageView postMedianLwbtn;

  @NonNull
  public final ImageButton postMedianMore;

  @NonNull
  public final TextView postMedianNametext;

  @NonNull
  public final TextView postMedianPosttime;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView postMedianTagsview;

  @NonNull
  public final LLViewPager postMedianVp;

  /**
   * The ids space and space1 have no layout prefix, so the same R.id values are also looked up by
   * the other post binding; each lookup still searches only its own root.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space1;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null.
   */
  private PostMedianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton postMedianAvatarbtn, @NonNull TextView postMedianCity,
      @NonNull TextView postMedianContenttext, @NonNull LLEasyParticleView postMedianEasypv,
      @NonNull ImageButton postMedianEditbtn, @NonNull PageIndicatorView postMedianIdpiv,
      @NonNull ImageView postMedianImpressbtn, @NonNull ImageView postMedianLikebtn,
      @NonNull TextView postMedianLikecountingtext, @NonNull ImageView postMedianLwbtn,
      @NonNull ImageButton postMedianMore, @NonNull TextView postMedianNametext,
      @NonNull TextView postMedianPosttime, @NonNull RecyclerView postMedianTagsview,
      @NonNull LLViewPager postMedianVp, @NonNull Space space, @NonNull Space space1) {
    this.rootView = rootView;
    this.postMedianAvatarbtn = postMedianAvatarbtn;
    this.postMedianCity = postMedianCity;
    this.postMedianContenttext = postMedianContenttext;
    this.postMedianEasypv = postMedianEasypv;
    this.postMedianEditbtn = postMedianEditbtn;
    this.postMedianIdpiv = postMedianIdpiv;
    this.postMedianImpressbtn = postMedianImpressbtn;
    this.postMedianLikebtn = postMedianLikebtn;
    this.postMedianLikecountingtext = postMedianLikecountingtext;
    this.postMedianLwbtn = postMedianLwbtn;
    this.postMedianMore = postMedianMore;
    this.postMedianNametext = postMedianNametext;
    this.postMedianPosttime = postMedianPosttime;
    this.postMedianTagsview = postMedianTagsview;
    this.postMedianVp = postMedianVp;
    this.space = space;
    this.space1 = space1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostMedianBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostMedianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater apply its layout parameters without
    // attaching. Because addView is called by hand afterwards, a null parent combined with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.post_median, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostMedianBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, from the avatar button first to space1 last. The first null
    // breaks out with id left at that view's id, so a tree missing both post_median_city and
    // post_median_vp reports only post_median_city.
    missingId: {
      id = R.id.post_median_avatarbtn;
      ImageButton postMedianAvatarbtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianAvatarbtn == null) {
        break missingId;
      }

      id = R.id.post_median_city;
      TextView postMedianCity = ViewBindings.findChildViewById(rootView, id);
      if (postMedianCity == null) {
        break missingId;
      }

      id = R.id.post_median_contenttext;
      TextView postMedianContenttext = ViewBindings.findChildViewById(rootView, id);
      if (postMedianContenttext == null) {
        break missingId;
      }

      id = R.id.post_median_easypv;
      // findChildViewById is generic, so a view under this id that has another class fails with
      // ClassCastException at this assignment instead of producing the missing-id message.
      LLEasyParticleView postMedianEasypv = ViewBindings.findChildViewById(rootView, id);
      if (postMedianEasypv == null) {
        break missingId;
      }

      id = R.id.post_median_editbtn;
      ImageButton postMedianEditbtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianEditbtn == null) {
        break missingId;
      }

      id = R.id.post_median_idpiv;
      PageIndicatorView postMedianIdpiv = ViewBindings.findChildViewById(rootView, id);
      if (postMedianIdpiv == null) {
        break missingId;
      }

      id = R.id.post_median_impressbtn;
      ImageView postMedianImpressbtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianImpressbtn == null) {
        break missingId;
      }

      id = R.id.post_median_likebtn;
      ImageView postMedianLikebtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianLikebtn == null) {
        break missingId;
      }

      id = R.id.post_median_likecountingtext;
      TextView postMedianLikecountingtext = ViewBindings.findChildViewById(rootView, id);
      if (postMedianLikecountingtext == null) {
        break missingId;
      }

      id = R.id.post_median_lwbtn;
      ImageView postMedianLwbtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianLwbtn == null) {
        break missingId;
      }

      id = R.id.post_median_more;
      ImageButton postMedianMore = ViewBindings.findChildViewById(rootView, id);
      if (postMedianMore == null) {
        break missingId;
      }

      id = R.id.post_median_nametext;
      TextView postMedianNametext = ViewBindings.findChildViewById(rootView, id);
      if (postMedianNametext == null) {
        break missingId;
      }

      id = R.id.post_median_posttime;
      TextView postMedianPosttime = ViewBindings.findChildViewById(rootView, id);
      if (postMedianPosttime == null) {
        break missingId;
      }

      id = R.id.post_median_tagsview;
      RecyclerView postMedianTagsview = ViewBindings.findChildViewById(rootView, id);
      if (postMedianTagsview == null) {
        break missingId;
      }

      id = R.id.post_median_vp;
      LLViewPager postMedianVp = ViewBindings.findChildViewById(rootView, id);
      if (postMedianVp == null) {
        break missingId;
      }

      // The spacer views are required too; removing either one from the layout makes bind fail
      // even though a Space draws nothing.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      // The root is only cast, never looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child lookup has succeeded.
      return new PostMedianBinding((ConstraintLayout) rootView, postMedianAvatarbtn, postMedianCity,
          postMedianContenttext, postMedianEasypv, postMedianEditbtn, postMedianIdpiv,
          postMedianImpressbtn, postMedianLikebtn, postMedianLikecountingtext, postMedianLwbtn,
          postMedianMore, postMedianNametext, postMedianPosttime, postMedianTagsview, postMedianVp,
          space, space1);
    }
    // Resolving the name uses the root's Resources; an id those resources do not know would make
    // getResourceName throw Resources.NotFoundException instead of reaching the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
