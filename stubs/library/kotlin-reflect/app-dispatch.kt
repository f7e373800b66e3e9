// Stand-in for kotlin-reflect's deserialized descriptors that app/dispatch names in its own package
// (DeserializedClassDescriptor and its EnumEntryClassDescriptors, DeserializedMemberScope,
// DeserializedTypeParameterDescriptor); the real ones lie in kotlin-reflect under kotlin.reflect.jvm.internal, which
// the merged classes do not name.
package app.dispatch

import deserialization.DeserializationContext
import name.Name
import proto.ClassProto

interface DeserializedClassDescriptor {
    val typeConstructor: TypeConstructor
    val classProto: ClassProto
    val context: DeserializationContext

    interface TypeConstructor {
        fun supertypes(): Collection<*>
    }
}

/** The enum entries of a deserialized enum class, with the container their annotations are loaded for. */
interface DeserializedEnumEntries {
    val context: DeserializationContext
    val container: Any?
}

interface DeserializedMemberScope {
    val impl: Implementation

    fun nonDeclaredClassifierNames(): Set<Name>?
    fun classNames(): Set<Name>

    interface Implementation {
        val typeAliasBytes: Map<Name, ByteArray>
    }
}

interface DeserializedTypeParameterDescriptor {
    val context: DeserializationContext
    val proto: Any?
}
