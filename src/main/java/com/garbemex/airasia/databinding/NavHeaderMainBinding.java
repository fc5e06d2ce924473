/*
 * Binds an inflated nav_header_main tree to typed fields for the login button, two container
 * blocks and two texts. The inflate methods build the tree and always end in bind. bind resolves
 * each child by resource ID in a fixed order and hands them to the private constructor. Any absent
 * child makes bind throw, so no field is ever null.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/**
 * Binding of nav_header_main. The drawer's user block: login button, passenger name and loyalty
 * points.
 */
public final class NavHeaderMainBinding implements ViewBinding {
    /**
     * Only getRoot exposes it; bind casts the root to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLoginNow;

    /**
     * The field name differs from its resource ID, which is login_block; a search for the ID in
     * layouts will not match this name.
     */
    @NonNull
    public final LinearLayout loginBlock;

    /**
     * A ConstraintLayout, so bind needs the androidx constraintlayout library on the classpath.
     */
    @NonNull
    public final ConstraintLayout neuCoinBlock;

    @NonNull
    public final TextView txtPassengerName;

    @NonNull
    public final TextView txtPointsCount;

    /**
     * Private so that every instance comes from bind, which has already checked all five views for
     * null.
     */
    private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginNow,
            @NonNull LinearLayout loginBlock, @NonNull ConstraintLayout neuCoinBlock,
            @NonNull TextView txtPassengerName, @NonNull TextView txtPointsCount) {
        this.rootView = rootView;
        this.btnLoginNow = btnLoginNow;
        this.loginBlock = loginBlock;
        this.neuCoinBlock = neuCoinBlock;
        this.txtPassengerName = txtPassengerName;
        this.txtPointsCount = txtPointsCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes are not resolved, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters only; attaching is done by hand below.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view that is already inflated; the first view of this layout that is missing is
     * reported by its resource name.
     */
    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the view
        // that was not found.
        missingId: {
            id = R.id.btnLoginNow;
            Button btnLoginNow = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginNow == null) {
                break missingId;
            }

            // The lookup uses the resource ID login_block, not the field name.
            id = R.id.login_block;
            LinearLayout loginBlock = ViewBindings.findChildViewById(rootView, id);
            if (loginBlock == null) {
                break missingId;
            }

            id = R.id.neuCoinBlock;
            ConstraintLayout neuCoinBlock = ViewBindings.findChildViewById(rootView, id);
            if (neuCoinBlock == null) {
                break missingId;
            }

            id = R.id.txtPassengerName;
            TextView txtPassengerName = ViewBindings.findChildViewById(rootView, id);
            if (txtPassengerName == null) {
                break missingId;
            }

            id = R.id.txtPointsCount;
            TextView txtPointsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtPointsCount == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order: the button, the two containers,
            // then the two texts.
            return new NavHeaderMainBinding((LinearLayout) rootView, btnLoginNow, loginBlock,
                    neuCoinBlock, txtPassengerName, txtPointsCount);
        }
        // If loginBlock is absent, the message names the resource login_block, not the field, in
        // the form package:id/login_block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
