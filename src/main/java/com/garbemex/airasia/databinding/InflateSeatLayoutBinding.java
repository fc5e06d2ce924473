/*
 * Binds inflate_seat_layout's two views, an ImageView and a TextView, under a LinearLayout root.
 * inflate creates the tree, and bind finds imgHotSeat1 and then textHotSeat1; either one missing
 * throws. Each inflate call creates a fresh tree and a fresh binding, so the layout can be
 * inflated many times with one binding per copy.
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
 * Binding of inflate_seat_layout, one entry of the seat legend.
 */
public final class InflateSeatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHotSeat1;

  @NonNull
  public final TextView textHotSeat1;

  /**
   * Private, so every instance comes from bind, with both views already found.
   */
  private InflateSeatLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHotSeat1,
      @NonNull TextView textHotSeat1) {
    this.rootView = rootView;
    this.imgHotSeat1 = imgHotSeat1;
    this.textHotSeat1 = textHotSeat1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateSeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies LayoutParams. The row is added with addView when
    // attachToParent is true, so the returned binding's root is the row itself, never the parent.
    View root = inflater.inflate(R.layout.inflate_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated. The first view of this layout that is missing is
   * reported by its resource name.
   */
  @NonNull
  public static InflateSeatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgHotSeat1;
      ImageView imgHotSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHotSeat1 == null) {
        break missingId;
      }

      id = R.id.textHotSeat1;
      TextView textHotSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (textHotSeat1 == null) {
        break missingId;
      }

      // The cast runs after both lookups. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new InflateSeatLayoutBinding((LinearLayout) rootView,
          imgHotSeat1, textHotSeat1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if imgHotSeat1 is found and textHotSeat1 is missing, the message ends in
    // ":id/textHotSeat1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
