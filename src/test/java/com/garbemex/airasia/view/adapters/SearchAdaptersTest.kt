/*
 * Shared helpers that put a RecyclerView adapter on screen inside a Robolectric activity and read
 * row texts, together with tests of the country and station search adapters: rows show the given
 * items, a tap hands the item to the callback, and an update method replaces the list. texts()
 * reads only the rows that are laid out, so layOut() must run again after the data changes and
 * before the rows are read.
 */
package com.garbemex.airasia.view.adapters

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.R
import com.garbemex.airasia.model.entity.SourceResponse
import com.garbemex.airasia.model.entity.checkIn.CountryAndStateResponseItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** Shows an adapter's rows in a RecyclerView of a started activity, laid out on a phone-sized screen. */
fun showInList(adapter: RecyclerView.Adapter<*>, activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()): RecyclerView {
    // Unless an activity is passed in, the default argument builds a new started activity on every
    // call; setContentView attaches the list to it before layout.
    val list = RecyclerView(activity)
    list.layoutManager = LinearLayoutManager(activity)
    list.adapter = adapter
    activity.setContentView(list)
    return layOut(list)
}

/**
 * Measures and lays out the list at exactly 1080 by 1920 pixels, so the layout manager binds as
 * many rows as fit and getChildAt sees them at once.
 */
fun layOut(list: RecyclerView): RecyclerView {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list
}

/** The text of the view with this id in each shown row. */
fun RecyclerView.texts(id: Int): List<String> =
    (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

class SearchAdaptersTest : AppTest() {

    @Test
    fun searchListShowsEachNameReportsTheTappedItemAndTakesANewList() {
        val tapped = mutableListOf<CountryAndStateResponseItem>()
        val adapter = SearchListAdapter(listOf(CountryAndStateResponseItem("India"), CountryAndStateResponseItem("Oman"))) { tapped += it }
        val list = showInList(adapter)
        assertEquals(listOf("India", "Oman"), list.texts(R.id.txtName))

        // Child 1 is the second row shown, so the tap reports the second item.
        list.getChildAt(1).performClick()
        assertEquals(listOf(CountryAndStateResponseItem("Oman")), tapped)

        adapter.updateSearchList(listOf(CountryAndStateResponseItem("Kerala")))
        // The list is laid out again so the rows are rebound with the replaced data.
        assertEquals(listOf("Kerala"), layOut(list).texts(R.id.txtName))
    }

    @Test
    fun searchStationShowsCodeAirportAndCityReportsTheTappedStationAndTakesANewList() {
        val tapped = mutableListOf<SourceResponse>()
        val stations = listOf(SourceResponse("COK", "Cochin International", "Kochi"), SourceResponse("DXB", "Dubai International", "Dubai"))
        val adapter = SearchStationAdapter(stations) { tapped += it }
        val list = showInList(adapter)
        assertEquals(listOf("COK", "DXB"), list.texts(R.id.airport_code))
        assertEquals(listOf("Cochin International", "Dubai International"), list.texts(R.id.airport_name))
        assertEquals(listOf("Kochi", "Dubai"), list.texts(R.id.city_name))

        list.getChildAt(0).performClick()
        assertEquals(listOf(stations[0]), tapped)

        // The reversed list shows up only after the next layout pass.
        adapter.updateSourceList(stations.reversed())
        assertEquals(listOf("DXB", "COK"), layOut(list).texts(R.id.airport_code))
    }
}
