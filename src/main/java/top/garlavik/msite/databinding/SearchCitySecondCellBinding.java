/*
 * Wraps an inflated search_city_second_cell layout whose nine required TextViews are exposed as
 * hotCity1 through hotCity9. inflate builds the tree from the layout and delegates to bind. bind
 * resolves the ids from hot_city1 to hot_city9 in that order and throws at the first gap. When all
 * nine are present, it returns an object whose fields line up one to one with the numbered ids,
 * under a ConstraintLayout root.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class SearchCitySecondCellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field hotCityN is filled from id hot_cityN, so code that indexes the nine cells by number
     * can rely on that numbering.
     */
    @NonNull
    public final TextView hotCity1;

    @NonNull
    public final TextView hotCity2;

    @NonNull
    public final TextView hotCity3;

    @NonNull
    public final TextView hotCity4;

    @NonNull
    public final TextView hotCity5;

    @NonNull
    public final TextView hotCity6;

    @NonNull
    public final TextView hotCity7;

    @NonNull
    public final TextView hotCity8;

    @NonNull
    public final TextView hotCity9;

    /**
     * Private, so bind is the only way to obtain an instance; the nine TextViews are passed
     * positionally, in numeric order.
     */
    private SearchCitySecondCellBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView hotCity1, @NonNull TextView hotCity2, @NonNull TextView hotCity3,
            @NonNull TextView hotCity4, @NonNull TextView hotCity5, @NonNull TextView hotCity6,
            @NonNull TextView hotCity7, @NonNull TextView hotCity8, @NonNull TextView hotCity9) {
        this.rootView = rootView;
        this.hotCity1 = hotCity1;
        this.hotCity2 = hotCity2;
        this.hotCity3 = hotCity3;
        this.hotCity4 = hotCity4;
        this.hotCity5 = hotCity5;
        this.hotCity6 = hotCity6;
        this.hotCity7 = hotCity7;
        this.hotCity8 = hotCity8;
        this.hotCity9 = hotCity9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCitySecondCellBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must place getRoot in a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCitySecondCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the cell's own root for bind. Adding it by
        // hand afterwards gives the same result as attaching, but keeps the return value right.
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.search_city_second_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCitySecondCellBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The ids are checked strictly in numeric order. Example: if hot_city1 to hot_city4 exist
        // but hot_city5 does not, the break happens with id equal to the id of hot_city5.
        // hot_city6 to hot_city9 are not searched, and the exception names hot_city5 even if
        // others are missing as well.
        missingId: {
            id = R.id.hot_city1;
            TextView hotCity1 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity1 == null) {
                break missingId;
            }

            id = R.id.hot_city2;
            TextView hotCity2 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity2 == null) {
                break missingId;
            }

            id = R.id.hot_city3;
            TextView hotCity3 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity3 == null) {
                break missingId;
            }

            id = R.id.hot_city4;
            TextView hotCity4 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity4 == null) {
                break missingId;
            }

            id = R.id.hot_city5;
            TextView hotCity5 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity5 == null) {
                break missingId;
            }

            id = R.id.hot_city6;
            TextView hotCity6 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity6 == null) {
                break missingId;
            }

            id = R.id.hot_city7;
            TextView hotCity7 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity7 == null) {
                break missingId;
            }

            id = R.id.hot_city8;
            TextView hotCity8 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity8 == null) {
                break missingId;
            }

            id = R.id.hot_city9;
            TextView hotCity9 = ViewBindings.findChildViewById(rootView, id);
            if (hotCity9 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all nine lookups have succeeded.
            return new SearchCitySecondCellBinding((ConstraintLayout) rootView, hotCity1, hotCity2,
                    hotCity3, hotCity4, hotCity5, hotCity6, hotCity7, hotCity8, hotCity9);
        }
        // Reached only after a break; the numeric id is converted to its resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
