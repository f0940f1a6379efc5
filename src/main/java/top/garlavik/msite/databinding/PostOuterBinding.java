/*
 * Binds the post_outer resource, whose ConstraintLayout root must contain one LLViewPager with id
 * idviewpager; bind returns a holder with that view or throws naming the id.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;

public final class PostOuterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once in the constructor and exposed directly rather than through a getter.
   */
  @NonNull
  public final LLViewPager idviewpager;

  private PostOuterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LLViewPager idviewpager) {
    this.rootView = rootView;
    this.idviewpager = idviewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.post_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostOuterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.idviewpager;
      LLViewPager idviewpager = ViewBindings.findChildViewById(rootView, id);
      if (idviewpager == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; otherwise ClassCastException is
      // thrown even though the lookup succeeded.
      return new PostOuterBinding((ConstraintLayout) rootView, idviewpager);
    }
    // Only reachable through the break, when the single lookup found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
