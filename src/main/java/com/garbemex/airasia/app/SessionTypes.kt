/*
 * Holds the three kinds of value that SetSessionType.currentType can take once it is set.
 */
package com.garbemex.airasia.app

/** The kind of user of the current session, as analytics reports it. */
enum class SessionTypes {
    MobileLoyalUser,
    MobileNonLoyalUser,
    MobileAnonUser
}
