// Stand-in (stubs/), a bridge: the app imports Koin 2.x's support-library package names (org.koin.android.viewmodel.ext.android),
// which on Maven Central exist only in koin-android-viewmodel built against android.support / android.arch
// (needs Jetifier). These one-liners forward to koin-androidx-viewmodel, the same API for androidx.
package org.koin.android.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.viewModel as androidxViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as androidxSharedViewModel

inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<T> = when (this) {
    is Fragment -> androidxViewModel(qualifier, parameters = parameters)
    is androidx.activity.ComponentActivity -> androidxViewModel(qualifier, parameters = parameters)
    else -> error("viewModel() needs a ComponentActivity or a Fragment")
}

inline fun <reified T : ViewModel> Fragment.sharedViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<T> = androidxSharedViewModel(qualifier, parameters = parameters)
