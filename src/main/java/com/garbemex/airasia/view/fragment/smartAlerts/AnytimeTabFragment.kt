package com.garbemex.airasia.view.fragment.smartAlerts

import androidx.fragment.app.Fragment

/**
 * Price-alert tab "Anytime": it takes no input; choosing the tab sets the alert.
 */
class AnytimeTabFragment : Fragment()
