package com.garbemex.airasia.view.fragment.manage

import androidx.fragment.app.Fragment
import com.garbemex.airasia.R

/**
 * The select-passengers destination of the manage flow. Its layout's root, selectPassengersLayout, is where
 * MainActivity's manage drawer items find the nav controller they navigate with.
 */
class SelectPassengersFragment : Fragment(R.layout.fragment_select_passengers)
