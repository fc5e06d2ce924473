package com.garbemex.airasia.model.entity

/** CMS home page model: only the path the app reads. */
data class AemHomeModel(val items: Items) {
    data class Items(val root: Root)
    data class Root(val items: RootItems)
    data class RootItems(val footer: Footer)
    data class Footer(val copyRightText: String)
}
