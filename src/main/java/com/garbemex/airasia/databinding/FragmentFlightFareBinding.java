/*
 * Connects fragment_flight_fare to five typed fields. inflate creates the tree, bind finds
 * fareItem, loyaltyNoteView, noData, noteView and progressBar by id in that order, and the private
 * constructor stores them together with the LinearLayout root. Creation fails with a
 * NullPointerException naming the first view not found, so any instance has all five.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/** Holds one typed reference for each listed view in fragment_flight_fare, looked up once at bind time. */
public final class FragmentFlightFareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView fareItem;

    @NonNull
    public final TextView loyaltyNoteView;

    @NonNull
    public final TextView noData;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so bind is the only caller, and every argument has already been found.
     */
    private FragmentFlightFareBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView fareItem,
            @NonNull TextView loyaltyNoteView,
            @NonNull TextView noData,
            @NonNull TextView noteView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.fareItem = fareItem;
        this.loyaltyNoteView = loyaltyNoteView;
        this.noData = noData;
        this.noteView = noteView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightFareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static FragmentFlightFareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_flight_fare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This layout has no includes, so bind does every lookup itself. The lookups search below
     * rootView, and the root's own id is never matched.
     */
    @NonNull
    public static FragmentFlightFareBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break skips the return, so control reaches the throw only when a
        // lookup has failed.
        missingId:
        {
            id = R.id.fareItem;
            RecyclerView fareItem = ViewBindings.findChildViewById(rootView, id);
            if (fareItem == null) {
                break missingId;
            }

            id = R.id.loyaltyNoteView;
            TextView loyaltyNoteView = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyNoteView == null) {
                break missingId;
            }

            id = R.id.noData;
            TextView noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.noteView;
            TextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout. The cast otherwise fails with a ClassCastException
            // after the lookups have passed.
            return new FragmentFlightFareBinding((LinearLayout) rootView, fareItem, loyaltyNoteView, noData, noteView, progressBar);
        }
        // For example, if fareItem and loyaltyNoteView are found but noData is missing, id is
        // R.id.noData, the message ends in ":id/noData", and noteView and progressBar are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
