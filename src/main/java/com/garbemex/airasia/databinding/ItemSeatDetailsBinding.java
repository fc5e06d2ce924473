/*
 * Wraps one inflated item_seat_details tree so callers reach its six child views through typed
 * final fields instead of repeated lookups. The inflate methods build the tree, attach it if
 * asked, and always end in bind. bind looks up every child by ID in a fixed order and passes them
 * to the private constructor. Each instance holds references into exactly one view tree.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/**
 * Binding of item_seat_details, one guest of the seat screen's passenger strip.
 */
public final class ItemSeatDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View highLighter;

  @NonNull
  public final ImageView infantIndicator;

  @NonNull
  public final ImageView seatImage;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtPasKey;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private ItemSeatDetailsBinding(@NonNull LinearLayout rootView, @NonNull View highLighter,
      @NonNull ImageView infantIndicator, @NonNull ImageView seatImage,
      @NonNull TextView txtFirstName, @NonNull TextView txtLastName,
      @NonNull TextView txtPasKey) {
    this.rootView = rootView;
    this.highLighter = highLighter;
    this.infantIndicator = infantIndicator;
    this.seatImage = seatImage;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPasKey = txtPasKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the parent only supplies layout parameters,
    // and attaching happens below by hand.
    View root = inflater.inflate(R.layout.item_seat_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated. The first view of this layout that is missing is
   * reported by its resource name.
   */
  @NonNull
  public static ItemSeatDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.highLighter;
      View highLighter = ViewBindings.findChildViewById(rootView, id);
      if (highLighter == null) {
        break missingId;
      }

      id = R.id.infantIndicator;
      ImageView infantIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infantIndicator == null) {
        break missingId;
      }

      id = R.id.seatImage;
      ImageView seatImage = ViewBindings.findChildViewById(rootView, id);
      if (seatImage == null) {
        break missingId;
      }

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

      id = R.id.txtPasKey;
      TextView txtPasKey = ViewBindings.findChildViewById(rootView, id);
      if (txtPasKey == null) {
        break missingId;
      }

      return new ItemSeatDetailsBinding((LinearLayout) rootView,
          highLighter, infantIndicator, seatImage, txtFirstName, txtLastName, txtPasKey);
    }
    // For example, if the first three lookups succeed and txtFirstName is absent, id holds
    // R.id.txtFirstName and the message ends with the full resource name, of the form
    // package:id/txtFirstName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
