/*
 * Wraps the layout_main_loader tree, whose root FrameLayout is the only view the binding exposes.
 * Every path goes through bind, which only casts the root and looks up no children, so it can
 * never report a missing view.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garbemex.airasia.R;

/**
 * Binding of layout_main_loader. The full-screen loader of MainActivity (included as
 * mainAppLoader).
 */
public final class LayoutMainLoaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances exist only through bind.
     */
    private LayoutMainLoaderBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Without attachToParent, the parent is used only for layout parameters.
        View root = inflater.inflate(R.layout.layout_main_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view that is already inflated; the layout has no child views to look up.
     */
    @NonNull
    public static LayoutMainLoaderBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException here.
        return new LayoutMainLoaderBinding((FrameLayout) rootView);
    }
}
