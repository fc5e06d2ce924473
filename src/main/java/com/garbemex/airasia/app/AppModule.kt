/*
 * Declares the Koin graph the app runs on. One OkHttp client feeds one Retrofit instance, and
 * every network service interface is created from that instance. One Room database supplies the
 * DAOs. Repositories and view models take these through get(), which Koin resolves by the type
 * each constructor parameter expects. Koin builds each single lazily, on first request, and keeps
 * it for the life of the container, so the order of declarations here does not matter.
 */
package com.garbemex.airasia.app

import androidx.room.Room
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.remote.networking.AAICmsNetworkService
import com.garbemex.airasia.model.remote.networking.AAISsoNetworkService
import com.garbemex.airasia.model.remote.networking.ErrorResponseInterceptor
import com.garbemex.airasia.model.remote.networking.SmartAlertsNetworkService
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.remote.networking.AAIBookingNetworkService
import com.garbemex.airasia.model.remote.networking.AAILoginNetworkService
import com.garbemex.airasia.model.repository.CheckInRepository
import com.garbemex.airasia.model.repository.LoginSignupRepository
import com.garbemex.airasia.model.repository.ManageRepository
import com.garbemex.airasia.model.repository.BookingRepository
import com.garbemex.airasia.model.repository.SearchFlightRepository
import com.garbemex.airasia.viewModel.AbandonedCartViewModel
import com.garbemex.airasia.viewModel.AddOnsViewModel
import com.garbemex.airasia.viewModel.BookingViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.ItineraryViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import com.garbemex.airasia.viewModel.SearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import com.garbemex.airasia.roomdb.AppDatabase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Every server the app talks to is reached at AAIAppHelper.serverUrl, through one OkHttp client. */
val appModule = module {
    // Added with addInterceptor, so ErrorResponseInterceptor is an application interceptor: it
    // sees each call once, outside OkHttp's own retry and redirect handling.
    single { OkHttpClient.Builder().addInterceptor(ErrorResponseInterceptor()).build() }
    // serverUrl is read once, when Retrofit is first requested, and the built instance keeps that
    // base URL. Retrofit refuses a base URL whose path does not end in a slash.
    single {
        Retrofit.Builder().baseUrl(AAIAppHelper.serverUrl).client(get())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    // Retrofit.create returns a proxy implementing the interface. Because each service is a
    // single, every caller shares one proxy.
    single { get<Retrofit>().create(AAICmsNetworkService::class.java) }
    single { get<Retrofit>().create(AAISsoNetworkService::class.java) }
    single { get<Retrofit>().create(SmartAlertsNetworkService::class.java) }
    // Creates one database file named aai.db. All the DAO singles below come from this one
    // instance.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "aai.db").build() }
    single { get<AppDatabase>().tripSellDao() }
    single { get<AppDatabase>().upgradableSSrsInfo() }
    single { CmsRepository() }
    single { get<Retrofit>().create(AAIBookingNetworkService::class.java) }
    single { get<Retrofit>().create(AAILoginNetworkService::class.java) }
    single { get<AppDatabase>().abandonedCartDao() }
    single { get<AppDatabase>().abandonedSeatDao() }
    // Each get() is filled by the type of the matching constructor parameter, from the definitions
    // in this module.
    single { LoginSignupRepository(get(), get()) }
    // androidContext() here is the Application registered in AAIApplication, not an activity, so
    // it lives as long as the process.
    single { CheckInRepository(get(), androidContext()) }
    single { ManageRepository(get()) }
    single { BookingRepository(get()) }
    single { SearchFlightRepository(get()) }
    // viewModel definitions are not singles. Koin creates one per ViewModelStore owner that asks
    // for it, and that owner keeps it across configuration changes.
    viewModel { SearchViewModel() }
    viewModel { BookingViewModel(get()) }
    viewModel { AddOnsViewModel() }
    viewModel { HomeViewModel() }
    viewModel { SearchFlightViewModel(get(), get()) }
    viewModel { CheckInViewModel(get()) }
    viewModel { ManageViewModel(get()) }
    viewModel { LoginSignupViewModel(get(), androidContext()) }
    viewModel { ItineraryViewModel(get()) }
    // Each of the four dependencies is resolved by the type of its parameter.
    viewModel { AbandonedCartViewModel(get(), get(), get(), get()) }
}
