package app.repository

import app.region.SharedPrefsHolder

/**
 * Bundles the side-data reference with the shared preferences holder.
 */
class SideDataHolder(
    val sideDatasRef: F3.c_2,
    val sharedPref: SharedPrefsHolder
)
