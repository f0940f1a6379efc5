/*
 * Wraps an inflated search_msg_result layout holding two required views, an LLRViewVetical and a
 * Toolbar, under a ConstraintLayout root. The inflate overloads produce the tree and hand it to
 * bind. bind finds both children or throws with the name of the first one missing.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLRViewVetical;
import top.garlavik.msite.R;

public final class SearchMsgResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LLRViewVetical searchMsgResultRvv;

    @NonNull
    public final Toolbar searchMsgResultToolbar;

    /**
     * Private; instances exist only after bind has found both views.
     */
    private SearchMsgResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull LLRViewVetical searchMsgResultRvv,
            @NonNull Toolbar searchMsgResultToolbar) {
        this.rootView = rootView;
        this.searchMsgResultRvv = searchMsgResultRvv;
        this.searchMsgResultToolbar = searchMsgResultToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchMsgResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchMsgResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the layout root, not parent, comes back for bind; attaching then
        // happens through addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.search_msg_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchMsgResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The list is searched first, then the toolbar. If search_msg_result_rvv is missing, id
        // still holds its id at the break, so the toolbar is never looked up and the message names
        // the list.
        missingId: {
            id = R.id.search_msg_result_rvv;
            LLRViewVetical searchMsgResultRvv = ViewBindings.findChildViewById(rootView, id);
            if (searchMsgResultRvv == null) {
                break missingId;
            }

            id = R.id.search_msg_result_toolbar;
            Toolbar searchMsgResultToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchMsgResultToolbar == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException for any other root type.
            return new SearchMsgResultBinding((ConstraintLayout) rootView, searchMsgResultRvv,
                    searchMsgResultToolbar);
        }
        // id here is always the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
