/*
 * Holds the manage-booking flow's navigation markers and two server results: the booking's
 * in-state data and wheelchair SSR availability. The setters write LiveData synchronously on the
 * calling thread. The server calls publish loading first, then run in viewModelScope and publish
 * ManageRepository's Resource.
 */
package com.garbemex.airasia.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.model.entity.WheelChairSSRSAvailRequestWrapper
import com.garbemex.airasia.model.entity.WheelChairSSRSAvailResponse
import com.garbemex.airasia.model.entity.checkIn.PnrResponse
import com.garbemex.airasia.model.repository.ManageRepository
import com.garbemex.airasia.model.utility.NavigationPath
import com.garbemex.airasia.model.utility.Resource
import kotlinx.coroutines.launch

class ManageViewModel(private val manageRepository: ManageRepository) : ViewModel() {

    /** Where the manage screens were opened from: "FromManageBooking", "FromCheckIn", ... */
    val navIndicator = MutableLiveData<String>()

    /** The manage-booking flow a drawer item started. */
    var flowNavIndicator: NavigationPath? = null

    /**
     * Written only through setManageChangesSaved.
     */
    val manageChangesSaved = MutableLiveData<Boolean>()

    val bookingInStateResponse = MutableLiveData<Resource<PnrResponse>>()

    val wheelchairSsrResponse = MutableLiveData<Resource<WheelChairSSRSAvailResponse>>()

    fun setNavIndicator(indicator: String) {
        navIndicator.value = indicator
    }

    fun setManageChangesSaved(saved: Boolean) {
        manageChangesSaved.value = saved
    }

    /**
     * Overlapping calls both write here; whichever finishes last leaves its value.
     */
    fun bookingInState(anonymousToken: String) {
        bookingInStateResponse.value = Resource.loading()
        viewModelScope.launch { bookingInStateResponse.value = manageRepository.bookingInState(anonymousToken) }
    }

    /**
     * The request goes through unchanged; as with bookingInState, the last call to finish wins.
     */
    fun postWheelchairSsrKey(request: WheelChairSSRSAvailRequestWrapper) {
        wheelchairSsrResponse.value = Resource.loading()
        viewModelScope.launch { wheelchairSsrResponse.value = manageRepository.postWheelchairSsrKey(request) }
    }
}
