/*
 * Wraps an inflated search_result_cell_user row, an ImageView and a TextView under a
 * ConstraintLayout, exposing both as typed fields. inflate builds the row and calls bind, which
 * finds both children or throws with the name of the first missing one.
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

public final class SearchResultCellUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView srcuAiv;

    @NonNull
    public final TextView srcuName;

    /**
     * Private; reached only from bind once both children are found.
     */
    private SearchResultCellUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView srcuAiv, @NonNull TextView srcuName) {
        this.rootView = rootView;
        this.srcuAiv = srcuAiv;
        this.srcuName = srcuName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultCellUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultCellUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the row root for bind. Attaching is done
        // by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.search_result_cell_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultCellUserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // srcu_aiv is searched before srcu_name. If srcu_aiv is absent, the break leaves id at its
        // id and srcu_name is never looked up.
        missingId: {
            id = R.id.srcu_aiv;
            ImageView srcuAiv = ViewBindings.findChildViewById(rootView, id);
            if (srcuAiv == null) {
                break missingId;
            }

            id = R.id.srcu_name;
            TextView srcuName = ViewBindings.findChildViewById(rootView, id);
            if (srcuName == null) {
                break missingId;
            }

            return new SearchResultCellUserBinding((ConstraintLayout) rootView, srcuAiv, srcuName);
        }
        // The exception names only the first id that failed; a root that is not a ConstraintLayout
        // fails earlier, at the cast, with ClassCastException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
