// Stand-in for kotlin-reflect's deserialization components and context (the real ones lie in kotlin-reflect under
// kotlin.reflect.jvm.internal, which the merged classes do not name).
package deserialization

import nameresolve.NameResolver

interface AnnotationLoader {
    fun loadEnumEntryAnnotations(container: Any?, proto: app.proto.EnumEntryProto): Iterable<Any?>
    fun loadTypeParameterAnnotations(proto: Any?, nameResolver: NameResolver): Iterable<Any?>
}

class DeserializationComponents(val annotationLoader: AnnotationLoader)

/** What a deserialized declaration is read with: the components and the proto's string table. */
class DeserializationContext(val components: DeserializationComponents, val nameResolver: NameResolver)
