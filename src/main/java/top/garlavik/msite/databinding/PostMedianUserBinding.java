/*
 * Binds the post_median_user layout into a holder of typed child references. It has the same kinds
 * of children as post_median, except that it has no avatar button and no name text view. inflate
 * builds the tree from that layout and forwards its root to bind. bind fetches each required child
 * by its post_median_user_ id, plus the unprefixed space and space1, and constructs the holder
 * only when all of them exist. The first absent child stops binding and is reported by resource
 * name in a NullPointerException.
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

public final class PostMedianUserBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; bind stores it only after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView postMedianUserCity;

  @NonNull
  public final TextView postMedianUserContenttext;

  @NonNull
  public final LLEasyParticleView postMedianUserEasypy;

  @NonNull
  public final ImageButton postMedianUserEditbtn;

  /**
   * This indicator and the pager are looked up independently; nothing in this class links the
   * indicator to the pager's pages.
   */
  @NonNull
  public final PageIndicatorView postMedianUserIdpiv;

  @NonNull
  public final ImageView postMedianUserImpressbtn;

  @NonNull
  public final ImageView postMedianUserLikebtn;

  @NonNull
  public final TextView postMedianUserLikecountingtext;

  @NonNull
  public final ImageView postMedianUserLwbtn;

  @NonNull
  public final ImageButton postMedianUserMore;

  @NonNull
  public final TextView postMedianUserPosttime;

  /**
   * Holds the RecyclerView without configuring it, so any adapter or layout manager must be set by
   * the code that uses the binding.
   */
  @NonNull
  public final RecyclerView postMedianUserTagsview;

  @NonNull
  public final LLViewPager postMedianUserVp;

  /**
   * Found by the same unprefixed ids that the post_median binding uses; the search is confined to
   * this binding's own root, so the two bindings do not clash.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space1;

  /**
   * Reachable only through bind, so every field is guaranteed non-null once a holder exists.
   */
  private PostMedianUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView postMedianUserCity, @NonNull TextView postMedianUserContenttext,
      @NonNull LLEasyParticleView postMedianUserEasypy, @NonNull ImageButton postMedianUserEditbtn,
      @NonNull PageIndicatorView postMedianUserIdpiv, @NonNull ImageView postMedianUserImpressbtn,
      @NonNull ImageView postMedianUserLikebtn, @NonNull TextView postMedianUserLikecountingtext,
      @NonNull ImageView postMedianUserLwbtn, @NonNull ImageButton postMedianUserMore,
      @NonNull TextView postMedianUserPosttime, @NonNull RecyclerView postMedianUserTagsview,
      @NonNull LLViewPager postMedianUserVp, @NonNull Space space, @NonNull Space space1) {
    this.rootView = rootView;
    this.postMedianUserCity = postMedianUserCity;
    this.postMedianUserContenttext = postMedianUserContenttext;
    this.postMedianUserEasypy = postMedianUserEasypy;
    this.postMedianUserEditbtn = postMedianUserEditbtn;
    this.postMedianUserIdpiv = postMedianUserIdpiv;
    this.postMedianUserImpressbtn = postMedianUserImpressbtn;
    this.postMedianUserLikebtn = postMedianUserLikebtn;
    this.postMedianUserLikecountingtext = postMedianUserLikecountingtext;
    this.postMedianUserLwbtn = postMedianUserLwbtn;
    this.postMedianUserMore = postMedianUserMore;
    this.postMedianUserPosttime = postMedianUserPosttime;
    this.postMedianUserTagsview = postMedianUserTagsview;
    this.postMedianUserVp = postMedianUserVp;
    this.space = space;
    this.space1 = space1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostMedianUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters; the caller must add it to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostMedianUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the flag decides on the manual addView
    // below; a true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.post_median_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostMedianUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Children are resolved in a fixed order, city first and space1 last. With
    // post_median_user_more and space both missing, id still holds post_median_user_more when the
    // block is left, and only that id is reported.
    missingId: {
      id = R.id.post_median_user_city;
      TextView postMedianUserCity = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserCity == null) {
        break missingId;
      }

      id = R.id.post_median_user_contenttext;
      TextView postMedianUserContenttext = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserContenttext == null) {
        break missingId;
      }

      id = R.id.post_median_user_easypy;
      // The result is cast to the app's particle view class on assignment, so a different view
      // type under this id throws ClassCastException rather than the missing-id error.
      LLEasyParticleView postMedianUserEasypy = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserEasypy == null) {
        break missingId;
      }

      id = R.id.post_median_user_editbtn;
      ImageButton postMedianUserEditbtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserEditbtn == null) {
        break missingId;
      }

      id = R.id.post_median_user_idpiv;
      PageIndicatorView postMedianUserIdpiv = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserIdpiv == null) {
        break missingId;
      }

      id = R.id.post_median_user_impressbtn;
      ImageView postMedianUserImpressbtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserImpressbtn == null) {
        break missingId;
      }

      id = R.id.post_median_user_likebtn;
      ImageView postMedianUserLikebtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserLikebtn == null) {
        break missingId;
      }

      id = R.id.post_median_user_likecountingtext;
      TextView postMedianUserLikecountingtext = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserLikecountingtext == null) {
        break missingId;
      }

      id = R.id.post_median_user_lwbtn;
      ImageView postMedianUserLwbtn = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserLwbtn == null) {
        break missingId;
      }

      id = R.id.post_median_user_more;
      ImageButton postMedianUserMore = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserMore == null) {
        break missingId;
      }

      id = R.id.post_median_user_posttime;
      TextView postMedianUserPosttime = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserPosttime == null) {
        break missingId;
      }

      id = R.id.post_median_user_tagsview;
      RecyclerView postMedianUserTagsview = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserTagsview == null) {
        break missingId;
      }

      id = R.id.post_median_user_vp;
      LLViewPager postMedianUserVp = ViewBindings.findChildViewById(rootView, id);
      if (postMedianUserVp == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned a view; the cast of the root is the last check and
      // fails if the layout's top element is not a ConstraintLayout.
      return new PostMedianUserBinding((ConstraintLayout) rootView, postMedianUserCity,
          postMedianUserContenttext, postMedianUserEasypy, postMedianUserEditbtn,
          postMedianUserIdpiv, postMedianUserImpressbtn, postMedianUserLikebtn,
          postMedianUserLikecountingtext, postMedianUserLwbtn, postMedianUserMore,
          postMedianUserPosttime, postMedianUserTagsview, postMedianUserVp, space, space1);
    }
    // id still holds the value of the failed lookup. Its resource name is resolved through the
    // root's Resources, and an id those resources do not know throws Resources.NotFoundException
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
