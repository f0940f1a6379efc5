/*
 * Binds the sms layout, a CoordinatorLayout root holding eight required views. These include an
 * AppBarLayout, an EditText, the app's own LLRViewVetical, several text views and a Space. Both
 * inflate overloads hand the tree to bind, which looks up each id in a fixed order. bind returns a
 * binding only when all eight exist, and otherwise throws NullPointerException naming the first id
 * it could not find. Every field is final and set once by the private constructor, so a binding
 * keeps pointing at the same views.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import top.garlavik.msite.LLRViewVetical;
import top.garlavik.msite.R;

/**
 * A view Binding class for the layout file {@link R.layout#sms}
 */
public final class SmsBinding implements ViewBinding {
    /**
     * bind casts the given root to CoordinatorLayout, so the layout's root must be one.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final TextView ibtn2;

    public final ImageView smsBack;

    /**
     * The lookup assigns straight to LLRViewVetical, so the view with id sms_rvv must be that
     * class or a subclass, or bind throws ClassCastException.
     */
    public final LLRViewVetical smsRvv;

    public final TextView smsSearchHinttext;

    /**
     * Bound as EditText. A view of another class with id sms_search_searchview makes bind throw
     * ClassCastException.
     */
    public final EditText smsSearchSearchview;

    public final TextView smsTv0;

    /**
     * The Space is also required, so removing it from the layout makes bind throw.
     */
    public final Space space9;

    private SmsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, TextView ibtn2,
            ImageView smsBack, LLRViewVetical smsRvv, TextView smsSearchHinttext,
            EditText smsSearchSearchview, TextView smsTv0, Space space9) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.ibtn2 = ibtn2;
        this.smsBack = smsBack;
        this.smsRvv = smsRvv;
        this.smsSearchHinttext = smsSearchHinttext;
        this.smsSearchSearchview = smsSearchSearchview;
        this.smsTv0 = smsTv0;
        this.space9 = space9;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached with addView only when attachToParent is true, and parent must then be
     * non-null. Otherwise it is returned detached, with layout params from parent if one was
     * given.
     */
    @NonNull
    public static SmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checks run in this order and stop at the first miss. If appBarLayout and space9 are
            // both missing, appBarLayout is the id named.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.ibtn2;
            TextView ibtn2 = ViewBindings.findChildViewById(rootView, id);
            if (ibtn2 == null) {
                break missingId;
            }

            id = R.id.sms_back;
            ImageView smsBack = ViewBindings.findChildViewById(rootView, id);
            if (smsBack == null) {
                break missingId;
            }

            id = R.id.sms_rvv;
            LLRViewVetical smsRvv = ViewBindings.findChildViewById(rootView, id);
            if (smsRvv == null) {
                break missingId;
            }

            id = R.id.sms_search_hinttext;
            TextView smsSearchHinttext = ViewBindings.findChildViewById(rootView, id);
            if (smsSearchHinttext == null) {
                break missingId;
            }

            id = R.id.sms_search_searchview;
            EditText smsSearchSearchview = ViewBindings.findChildViewById(rootView, id);
            if (smsSearchSearchview == null) {
                break missingId;
            }

            id = R.id.sms_tv0;
            TextView smsTv0 = ViewBindings.findChildViewById(rootView, id);
            if (smsTv0 == null) {
                break missingId;
            }

            // The last check. Passing it guarantees all eight constructor arguments are non-null.
            id = R.id.space9;
            Space space9 = ViewBindings.findChildViewById(rootView, id);
            if (space9 == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. A root that is not a CoordinatorLayout
            // makes the cast throw ClassCastException.
            return new SmsBinding((CoordinatorLayout) rootView, appBarLayout, ibtn2, smsBack,
                    smsRvv, smsSearchHinttext, smsSearchSearchview, smsTv0, space9);
        }
        // id holds the value assigned just before the failed lookup. getResourceName turns it into
        // the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
