package app.region

import android.content.Context
import android.content.SharedPreferences

/**
 * Holder for various SharedPreferences in the app.
 *
 * @property preferences Contains account information
 * @property versionPrefs Contains version information
 * @property sideDataPrefs Contains side data
 */
class SharedPrefsHolder(mContext: Context) {
    /**
     * Each file is opened once at construction. The file names act as storage keys, so renaming
     * one orphans its saved values.
     */
    val preferences: SharedPreferences = mContext.getSharedPreferences(
        "account_info_sharedPreference_name",  // Preference file name
        Context.MODE_PRIVATE  // Private mode - only accessible by this app
    )

    val versionPrefs: SharedPreferences = mContext.getSharedPreferences(
        "ver_info_sharedPreference_name",  // Preference file name
        Context.MODE_PRIVATE  // Private mode
    )


    val sideDataPrefs : SharedPreferences= mContext.getSharedPreferences("side_datas_sharedPreference_name", Context.MODE_PRIVATE)
}
