/*
 * Shows a comparison table of fare products for a flight search, built from a CompareFareResponse
 * delivered through a LiveData on the activity-shared SearchFlightViewModel. onCreateView
 * registers the observer in fetchFareResponse, then starts the request with the lowercased stored
 * currency code. Each SUCCESS emission stores the response, flattens it in makeFareData into
 * heading, sub-heading and title rows with one cell per product, fills the fare note and loyalty
 * note in setUpView, and adds a tap target in setUpListener. It then hands the rows to a new
 * FlightFareAdapter. The field compareFareResponse is shared by all of these steps and must be set
 * first.
 */
package com.garbemex.airasia.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.FragmentFlightFareBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.CompareFareResponse
import com.garbemex.airasia.model.entity.FlightFareComparisonData
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.AnalyticsUtils
import com.garbemex.airasia.model.utility.CompareFareRowType
import com.garbemex.airasia.model.utility.Resource
import com.garbemex.airasia.model.utility.Status
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.activity.FlightSearchActivity
import com.garbemex.airasia.view.activity.MainActivity
import com.garbemex.airasia.view.adapters.FlightFareAdapter
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class FlightFareFragment : Fragment() {

    /**
     * Filled in onCreate from the arguments Bundle, under the keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Replaced with a new instance on every successful response, so it is only initialised after
     * the first SUCCESS.
     */
    private lateinit var flightFareAdapter: FlightFareAdapter
    private var _binding: FragmentFlightFareBinding? = null
    /**
     * Navigation arguments for this destination; only isSmeFare is read, and it is passed to the
     * adapter.
     */
    private val args by navArgs<FlightFareFragmentArgs>()
    private val cmsRepository: CmsRepository by inject()
    /**
     * One list reused across responses; makeFareData clears and refills it, and the adapter
     * receives this same instance.
     */
    private val fareData: ArrayList<FlightFareComparisonData> = arrayListOf()
    /**
     * Scoped to the host activity through Koin, so the web URL and title written in the loyalty
     * link handler stay on the activity's instance after navigation.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Also activity-scoped; its compareFareResponse LiveData feeds fetchFareResponse, and
     * getCompareFareModel starts the load.
     */
    private val flightSearchViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * Assigned only in the SUCCESS branch; makeFareData and setUpView read it, so calling either
     * before a successful response throws UninitializedPropertyAccessException.
     */
    private lateinit var compareFareResponse: CompareFareResponse
    /**
     * Valid only between onCreateView and onDestroyView. Any other access throws.
     */
    private val binding get() = _binding!!

    /**
     * Copies both optional strings out of the arguments; if there are no arguments, both fields
     * stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }

    /**
     * Order matters: the binding is inflated first because the observer set up in
     * fetchFareResponse writes to it, and the observer is registered before getCompareFareModel
     * starts the request.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFlightFareBinding.inflate(inflater, container, false)
        // Any host other than MainActivity is cast to FlightSearchActivity. A non-null host of
        // another type throws ClassCastException.
        if (activity is MainActivity) {
            (activity as MainActivity?)?.getToolBar(getString(R.string.compareFares))
        } else {
            (activity as FlightSearchActivity?)?.getToolBar(getString(R.string.compareFares))
        }

        // Logs a screen view for this fragment class before any data is loaded; the meaning of the
        // trailing 1 is not shown here.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this@FlightFareFragment::class.java, 1)
        )
        fetchFareResponse()
        // Reads the stored currency code and lowercases it with the default locale, so a stored
        // "USD" is sent as "usd".
        val currencyCode =
            Utils.getString(requireContext(), "CurrencyCode").toString().lowercase(Locale.getDefault())
        flightSearchViewModel.getCompareFareModel(currencyCode)
        return binding.root
    }

    /**
     * Pairs with the binding getter: after this point any binding access throws until the view is
     * created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Fills the two note views from compareFareResponse, so it must run after that field has been
     * assigned.
     */
    private fun setUpView() {
        // Only an exact, case-sensitive "IX" in the stored FlightType selects the IX note; any
        // other value, including a missing one, uses the general fare table note.
        if (Utils.getString(requireContext(), "FlightType") == "IX") {
            binding.noteView.text =
                Utils.htmlToPlainCompactText(compareFareResponse.fareTableNoteIX)
        } else {
            binding.noteView.text =
                Utils.htmlToPlainCompactText(compareFareResponse.fareTablenote)
        }
        // Prefers the mobile-specific loyalty note and falls back to the general one; it is null
        // only when both are missing.
        val loyaltyNoteMobile =
            compareFareResponse.fareTableLoyaltynoteMobile ?: compareFareResponse.fareTableLoyaltynote
        val loyaltyNoteView = binding.loyaltyNoteView
        // Both conditions must hold to show the note: the stored loyalty flag equals "Y" and a
        // note exists. Otherwise the view is GONE and keeps whatever text it already had.
        if (Utils.getString(
                requireActivity(),
                AAIAppHelper.LOYAL_CUSTOMER
            ) == "Y" && loyaltyNoteMobile != null
        ) {
            loyaltyNoteView.text =
                Utils.htmlToPlainCompactText(loyaltyNoteMobile)
            loyaltyNoteView.visibility = View.VISIBLE
        } else {
            loyaltyNoteView.visibility = View.GONE
        }
    }

    /**
     * Builds a new adapter over the given rows and the isSmeFare navigation flag, and attaches a
     * fresh vertical LinearLayoutManager on every call.
     */
    private fun setUpAdapter(fareData: List<FlightFareComparisonData>) {
        flightFareAdapter = FlightFareAdapter(fareData, args.isSmeFare)
        binding.fareItem.adapter = flightFareAdapter
        binding.fareItem.layoutManager = LinearLayoutManager(binding.fareItem.context)
    }

    /**
     * Works on the text that setUpView has just placed in loyaltyNoteView, so it must run after
     * setUpView. If the marker text is absent, the view is left unchanged.
     */
    private fun setUpListener() {
        val loyaltyNoteView = binding.loyaltyNoteView
        // Matched case-insensitively, so "know more" or "KNOW MORE" in the note also enables the
        // link.
        val tag = "Know More"
        if (loyaltyNoteView.text.toString().lowercase().contains(tag.lowercase())) {
            // The already-plain text is passed through htmlToPlainText again before it is wrapped
            // in a SpannableString, so the span positions refer to that converted string.
            val textResult = Utils.htmlToPlainText(
                loyaltyNoteView.text.toString()
            )
            val textWithHtml = SpannableString(textResult)
            //click listener
            val clickableSpan = object : ClickableSpan() {
                // Writes the loyalty page URL (the CMS base URL plus "/loyalty") and its title to
                // the shared HomeViewModel, then navigates to multiCardUrlFragment.
                override fun onClick(widget: View) {
                    val webUrl = AAIAppHelper.cmsBaseUrl + "/loyalty"
                    //Updating Home view model data
                    homeViewModel.webUrl = webUrl
                    homeViewModel.webViewTitle = getString(R.string.tataNeu)
                    findNavController().navigate(R.id.multiCardUrlFragment)
                }
            }
            // Stops the TextView from drawing a coloured background over the span when it is
            // tapped.
            loyaltyNoteView.highlightColor = Color.TRANSPARENT
            // Make the last ten characters clickable
            textWithHtml.setSpan(
                clickableSpan,
                textWithHtml.length - 10,
                textWithHtml.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and
            // the link would not respond.
            loyaltyNoteView.movementMethod = LinkMovementMethod.getInstance()
            loyaltyNoteView.text = textWithHtml
        }

    }

    /**
     * Flattens the response into rows that all share one layout: row type, code, label, icon,
     * sub-code, sub-label, then one cell each for EcoLite, Economy, SME, EcoFlex and Premium, in
     * that order. Returns the fareData field itself.
     */
    private fun makeFareData(): List<FlightFareComparisonData> {
        // Rebuild from scratch so repeated responses don't duplicate rows
        fareData.clear()
        // find returns the first product with a matching ID, or null. A missing product leaves
        // every cell in its column as "".
        val ecoLite =
            compareFareResponse.productBenefits.find { it.productID == AAIAppHelper.ECOLITE }
        val economy =
            compareFareResponse.productBenefits.find { it.productID == AAIAppHelper.ECONOMY }
        val sme =
            compareFareResponse.productBenefits.find { it.productID == AAIAppHelper.SME }
        val ecoFlex =
            compareFareResponse.productBenefits.find { it.productID == AAIAppHelper.ECOFLEX }
        val premium =
            compareFareResponse.productBenefits.find { it.productID == AAIAppHelper.PREMIUM }

        // Header row: its type is empty, its label slot holds the table title, and its five
        // product cells hold the product names that head the columns.
        fareData.add(
            FlightFareComparisonData(
                "", "",
                compareFareResponse.fareTableTitle ?: "", "", "",
                "", ecoLite?.productName ?: "", economy?.productName
                    ?: "", sme?.productName ?: "",
                ecoFlex?.productName ?: "", premium?.productName ?: ""
            )
        )

        /* Baggage */
        fareData.add(
            FlightFareComparisonData(
                CompareFareRowType.HEADING.toString(), "",
                compareFareResponse.baggageLabel ?: "", compareFareResponse.baggageIcon ?: "",
                "", "", "", "", "", "", ""
            )
        )

        // Null baggage entries and null passenger entries are skipped. A null baggageTypes list
        // adds only the Baggage heading.
        compareFareResponse.baggageTypes?.forEach { baggageType ->
            if (baggageType != null) {
                // Searches every row built so far, not just baggage rows. If one already has this
                // baggage label as its title, no second sub-heading is added, but passenger rows
                // are still appended beneath.
                val row =
                    fareData.find { it.title == baggageType.baggageLabel }
                if (row == null) {
                    fareData.add(
                        FlightFareComparisonData(
                            CompareFareRowType.SUB_HEADING.toString(),
                            baggageType.baggageCode ?: "",
                            baggageType.baggageLabel ?: "",
                            "", "", "", "", "", "", "", ""
                        )
                    )
                }
                // One TITLE row per passenger type, with the section label and icon left empty.
                // Each cell looks up the product's baggage benefit by baggage code, then the
                // passenger benefit by passenger code. For example, with baggage code A and
                // passenger codes ADT and CHD, a product lacking a code-A entry gets "" in both
                // rows.
                baggageType.passengerTypes?.forEach { passengerType ->
                    if (passengerType != null) {
                        fareData.add(
                            FlightFareComparisonData(
                                CompareFareRowType.TITLE.toString(),
                                baggageType.baggageCode ?: "", "",
                                "", passengerType.passengerCode ?: "",
                                passengerType.passengerLabel ?: "",
                                ecoLite?.baggageBenefits?.find { it?.baggageCode == baggageType.baggageCode }
                                    ?.passengerBenefits?.find { it?.passengerCode == passengerType.passengerCode }?.passengerBenefit
                                    ?: "",
                                economy?.baggageBenefits?.find { it?.baggageCode == baggageType.baggageCode }
                                    ?.passengerBenefits?.find { it?.passengerCode == passengerType.passengerCode }?.passengerBenefit
                                    ?: "",
                                sme?.baggageBenefits?.find { it?.baggageCode == baggageType.baggageCode }
                                    ?.passengerBenefits?.find { it?.passengerCode == passengerType.passengerCode }?.passengerBenefit
                                    ?: "",
                                ecoFlex?.baggageBenefits?.find { it?.baggageCode == baggageType.baggageCode }
                                    ?.passengerBenefits?.find { it?.passengerCode == passengerType.passengerCode }?.passengerBenefit
                                    ?: "", premium?.baggageBenefits?.find { it?.baggageCode == baggageType.baggageCode }
                                    ?.passengerBenefits?.find { it?.passengerCode == passengerType.passengerCode }?.passengerBenefit
                                    ?: ""
                            )
                        )
                    }
                }
            }
        }
        /* Meal */
        fareData.add(
            FlightFareComparisonData(
                CompareFareRowType.HEADING.toString(),
                "", compareFareResponse.mealLabel ?: "", compareFareResponse.mealIcon ?: "",
                "", "", "", "", "", "", ""
            )
        )
        // Each meal row repeats the section label and icon, and matches each product's meal
        // benefit by mealCode. A null mealTypes list leaves only the Meal heading.
        compareFareResponse.mealTypes?.forEach { mealType ->
            if (mealType != null) {
                fareData.add(
                    FlightFareComparisonData(
                        CompareFareRowType.TITLE.toString(),
                        mealType.mealCode ?: "",
                        compareFareResponse.mealLabel ?: "",
                        compareFareResponse.mealIcon ?: "",
                        mealType.mealCode ?: "", mealType.mealLabel ?: "",
                        ecoLite?.mealBenefits?.find { it?.mealCode == mealType.mealCode }?.mealBenefit
                            ?: "",
                        economy?.mealBenefits?.find { it?.mealCode == mealType.mealCode }?.mealBenefit
                            ?: "",
                        sme?.mealBenefits?.find { it?.mealCode == mealType.mealCode }?.mealBenefit
                            ?: "",
                        ecoFlex?.mealBenefits?.find { it?.mealCode == mealType.mealCode }?.mealBenefit
                            ?: "",
                        premium?.mealBenefits?.find { it?.mealCode == mealType.mealCode }?.mealBenefit
                            ?: ""

                    )
                )
            }
        }

        /* Seat */
        fareData.add(
            FlightFareComparisonData(
                CompareFareRowType.HEADING.toString(),
                "", compareFareResponse.seatLabel ?: "", compareFareResponse.seatIcon ?: "",
                "", "", "", "", "", "", ""
            )
        )
        // Unlike the other sections, seatTypes and its elements are read without null checks, and
        // no seat row is filtered out.
        compareFareResponse.seatTypes.forEach { seatType ->
            fareData.add(
                FlightFareComparisonData(
                    CompareFareRowType.TITLE.toString(),
                    seatType.seatCode ?: "", compareFareResponse.seatLabel ?: "",
                    compareFareResponse.seatIcon ?: "", seatType.seatCode ?: "",
                    seatType.seatLabel ?: "",
                    ecoLite?.seatBenefits?.find { it.seatCode == seatType.seatCode }?.seatBenefit
                        ?: "",
                    economy?.seatBenefits?.find { it.seatCode == seatType.seatCode }?.seatBenefit
                        ?: "",
                    sme?.seatBenefits?.find { it.seatCode == seatType.seatCode }?.seatBenefit ?: "",
                    ecoFlex?.seatBenefits?.find { it.seatCode == seatType.seatCode }?.seatBenefit
                        ?: "",
                    premium?.seatBenefits?.find { it.seatCode == seatType.seatCode }?.seatBenefit
                        ?: ""
                )
            )
        }

        /* Change */
        fareData.add(
            FlightFareComparisonData(
                CompareFareRowType.HEADING.toString(),
                "", compareFareResponse.changeLabel ?: "", compareFareResponse.changeIcon ?: "",
                "", "", "", "", "", "", ""
            )
        )
        // Change rows leave the code slot empty and carry the change code only in the sub-code
        // slot. Benefits are matched by changeCode.
        compareFareResponse.changeTypes?.forEach { changeType ->
            if (changeType != null) {
                fareData.add(
                    FlightFareComparisonData(
                        CompareFareRowType.TITLE.toString(), "",
                        compareFareResponse.changeLabel ?: "",
                        compareFareResponse.changeIcon ?: "", changeType.changeCode ?: "",
                        changeType.changeLabel ?: "",
                        ecoLite?.changeBenefits?.find { it.changeCode == changeType.changeCode }?.changeBenefit
                            ?: "",
                        economy?.changeBenefits?.find { it.changeCode == changeType.changeCode }?.changeBenefit
                            ?: "",
                        sme?.changeBenefits?.find { it.changeCode == changeType.changeCode }?.changeBenefit
                            ?: "",
                        ecoFlex?.changeBenefits?.find { it.changeCode == changeType.changeCode }?.changeBenefit
                            ?: "",
                        premium?.changeBenefits?.find { it.changeCode == changeType.changeCode }?.changeBenefit
                            ?: ""
                    )
                )
            }
        }

        /* Cancel */
        fareData.add(
            FlightFareComparisonData(
                CompareFareRowType.HEADING.toString(),
                "", compareFareResponse.cancellationLabel ?: "",
                compareFareResponse.cancellationIcon ?: "",
                "", "", "", "", "", "", ""
            )
        )
        // Cancel rows match each product's cancellationBenefits by cancelCode. The label comes
        // from the field spelled cacnelLabel.
        compareFareResponse.cancelTypes?.forEach { cancelType ->
            if (cancelType != null) {
                fareData.add(
                    FlightFareComparisonData(
                        CompareFareRowType.TITLE.toString(), cancelType.cancelCode ?: "",
                        compareFareResponse.cancellationLabel ?: "",
                        compareFareResponse.cancellationIcon ?: "", cancelType.cancelCode ?: "",
                        cancelType.cacnelLabel ?: "",
                        ecoLite?.cancellationBenefits?.find { it.cancelCode == cancelType.cancelCode }?.cancelBenefit
                            ?: "",
                        economy?.cancellationBenefits?.find { it.cancelCode == cancelType.cancelCode }?.cancelBenefit
                            ?: "",
                        sme?.cancellationBenefits?.find { it.cancelCode == cancelType.cancelCode }?.cancelBenefit
                            ?: "",
                        ecoFlex?.cancellationBenefits?.find { it.cancelCode == cancelType.cancelCode }?.cancelBenefit
                            ?: "",
                        premium?.cancellationBenefits?.find { it.cancelCode == cancelType.cancelCode }?.cancelBenefit
                            ?: ""
                    )
                )
            }
        }
        return fareData
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops receiving emissions once the view is
     * destroyed, when binding would throw.
     */
    private fun fetchFareResponse() {
        flightSearchViewModel.compareFareResponse.observe(viewLifecycleOwner, object :
            Observer<Resource<CompareFareResponse>> {
            override fun onChanged(resource: Resource<CompareFareResponse>) {
                // Each status shows exactly one of the progress bar, the list or the no-data view.
                // Any other status leaves visibility unchanged.
                when (resource.status) {
                    Status.LOADING -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.fareItem.visibility = View.GONE
                        binding.noData.visibility = View.GONE
                    }
                    Status.SUCCESS -> {
                        binding.fareItem.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.noData.visibility = View.GONE
                        // A SUCCESS emission with null data throws here, before any view setup.
                        compareFareResponse = resource.data!!
                        // compareFareResponse must be assigned before makeFareData and setUpView,
                        // which both read it. makeFareData refills the fareData field, which
                        // setUpAdapter then receives, so its return value is not needed here.
                        makeFareData()
                        setUpView()
                        // The link goes on the note text just shown; it applies only when that
                        // text contains "Know More", compared without regard to case.
                        setUpListener()
                        setUpAdapter(fareData)
                    }
                    // CODE is handled the same way as ERROR: the list and progress bar are hidden
                    // and the no-data view is shown.
                    Status.CODE -> {
                        binding.fareItem.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.noData.visibility = View.VISIBLE
                    }
                    Status.ERROR -> {
                        binding.fareItem.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.noData.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }

            }

        })
    }

    /**
     * The argument keys are private, so only newInstance writes them and only onCreate reads them.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Builds the fragment with both strings in its arguments Bundle, from which onCreate reads
         * them back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FlightFareFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
