/*
 * Binds the views of the recycler_flight_search_item layout to typed, final fields, so callers
 * reach each child without repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required child under that root in a fixed sequence. At the first absent
 * child it throws; otherwise it hands every found view to the private constructor, which only
 * stores them. All fields therefore point into the one view tree that bind received, and getRoot
 * returns the top ConstraintLayout of that tree.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

/**
 * Holds one public field per looked-up child view plus the private root. The constructor is
 * private, and bind calls it only after every lookup has succeeded, so no instance exists with a
 * null view field. The NonNull annotations on the fields depend on that.
 */
public final class RecyclerFlightSearchItemBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind obtains it by casting the passed root to ConstraintLayout,
     * and that cast runs only after all child lookups pass. So if the layout's root element is
     * another class, bind throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the root by R.id.arrivalCL. Like every public field here, it refers to the view
     * object that sits in the tree, so changes made through it apply to the displayed view
     * directly.
     */
    @NonNull
    public final ConstraintLayout arrivalCL;

    /**
     * Bound from R.id.bottomCLayout, the second lookup in bind. If both this view and arrivalCL
     * were absent, only the arrivalCL id would be named in the exception.
     */
    @NonNull
    public final ConstraintLayout bottomCLayout;

    /**
     * This field and the next four ConstraintLayout fields are bound from ids spelled exactly like
     * the fields. bind checks them back to back in declaration order, so a layout lacking several
     * of them reports only the earliest.
     */
    @NonNull
    public final ConstraintLayout constraintEcoFlexRoundFare;

    @NonNull
    public final ConstraintLayout constraintEcoLiteRoundFare;

    @NonNull
    public final ConstraintLayout constraintEconomyRoundFare;

    @NonNull
    public final ConstraintLayout constraintPremiumFlexRoundFare;

    @NonNull
    public final ConstraintLayout constraintSMERoundFare;

    /**
     * Declared as ImageView, so the view carrying R.id.dashedLine must be an ImageView or a
     * subclass. A view of another class with that id fails the assignment in bind with
     * ClassCastException instead of producing the missing-view message.
     */
    @NonNull
    public final ImageView dashedLine;

    @NonNull
    public final ConstraintLayout departureCL;

    @NonNull
    public final ConstraintLayout descLayout;

    /**
     * Bound from R.id.dotedOne, spelled exactly as the field. A layout id spelled differently
     * would leave this lookup empty and make bind throw.
     */
    @NonNull
    public final ImageView dotedOne;

    /**
     * Bound from R.id.first. Despite the name, it is simply the twelfth lookup in bind and carries
     * no special position in the lookup logic.
     */
    @NonNull
    public final ConstraintLayout first;

    @NonNull
    public final ConstraintLayout flightChangeRequiredCL;

    /**
     * The only child here typed as TextView whose id has a mixed-case suffix; it comes from
     * R.id.flightIDTextView exactly as spelled.
     */
    @NonNull
    public final TextView flightIDTextView;

    @NonNull
    public final ConstraintLayout flightSearchItemLayout;

    /**
     * This field and iXtextView are typed AppCompatTextView rather than TextView. The views under
     * their ids must be that class or a subclass, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView i5textView;

    @NonNull
    public final AppCompatTextView iXtextView;

    @NonNull
    public final ImageView iconLayover;

    @NonNull
    public final ImageView imageFlight;

    @NonNull
    public final ImageView imgClockIcon;

    @NonNull
    public final ImageView imgFlightDeparture;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final ImageView imgLocationArrival;

    /**
     * Bound from R.id.layover_layout, the one ConstraintLayout whose id uses underscores.
     * Searching the layout for layoverLayout will not find it.
     */
    @NonNull
    public final ConstraintLayout layoverLayout;

    /**
     * These five LinearLayout fields map one to one onto ids of the same names and are looked up
     * consecutively in bind.
     */
    @NonNull
    public final LinearLayout llEcoFlex;

    @NonNull
    public final LinearLayout llEcoLite;

    @NonNull
    public final LinearLayout llEconomy;

    @NonNull
    public final LinearLayout llPremium;

    @NonNull
    public final LinearLayout llSME;

    /**
     * premiumLayout, priceCL and standardLayout are ConstraintLayouts and priceLL is a
     * LinearLayout. Each id matches its field name, so a type change in the layout must be
     * mirrored in the field type here.
     */
    @NonNull
    public final ConstraintLayout premiumLayout;

    @NonNull
    public final ConstraintLayout priceCL;

    @NonNull
    public final LinearLayout priceLL;

    /**
     * The four RadioButton fields come from snake_case ids, with the trailing digit kept where
     * present. For example, radioPremiumRoundFare comes from R.id.radio_premium_round_fare and
     * radioStandardRoundFare1 from R.id.radio_standard_round_fare1.
     */
    @NonNull
    public final RadioButton radioPremiumFare1;

    @NonNull
    public final RadioButton radioPremiumRoundFare;

    @NonNull
    public final RadioButton radioStandardFare1;

    @NonNull
    public final RadioButton radioStandardRoundFare1;

    /**
     * saleImg and saleImgEconomy are ImageViews bound from ids spelled like the fields. bind looks
     * them up one after the other, just before standardLayout.
     */
    @NonNull
    public final ImageView saleImg;

    @NonNull
    public final ImageView saleImgEconomy;

    @NonNull
    public final ConstraintLayout standardLayout;

    /**
     * textDuration, textDuration1, textPremiumSeats and textStandardSeats are bound from
     * text_duration, text_duration1, text_premium_seats and text_standard_seats. textStopsDetails
     * and textStopsDetails1 instead use ids spelled exactly like the fields.
     */
    @NonNull
    public final TextView textDuration;

    @NonNull
    public final TextView textDuration1;

    @NonNull
    public final TextView textPremiumSeats;

    @NonNull
    public final TextView textStandardSeats;

    @NonNull
    public final TextView textStopsDetails;

    @NonNull
    public final TextView textStopsDetails1;

    /**
     * The arrival and departure time fields come in pairs, with and without a trailing 1. Each is
     * bound from an id of the same spelling, so each id of a pair must exist separately in the
     * layout.
     */
    @NonNull
    public final TextView txtArrivalTime;

    @NonNull
    public final TextView txtArrivalTime1;

    @NonNull
    public final TextView txtDepartureTime;

    @NonNull
    public final TextView txtDepartureTime1;

    /**
     * The fare TextViews are grouped by five name stems: EcoFlex, EcoLite, Economy, Premium and
     * SME. Each stem has a Fare, a FareType and a RoundFare view, each bound from an id spelled
     * like the field.
     */
    @NonNull
    public final TextView txtEcoFlexFare;

    @NonNull
    public final TextView txtEcoFlexFareType;

    @NonNull
    public final TextView txtEcoFlexRoundFare;

    @NonNull
    public final TextView txtEcoLiteFare;

    @NonNull
    public final TextView txtEcoLiteFareType;

    @NonNull
    public final TextView txtEcoLiteRoundFare;

    @NonNull
    public final TextView txtEconomyFare;

    @NonNull
    public final TextView txtEconomyFareType;

    @NonNull
    public final TextView txtEconomyRoundFare;

    @NonNull
    public final TextView txtPremiumDiscountPrice;

    @NonNull
    public final TextView txtPremiumFare;

    @NonNull
    public final TextView txtPremiumFareType;

    @NonNull
    public final TextView txtPremiumRoundFare;

    @NonNull
    public final TextView txtSMEFare;

    @NonNull
    public final TextView txtSMEFareType;

    @NonNull
    public final TextView txtSMERoundFare;

    /**
     * txtSaleFare, txtStandardDiscountPrice and txtflightChange keep their exact casing in the
     * ids, including the lower-case f in txtflightChange.
     */
    @NonNull
    public final TextView txtSaleFare;

    @NonNull
    public final TextView txtStandardDiscountPrice;

    @NonNull
    public final TextView txtflightChange;

    /**
     * viewLine, viewPreLine and viewSeparator are typed as plain View, so any widget class
     * carrying their ids is accepted. They are the last three lookups in bind.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewPreLine;

    @NonNull
    public final View viewSeparator;

    /**
     * Only stores the given references and does no lookups or checks of its own, so the non-null
     * state of the fields comes entirely from bind, its only caller here. The parameter order must
     * match the argument list in bind exactly. Many neighbouring parameters share a type, so a
     * swapped pair would still compile but wire the wrong views to the fields.
     */
    private RecyclerFlightSearchItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout arrivalCL, @NonNull ConstraintLayout bottomCLayout,
            @NonNull ConstraintLayout constraintEcoFlexRoundFare,
            @NonNull ConstraintLayout constraintEcoLiteRoundFare,
            @NonNull ConstraintLayout constraintEconomyRoundFare,
            @NonNull ConstraintLayout constraintPremiumFlexRoundFare,
            @NonNull ConstraintLayout constraintSMERoundFare, @NonNull ImageView dashedLine,
            @NonNull ConstraintLayout departureCL, @NonNull ConstraintLayout descLayout,
            @NonNull ImageView dotedOne, @NonNull ConstraintLayout first,
            @NonNull ConstraintLayout flightChangeRequiredCL, @NonNull TextView flightIDTextView,
            @NonNull ConstraintLayout flightSearchItemLayout,
            @NonNull AppCompatTextView i5textView, @NonNull AppCompatTextView iXtextView,
            @NonNull ImageView iconLayover, @NonNull ImageView imageFlight,
            @NonNull ImageView imgClockIcon, @NonNull ImageView imgFlightDeparture,
            @NonNull ImageView imgInfo, @NonNull ImageView imgLocationArrival,
            @NonNull ConstraintLayout layoverLayout, @NonNull LinearLayout llEcoFlex,
            @NonNull LinearLayout llEcoLite, @NonNull LinearLayout llEconomy,
            @NonNull LinearLayout llPremium, @NonNull LinearLayout llSME,
            @NonNull ConstraintLayout premiumLayout, @NonNull ConstraintLayout priceCL,
            @NonNull LinearLayout priceLL, @NonNull RadioButton radioPremiumFare1,
            @NonNull RadioButton radioPremiumRoundFare, @NonNull RadioButton radioStandardFare1,
            @NonNull RadioButton radioStandardRoundFare1, @NonNull ImageView saleImg,
            @NonNull ImageView saleImgEconomy, @NonNull ConstraintLayout standardLayout,
            @NonNull TextView textDuration, @NonNull TextView textDuration1,
            @NonNull TextView textPremiumSeats, @NonNull TextView textStandardSeats,
            @NonNull TextView textStopsDetails, @NonNull TextView textStopsDetails1,
            @NonNull TextView txtArrivalTime, @NonNull TextView txtArrivalTime1,
            @NonNull TextView txtDepartureTime, @NonNull TextView txtDepartureTime1,
            @NonNull TextView txtEcoFlexFare, @NonNull TextView txtEcoFlexFareType,
            @NonNull TextView txtEcoFlexRoundFare, @NonNull TextView txtEcoLiteFare,
            @NonNull TextView txtEcoLiteFareType, @NonNull TextView txtEcoLiteRoundFare,
            @NonNull TextView txtEconomyFare, @NonNull TextView txtEconomyFareType,
            @NonNull TextView txtEconomyRoundFare, @NonNull TextView txtPremiumDiscountPrice,
            @NonNull TextView txtPremiumFare, @NonNull TextView txtPremiumFareType,
            @NonNull TextView txtPremiumRoundFare, @NonNull TextView txtSMEFare,
            @NonNull TextView txtSMEFareType, @NonNull TextView txtSMERoundFare,
            @NonNull TextView txtSaleFare, @NonNull TextView txtStandardDiscountPrice,
            @NonNull TextView txtflightChange, @NonNull View viewLine, @NonNull View viewPreLine,
            @NonNull View viewSeparator) {
        // The root is kept private and exposed through getRoot, unlike the children, which are
        // public final fields.
        this.rootView = rootView;
        this.arrivalCL = arrivalCL;
        this.bottomCLayout = bottomCLayout;
        this.constraintEcoFlexRoundFare = constraintEcoFlexRoundFare;
        this.constraintEcoLiteRoundFare = constraintEcoLiteRoundFare;
        this.constraintEconomyRoundFare = constraintEconomyRoundFare;
        this.constraintPremiumFlexRoundFare = constraintPremiumFlexRoundFare;
        this.constraintSMERoundFare = constraintSMERoundFare;
        this.dashedLine = dashedLine;
        this.departureCL = departureCL;
        this.descLayout = descLayout;
        this.dotedOne = dotedOne;
        this.first = first;
        this.flightChangeRequiredCL = flightChangeRequiredCL;
        this.flightIDTextView = flightIDTextView;
        this.flightSearchItemLayout = flightSearchItemLayout;
        this.i5textView = i5textView;
        this.iXtextView = iXtextView;
        this.iconLayover = iconLayover;
        this.imageFlight = imageFlight;
        this.imgClockIcon = imgClockIcon;
        this.imgFlightDeparture = imgFlightDeparture;
        this.imgInfo = imgInfo;
        this.imgLocationArrival = imgLocationArrival;
        this.layoverLayout = layoverLayout;
        this.llEcoFlex = llEcoFlex;
        this.llEcoLite = llEcoLite;
        this.llEconomy = llEconomy;
        this.llPremium = llPremium;
        this.llSME = llSME;
        this.premiumLayout = premiumLayout;
        this.priceCL = priceCL;
        this.priceLL = priceLL;
        this.radioPremiumFare1 = radioPremiumFare1;
        this.radioPremiumRoundFare = radioPremiumRoundFare;
        this.radioStandardFare1 = radioStandardFare1;
        this.radioStandardRoundFare1 = radioStandardRoundFare1;
        this.saleImg = saleImg;
        this.saleImgEconomy = saleImgEconomy;
        this.standardLayout = standardLayout;
        this.textDuration = textDuration;
        this.textDuration1 = textDuration1;
        this.textPremiumSeats = textPremiumSeats;
        this.textStandardSeats = textStandardSeats;
        this.textStopsDetails = textStopsDetails;
        this.textStopsDetails1 = textStopsDetails1;
        this.txtArrivalTime = txtArrivalTime;
        this.txtArrivalTime1 = txtArrivalTime1;
        this.txtDepartureTime = txtDepartureTime;
        this.txtDepartureTime1 = txtDepartureTime1;
        this.txtEcoFlexFare = txtEcoFlexFare;
        this.txtEcoFlexFareType = txtEcoFlexFareType;
        this.txtEcoFlexRoundFare = txtEcoFlexRoundFare;
        this.txtEcoLiteFare = txtEcoLiteFare;
        this.txtEcoLiteFareType = txtEcoLiteFareType;
        this.txtEcoLiteRoundFare = txtEcoLiteRoundFare;
        this.txtEconomyFare = txtEconomyFare;
        this.txtEconomyFareType = txtEconomyFareType;
        this.txtEconomyRoundFare = txtEconomyRoundFare;
        this.txtPremiumDiscountPrice = txtPremiumDiscountPrice;
        this.txtPremiumFare = txtPremiumFare;
        this.txtPremiumFareType = txtPremiumFareType;
        this.txtPremiumRoundFare = txtPremiumRoundFare;
        this.txtSMEFare = txtSMEFare;
        this.txtSMEFareType = txtSMEFareType;
        this.txtSMERoundFare = txtSMERoundFare;
        this.txtSaleFare = txtSaleFare;
        this.txtStandardDiscountPrice = txtStandardDiscountPrice;
        this.txtflightChange = txtflightChange;
        this.viewLine = viewLine;
        this.viewPreLine = viewPreLine;
        this.viewSeparator = viewSeparator;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction, typed as
     * ConstraintLayout instead of View so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false. The root is built without layout params
     * from any parent and is left unattached, so the caller must add it to a parent.
     */
    @NonNull
    public static RecyclerFlightSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. parent may be null only when attachToParent is false,
     * because attaching calls parent.addView directly.
     */
    @NonNull
    public static RecyclerFlightSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater so that the returned View is the layout root, not
        // the parent, which bind needs. parent is still passed so the root gets layout params
        // generated by that parent. Attaching is done separately below.
        View root = inflater.inflate(R.layout.recycler_flight_search_item, parent, false);
        // Adds the root as the last child of parent. With attachToParent true and parent null,
        // this line throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required child is missing, the exception is thrown
        // while the root already sits in parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all the required ids, including one inflated elsewhere. A
     * binding is created only if every lookup succeeds and rootView itself is a ConstraintLayout.
     */
    @NonNull
    public static RecyclerFlightSearchItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // Labeled block used as a single exit. Each failed lookup breaks out, skipping the
        // constructor call, and control falls to the error code after the block with id still
        // holding the id that failed. Example: if arrivalCL is found but nothing carries
        // R.id.bottomCLayout, id equals R.id.bottomCLayout at the break, and the message ends with
        // that id's resource name in package:id/bottomCLayout form.
        missingId:
        {
            // id is assigned before each lookup, never after, so that at a break it names the view
            // just searched for. Moving the assignment below the check would report the previous
            // view, which was present.
            id = R.id.arrivalCL;
            ConstraintLayout arrivalCL = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view under rootView has this id. Breaking here leaves every
            // later local unassigned, which is fine because they are only read inside the
            // constructor call.
            if (arrivalCL == null) {
                break missingId;
            }

            id = R.id.bottomCLayout;
            ConstraintLayout bottomCLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomCLayout == null) {
                break missingId;
            }

            id = R.id.constraintEcoFlexRoundFare;
            ConstraintLayout constraintEcoFlexRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (constraintEcoFlexRoundFare == null) {
                break missingId;
            }

            id = R.id.constraintEcoLiteRoundFare;
            ConstraintLayout constraintEcoLiteRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (constraintEcoLiteRoundFare == null) {
                break missingId;
            }

            id = R.id.constraintEconomyRoundFare;
            ConstraintLayout constraintEconomyRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (constraintEconomyRoundFare == null) {
                break missingId;
            }

            id = R.id.constraintPremiumFlexRoundFare;
            ConstraintLayout constraintPremiumFlexRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (constraintPremiumFlexRoundFare == null) {
                break missingId;
            }

            id = R.id.constraintSMERoundFare;
            ConstraintLayout constraintSMERoundFare = ViewBindings.findChildViewById(rootView, id);
            if (constraintSMERoundFare == null) {
                break missingId;
            }

            id = R.id.dashedLine;
            ImageView dashedLine = ViewBindings.findChildViewById(rootView, id);
            if (dashedLine == null) {
                break missingId;
            }

            id = R.id.departureCL;
            ConstraintLayout departureCL = ViewBindings.findChildViewById(rootView, id);
            if (departureCL == null) {
                break missingId;
            }

            id = R.id.descLayout;
            ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
            if (descLayout == null) {
                break missingId;
            }

            id = R.id.dotedOne;
            ImageView dotedOne = ViewBindings.findChildViewById(rootView, id);
            if (dotedOne == null) {
                break missingId;
            }

            id = R.id.first;
            ConstraintLayout first = ViewBindings.findChildViewById(rootView, id);
            if (first == null) {
                break missingId;
            }

            id = R.id.flightChangeRequiredCL;
            ConstraintLayout flightChangeRequiredCL = ViewBindings.findChildViewById(rootView, id);
            if (flightChangeRequiredCL == null) {
                break missingId;
            }

            id = R.id.flightIDTextView;
            TextView flightIDTextView = ViewBindings.findChildViewById(rootView, id);
            if (flightIDTextView == null) {
                break missingId;
            }

            id = R.id.flightSearchItemLayout;
            ConstraintLayout flightSearchItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (flightSearchItemLayout == null) {
                break missingId;
            }

            id = R.id.i5textView;
            AppCompatTextView i5textView = ViewBindings.findChildViewById(rootView, id);
            if (i5textView == null) {
                break missingId;
            }

            id = R.id.iXtextView;
            AppCompatTextView iXtextView = ViewBindings.findChildViewById(rootView, id);
            if (iXtextView == null) {
                break missingId;
            }

            id = R.id.iconLayover;
            ImageView iconLayover = ViewBindings.findChildViewById(rootView, id);
            if (iconLayover == null) {
                break missingId;
            }

            id = R.id.imageFlight;
            ImageView imageFlight = ViewBindings.findChildViewById(rootView, id);
            if (imageFlight == null) {
                break missingId;
            }

            id = R.id.imgClockIcon;
            ImageView imgClockIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgClockIcon == null) {
                break missingId;
            }

            id = R.id.imgFlightDeparture;
            ImageView imgFlightDeparture = ViewBindings.findChildViewById(rootView, id);
            if (imgFlightDeparture == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgLocationArrival;
            ImageView imgLocationArrival = ViewBindings.findChildViewById(rootView, id);
            if (imgLocationArrival == null) {
                break missingId;
            }

            // The lookup id here is R.id.layover_layout, although the local variable and the field
            // are named layoverLayout.
            id = R.id.layover_layout;
            ConstraintLayout layoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (layoverLayout == null) {
                break missingId;
            }

            id = R.id.llEcoFlex;
            LinearLayout llEcoFlex = ViewBindings.findChildViewById(rootView, id);
            if (llEcoFlex == null) {
                break missingId;
            }

            id = R.id.llEcoLite;
            LinearLayout llEcoLite = ViewBindings.findChildViewById(rootView, id);
            if (llEcoLite == null) {
                break missingId;
            }

            id = R.id.llEconomy;
            LinearLayout llEconomy = ViewBindings.findChildViewById(rootView, id);
            if (llEconomy == null) {
                break missingId;
            }

            id = R.id.llPremium;
            LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
            if (llPremium == null) {
                break missingId;
            }

            id = R.id.llSME;
            LinearLayout llSME = ViewBindings.findChildViewById(rootView, id);
            if (llSME == null) {
                break missingId;
            }

            id = R.id.premiumLayout;
            ConstraintLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
            if (premiumLayout == null) {
                break missingId;
            }

            id = R.id.priceCL;
            ConstraintLayout priceCL = ViewBindings.findChildViewById(rootView, id);
            if (priceCL == null) {
                break missingId;
            }

            id = R.id.priceLL;
            LinearLayout priceLL = ViewBindings.findChildViewById(rootView, id);
            if (priceLL == null) {
                break missingId;
            }

            // From here the four radio-button ids switch to snake_case while the locals stay camel
            // case. The id to put in the layout is the one on the id line, not the variable name.
            id = R.id.radio_premium_fare1;
            RadioButton radioPremiumFare1 = ViewBindings.findChildViewById(rootView, id);
            if (radioPremiumFare1 == null) {
                break missingId;
            }

            id = R.id.radio_premium_round_fare;
            RadioButton radioPremiumRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (radioPremiumRoundFare == null) {
                break missingId;
            }

            id = R.id.radio_standard_fare1;
            RadioButton radioStandardFare1 = ViewBindings.findChildViewById(rootView, id);
            if (radioStandardFare1 == null) {
                break missingId;
            }

            id = R.id.radio_standard_round_fare1;
            RadioButton radioStandardRoundFare1 = ViewBindings.findChildViewById(rootView, id);
            if (radioStandardRoundFare1 == null) {
                break missingId;
            }

            id = R.id.saleImg;
            ImageView saleImg = ViewBindings.findChildViewById(rootView, id);
            if (saleImg == null) {
                break missingId;
            }

            id = R.id.saleImgEconomy;
            ImageView saleImgEconomy = ViewBindings.findChildViewById(rootView, id);
            if (saleImgEconomy == null) {
                break missingId;
            }

            id = R.id.standardLayout;
            ConstraintLayout standardLayout = ViewBindings.findChildViewById(rootView, id);
            if (standardLayout == null) {
                break missingId;
            }

            // The id is R.id.text_duration; this and the next three lookups use underscore ids, as
            // the field comments above list.
            id = R.id.text_duration;
            TextView textDuration = ViewBindings.findChildViewById(rootView, id);
            if (textDuration == null) {
                break missingId;
            }

            id = R.id.text_duration1;
            TextView textDuration1 = ViewBindings.findChildViewById(rootView, id);
            if (textDuration1 == null) {
                break missingId;
            }

            id = R.id.text_premium_seats;
            TextView textPremiumSeats = ViewBindings.findChildViewById(rootView, id);
            if (textPremiumSeats == null) {
                break missingId;
            }

            id = R.id.text_standard_seats;
            TextView textStandardSeats = ViewBindings.findChildViewById(rootView, id);
            if (textStandardSeats == null) {
                break missingId;
            }

            id = R.id.textStopsDetails;
            TextView textStopsDetails = ViewBindings.findChildViewById(rootView, id);
            if (textStopsDetails == null) {
                break missingId;
            }

            id = R.id.textStopsDetails1;
            TextView textStopsDetails1 = ViewBindings.findChildViewById(rootView, id);
            if (textStopsDetails1 == null) {
                break missingId;
            }

            id = R.id.txtArrivalTime;
            TextView txtArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (txtArrivalTime == null) {
                break missingId;
            }

            id = R.id.txtArrivalTime1;
            TextView txtArrivalTime1 = ViewBindings.findChildViewById(rootView, id);
            if (txtArrivalTime1 == null) {
                break missingId;
            }

            id = R.id.txtDepartureTime;
            TextView txtDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (txtDepartureTime == null) {
                break missingId;
            }

            id = R.id.txtDepartureTime1;
            TextView txtDepartureTime1 = ViewBindings.findChildViewById(rootView, id);
            if (txtDepartureTime1 == null) {
                break missingId;
            }

            id = R.id.txtEcoFlexFare;
            TextView txtEcoFlexFare = ViewBindings.findChildViewById(rootView, id);
            if (txtEcoFlexFare == null) {
                break missingId;
            }

            id = R.id.txtEcoFlexFareType;
            TextView txtEcoFlexFareType = ViewBindings.findChildViewById(rootView, id);
            if (txtEcoFlexFareType == null) {
                break missingId;
            }

            id = R.id.txtEcoFlexRoundFare;
            TextView txtEcoFlexRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (txtEcoFlexRoundFare == null) {
                break missingId;
            }

            id = R.id.txtEcoLiteFare;
            TextView txtEcoLiteFare = ViewBindings.findChildViewById(rootView, id);
            if (txtEcoLiteFare == null) {
                break missingId;
            }

            id = R.id.txtEcoLiteFareType;
            TextView txtEcoLiteFareType = ViewBindings.findChildViewById(rootView, id);
            if (txtEcoLiteFareType == null) {
                break missingId;
            }

            id = R.id.txtEcoLiteRoundFare;
            TextView txtEcoLiteRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (txtEcoLiteRoundFare == null) {
                break missingId;
            }

            id = R.id.txtEconomyFare;
            TextView txtEconomyFare = ViewBindings.findChildViewById(rootView, id);
            if (txtEconomyFare == null) {
                break missingId;
            }

            id = R.id.txtEconomyFareType;
            TextView txtEconomyFareType = ViewBindings.findChildViewById(rootView, id);
            if (txtEconomyFareType == null) {
                break missingId;
            }

            id = R.id.txtEconomyRoundFare;
            TextView txtEconomyRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (txtEconomyRoundFare == null) {
                break missingId;
            }

            id = R.id.txtPremiumDiscountPrice;
            TextView txtPremiumDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPremiumDiscountPrice == null) {
                break missingId;
            }

            id = R.id.txtPremiumFare;
            TextView txtPremiumFare = ViewBindings.findChildViewById(rootView, id);
            if (txtPremiumFare == null) {
                break missingId;
            }

            id = R.id.txtPremiumFareType;
            TextView txtPremiumFareType = ViewBindings.findChildViewById(rootView, id);
            if (txtPremiumFareType == null) {
                break missingId;
            }

            id = R.id.txtPremiumRoundFare;
            TextView txtPremiumRoundFare = ViewBindings.findChildViewById(rootView, id);
            if (txtPremiumRoundFare == null) {
                break missingId;
            }

            id = R.id.txtSMEFare;
            TextView txtSMEFare = ViewBindings.findChildViewById(rootView, id);
            if (txtSMEFare == null) {
                break missingId;
            }

            id = R.id.txtSMEFareType;
            TextView txtSMEFareType = ViewBindings.findChildViewById(rootView, id);
            if (txtSMEFareType == null) {
                break missingId;
            }

            id = R.id.txtSMERoundFare;
            TextView txtSMERoundFare = ViewBindings.findChildViewById(rootView, id);
            if (txtSMERoundFare == null) {
                break missingId;
            }

            id = R.id.txtSaleFare;
            TextView txtSaleFare = ViewBindings.findChildViewById(rootView, id);
            if (txtSaleFare == null) {
                break missingId;
            }

            id = R.id.txtStandardDiscountPrice;
            TextView txtStandardDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtStandardDiscountPrice == null) {
                break missingId;
            }

            id = R.id.txtflightChange;
            TextView txtflightChange = ViewBindings.findChildViewById(rootView, id);
            if (txtflightChange == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.viewPreLine;
            View viewPreLine = ViewBindings.findChildViewById(rootView, id);
            if (viewPreLine == null) {
                break missingId;
            }

            // Last lookup. Once it passes, every local in the block is non-null, which is what
            // allows the constructor call below.
            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // Reached only when no lookup broke out. The cast of rootView is the last check, and
            // the argument list follows the constructor's parameter order one for one.
            return new RecyclerFlightSearchItemBinding((ConstraintLayout) rootView, arrivalCL,
                    bottomCLayout, constraintEcoFlexRoundFare, constraintEcoLiteRoundFare,
                    constraintEconomyRoundFare, constraintPremiumFlexRoundFare,
                    constraintSMERoundFare, dashedLine, departureCL, descLayout, dotedOne, first,
                    flightChangeRequiredCL, flightIDTextView, flightSearchItemLayout, i5textView,
                    iXtextView, iconLayover, imageFlight, imgClockIcon, imgFlightDeparture, imgInfo,
                    imgLocationArrival, layoverLayout, llEcoFlex, llEcoLite, llEconomy, llPremium,
                    llSME, premiumLayout, priceCL, priceLL, radioPremiumFare1, radioPremiumRoundFare, radioStandardFare1,
                    radioStandardRoundFare1, saleImg, saleImgEconomy, standardLayout, textDuration, textDuration1,
                    textPremiumSeats, textStandardSeats, textStopsDetails, textStopsDetails1,
                    txtArrivalTime, txtArrivalTime1, txtDepartureTime, txtDepartureTime1, txtEcoFlexFare,
                    txtEcoFlexFareType, txtEcoFlexRoundFare, txtEcoLiteFare, txtEcoLiteFareType,
                    txtEcoLiteRoundFare, txtEconomyFare, txtEconomyFareType, txtEconomyRoundFare, txtPremiumDiscountPrice,
                    txtPremiumFare, txtPremiumFareType, txtPremiumRoundFare, txtSMEFare, txtSMEFareType,
                    txtSMERoundFare, txtSaleFare, txtStandardDiscountPrice, txtflightChange, viewLine, viewPreLine,
                    viewSeparator);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full resource
        // name for the message, and itself throws Resources.NotFoundException if the id is not a
        // known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The result is a thrown NullPointerException that names the id, not a null return.
        // Callers of bind and of both inflate methods therefore never receive a partly filled
        // binding, but must expect this exception when the layout and this class disagree.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
