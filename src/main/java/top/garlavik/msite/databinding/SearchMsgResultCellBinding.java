/*
 * Wraps one inflated search_msg_result_cell, a row made of three TextViews and an ImageView under
 * a ConstraintLayout, exposing each child as a typed field. inflate creates the row from its
 * layout and calls bind. bind looks up the four ids in a fixed order and fails with a named
 * exception at the first absent one. A returned instance therefore has every field set.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class SearchMsgResultCellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView searchMsgResultContent;

    @NonNull
    public final TextView searchMsgResultNt;

    @NonNull
    public final TextView searchMsgResultTimetext;

    @NonNull
    public final ImageView searchMsgResultUseraiv;

    /**
     * Private constructor; bind supplies views that all came from the same rootView.
     */
    private SearchMsgResultCellBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView searchMsgResultContent, @NonNull TextView searchMsgResultNt,
            @NonNull TextView searchMsgResultTimetext,
            @NonNull ImageView searchMsgResultUseraiv) {
        this.rootView = rootView;
        this.searchMsgResultContent = searchMsgResultContent;
        this.searchMsgResultNt = searchMsgResultNt;
        this.searchMsgResultTimetext = searchMsgResultTimetext;
        this.searchMsgResultUseraiv = searchMsgResultUseraiv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchMsgResultCellBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the row is returned detached and without layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchMsgResultCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the row's own root is returned. A parent given here only
        // shapes the layout parameters, and the row is added to it by addView when attachToParent
        // is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.search_msg_result_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchMsgResultCellBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run content, nt, timetext, then useraiv, each setting id first. Example: content
        // and nt are found but search_msg_result_timetext is absent; the break leaves id at that
        // id, useraiv is skipped, and the exception names search_msg_result_timetext.
        missingId: {
            id = R.id.search_msg_result_content;
            TextView searchMsgResultContent = ViewBindings.findChildViewById(rootView, id);
            if (searchMsgResultContent == null) {
                break missingId;
            }

            id = R.id.search_msg_result_nt;
            TextView searchMsgResultNt = ViewBindings.findChildViewById(rootView, id);
            if (searchMsgResultNt == null) {
                break missingId;
            }

            id = R.id.search_msg_result_timetext;
            TextView searchMsgResultTimetext = ViewBindings.findChildViewById(rootView, id);
            if (searchMsgResultTimetext == null) {
                break missingId;
            }

            id = R.id.search_msg_result_useraiv;
            ImageView searchMsgResultUseraiv = ViewBindings.findChildViewById(rootView, id);
            if (searchMsgResultUseraiv == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new SearchMsgResultCellBinding((ConstraintLayout) rootView,
                    searchMsgResultContent, searchMsgResultNt, searchMsgResultTimetext,
                    searchMsgResultUseraiv);
        }
        // The message carries the full resource name derived from id, naming only the first view
        // found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
