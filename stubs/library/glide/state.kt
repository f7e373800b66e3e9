// Stand-in for the pooled object AppServiceHub's factory creates (a Glide FactoryPools item; unidentified).
package state

class StateHolder
