/*
 * Binds app_bar_main, whose three fields are all includes. Each include is found by id as a plain
 * View and passed to its own binding's bind, in the order calendarCustom, content, mainAppLoader.
 * The result is built only when all three resolve. ActivityMainBinding.bind calls this method for
 * its appBar, and the root must be a FrameLayout.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/**
 * Binding of app_bar_main. The app bar of activity_main: custom toolbar, content and the loader
 * over them.
 */
public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Views inside the included toolbar are reached through this binding, not through the root.
     */
    @NonNull
    public final LayoutMainToolbarBinding calendarCustom;

    @NonNull
    public final ContentMainBinding content;

    @NonNull
    public final LayoutMainLoaderBinding mainAppLoader;

    private AppBarMainBinding(@NonNull FrameLayout rootView,
            @NonNull LayoutMainToolbarBinding calendarCustom, @NonNull ContentMainBinding content,
            @NonNull LayoutMainLoaderBinding mainAppLoader) {
        this.rootView = rootView;
        this.calendarCustom = calendarCustom;
        this.content = content;
        this.mainAppLoader = mainAppLoader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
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
    public static AppBarMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.calendarCustom;
            View calendarCustomView = ViewBindings.findChildViewById(rootView, id);
            if (calendarCustomView == null) {
                break missingId;
            }
            LayoutMainToolbarBinding calendarCustom = LayoutMainToolbarBinding.bind(calendarCustomView);

            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // ContentMainBinding.bind checks nine views of its own. If one of them is missing, it
            // throws from there, and mainAppLoader is never looked up.
            ContentMainBinding content = ContentMainBinding.bind(contentView);

            id = R.id.mainAppLoader;
            View mainAppLoaderView = ViewBindings.findChildViewById(rootView, id);
            if (mainAppLoaderView == null) {
                break missingId;
            }
            LayoutMainLoaderBinding mainAppLoader = LayoutMainLoaderBinding.bind(mainAppLoaderView);

            // The cast runs only after all three includes have bound. A root of any other type
            // throws a ClassCastException.
            return new AppBarMainBinding((FrameLayout) rootView, calendarCustom, content,
                    mainAppLoader);
        }
        // Names only the include ids of this layout. A miss inside content_main is reported by
        // ContentMainBinding, for example with a name ending in ":id/headerSeat".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
