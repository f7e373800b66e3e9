// Stand-in for Glide's FactoryPools.Factory under the provider name AppServiceHub uses.
package provider

interface InstanceProvider {
    fun createStateHolder(): Any
}
