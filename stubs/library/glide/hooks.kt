// Stand-in for a reset callback AppServiceHub implements (Glide FactoryPools.Resetter-like; unidentified).
package hooks

interface ResetHook {
    fun onReset()
}
