// Stand-in for play-services' DynamiteModule.VersionPolicy and its IVersions under the valuesource names
// AppServiceHub uses.
package valuesource

import android.content.Context
import loadinfo.LoadSelection

interface ValueSource {
    fun getLocalValue(context: Context, name: String): Int
    fun getRemoteValue(context: Context, name: String, forceStaging: Boolean): Int
}

interface SelectionPolicy {
    fun buildLoadResult(context: Context, name: String, loader: ValueSource): LoadSelection
}
