/*
 * Wraps an inflated search_city_layout so its seven required child views of different widget
 * types, including the app's own LLMaskView, are held in typed fields under a ConstraintLayout
 * root. The inflate overloads create the views and pass them to bind. bind searches for each id in
 * a fixed order and stops with an exception at the first one it cannot find. Only a complete set
 * produces an instance, so none of the public fields is ever null.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.R;

public final class SearchCityLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout2;

    @NonNull
    public final ImageButton searchCityBackbtn;

    @NonNull
    public final EditText searchCityEt;

    @NonNull
    public final AppBarLayout searchCityLocationCellbar;

    @NonNull
    public final LLMaskView searchCityMaskv;

    @NonNull
    public final RecyclerView searchCityRv;

    @NonNull
    public final Space searchCitySpace0;

    /**
     * Private; bind is its single caller, so every field is assigned exactly once from a
     * successful lookup.
     */
    private SearchCityLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CoordinatorLayout coordinatorLayout2,
            @NonNull ImageButton searchCityBackbtn, @NonNull EditText searchCityEt,
            @NonNull AppBarLayout searchCityLocationCellbar, @NonNull LLMaskView searchCityMaskv,
            @NonNull RecyclerView searchCityRv, @NonNull Space searchCitySpace0) {
        this.rootView = rootView;
        this.coordinatorLayout2 = coordinatorLayout2;
        this.searchCityBackbtn = searchCityBackbtn;
        this.searchCityEt = searchCityEt;
        this.searchCityLocationCellbar = searchCityLocationCellbar;
        this.searchCityMaskv = searchCityMaskv;
        this.searchCityRv = searchCityRv;
        this.searchCitySpace0 = searchCitySpace0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A convenience form: no parent and no attaching, which leaves the caller to add getRoot
        // to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the layout root instead of parent, which
        // bind needs as its starting view. parent, when given, is still used to build the root's
        // layout parameters. The addView below attaches only when asked, and needs a non-null
        // parent in that case.
        View root = inflater.inflate(R.layout.search_city_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCityLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup, so at a break it still holds the failing id.
        // Example: coordinatorLayout2, search_city_backbtn, search_city_et and
        // search_city_location_cellbar are found, but search_city_maskv is not. The break then
        // fires with id set to that view's id, and search_city_rv and search_city_space0 are never
        // looked up.
        missingId: {
            id = R.id.coordinatorLayout2;
            CoordinatorLayout coordinatorLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout2 == null) {
                break missingId;
            }

            id = R.id.search_city_backbtn;
            ImageButton searchCityBackbtn = ViewBindings.findChildViewById(rootView, id);
            if (searchCityBackbtn == null) {
                break missingId;
            }

            id = R.id.search_city_et;
            EditText searchCityEt = ViewBindings.findChildViewById(rootView, id);
            if (searchCityEt == null) {
                break missingId;
            }

            id = R.id.search_city_location_cellbar;
            AppBarLayout searchCityLocationCellbar = ViewBindings.findChildViewById(rootView, id);
            if (searchCityLocationCellbar == null) {
                break missingId;
            }

            id = R.id.search_city_maskv;
            // The lookup is generic, so its result is assigned to LLMaskView without a written
            // cast. A view with this id but another type fails with ClassCastException at this
            // assignment, not with the missing-view message.
            LLMaskView searchCityMaskv = ViewBindings.findChildViewById(rootView, id);
            if (searchCityMaskv == null) {
                break missingId;
            }

            id = R.id.search_city_rv;
            RecyclerView searchCityRv = ViewBindings.findChildViewById(rootView, id);
            if (searchCityRv == null) {
                break missingId;
            }

            id = R.id.search_city_space0;
            Space searchCitySpace0 = ViewBindings.findChildViewById(rootView, id);
            if (searchCitySpace0 == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, even
            // when every child was found.
            return new SearchCityLayoutBinding((ConstraintLayout) rootView, coordinatorLayout2,
                    searchCityBackbtn, searchCityEt, searchCityLocationCellbar, searchCityMaskv,
                    searchCityRv, searchCitySpace0);
        }
        // Only one missing id is reported per failure, the first in lookup order, even if later
        // views are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
