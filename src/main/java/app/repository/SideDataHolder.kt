/*
 * Groups the side-data collection reference with the shared-preferences holder.
 */
package app.repository

import app.region.SharedPrefsHolder
import com.google.firebase.firestore.CollectionReference

class SideDataHolder(
    val sideDatasRef: CollectionReference,
    val sharedPref: SharedPrefsHolder
)
