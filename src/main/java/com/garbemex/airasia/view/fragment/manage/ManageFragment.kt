/*
 * Inflates its layout through a view binding that exists only between onCreateView and
 * onDestroyView.
 */
package com.garbemex.airasia.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garbemex.airasia.databinding.FragmentManageBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ManageFragment : Fragment() {

    private var _binding: FragmentManageBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so this drops the destroyed view hierarchy.
        _binding = null
    }
}
