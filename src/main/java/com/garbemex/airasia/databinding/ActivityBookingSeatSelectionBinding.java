/*
 * Ties the activity_booking_seat_selection layout to typed fields. inflate creates the view tree
 * and passes its root to bind. bind looks up each of the twenty required views by id and only then
 * calls the private constructor, so every instance has all of them. A missing view stops the
 * lookups at once and throws. The root itself must be a LinearLayout.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/**
 * Holds one typed reference per view of the activity_booking_seat_selection layout, the seat map
 * screen of SeatSelectionActivity and of the manage seat fragments. Each include
 * gets its own binding.
 */
public final class ActivityBookingSeatSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomFixedBar;

  @NonNull
  public final RecyclerView bottomSeatList;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView flightNumber;

  /**
   * Holds the binding of an included layout rather than a view, so the toolbar's own views are
   * reached through this field.
   */
  @NonNull
  public final LayoutSeatToolbarBinding guestToolBar;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgLeftArrow;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout llheader;

  @NonNull
  public final LayoutSeatLoaderBinding loaderSeats;

  @NonNull
  public final Button notiflyButton;

  @NonNull
  public final LayoutNotiflyBinding notiflyLayout;

  @NonNull
  public final Button npsFeedbackButton;

  @NonNull
  public final RecyclerView recyclerItemPassengerName;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout seatCreationLl;

  @NonNull
  public final TextView sourceDestination;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtSeatSelected;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked there.
   */
  private ActivityBookingSeatSelectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomFixedBar,
      @NonNull RecyclerView bottomSeatList, @NonNull Button btnSubmit,
      @NonNull TextView flightNumber, @NonNull LayoutSeatToolbarBinding guestToolBar,
      @NonNull ImageView imgFareDropDown, @NonNull ImageView imgLeftArrow,
      @NonNull ImageView imgRightArrow, @NonNull LinearLayout llheader,
      @NonNull LayoutSeatLoaderBinding loaderSeats, @NonNull Button notiflyButton,
      @NonNull LayoutNotiflyBinding notiflyLayout, @NonNull Button npsFeedbackButton,
      @NonNull RecyclerView recyclerItemPassengerName, @NonNull ScrollView scrollView,
      @NonNull LinearLayout seatCreationLl, @NonNull TextView sourceDestination,
      @NonNull TextView textTotalFare, @NonNull TextView txtNoRecord,
      @NonNull TextView txtSeatSelected) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.bottomSeatList = bottomSeatList;
    this.btnSubmit = btnSubmit;
    this.flightNumber = flightNumber;
    this.guestToolBar = guestToolBar;
    this.imgFareDropDown = imgFareDropDown;
    this.imgLeftArrow = imgLeftArrow;
    this.imgRightArrow = imgRightArrow;
    this.llheader = llheader;
    this.loaderSeats = loaderSeats;
    this.notiflyButton = notiflyButton;
    this.notiflyLayout = notiflyLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerItemPassengerName = recyclerItemPassengerName;
    this.scrollView = scrollView;
    this.seatCreationLl = seatCreationLl;
    this.sourceDestination = sourceDestination;
    this.textTotalFare = textTotalFare;
    this.txtNoRecord = txtNoRecord;
    this.txtSeatSelected = txtSeatSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build LayoutParams from the root's
   * layout_ attributes. The caller adds the root to a container itself.
   */
  @NonNull
  public static ActivityBookingSeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingSeatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true inflate would return the parent instead
    // of the layout's root, and bind needs the root. A parent that is given still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_booking_seat_selection, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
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
  public static ActivityBookingSeatSelectionBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Every break jumps past the return to the throw below. The block itself always ends in that
    // return, so the throw is reached only after a failed lookup.
    missingId: {
      id = R.id.bottomFixedBar;
      LinearLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.bottomSeatList;
      RecyclerView bottomSeatList = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeatList == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.flightNumber;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.guestToolBar;
      // The include is looked up as a plain View, because only its presence is checked here. Its
      // views are then bound by LayoutSeatToolbarBinding.bind.
      View guestToolBarView = ViewBindings.findChildViewById(rootView, id);
      if (guestToolBarView == null) {
        break missingId;
      }
      LayoutSeatToolbarBinding guestToolBar = LayoutSeatToolbarBinding.bind(guestToolBarView);

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgLeftArrow;
      ImageView imgLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftArrow == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.llheader;
      LinearLayout llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }

      id = R.id.loaderSeats;
      // Uses the same pattern as guestToolBar: the include root is found first, and its own
      // binding is built from it.
      View loaderSeatsView = ViewBindings.findChildViewById(rootView, id);
      if (loaderSeatsView == null) {
        break missingId;
      }
      LayoutSeatLoaderBinding loaderSeats = LayoutSeatLoaderBinding.bind(loaderSeatsView);

      id = R.id.notiflyButton;
      Button notiflyButton = ViewBindings.findChildViewById(rootView, id);
      if (notiflyButton == null) {
        break missingId;
      }

      id = R.id.notiflyLayout;
      View notiflyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (notiflyLayoutView == null) {
        break missingId;
      }
      LayoutNotiflyBinding notiflyLayout = LayoutNotiflyBinding.bind(notiflyLayoutView);

      id = R.id.npsFeedbackButton;
      Button npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.recyclerItemPassengerName;
      RecyclerView recyclerItemPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemPassengerName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seatCreationLl;
      LinearLayout seatCreationLl = ViewBindings.findChildViewById(rootView, id);
      if (seatCreationLl == null) {
        break missingId;
      }

      id = R.id.sourceDestination;
      TextView sourceDestination = ViewBindings.findChildViewById(rootView, id);
      if (sourceDestination == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.txtNoRecord;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      // The field name and the resource id differ here, so a missing view is reported as
      // ":id/txt_seat_selected", not by the field name.
      id = R.id.txt_seat_selected;
      TextView txtSeatSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatSelected == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new ActivityBookingSeatSelectionBinding((LinearLayout) rootView,
          bottomFixedBar, bottomSeatList, btnSubmit, flightNumber, guestToolBar,
          imgFareDropDown, imgLeftArrow, imgRightArrow, llheader, loaderSeats, notiflyButton,
          notiflyLayout, npsFeedbackButton, recyclerItemPassengerName, scrollView,
          seatCreationLl, sourceDestination, textTotalFare, txtNoRecord, txtSeatSelected);
    }
    // getResourceName gives the package, type and entry name. For example, if every view before
    // btnSubmit is found and btnSubmit is missing, the message ends in ":id/btnSubmit".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when later ones are missing too, because the
    // lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
