/*
 * Wraps the root of fragment_manage as a FrameLayout. The layout has no child views to look up, so
 * bind only checks the root and casts it, and inflate creates the tree and passes the root
 * straight to bind.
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
 * Binding for fragment_manage, whose root is the only view the code uses.
 */
public final class FragmentManageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentManageBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageBinding bind(@NonNull View rootView) {
        // This check is the only failure path besides the cast. A null root throws a
        // NullPointerException with the message rootView, instead of producing a binding whose
        // root is null. A root that is not a FrameLayout throws a ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentManageBinding((FrameLayout) rootView);
    }
}
