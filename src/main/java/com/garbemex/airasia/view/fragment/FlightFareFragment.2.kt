package com.garbemex.airasia.view.fragment

/**
 * Argument bundle keys; each must stay distinct so values don't overwrite.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
