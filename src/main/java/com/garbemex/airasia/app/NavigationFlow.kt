/*
 * Has one value, so AppState.currentFlow is either HOME or null.
 */
package com.garbemex.airasia.app

/** The flow the user is in. */
enum class NavigationFlow {
    HOME
}
