/*
 * Holds the current NavigationFlow, which is null until setNavFlow first runs.
 */
package com.garbemex.airasia.app

/** App-wide state that outlives a single screen. */
object AppState {

    var currentFlow: NavigationFlow? = null
        private set

    fun setNavFlow(flow: NavigationFlow) {
        currentFlow = flow
    }
}
