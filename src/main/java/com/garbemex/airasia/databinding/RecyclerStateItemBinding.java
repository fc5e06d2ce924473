/*
 * Gives one row of recycler_state_item a typed handle on its root layout and its single name
 * label. inflate creates the row and adds it to the parent itself only when asked. Both inflate
 * paths finish in bind, which finds the label once and throws NullPointerException naming the
 * resource if it is absent.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/** Holds one typed reference for each listed view in recycler_state_item, looked up once at bind time. */
public final class RecyclerStateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtName;

    private RecyclerStateItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtName) {
        this.rootView = rootView;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerStateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout parameters from a parent until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerStateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach; the optional addView below does it, which keeps the
        // returned root the row itself rather than the parent.
        View root = inflater.inflate(R.layout.recycler_state_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerStateItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // Reached only when txtName was found. The root must be a LinearLayout or the cast
            // throws.
            return new RecyclerStateItemBinding((LinearLayout) rootView, txtName);
        }
        // Resolves the numeric id to its resource name so the exception tells which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
