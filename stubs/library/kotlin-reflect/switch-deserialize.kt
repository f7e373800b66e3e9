// Stand-in for kotlin-reflect's deserialization types under the names SwitchLambda (else branch) gives them.
package app.deserialize

import app.naming.NameResolver
import app.proto.ProtoMessage

/** MemberDeserializer. */
interface Deserializer {
    fun deserialize(proto: ProtoMessage, nameResolver: NameResolver): Any?
}

/** DeserializationComponents. */
interface DeserializationComponents {
    val deserializer: Deserializer
}

/** The pair a deserialization lambda captures: components (a) and name resolver (b). */
class ComponentPair(@JvmField val a: Any?, @JvmField val b: Any?)

/** The captured state of one deserialization lambda. */
interface DeserializationTask {
    val pair: ComponentPair
}
