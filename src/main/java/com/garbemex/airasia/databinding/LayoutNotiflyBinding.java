/*
 * Binds one inflated layout_notifly tree to nineteen typed fields covering its buttons, email
 * field, texts, the four screen containers and two tab-and-pager pairs. The inflate methods build
 * the tree and always end in bind. bind finds every child by ID in declaration order and passes
 * them to the private constructor. All four screens are bound at once, so each one must be in the
 * layout whatever part of it is showing. Any absent view makes bind throw, so no field is ever
 * null.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.garbemex.airasia.R;

/**
 * Binding of layout_notifly, the price-alert panel with its start, departure, return and end
 * screens (included as notiflyLayout).
 */
public final class LayoutNotiflyBinding implements ViewBinding {
  /**
   * Only getRoot exposes it; bind casts the root to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonBack and buttonBack1 are two separate views with separate IDs; the same holds for the
   * other numbered pairs below.
   */
  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonBack1;

  @NonNull
  public final Button buttonChangeDates;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonNext1;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final EditText editTextEmailAddress;

  /**
   * screenEnd, screenMid, screenMid1 and screenStart are plain LinearLayout containers, so
   * changing which one shows is left to the caller.
   */
  @NonNull
  public final LinearLayout screenEnd;

  @NonNull
  public final LinearLayout screenMid;

  @NonNull
  public final LinearLayout screenMid1;

  @NonNull
  public final LinearLayout screenStart;

  @NonNull
  public final TextView sourceName;

  /**
   * TabLayout comes from the Material Components library, so that dependency must stay on the
   * classpath for this class to load.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final TextView txtDeparting;

  @NonNull
  public final TextView txtSuccessMessage;

  /**
   * ViewPager here is the androidx.viewpager widget, not ViewPager2, so its adapter must be a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager viewPager1;

  /**
   * Private so that every instance comes from bind, which has already checked all nineteen views
   * for null.
   */
  private LayoutNotiflyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBack, @NonNull Button buttonBack1,
      @NonNull Button buttonChangeDates, @NonNull Button buttonNext,
      @NonNull Button buttonNext1, @NonNull Button buttonOk, @NonNull Button buttonSignUp,
      @NonNull EditText editTextEmailAddress, @NonNull LinearLayout screenEnd,
      @NonNull LinearLayout screenMid, @NonNull LinearLayout screenMid1,
      @NonNull LinearLayout screenStart, @NonNull TextView sourceName,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayout1,
      @NonNull TextView txtDeparting, @NonNull TextView txtSuccessMessage,
      @NonNull ViewPager viewPager, @NonNull ViewPager viewPager1) {
    // Many parameters share a type (seven Buttons, four LinearLayouts, pairs of TabLayout and
    // ViewPager), so each must be assigned to the field of the same name; a swap would still
    // compile.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBack1 = buttonBack1;
    this.buttonChangeDates = buttonChangeDates;
    this.buttonNext = buttonNext;
    this.buttonNext1 = buttonNext1;
    this.buttonOk = buttonOk;
    this.buttonSignUp = buttonSignUp;
    this.editTextEmailAddress = editTextEmailAddress;
    this.screenEnd = screenEnd;
    this.screenMid = screenMid;
    this.screenMid1 = screenMid1;
    this.screenStart = screenStart;
    this.sourceName = sourceName;
    this.tabLayout = tabLayout;
    this.tabLayout1 = tabLayout1;
    this.txtDeparting = txtDeparting;
    this.txtSuccessMessage = txtSuccessMessage;
    this.viewPager = viewPager;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotiflyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiflyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the parent only supplies layout parameters,
    // and attaching is done below by hand.
    View root = inflater.inflate(R.layout.layout_notifly, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated. The first view of this layout that is missing is
   * reported by its resource name.
   */
  @NonNull
  public static LayoutNotiflyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      // Lookups run in field declaration order, so when several views are absent, only the
      // earliest in this order is reported.
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonBack1;
      Button buttonBack1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack1 == null) {
        break missingId;
      }

      id = R.id.buttonChangeDates;
      Button buttonChangeDates = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeDates == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonNext1;
      Button buttonNext1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext1 == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      Button buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editTextEmailAddress;
      EditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      // findChildViewById matches by ID regardless of visibility, so a hidden screen is found like
      // any other.
      id = R.id.screenEnd;
      LinearLayout screenEnd = ViewBindings.findChildViewById(rootView, id);
      if (screenEnd == null) {
        break missingId;
      }

      id = R.id.screenMid;
      LinearLayout screenMid = ViewBindings.findChildViewById(rootView, id);
      if (screenMid == null) {
        break missingId;
      }

      id = R.id.screenMid1;
      LinearLayout screenMid1 = ViewBindings.findChildViewById(rootView, id);
      if (screenMid1 == null) {
        break missingId;
      }

      id = R.id.screenStart;
      LinearLayout screenStart = ViewBindings.findChildViewById(rootView, id);
      if (screenStart == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout1;
      TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.txtDeparting;
      TextView txtDeparting = ViewBindings.findChildViewById(rootView, id);
      if (txtDeparting == null) {
        break missingId;
      }

      id = R.id.txtSuccessMessage;
      TextView txtSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccessMessage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPager1;
      ViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      // The nineteen children are passed in the constructor's parameter order.
      return new LayoutNotiflyBinding((LinearLayout) rootView,
          buttonBack, buttonBack1, buttonChangeDates, buttonNext, buttonNext1, buttonOk,
          buttonSignUp, editTextEmailAddress, screenEnd, screenMid, screenMid1, screenStart,
          sourceName, tabLayout, tabLayout1, txtDeparting, txtSuccessMessage, viewPager,
          viewPager1);
    }
    // For example, if every view through screenMid is found but screenMid1 is absent, id holds
    // R.id.screenMid1 and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
