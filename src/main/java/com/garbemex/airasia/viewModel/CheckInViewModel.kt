package com.garbemex.airasia.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.checkIn.PnrResponse
import com.garbemex.airasia.model.repository.CheckInRepository
import com.garbemex.airasia.model.utility.JourneyType
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Resource
import com.garbemex.airasia.model.utility.Status
import kotlinx.coroutines.launch

/** The booking retrieved by PNR for check-in and manage-booking. */
class CheckInViewModel(private val checkInRepository: CheckInRepository) : ViewModel() {

    @get:JvmName("withPnrDataLiveData")
    val withPnrData = MutableLiveData<Resource<PnrResponse>>()

    @get:JvmName("detailedPassengersLiveData")
    val detailedPassengers = MutableLiveData<List<PassengerDetails>>()

    /** The booking's session token on the booking API. */
    var navToken: String? = null

    var journeyType: JourneyType? = null

    /** The infant being added to the booking. */
    var newInfant: PassengerDetails? = null

    /** The booking's adults that have no infant yet. */
    val associatedAdultList: List<PassengerDetails>
        get() {
            val passengers = withPnrData.value?.data?.data?.passengers ?: return emptyList()
            return detailedPassengers.value.orEmpty().filter { details ->
                details.passengerType == PassengerType.ADULT &&
                        passengers.any { it.passengerKey == details.passengerKey && it.infant == null }
            }
        }

    fun getWithPnrData(): MutableLiveData<Resource<PnrResponse>> = withPnrData

    fun getDetailedPassengers(): MutableLiveData<List<PassengerDetails>> = detailedPassengers

    /** Retrieves the booking; on success its passengers, token and journey type become the ones in hand. */
    fun withPnrCheckInDetails(recordLocator: String, emailAddress: String) {
        withPnrData.value = Resource.loading()
        viewModelScope.launch {
            val resource = checkInRepository.withPnrCheckInDetails(recordLocator, emailAddress)
            if (resource.status == Status.SUCCESS) {
                val booking = resource.data?.data
                navToken = resource.data?.anonymousToken
                journeyType = if ((booking?.journeys?.size ?: 0) > 1) JourneyType.ROUND_TRIP else JourneyType.ONE_WAY
                detailedPassengers.value = booking?.passengers.orEmpty().map {
                    PassengerDetails(it.passengerKey, it.passengerType ?: PassengerType.ADULT)
                }
            }
            withPnrData.value = resource
        }
    }

    fun createNewInfant() {
        newInfant = PassengerDetails("", PassengerType.INFANT)
    }
}
