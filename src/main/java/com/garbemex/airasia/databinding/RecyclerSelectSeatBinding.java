/*
 * Wraps one inflated passenger row of the seat lists in typed references to its root layout and
 * its three text views. A caller either inflates the layout through one of the inflate methods,
 * which both end in bind, or hands an already inflated row straight to bind. bind looks each view
 * up once, so later code reads the fields instead of searching the tree again. A missing view
 * fails at bind time with its resource name.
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

/**
 * Binding for recycler_select_seat, a passenger row of the check-in seat lists.
 */
public final class RecyclerSelectSeatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtFirstName;

    @NonNull
    public final TextView txtLastName;

    @NonNull
    public final TextView txtSeatNumber;

    private RecyclerSelectSeatBinding(@NonNull LinearLayout rootView, @NonNull TextView txtFirstName,
            @NonNull TextView txtLastName, @NonNull TextView txtSeatNumber) {
        this.rootView = rootView;
        this.txtFirstName = txtFirstName;
        this.txtLastName = txtLastName;
        this.txtSeatNumber = txtSeatNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerSelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no layout parameters from a parent until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerSelectSeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the parent only supplies layout
        // parameters and the add happens below. attachToParent true therefore needs a non-null
        // parent, because addView is called on it.
        View root = inflater.inflate(R.layout.recycler_select_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerSelectSeatBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break to the single error path below, with id
        // still holding the id that was not found. For example, if txtLastName is absent, id is
        // R.id.txtLastName when the block is left.
        missingId:
        {
            id = R.id.txtFirstName;
            TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
            if (txtFirstName == null) {
                break missingId;
            }
            id = R.id.txtLastName;
            TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
            if (txtLastName == null) {
                break missingId;
            }
            id = R.id.txtSeatNumber;
            TextView txtSeatNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtSeatNumber == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new RecyclerSelectSeatBinding((LinearLayout) rootView, txtFirstName, txtLastName,
                    txtSeatNumber);
        }
        // getResourceName turns the failing id back into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
