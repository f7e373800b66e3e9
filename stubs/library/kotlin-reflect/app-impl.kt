// Stand-in for kotlin-reflect's ClassDescriptorImpl under the app.impl name.
package app.impl

import app.storage.Storage

/**
 * Modality and kind are Int here, unlike the Modality and ClassKind enums kotlin-reflect's
 * ClassDescriptorImpl takes.
 */
class SimpleClassDescriptor(
    val containingDeclaration: Any,
    val name: Any?,
    val modality: Int,
    val kind: Int,
    val supertypes: List<*>,
    val storage: Storage
) {
    var unsubstitutedMemberScope: Any? = null
    var constructors: Set<Any?> = emptySet()
    var primaryConstructor: Any? = null

    fun initialize(memberScope: Any?, constructors: Set<Any?>, primaryConstructor: Any?) {
        this.unsubstitutedMemberScope = memberScope
        this.constructors = constructors
        this.primaryConstructor = primaryConstructor
    }
}
