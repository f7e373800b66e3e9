// Stand-in for firebase-components' ComponentContainer (firebase-common is not served).
package container

import registry.TypeKey

interface ServiceContainer {
    /** ComponentContainer.setOf: every instance registered under the key. */
    fun allOf(key: TypeKey): Set<Any?>
}
