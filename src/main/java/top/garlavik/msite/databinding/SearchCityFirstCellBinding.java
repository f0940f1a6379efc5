/*
 * Wraps an inflated search_city_first_cell layout so its four required child views, three
 * TextViews and a ProgressBar, can be reached as typed fields. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up every child by id and throws on the first one that
 * is absent; otherwise it constructs the object, and getRoot then returns the top
 * ConstraintLayout.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class SearchCityFirstCellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView searchFcCitybtn;

    @NonNull
    public final ProgressBar searchFcProg;

    @NonNull
    public final TextView searchFcReLocation;

    @NonNull
    public final TextView textView6;

    /**
     * Private, so every instance comes from bind and each field refers to a view found beneath the
     * same root.
     */
    private SearchCityFirstCellBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView searchFcCitybtn, @NonNull ProgressBar searchFcProg,
            @NonNull TextView searchFcReLocation, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.searchFcCitybtn = searchFcCitybtn;
        this.searchFcProg = searchFcProg;
        this.searchFcReLocation = searchFcReLocation;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCityFirstCellBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with attachToParent false, so the returned root has no parent and
        // gets no layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCityFirstCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever the caller asked, so inflate returns the layout's own
        // root rather than parent. parent still supplies layout parameters, and the addView below
        // does the attaching. With attachToParent true, parent must be non-null or addView throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.search_city_first_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCityFirstCellBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, so a break leaves id naming the view that was
        // not found. For example, if search_fc_citybtn and search_fc_prog are found but
        // search_fc_re_location is not, the block exits there, textView6 is never searched, and
        // the message names search_fc_re_location.
        missingId: {
            id = R.id.search_fc_citybtn;
            TextView searchFcCitybtn = ViewBindings.findChildViewById(rootView, id);
            if (searchFcCitybtn == null) {
                break missingId;
            }

            id = R.id.search_fc_prog;
            ProgressBar searchFcProg = ViewBindings.findChildViewById(rootView, id);
            if (searchFcProg == null) {
                break missingId;
            }

            id = R.id.search_fc_re_location;
            TextView searchFcReLocation = ViewBindings.findChildViewById(rootView, id);
            if (searchFcReLocation == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            return new SearchCityFirstCellBinding((ConstraintLayout) rootView, searchFcCitybtn,
                    searchFcProg, searchFcReLocation, textView6);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
