/*
 * Binds an inflated layout_seat_toolbar tree to typed fields for three images and the header text.
 * The inflate methods build the tree and always finish in bind. bind resolves each child by ID in
 * a fixed order and passes them to the private constructor. If any child is absent, bind throws
 * instead of returning an instance.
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
 * Binding of layout_seat_toolbar, the seat screens' toolbar (included as guestToolBar).
 */
public final class LayoutSeatToolbarBinding implements ViewBinding {
  /**
   * Only getRoot exposes it; bind casts the root to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound; any click handling is left to the caller.
   */
  @NonNull
  public final ImageView imgNotifly;

  @NonNull
  public final ImageView imgToolbarLeft;

  @NonNull
  public final ImageView imgToolbarLogo;

  @NonNull
  public final TextView txtHeaderName;

  private LayoutSeatToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNotifly,
      @NonNull ImageView imgToolbarLeft, @NonNull ImageView imgToolbarLogo,
      @NonNull TextView txtHeaderName) {
    this.rootView = rootView;
    this.imgNotifly = imgNotifly;
    this.imgToolbarLeft = imgToolbarLeft;
    this.imgToolbarLogo = imgToolbarLogo;
    this.txtHeaderName = txtHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent supplies layout parameters only.
    View root = inflater.inflate(R.layout.layout_seat_toolbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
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
  public static LayoutSeatToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its ID in id first, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.imgNotifly;
      ImageView imgNotifly = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifly == null) {
        break missingId;
      }

      id = R.id.imgToolbarLeft;
      ImageView imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeft == null) {
        break missingId;
      }

      id = R.id.imgToolbarLogo;
      ImageView imgToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLogo == null) {
        break missingId;
      }

      id = R.id.txtHeaderName;
      TextView txtHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderName == null) {
        break missingId;
      }

      // Three arguments share the ImageView type, so their order must match the constructor's
      // parameters exactly.
      return new LayoutSeatToolbarBinding((LinearLayout) rootView,
          imgNotifly, imgToolbarLeft, imgToolbarLogo, txtHeaderName);
    }
    // For example, if imgNotifly and imgToolbarLeft are found but imgToolbarLogo is absent, the
    // message ends with the resource name for imgToolbarLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
