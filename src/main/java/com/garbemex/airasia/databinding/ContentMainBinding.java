/*
 * Binds content_main, the last step of the activity_main chain: AppBarMainBinding.bind hands it
 * the root of the content include. bind looks up nine views by id, in field order, and builds the
 * binding only when all of them are present, so callers can use every field without null checks.
 * None of these views is an include, so no further binding is called. The root must be a
 * ConstraintLayout.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garbemex.airasia.R;

/**
 * Binding of content_main. The content of MainActivity's app bar: the check-in tab header, the nav
 * host and the bottom tabs.
 */
public final class ContentMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every field here, it is searched for anywhere below the root, not only among the root's
     * direct children.
     */
    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final FrameLayout groupHeader;

    @NonNull
    public final LinearLayout headerAddons;

    /**
     * The three header layouts are separate required views. Each one must exist whatever its
     * visibility, because a lookup by id finds gone and invisible views too.
     */
    @NonNull
    public final LinearLayout headerCheckIn;

    @NonNull
    public final LinearLayout headerSeat;

    @NonNull
    public final ImageView imageViewSeat;

    @NonNull
    public final ImageView ivAddOns;

    @NonNull
    public final TextView textViewAddon;

    @NonNull
    public final TextView textViewSeat;

    /**
     * Private, so instances come only from bind, after all nine lookups have passed.
     */
    private ContentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout groupHeader,
            @NonNull LinearLayout headerAddons, @NonNull LinearLayout headerCheckIn,
            @NonNull LinearLayout headerSeat, @NonNull ImageView imageViewSeat,
            @NonNull ImageView ivAddOns, @NonNull TextView textViewAddon,
            @NonNull TextView textViewSeat) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.groupHeader = groupHeader;
        this.headerAddons = headerAddons;
        this.headerCheckIn = headerCheckIn;
        this.headerSeat = headerSeat;
        this.imageViewSeat = imageViewSeat;
        this.ivAddOns = ivAddOns;
        this.textViewAddon = textViewAddon;
        this.textViewSeat = textViewSeat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout_ attributes give it no LayoutParams until a caller adds
     * it to a container.
     */
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams. Attaching is done by addView, so the returned
        // binding's root is this layout's ConstraintLayout, not the parent.
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view that is already inflated; the first view of this layout that is missing is
     * reported by its resource name.
     */
    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup leave with break while id still holds that
        // view's id.
        missingId: {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.groupHeader;
            FrameLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
            if (groupHeader == null) {
                break missingId;
            }

            id = R.id.headerAddons;
            LinearLayout headerAddons = ViewBindings.findChildViewById(rootView, id);
            if (headerAddons == null) {
                break missingId;
            }

            id = R.id.headerCheckIn;
            LinearLayout headerCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (headerCheckIn == null) {
                break missingId;
            }

            id = R.id.headerSeat;
            LinearLayout headerSeat = ViewBindings.findChildViewById(rootView, id);
            if (headerSeat == null) {
                break missingId;
            }

            id = R.id.imageViewSeat;
            ImageView imageViewSeat = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSeat == null) {
                break missingId;
            }

            id = R.id.ivAddOns;
            ImageView ivAddOns = ViewBindings.findChildViewById(rootView, id);
            if (ivAddOns == null) {
                break missingId;
            }

            id = R.id.textViewAddon;
            TextView textViewAddon = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddon == null) {
                break missingId;
            }

            id = R.id.textViewSeat;
            TextView textViewSeat = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeat == null) {
                break missingId;
            }

            // A root of a type other than ConstraintLayout fails this cast with a
            // ClassCastException, after all lookups have succeeded.
            return new ContentMainBinding((ConstraintLayout) rootView, bottomNavigationView,
                    groupHeader, headerAddons, headerCheckIn, headerSeat, imageViewSeat, ivAddOns,
                    textViewAddon, textViewSeat);
        }
        // For example, if every view except textViewSeat is present, the message ends in
        // ":id/textViewSeat". If an earlier view were also missing, that earlier view would be
        // named instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
