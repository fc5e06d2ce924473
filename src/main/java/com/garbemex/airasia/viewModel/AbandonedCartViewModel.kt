/*
 * Clears and writes the Room tables that keep an abandoned cart. Most deletes run on
 * viewModelScope, so they are cancelled with the ViewModel and run in no set order among
 * themselves. Seat writes go through writeSeats instead, which uses a shared scope and lock to
 * keep them in call order and let them finish after the ViewModel is gone.
 */
package com.garbemex.airasia.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedSeatTable
import com.garbemex.airasia.roomdb.AbandonedCartDao
import com.garbemex.airasia.roomdb.AbandonedSeatDao
import com.garbemex.airasia.roomdb.TripSellDao
import com.garbemex.airasia.roomdb.UpgradableSSrsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The booking left in the cart, kept in the Room tables. */
class AbandonedCartViewModel(
    private val tripSellDao: TripSellDao,
    private val upgradableSSrsInfo: UpgradableSSrsInfo,
    private val abandonedCartDao: AbandonedCartDao,
    private val abandonedSeatDao: AbandonedSeatDao
) : ViewModel() {

    /**
     * Fire and forget: the caller gets no result and no error from the launched delete.
     */
    fun deleteFares() {
        viewModelScope.launch { tripSellDao.deleteFares() }
    }

    fun delete() {
        viewModelScope.launch { upgradableSSrsInfo.delete() }
    }

    fun deletePassengerNames() {
        viewModelScope.launch { abandonedCartDao.deletePassengerNames() }
    }

    fun deletePassengers() {
        viewModelScope.launch { abandonedCartDao.deletePassengers() }
    }

    fun deletePassengerInfo() {
        viewModelScope.launch { abandonedCartDao.deletePassengerInfo() }
    }

    fun deleteAddressDetail() {
        viewModelScope.launch { abandonedCartDao.deleteAddressDetail() }
    }

    fun deletePassengerBaseDetail() {
        viewModelScope.launch { abandonedCartDao.deletePassengerBaseDetail() }
    }

    fun deletePrimaryContact() {
        viewModelScope.launch { abandonedCartDao.deletePrimaryContact() }
    }

    fun deleteEContactDetail() {
        viewModelScope.launch { abandonedCartDao.deleteEContactDetail() }
    }

    fun deletePassengerENameContact() {
        viewModelScope.launch { abandonedCartDao.deletePassengerENameContact() }
    }

    fun deletePassengerPNameContact() {
        viewModelScope.launch { abandonedCartDao.deletePassengerPNameContact() }
    }

    fun deleteCompanyDetail() {
        viewModelScope.launch { abandonedCartDao.deleteCompanyDetail() }
    }

    fun deleteSSrs() {
        viewModelScope.launch { abandonedCartDao.deleteSSrs() }
    }

    fun deleteUpgradeSSrs() {
        viewModelScope.launch { abandonedCartDao.deleteUpgradeSSrs() }
    }

    fun deleteBundles() {
        viewModelScope.launch { abandonedCartDao.deleteBundles() }
    }

    fun deleteSeat() {
        writeSeats { abandonedSeatDao.deleteSeats() }
    }

    fun insertSeats(abandonedSeatTable: AbandonedSeatTable) {
        writeSeats { abandonedSeatDao.insertSeat(abandonedSeatTable) }
    }

    /** Seat writes run in the order they are asked for and outlive the screen, which Continue closes at once. */
    private fun writeSeats(write: suspend () -> Unit) {
        // UNDISPATCHED runs the coroutine at once up to its first suspension, so each call reaches
        // the fair Mutex in the order it was made; deleteSeat followed by insertSeats therefore
        // deletes before it inserts.
        seatWrites.launch(start = CoroutineStart.UNDISPATCHED) { seatLock.withLock { write() } }
    }

    companion object {
        /**
         * Never cancelled, so writes started here keep running after any ViewModel is cleared;
         * SupervisorJob keeps one failing write from cancelling the others.
         */
        private val seatWrites = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * One lock serves all instances, so seat writes from different ViewModels are also run one
         * at a time.
         */
        private val seatLock = Mutex()
    }
}
