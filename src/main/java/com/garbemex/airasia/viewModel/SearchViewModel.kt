/*
 * A ViewModel with no state or behaviour of its own.
 */
package com.garbemex.airasia.viewModel

import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel()
