/*
 * Binds one inflated layout_main_toolbar tree to nine typed child fields: the cart, menu, user,
 * left and logo images, a divider, the inner RelativeLayout and two texts. The inflate methods
 * build the tree and always finish in bind. bind looks the children up in a fixed order and passes
 * them to the private constructor. If any one is absent, bind throws naming it, so no instance
 * ever holds a null field.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/**
 * Binding of layout_main_toolbar. MainActivity's custom toolbar (included as calendarCustom).
 */
public final class LayoutMainToolbarBinding implements ViewBinding {
    /**
     * Only getRoot exposes it; bind casts the root to FrameLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgToolbarCart;

    /**
     * Declared as plain View despite the img prefix, so callers get no ImageView methods on it
     * without a cast.
     */
    @NonNull
    public final View imgToolbarDivider;

    @NonNull
    public final ImageView imgToolbarLeft;

    @NonNull
    public final ImageView imgToolbarLogo;

    @NonNull
    public final ImageView imgToolbarMenu;

    @NonNull
    public final ImageView imgToolbarUser;

    /**
     * An inner container holding at least some of the toolbar's children; it is a separate view,
     * not the FrameLayout root.
     */
    @NonNull
    public final RelativeLayout relativeLayoutToolbar;

    @NonNull
    public final TextView txtHeaderName;

    @NonNull
    public final TextView txtUserName;

    /**
     * Private so that the only way to get an instance is bind, which has already checked every
     * argument for null.
     */
    private LayoutMainToolbarBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imgToolbarCart, @NonNull View imgToolbarDivider,
            @NonNull ImageView imgToolbarLeft, @NonNull ImageView imgToolbarLogo,
            @NonNull ImageView imgToolbarMenu, @NonNull ImageView imgToolbarUser,
            @NonNull RelativeLayout relativeLayoutToolbar, @NonNull TextView txtHeaderName,
            @NonNull TextView txtUserName) {
        this.rootView = rootView;
        this.imgToolbarCart = imgToolbarCart;
        this.imgToolbarDivider = imgToolbarDivider;
        this.imgToolbarLeft = imgToolbarLeft;
        this.imgToolbarLogo = imgToolbarLogo;
        this.imgToolbarMenu = imgToolbarMenu;
        this.imgToolbarUser = imgToolbarUser;
        this.relativeLayoutToolbar = relativeLayoutToolbar;
        this.txtHeaderName = txtHeaderName;
        this.txtUserName = txtUserName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout attributes unresolved, and the tree is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent, if given, supplies layout parameters only.
        View root = inflater.inflate(R.layout.layout_main_toolbar, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this throws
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
    public static LayoutMainToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID into id before searching, so a break leaves id naming the first
        // view that was not found.
        missingId: {
            id = R.id.imgToolbarCart;
            ImageView imgToolbarCart = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbarCart == null) {
                break missingId;
            }

            id = R.id.imgToolbarDivider;
            View imgToolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbarDivider == null) {
                break missingId;
            }

            id = R.id.imgToolbarLeft;
            ImageView imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbarLeft == null) {
                break missingId;
            }

            id = R.id.imgToolbarLogo;
            ImageView imgToolbarLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbarLogo == null) {
                break missingId;
            }

            id = R.id.imgToolbarMenu;
            ImageView imgToolbarMenu = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbarMenu == null) {
                break missingId;
            }

            id = R.id.imgToolbarUser;
            ImageView imgToolbarUser = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbarUser == null) {
                break missingId;
            }

            id = R.id.relativeLayoutToolbar;
            RelativeLayout relativeLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutToolbar == null) {
                break missingId;
            }

            id = R.id.txtHeaderName;
            TextView txtHeaderName = ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderName == null) {
                break missingId;
            }

            id = R.id.txtUserName;
            TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
            if (txtUserName == null) {
                break missingId;
            }

            // The arguments follow the constructor's order; several share the ImageView type, so
            // swapping two would still compile but bind the wrong views.
            return new LayoutMainToolbarBinding((FrameLayout) rootView, imgToolbarCart,
                    imgToolbarDivider, imgToolbarLeft, imgToolbarLogo, imgToolbarMenu,
                    imgToolbarUser, relativeLayoutToolbar, txtHeaderName, txtUserName);
        }
        // For example, if the first six lookups succeed and relativeLayoutToolbar is absent, the
        // message ends with the resource name for relativeLayoutToolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
