/*
 * Binds activity_main by chaining into the nested bindings. bind resolves the appBar include
 * through AppBarMainBinding.bind, which in turn binds content_main. It then finds navView and
 * binds its first header view. A view missing anywhere along that chain throws from the bind that
 * was looking for it, and the root must be a DrawerLayout.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.garbemex.airasia.R;

/**
 * Binding of activity_main. MainActivity's screen: the drawer with the app bar and, at its end
 * side, the drawer panel (menu, whose header is the user block).
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppBarMainBinding appBar;

    /**
     * This field is never looked up on its own: bind passes the root itself, so drawerLayout and
     * getRoot() are the same object.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final NavHeaderMainBinding userBlock;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBar,
            @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView,
            @NonNull NavHeaderMainBinding userBlock) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.userBlock = userBlock;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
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
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // If any view in app_bar_main or content_main is missing, the exception comes from
            // inside this call, and navView is never looked up.
            AppBarMainBinding appBar = AppBarMainBinding.bind(appBarView);

            id = R.id.navView;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // The user block is the drawer's header (nav_header_main): the one a user sees and taps.
            id = R.layout.nav_header_main;
            // The header is fetched by position rather than by id. Only index 0 is used, and a
            // NavigationView with no header counts as missing.
            View userBlockView = navView.getHeaderCount() > 0 ? navView.getHeaderView(0) : null;
            if (userBlockView == null) {
                break missingId;
            }
            NavHeaderMainBinding userBlock = NavHeaderMainBinding.bind(userBlockView);

            // rootView is passed twice: once as the root and once as drawerLayout.
            return new ActivityMainBinding((DrawerLayout) rootView, appBar, (DrawerLayout) rootView,
                    navView, userBlock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
