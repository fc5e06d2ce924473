/*
 * Checks that two generated view bindings inflate their layouts and wire their fields to the views
 * inside them.
 */
package com.garbemex.airasia.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.garbemex.airasia.AppTest
import org.junit.Assert.assertSame
import org.junit.Test

class JavaBindingsTest : AppTest() {

    @Test
    fun bothFirstCommitBindingsInflateTheirLayoutsAndBindEveryView() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())

        // Attached to the parent, so the root's parent must be that FrameLayout.
        val searchItem = RecyclerFlightSearchItemBinding.inflate(inflater, parent, true)
        assertSame(parent, searchItem.root.parent)
        assertSame(searchItem.root, searchItem.txtSMERoundFare.parent)
        // Calling bind on an already inflated root must give a binding over the same view.
        assertSame(searchItem.root, RecyclerFlightSearchItemBinding.bind(searchItem.root).getRoot())

        // Inflated without a parent, yet its fields must still sit directly under its root.
        val contact = FragmentUpdateContactDetailBinding.inflate(inflater)
        assertSame(contact.root, contact.btnSubmit.parent)
        assertSame(contact.root, contact.recyclerInfantPass.parent)
    }
}
