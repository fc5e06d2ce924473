package com.garbemex.airasia.view.fragment.manage

import com.garbemex.airasia.databinding.FragmentManageBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

private var _binding: FragmentManageBinding? = null
/**
 * Throws NullPointerException if read while _binding is null.
 */
private val binding get() = _binding!!
