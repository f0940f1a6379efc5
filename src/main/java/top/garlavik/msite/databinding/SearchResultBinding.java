/*
 * Wraps an inflated search_result layout whose twelve required child views, many of them the app's
 * own view classes, become typed fields under a FrameLayout root. As in the other bindings, the
 * inflate overloads build the tree and delegate to bind. bind resolves the children one id at a
 * time and aborts with the name of the first absent view. The root here is a FrameLayout, while a
 * separate ConstraintLayout child is exposed as searchResultHolderroot, so code expecting a
 * ConstraintLayout must use that field rather than getRoot.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import top.garlavik.msite.LLFloatingView;
import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.LLPostAddImpressView;
import top.garlavik.msite.LLPostMoreView;
import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.PostTypeIndicator;
import top.garlavik.msite.R;

public final class SearchResultBinding implements ViewBinding {
    /**
     * Holds the FrameLayout that bind received; it is the view to attach or set as content.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LLPostAddImpressView searchResultAddimpressview;

    @NonNull
    public final LLFloatingView searchResultFv;

    /**
     * A ConstraintLayout found beneath the FrameLayout root, distinct from rootView itself.
     */
    @NonNull
    public final ConstraintLayout searchResultHolderroot;

    @NonNull
    public final LLMaskView searchResultMaskv;

    @NonNull
    public final LLPostMoreView searchResultPostmorev;

    @NonNull
    public final PostTypeIndicator searchResultPti;

    @NonNull
    public final ImageView searchResultSortiv;

    @NonNull
    public final Toolbar searchResultToolbar;

    @NonNull
    public final LLViewPager searchResultVp;

    @NonNull
    public final Space space8;

    @NonNull
    public final TextView titletext;

    /**
     * Private; bind is its only caller and passes the twelve children in the same order as the
     * lookups.
     */
    private SearchResultBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull LLPostAddImpressView searchResultAddimpressview,
            @NonNull LLFloatingView searchResultFv,
            @NonNull ConstraintLayout searchResultHolderroot, @NonNull LLMaskView searchResultMaskv,
            @NonNull LLPostMoreView searchResultPostmorev,
            @NonNull PostTypeIndicator searchResultPti, @NonNull ImageView searchResultSortiv,
            @NonNull Toolbar searchResultToolbar, @NonNull LLViewPager searchResultVp,
            @NonNull Space space8, @NonNull TextView titletext) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.searchResultAddimpressview = searchResultAddimpressview;
        this.searchResultFv = searchResultFv;
        this.searchResultHolderroot = searchResultHolderroot;
        this.searchResultMaskv = searchResultMaskv;
        this.searchResultPostmorev = searchResultPostmorev;
        this.searchResultPti = searchResultPti;
        this.searchResultSortiv = searchResultSortiv;
        this.searchResultToolbar = searchResultToolbar;
        this.searchResultVp = searchResultVp;
        this.space8 = space8;
        this.titletext = titletext;
    }

    /**
     * Returns the FrameLayout as its own type, so callers need no cast to use FrameLayout methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent and no layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the inflater return the layout root, which bind requires to
        // be a FrameLayout. parent, if present, only contributes layout parameters until addView
        // attaches the root. With attachToParent true, a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Twelve lookups run in the order listed, each writing id first, so a break always reports
        // the first missing view. Example: appbar through search_result_pti are found but
        // search_result_sortiv is absent. The break fires with id equal to that id, and
        // search_result_toolbar, search_result_vp, space8 and titletext are never searched.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.search_result_addimpressview;
            // The result is assigned to LLPostAddImpressView through the generic return type. A
            // view with this id but a different class fails here with ClassCastException instead
            // of taking the missing-view path.
            LLPostAddImpressView searchResultAddimpressview = ViewBindings.findChildViewById(rootView, id);
            if (searchResultAddimpressview == null) {
                break missingId;
            }

            id = R.id.search_result_fv;
            LLFloatingView searchResultFv = ViewBindings.findChildViewById(rootView, id);
            if (searchResultFv == null) {
                break missingId;
            }

            id = R.id.search_result_holderroot;
            ConstraintLayout searchResultHolderroot = ViewBindings.findChildViewById(rootView, id);
            if (searchResultHolderroot == null) {
                break missingId;
            }

            id = R.id.search_result_maskv;
            LLMaskView searchResultMaskv = ViewBindings.findChildViewById(rootView, id);
            if (searchResultMaskv == null) {
                break missingId;
            }

            id = R.id.search_result_postmorev;
            LLPostMoreView searchResultPostmorev = ViewBindings.findChildViewById(rootView, id);
            if (searchResultPostmorev == null) {
                break missingId;
            }

            id = R.id.search_result_pti;
            PostTypeIndicator searchResultPti = ViewBindings.findChildViewById(rootView, id);
            if (searchResultPti == null) {
                break missingId;
            }

            id = R.id.search_result_sortiv;
            ImageView searchResultSortiv = ViewBindings.findChildViewById(rootView, id);
            if (searchResultSortiv == null) {
                break missingId;
            }

            id = R.id.search_result_toolbar;
            Toolbar searchResultToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchResultToolbar == null) {
                break missingId;
            }

            id = R.id.search_result_vp;
            LLViewPager searchResultVp = ViewBindings.findChildViewById(rootView, id);
            if (searchResultVp == null) {
                break missingId;
            }

            id = R.id.space8;
            Space space8 = ViewBindings.findChildViewById(rootView, id);
            if (space8 == null) {
                break missingId;
            }

            id = R.id.titletext;
            TextView titletext = ViewBindings.findChildViewById(rootView, id);
            if (titletext == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other type throws ClassCastException even
            // when all twelve children were found.
            return new SearchResultBinding((FrameLayout) rootView, appbar,
                    searchResultAddimpressview, searchResultFv, searchResultHolderroot,
                    searchResultMaskv, searchResultPostmorev, searchResultPti, searchResultSortiv,
                    searchResultToolbar, searchResultVp, space8, titletext);
        }
        // getResourceName turns the failing numeric id into a readable resource name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
