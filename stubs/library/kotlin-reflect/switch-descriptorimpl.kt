// Stand-in for kotlin-reflect's descriptor classes under the app.descriptorimpl names SwitchLambda (kind 4) gives them.
package app.descriptorimpl

import app.annotations.Annotations
import app.types.TypeSubstitutor
import storage.StorageManager

/** ClassConstructorDescriptor. */
interface ClassConstructorDescriptor {
    val annotations: Annotations
}

/** ReceiverParameterDescriptor. */
interface ReceiverParameter {
    fun substitute(substitutor: TypeSubstitutor): ReceiverParameter?
}

/** FunctionDescriptor. */
interface FunctionDescriptor {
    val kind: Int
    val dispatchReceiverParameter: ReceiverParameter?
    val contextReceiverParameters: List<ReceiverParameter>
}

/** TypeAliasDescriptor. */
interface TypeAliasDescriptor {
    val source: Any?
    val classDescriptor: Any?
    val expandedType: Any
    val declaredTypeParameters: List<Any?>
    val visibility: Any?
}

/** TypeAliasConstructorDescriptorImpl: a type alias's constructor, filled in by initialize. */
class TypeAliasConstructorDescriptor(
    val storageManager: StorageManager,
    val typeAliasDescriptor: TypeAliasDescriptor,
    val underlyingConstructorDescriptor: ClassConstructorDescriptor,
    val original: TypeAliasConstructorDescriptor?,
    val annotations: Annotations,
    val kind: Int,
    val source: Any?,
) {
    var dispatchReceiverParameter: ReceiverParameter? = null
    var valueParameters: List<Any?> = emptyList()
    var returnType: Any? = null

    /**
     * Unlike kotlin-reflect's initialize, which records every argument, this stub keeps only the
     * dispatch receiver, value parameters and return type, and drops extensionReceiver,
     * contextReceivers, typeParameters, modality and visibility.
     */
    fun initialize(
        extensionReceiver: ReceiverParameter?, dispatchReceiver: ReceiverParameter?, contextReceivers: List<ReceiverParameter?>,
        typeParameters: List<Any?>, valueParameters: List<Any?>, returnType: Any, modality: Int, visibility: Any?,
    ): TypeAliasConstructorDescriptor {
        this.dispatchReceiverParameter = dispatchReceiver
        this.valueParameters = valueParameters
        this.returnType = returnType
        return this
    }
}
