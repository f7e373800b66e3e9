/*
 * A callable reference to MemberDeserializer.loadFunction whose invoke calls that method on its
 * first argument with the second. It extends FunctionReference so reflection can report its name,
 * owner and JVM signature. A single shared INSTANCE is created with arity 2, counting the receiver
 * and the function argument.
 */
package app.reflect

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import org.jetbrains.kotlin.descriptors.SimpleFunctionDescriptor
import org.jetbrains.kotlin.metadata.ProtoBuf
import org.jetbrains.kotlin.serialization.deserialization.MemberDeserializer

class LoadFunctionReference(arity: Int) : FunctionReference(arity),
    (MemberDeserializer, ProtoBuf.Function) -> Any? {

    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = MemberDeserializer::class

    /**
     * This JVM descriptor must match the real method's parameter and return types, or reflective
     * lookups built from it will not resolve.
     */
    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p0: MemberDeserializer, p1: ProtoBuf.Function): SimpleFunctionDescriptor {
        return p0.loadFunction(p1)
    }

    companion object {
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
