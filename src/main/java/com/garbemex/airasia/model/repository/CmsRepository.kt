/*
 * Loads the CMS content the app needs before its main screens open and keeps it in two fields that
 * other classes read directly. loadCmsModels must succeed first, since reading
 * aemPassengerInfoModel before it is set throws. The compare-fares table is fetched on each call
 * instead and returned as a Resource.
 */
package com.garbemex.airasia.model.repository

import com.garbemex.airasia.model.entity.AemHomeModel
import com.garbemex.airasia.model.entity.CompareFareResponse
import com.garbemex.airasia.model.entity.addons.AemPassengerInfoModel
import com.garbemex.airasia.model.remote.networking.AAICmsNetworkService
import com.garbemex.airasia.model.utility.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Holds the CMS models that screens read at once; LandingPageActivity loads them at start. */
class CmsRepository : KoinComponent {
    private val cmsService: AAICmsNetworkService by inject()

    var aemHomeModel: AemHomeModel? = null

    lateinit var aemPassengerInfoModel: AemPassengerInfoModel

    /** Loads the home and guest-information models; false when either can't be had. */
    suspend fun loadCmsModels(): Boolean {
        // The two requests run one after the other, and exceptions from either are not caught
        // here, so the caller must handle them.
        val home = cmsService.getHomeModel()
        val passengerInfo = cmsService.getPassengerInfoModel()
        if (!home.isSuccessful || !passengerInfo.isSuccessful) return false
        // When both calls succeed but the passenger body is null, the home model is still kept
        // while the result is false.
        aemHomeModel = home.body()
        passengerInfo.body()?.let { aemPassengerInfoModel = it }
        return aemHomeModel != null && passengerInfo.body() != null
    }

    /** The compare-fares table for a currency (lower-case code, e.g. "inr"). */
    suspend fun getCompareFareModel(currency: String): Resource<CompareFareResponse> =
        apiCall { cmsService.getCompareFareModel(currency) }
}
