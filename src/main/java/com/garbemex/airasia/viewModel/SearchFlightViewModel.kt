package com.garbemex.airasia.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.model.entity.CompareFareResponse
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.Resource
import kotlinx.coroutines.launch

class SearchFlightViewModel(private val cmsRepository: CmsRepository) : ViewModel() {

    /** The cart started for the search; filled by the screens that start one. */
    val initiateCart = MutableLiveData<Resource<Any>>()

    var initiateCartClicked = false

    var screenType: String = ""

    /** The page the terms-and-conditions destination shows. */
    val webUrl = MutableLiveData<String>()

    fun setWebUrl(url: String) {
        webUrl.value = url
    }

    /** The compare-fares table that getCompareFareModel fetches. */
    val compareFareResponse = MutableLiveData<Resource<CompareFareResponse>>()

    fun getCompareFareModel(currency: String) {
        compareFareResponse.value = Resource.loading()
        viewModelScope.launch {
            compareFareResponse.value = cmsRepository.getCompareFareModel(currency)
        }
    }

    /** Reloads the CMS content the screens keep. */
    fun refreshCache() {
        viewModelScope.launch {
            try {
                cmsRepository.loadCmsModels()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
