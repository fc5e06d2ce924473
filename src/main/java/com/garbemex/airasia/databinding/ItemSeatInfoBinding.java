/*
 * Binds an inflated item_seat_info tree to typed fields for its two buttons, its RecyclerView and
 * its station text. Both inflate methods end in bind. bind resolves each child by ID in a fixed
 * order, then builds the instance through the private constructor. If any child is absent, bind
 * throws instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/** Holds one typed reference for each listed view in item_seat_info, looked up once at bind time. */
public final class ItemSeatInfoBinding implements ViewBinding {
    /**
     * Only getRoot exposes it; bind casts the root to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCopySeat;

    @NonNull
    public final Button btnSelectSeat;

    /**
     * Only the view is bound here; adapter and layout manager are left for the caller to set.
     */
    @NonNull
    public final RecyclerView recyclerSelectSeat;

    @NonNull
    public final TextView txtSourceStation;

    private ItemSeatInfoBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCopySeat,
            @NonNull Button btnSelectSeat,
            @NonNull RecyclerView recyclerSelectSeat,
            @NonNull TextView txtSourceStation) {
        this.rootView = rootView;
        this.btnCopySeat = btnCopySeat;
        this.btnSelectSeat = btnSelectSeat;
        this.recyclerSelectSeat = recyclerSelectSeat;
        this.txtSourceStation = txtSourceStation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeatInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSeatInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attachment waits for the flag below.
        View root = inflater.inflate(R.layout.item_seat_info, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeatInfoBinding bind(@NonNull View rootView) {
        int id;
        // After a break out of this block, id still holds the ID of the view whose lookup returned
        // null.
        missingId:
        {
            id = R.id.btnCopySeat;
            Button btnCopySeat = ViewBindings.findChildViewById(rootView, id);
            if (btnCopySeat == null) {
                break missingId;
            }

            id = R.id.btnSelectSeat;
            Button btnSelectSeat = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectSeat == null) {
                break missingId;
            }

            id = R.id.recyclerSelectSeat;
            RecyclerView recyclerSelectSeat = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSelectSeat == null) {
                break missingId;
            }

            id = R.id.txtSourceStation;
            TextView txtSourceStation = ViewBindings.findChildViewById(rootView, id);
            if (txtSourceStation == null) {
                break missingId;
            }

            // The four children are passed in declaration order, which must match the
            // constructor's parameter order.
            return new ItemSeatInfoBinding((LinearLayout) rootView, btnCopySeat, btnSelectSeat, recyclerSelectSeat, txtSourceStation);
        }
        // For example, if btnCopySeat is found but btnSelectSeat is not, the message ends with the
        // resource name for btnSelectSeat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
