// Stand-in for play-services' DynamiteModule.VersionPolicy.SelectionResult under the loadinfo name.
package loadinfo

class LoadSelection {
    @JvmField var localValue = 0
    @JvmField var remoteValue = 0
    @JvmField var choice = 0
}
