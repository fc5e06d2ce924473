/*
 * Serves pager pages from two parallel lists filled by addFragment, where the same index gives a
 * page and its title.
 */
package com.garbemex.airasia.view.adapters.smartAlerts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of the price-alert panel's depart tabs, in the order they are added; the titles name the tabs.
 */
class DepartAlertsTabAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * Appending to both lists together keeps each title at its page's index.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the others
     * stay started.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

/** The return tabs' pager adapter, the same as the depart one. */
typealias ReturnAlertsTabAdapter = DepartAlertsTabAdapter
