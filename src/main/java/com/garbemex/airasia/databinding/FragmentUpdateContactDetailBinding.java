/*
 * Gives typed, named access to the views of the fragment_update_contact_detail layout, so callers
 * do not need repeated findViewById calls. A caller either inflates the layout through one of the
 * two inflate overloads, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up every required child below that root in a fixed order. Only if all 80 are
 * found does it hand them, with the root, to the private constructor; otherwise it throws and
 * names the first id it could not find. Every field is final and set once, and getRoot returns the
 * top ConstraintLayout.
 */
package com.garbemex.airasia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbemex.airasia.R;

public final class FragmentUpdateContactDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is passed separately from the 80 children and kept
   * private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and marked non-null. That promise holds because the private
   * constructor is only called from bind, and only after each lookup has returned a non-null view.
   * A reference to this binding keeps all of these views reachable for as long as it is held.
   */
  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout companyDetailsLayout;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ConstraintLayout countryCodeOne;

  /**
   * Bound from R.id.country_icon. The field name is the camel-cased form of the snake_case id, so
   * search the layout for the underscored name when renaming; countryIconOne likewise comes from
   * R.id.country_icon_one.
   */
  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final ImageView countryIconOne;

  /**
   * Twelve EditText fields run from here through editTextSurname1, and gstInput further down is a
   * thirteenth. They are plain EditText references, so input is read with getText on each one.
   */
  @NonNull
  public final EditText editCompanyOne;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextEmailOne;

  @NonNull
  public final EditText editTextEmailTwo;

  @NonNull
  public final EditText editTextLastNameOthers;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextName1;

  @NonNull
  public final EditText editTextNameOthers;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextPhoneOne;

  @NonNull
  public final EditText editTextSurname;

  @NonNull
  public final EditText editTextSurname1;

  @NonNull
  public final ConstraintLayout emergencyLayout;

  @NonNull
  public final EditText gstInput;

  /**
   * Declared as TextView, not Spinner, because bind looks it up as a TextView, so only TextView
   * methods are available on it. guestSpinner1 below has the same type.
   */
  @NonNull
  public final TextView guestSpinner;

  @NonNull
  public final TextView guestSpinner1;

  /**
   * Bound from R.id.guest_spinner_drop; guestSpinnerDrop1 comes from R.id.guest_spinner_drop1.
   */
  @NonNull
  public final ImageView guestSpinnerDrop;

  @NonNull
  public final ImageView guestSpinnerDrop1;

  @NonNull
  public final ImageView imageDrop;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final ImageView imgDropDownOne;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  /**
   * Typed as NestedScrollView, so the layout must use that exact class or a subclass under this
   * id, or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CheckBox notifyCheckBox;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout primaryLayout;

  /**
   * Bound from R.id.recycler_Country_code, whose mixed case and underscores appear only in the id;
   * the field drops the underscores. The other four RecyclerView fields also come from snake_case
   * ids.
   */
  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final RecyclerView recyclerCountryCodeOne;

  @NonNull
  public final RecyclerView recyclerGuestDetails;

  @NonNull
  public final RecyclerView recyclerInfantDetails;

  @NonNull
  public final RecyclerView recyclerInfantPass;

  /**
   * This Spinner is named relationship, while relationshipSpinner below is a ConstraintLayout.
   * Check the declared type before calling Spinner methods, because the two names do not match
   * their types in the way they might suggest.
   */
  @NonNull
  public final Spinner relationship;

  @NonNull
  public final ConstraintLayout relationshipSpinner;

  @NonNull
  public final ConstraintLayout spinnerLayout;

  @NonNull
  public final ConstraintLayout spinnerLayout1;

  /**
   * Bound from R.id.spinner_salutation and typed as ConstraintLayout, not Spinner.
   */
  @NonNull
  public final ConstraintLayout spinnerSalutation;

  /**
   * Bound from R.id.text_journey_date. textTitle and textTotalFare come from camel-case ids with
   * the same names.
   */
  @NonNull
  public final TextView textJourneyDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotalFare;

  /**
   * title2 and titleView are Spinners, while titleSpinner2, declared between them, is a
   * ConstraintLayout. The three share a prefix but not a type.
   */
  @NonNull
  public final Spinner title2;

  @NonNull
  public final ConstraintLayout titleSpinner2;

  @NonNull
  public final Spinner titleView;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtCompanyDetails;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCountryCodeOne;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmailEmergency;

  @NonNull
  public final TextView txtEmergencyContacts;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtFirstNameEmergency;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtLastNameEmergency;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtMobileEmergency;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtPlusOne;

  @NonNull
  public final TextView txtPrimaryContacts;

  @NonNull
  public final TextView txtRelationEmergency;

  @NonNull
  public final TextView txtSelectGuest;

  @NonNull
  public final TextView txtSelectGuest1;

  /**
   * Typed as plain View, so any widget class that carries R.id.view_guest_details in the layout
   * satisfies the lookup in bind.
   */
  @NonNull
  public final View viewGuestDetails;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it for
   * null. The constructor does no checking of its own and only stores the references.
   */
  private FragmentUpdateContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout companyDetailsLayout, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout countryCode, @NonNull ConstraintLayout countryCodeOne,
      @NonNull ImageView countryIcon, @NonNull ImageView countryIconOne,
      @NonNull EditText editCompanyOne, @NonNull EditText editTextEmail,
      @NonNull EditText editTextEmailOne, @NonNull EditText editTextEmailTwo,
      @NonNull EditText editTextLastNameOthers, @NonNull EditText editTextName,
      @NonNull EditText editTextName1, @NonNull EditText editTextNameOthers,
      @NonNull EditText editTextPhone, @NonNull EditText editTextPhoneOne,
      @NonNull EditText editTextSurname, @NonNull EditText editTextSurname1,
      @NonNull ConstraintLayout emergencyLayout, @NonNull EditText gstInput,
      @NonNull TextView guestSpinner, @NonNull TextView guestSpinner1,
      @NonNull ImageView guestSpinnerDrop, @NonNull ImageView guestSpinnerDrop1,
      @NonNull ImageView imageDrop, @NonNull ImageView imageView18, @NonNull ImageView imageView3,
      @NonNull ImageView imageView5, @NonNull ImageView imgDropDown,
      @NonNull ImageView imgDropDownOne, @NonNull ImageView imgFareDropDown,
      @NonNull ImageView imgOne, @NonNull ImageView imgThree, @NonNull ImageView imgTwo,
      @NonNull TextView labelFare, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull NestedScrollView nestedScrollView, @NonNull CheckBox notifyCheckBox,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout primaryLayout,
      @NonNull RecyclerView recyclerCountryCode, @NonNull RecyclerView recyclerCountryCodeOne,
      @NonNull RecyclerView recyclerGuestDetails, @NonNull RecyclerView recyclerInfantDetails,
      @NonNull RecyclerView recyclerInfantPass, @NonNull Spinner relationship,
      @NonNull ConstraintLayout relationshipSpinner, @NonNull ConstraintLayout spinnerLayout,
      @NonNull ConstraintLayout spinnerLayout1, @NonNull ConstraintLayout spinnerSalutation,
      @NonNull TextView textJourneyDate, @NonNull TextView textTitle,
      @NonNull TextView textTotalFare, @NonNull Spinner title2,
      @NonNull ConstraintLayout titleSpinner2, @NonNull Spinner titleView,
      @NonNull TextView txtAge, @NonNull TextView txtCompanyDetails,
      @NonNull TextView txtCountryCode, @NonNull TextView txtCountryCodeOne,
      @NonNull TextView txtEmail, @NonNull TextView txtEmailEmergency,
      @NonNull TextView txtEmergencyContacts, @NonNull TextView txtFirstName,
      @NonNull TextView txtFirstNameEmergency, @NonNull TextView txtLastName,
      @NonNull TextView txtLastNameEmergency, @NonNull TextView txtMobile,
      @NonNull TextView txtMobileEmergency, @NonNull TextView txtPlus, @NonNull TextView txtPlusOne,
      @NonNull TextView txtPrimaryContacts, @NonNull TextView txtRelationEmergency,
      @NonNull TextView txtSelectGuest, @NonNull TextView txtSelectGuest1,
      @NonNull View viewGuestDetails) {
    // rootView is stored first and exposed only through getRoot. The children follow in the same
    // order as the lookups in bind and the parameter list.
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnSubmit = btnSubmit;
    this.companyDetailsLayout = companyDetailsLayout;
    this.constraintLayout6 = constraintLayout6;
    this.countryCode = countryCode;
    this.countryCodeOne = countryCodeOne;
    this.countryIcon = countryIcon;
    this.countryIconOne = countryIconOne;
    this.editCompanyOne = editCompanyOne;
    this.editTextEmail = editTextEmail;
    this.editTextEmailOne = editTextEmailOne;
    this.editTextEmailTwo = editTextEmailTwo;
    this.editTextLastNameOthers = editTextLastNameOthers;
    this.editTextName = editTextName;
    this.editTextName1 = editTextName1;
    this.editTextNameOthers = editTextNameOthers;
    this.editTextPhone = editTextPhone;
    this.editTextPhoneOne = editTextPhoneOne;
    this.editTextSurname = editTextSurname;
    this.editTextSurname1 = editTextSurname1;
    this.emergencyLayout = emergencyLayout;
    this.gstInput = gstInput;
    this.guestSpinner = guestSpinner;
    this.guestSpinner1 = guestSpinner1;
    this.guestSpinnerDrop = guestSpinnerDrop;
    this.guestSpinnerDrop1 = guestSpinnerDrop1;
    this.imageDrop = imageDrop;
    this.imageView18 = imageView18;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imgDropDown = imgDropDown;
    this.imgDropDownOne = imgDropDownOne;
    this.imgFareDropDown = imgFareDropDown;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.labelFare = labelFare;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.nestedScrollView = nestedScrollView;
    this.notifyCheckBox = notifyCheckBox;
    this.npsFeedbackButton = npsFeedbackButton;
    this.primaryLayout = primaryLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.recyclerCountryCodeOne = recyclerCountryCodeOne;
    this.recyclerGuestDetails = recyclerGuestDetails;
    this.recyclerInfantDetails = recyclerInfantDetails;
    this.recyclerInfantPass = recyclerInfantPass;
    this.relationship = relationship;
    this.relationshipSpinner = relationshipSpinner;
    this.spinnerLayout = spinnerLayout;
    this.spinnerLayout1 = spinnerLayout1;
    this.spinnerSalutation = spinnerSalutation;
    this.textJourneyDate = textJourneyDate;
    this.textTitle = textTitle;
    this.textTotalFare = textTotalFare;
    this.title2 = title2;
    this.titleSpinner2 = titleSpinner2;
    this.titleView = titleView;
    this.txtAge = txtAge;
    this.txtCompanyDetails = txtCompanyDetails;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryCodeOne = txtCountryCodeOne;
    this.txtEmail = txtEmail;
    this.txtEmailEmergency = txtEmailEmergency;
    this.txtEmergencyContacts = txtEmergencyContacts;
    this.txtFirstName = txtFirstName;
    this.txtFirstNameEmergency = txtFirstNameEmergency;
    this.txtLastName = txtLastName;
    this.txtLastNameEmergency = txtLastNameEmergency;
    this.txtMobile = txtMobile;
    this.txtMobileEmergency = txtMobileEmergency;
    this.txtPlus = txtPlus;
    this.txtPlusOne = txtPlusOne;
    this.txtPrimaryContacts = txtPrimaryContacts;
    this.txtRelationEmergency = txtRelationEmergency;
    this.txtSelectGuest = txtSelectGuest;
    this.txtSelectGuest1 = txtSelectGuest1;
    // Last assignment. After it every field is set, and because the fields are final they can
    // never be changed.
    this.viewGuestDetails = viewGuestDetails;
  }

  /**
   * Implements the single ViewBinding method, so code that only knows the interface can still get
   * the layout's top view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call. Narrowing the return type to ConstraintLayout lets
    // callers who hold this class directly use it without a cast.
    return rootView;
  }

  /**
   * Overload with no parent. The root is inflated without parent layout params and is not attached
   * anywhere, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentUpdateContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating keeps a single inflation path, so a change to how the layout is inflated or bound
    // only has to be made in the three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters, and attachToParent decides whether the new root is
   * added to it. Passing true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentUpdateContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Otherwise
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the root
    // itself. With a non-null parent, the root still receives layout params built from that
    // parent.
    View root = inflater.inflate(R.layout.fragment_update_contact_detail, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same hierarchy as attachToRoot=true, but root
      // keeps pointing at the inflated layout. Because this runs before bind, the view has already
      // been added to parent if bind throws.
      parent.addView(root);
    }
    // bind performs all the lookups and throws NullPointerException if the inflated layout lacks a
    // required id. This can happen, for example, when a layout variant chosen for the current
    // configuration leaves one out.
    return bind(root);
  }

  /**
   * Can be called on a root inflated elsewhere, as long as it is a ConstraintLayout with all 80
   * required ids somewhere below it. The result is all or nothing: either every view is found and
   * a binding is returned, or an exception names the first missing id and no binding is created.
   */
  @NonNull
  public static FragmentUpdateContactDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call. A
    // successful run returns from inside the block, so the throw below is reached only through a
    // break.
    missingId: {
      // id is set before each lookup so that it still holds the failing id at any break. For
      // example, if bottomFixedBar is found but btnSubmit is not, id equals R.id.btnSubmit when
      // control leaves the block.
      id = R.id.bottomFixedBar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. Its generic result is cast to the declared local type. A view with
      // the right id but the wrong class therefore fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      // The checks run strictly in this order, so when several ids are absent only the earliest
      // one in the sequence is reported. Adding that view back may then expose the next missing
      // one.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.companyDetailsLayout;
      ConstraintLayout companyDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyDetailsLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryCodeOne;
      ConstraintLayout countryCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeOne == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase, so an error message for this view reads
      // country_icon rather than countryIcon.
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.country_icon_one;
      ImageView countryIconOne = ViewBindings.findChildViewById(rootView, id);
      if (countryIconOne == null) {
        break missingId;
      }

      id = R.id.editCompanyOne;
      EditText editCompanyOne = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyOne == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextEmailOne;
      EditText editTextEmailOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailOne == null) {
        break missingId;
      }

      id = R.id.editTextEmailTwo;
      EditText editTextEmailTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailTwo == null) {
        break missingId;
      }

      id = R.id.editTextLastNameOthers;
      EditText editTextLastNameOthers = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastNameOthers == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextName1;
      EditText editTextName1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextName1 == null) {
        break missingId;
      }

      id = R.id.editTextNameOthers;
      EditText editTextNameOthers = ViewBindings.findChildViewById(rootView, id);
      if (editTextNameOthers == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextPhoneOne;
      EditText editTextPhoneOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneOne == null) {
        break missingId;
      }

      id = R.id.editTextSurname;
      EditText editTextSurname = ViewBindings.findChildViewById(rootView, id);
      if (editTextSurname == null) {
        break missingId;
      }

      id = R.id.editTextSurname1;
      EditText editTextSurname1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextSurname1 == null) {
        break missingId;
      }

      id = R.id.emergencyLayout;
      ConstraintLayout emergencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyLayout == null) {
        break missingId;
      }

      // gstInput is looked up as an EditText between the emergency layout and the guest views. A
      // layout that uses some other widget type under this id would fail the cast.
      id = R.id.gstInput;
      EditText gstInput = ViewBindings.findChildViewById(rootView, id);
      if (gstInput == null) {
        break missingId;
      }

      id = R.id.guestSpinner;
      TextView guestSpinner = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinner == null) {
        break missingId;
      }

      id = R.id.guestSpinner1;
      TextView guestSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinner1 == null) {
        break missingId;
      }

      // Snake_case ids such as guest_spinner_drop sit among camel-case ones. The name in the
      // layout must match the R.id constant used here exactly.
      id = R.id.guest_spinner_drop;
      ImageView guestSpinnerDrop = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinnerDrop == null) {
        break missingId;
      }

      id = R.id.guest_spinner_drop1;
      ImageView guestSpinnerDrop1 = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinnerDrop1 == null) {
        break missingId;
      }

      id = R.id.imageDrop;
      ImageView imageDrop = ViewBindings.findChildViewById(rootView, id);
      if (imageDrop == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.imgDropDownOne;
      ImageView imgDropDownOne = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDownOne == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgOne;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.imgThree;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.imgTwo;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Found as a CheckBox. bind does not read or set its checked state; whatever the layout
      // declares is what the caller receives.
      id = R.id.notifyCheckBox;
      CheckBox notifyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notifyCheckBox == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.primaryLayout;
      ConstraintLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryLayout == null) {
        break missingId;
      }

      // Five RecyclerView lookups follow. bind only finds them and attaches no adapter or layout
      // manager.
      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.recycler_Country_code_one;
      RecyclerView recyclerCountryCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCodeOne == null) {
        break missingId;
      }

      id = R.id.recycler_guest_details;
      RecyclerView recyclerGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGuestDetails == null) {
        break missingId;
      }

      id = R.id.recycler_infant_details;
      RecyclerView recyclerInfantDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfantDetails == null) {
        break missingId;
      }

      id = R.id.recycler_infant_pass;
      RecyclerView recyclerInfantPass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfantPass == null) {
        break missingId;
      }

      // relationship is looked up as a Spinner and relationshipSpinner, next, as a
      // ConstraintLayout. Swapping these types in the layout would raise ClassCastException at the
      // assignment.
      id = R.id.relationship;
      Spinner relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.relationshipSpinner;
      ConstraintLayout relationshipSpinner = ViewBindings.findChildViewById(rootView, id);
      if (relationshipSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      ConstraintLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinnerLayout1;
      ConstraintLayout spinnerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout1 == null) {
        break missingId;
      }

      id = R.id.spinner_salutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.text_journey_date;
      TextView textJourneyDate = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyDate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.title2;
      Spinner title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleSpinner2;
      ConstraintLayout titleSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinner2 == null) {
        break missingId;
      }

      // titleView is the second Spinner looked up under a title-prefixed id, after title2. Both
      // must be real Spinner widgets in the layout.
      id = R.id.titleView;
      Spinner titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtCompanyDetails;
      TextView txtCompanyDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyDetails == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryCodeOne;
      TextView txtCountryCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCodeOne == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailEmergency;
      TextView txtEmailEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailEmergency == null) {
        break missingId;
      }

      id = R.id.txtEmergencyContacts;
      TextView txtEmergencyContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyContacts == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtFirstNameEmergency;
      TextView txtFirstNameEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstNameEmergency == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtLastNameEmergency;
      TextView txtLastNameEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtLastNameEmergency == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtMobileEmergency;
      TextView txtMobileEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileEmergency == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.id.txtPlusOne;
      TextView txtPlusOne = ViewBindings.findChildViewById(rootView, id);
      if (txtPlusOne == null) {
        break missingId;
      }

      id = R.id.txtPrimaryContacts;
      TextView txtPrimaryContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimaryContacts == null) {
        break missingId;
      }

      id = R.id.txtRelationEmergency;
      TextView txtRelationEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtRelationEmergency == null) {
        break missingId;
      }

      id = R.id.txtSelectGuest;
      TextView txtSelectGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectGuest == null) {
        break missingId;
      }

      id = R.id.txtSelectGuest1;
      TextView txtSelectGuest1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectGuest1 == null) {
        break missingId;
      }

      // Last of the 80 required lookups. Reaching the return below means every local holds a
      // non-null view.
      id = R.id.view_guest_details;
      View viewGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewGuestDetails == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing any other view type throws
      // ClassCastException here, and only after all child lookups have already succeeded.
      return new FragmentUpdateContactDetailBinding((ConstraintLayout) rootView, bottomFixedBar,
          btnSubmit, companyDetailsLayout, constraintLayout6, countryCode, countryCodeOne,
          countryIcon, countryIconOne, editCompanyOne, editTextEmail, editTextEmailOne,
          editTextEmailTwo, editTextLastNameOthers, editTextName, editTextName1, editTextNameOthers,
          editTextPhone, editTextPhoneOne, editTextSurname, editTextSurname1, emergencyLayout,
          gstInput, guestSpinner, guestSpinner1, guestSpinnerDrop, guestSpinnerDrop1, imageDrop,
          imageView18, imageView3, imageView5, imgDropDown, imgDropDownOne, imgFareDropDown, imgOne,
          imgThree, imgTwo, labelFare, layout1, layout2, layout3, nestedScrollView, notifyCheckBox,
          npsFeedbackButton, primaryLayout, recyclerCountryCode, recyclerCountryCodeOne,
          recyclerGuestDetails, recyclerInfantDetails, recyclerInfantPass, relationship,
          relationshipSpinner, spinnerLayout, spinnerLayout1, spinnerSalutation, textJourneyDate,
          textTitle, textTotalFare, title2, titleSpinner2, titleView, txtAge, txtCompanyDetails,
          txtCountryCode, txtCountryCodeOne, txtEmail, txtEmailEmergency, txtEmergencyContacts,
          txtFirstName, txtFirstNameEmergency, txtLastName, txtLastNameEmergency, txtMobile,
          txtMobileEmergency, txtPlus, txtPlusOne, txtPrimaryContacts, txtRelationEmergency,
          txtSelectGuest, txtSelectGuest1, viewGuestDetails);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry. For
    // example, a missing btnSubmit gives the message "Missing required view with ID:
    // <package>:id/btnSubmit".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. The
    // message is built by concat from the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
