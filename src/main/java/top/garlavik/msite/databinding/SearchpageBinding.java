/*
 * Holds typed references to the views of the searchpage layout, whose root is a ConstraintLayout,
 * so callers can reach them without repeated id lookups. Both inflate overloads end in bind, and
 * callers can also pass bind a tree they inflated themselves. bind looks up eight child views by
 * id and builds an instance only when every lookup succeeds; otherwise it throws. Every field is
 * final and set once in the private constructor, so an instance refers to the same views for its
 * whole life.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;

/**
 * A view Binding class for the layout file {@link R.layout#searchpage}
 */
public final class SearchpageBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the view it is given to
     * ConstraintLayout, so the layout's root must be one.
     */
    private final ConstraintLayout rootView;

    public final View searchIline;

    public final TextView searchpCanceltext;

    public final MagicIndicator searchpIndicator;

    public final RecyclerView searchpRv0;

    /**
     * Held as the app's own LLViewPager type. The generic lookup in bind assigns straight to this
     * type, so a view of another class with this id fails with ClassCastException.
     */
    public final LLViewPager searchpRv1;

    public final SearchView searchpSv;

    public final TextView textView26;

    public final Toolbar toolbar;

    private SearchpageBinding(ConstraintLayout rootView, View searchIline,
            TextView searchpCanceltext, MagicIndicator searchpIndicator,
            RecyclerView searchpRv0, LLViewPager searchpRv1, SearchView searchpSv,
            TextView textView26, Toolbar toolbar) {
        this.rootView = rootView;
        this.searchIline = searchIline;
        this.searchpCanceltext = searchpCanceltext;
        this.searchpIndicator = searchpIndicator;
        this.searchpRv0 = searchpRv0;
        this.searchpRv1 = searchpRv1;
        this.searchpSv = searchpSv;
        this.textView26 = textView26;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Same as the three-argument form with a null parent and no attachment. The inflater then has
     * no container to build layout params from, and the root stays detached.
     */
    @NonNull
    public static SearchpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. The root is added with addView only when
     * attachToParent is true, and parent must then be non-null. Passing the parent anyway lets the
     * inflater build layout params that match it.
     */
    @NonNull
    public static SearchpageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.searchpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing tree. All eight ids must resolve to views under rootView. If any is
     * missing, a NullPointerException names the first one, and no partial binding is ever
     * returned.
     */
    @NonNull
    public static SearchpageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these checks decides which id is reported. If both search_iline and
            // toolbar are absent, this check fails first and search_iline is the one named.
            id = R.id.search_iline;
            View searchIline = ViewBindings.findChildViewById(rootView, id);
            if (searchIline == null) {
                break missingId;
            }

            id = R.id.searchp_canceltext;
            TextView searchpCanceltext = ViewBindings.findChildViewById(rootView, id);
            if (searchpCanceltext == null) {
                break missingId;
            }

            id = R.id.searchp_indicator;
            MagicIndicator searchpIndicator = ViewBindings.findChildViewById(rootView, id);
            if (searchpIndicator == null) {
                break missingId;
            }

            id = R.id.searchp_rv0;
            RecyclerView searchpRv0 = ViewBindings.findChildViewById(rootView, id);
            if (searchpRv0 == null) {
                break missingId;
            }

            id = R.id.searchp_rv1;
            LLViewPager searchpRv1 = ViewBindings.findChildViewById(rootView, id);
            if (searchpRv1 == null) {
                break missingId;
            }

            id = R.id.searchp_sv;
            SearchView searchpSv = ViewBindings.findChildViewById(rootView, id);
            if (searchpSv == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeeded. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new SearchpageBinding((ConstraintLayout) rootView, searchIline, searchpCanceltext,
                    searchpIndicator, searchpRv0, searchpRv1, searchpSv, textView26, toolbar);
        }
        // id still holds the id whose lookup returned null, because each check assigns it just
        // before looking up. getResourceName turns it into the package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
