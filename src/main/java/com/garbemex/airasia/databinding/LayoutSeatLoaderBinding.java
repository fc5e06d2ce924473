/*
 * Binds an inflated layout_seat_loader tree, exposing its FrameLayout root and one inner
 * FrameLayout, myLoadingLayout. The inflate methods build the tree and always end in bind. bind
 * looks up myLoadingLayout and throws if it is absent. Otherwise bind builds the instance through
 * the private constructor.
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
 * Binding of layout_seat_loader, the loading overlay (included as loaderSeats).
 */
public final class LayoutSeatLoaderBinding implements ViewBinding {
  /**
   * Only getRoot exposes it; bind casts the root to FrameLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate view from rootView, so showing or hiding one does not change the other's own
   * visibility flag.
   */
  @NonNull
  public final FrameLayout myLoadingLayout;

  /**
   * Private so that instances come only from bind, after the null check.
   */
  private LayoutSeatLoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout myLoadingLayout) {
    this.rootView = rootView;
    this.myLoadingLayout = myLoadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only; attaching is done below by hand.
    View root = inflater.inflate(R.layout.layout_seat_loader, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated. The first view of this layout that is missing is
   * reported by its resource name.
   */
  @NonNull
  public static LayoutSeatLoaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so after the break it still names myLoadingLayout, the only
    // view this layout must contain.
    missingId: {
      id = R.id.myLoadingLayout;
      FrameLayout myLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLoadingLayout == null) {
        break missingId;
      }

      return new LayoutSeatLoaderBinding((FrameLayout) rootView,
          myLoadingLayout);
    }
    // With one lookup the message can only name myLoadingLayout, as its full resource name, of the
    // form package:id/myLoadingLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
