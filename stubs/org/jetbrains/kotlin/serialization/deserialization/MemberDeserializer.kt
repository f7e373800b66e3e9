// Stand-in for the compiler's MemberDeserializer (org.jetbrains.kotlin.serialization.deserialization).
package org.jetbrains.kotlin.serialization.deserialization

import org.jetbrains.kotlin.descriptors.SimpleFunctionDescriptor
import org.jetbrains.kotlin.metadata.ProtoBuf

abstract class MemberDeserializer {
    /**
     * Abstract with no body here, unlike the compiler's concrete loadFunction.
     */
    abstract fun loadFunction(proto: ProtoBuf.Function): SimpleFunctionDescriptor
}
