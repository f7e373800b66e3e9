/*
 * Packs many small, unrelated zero-argument functions into one class. The kind chosen at
 * construction picks the body, and target and argument are cast to the types that body expects, so
 * a mismatched pair throws ClassCastException on invoke, not at construction. The bodies cover
 * Koin view model lookups for store fragments, building and substituting a type alias constructor
 * descriptor, Java type resolution helpers, registry and state updates, a create-once holder and
 * proto deserialization. The object keeps no state of its own, and every effect goes through the
 * target.
 */
package app.login

import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.annotations.Annotations
import app.components.JavaResolverComponents
import app.components.ResolverContextHolder
import app.deserialize.DeserializationComponents
import app.deserialize.DeserializationTask
import app.descriptorimpl.ClassConstructorDescriptor
import app.descriptorimpl.FunctionDescriptor
import app.descriptorimpl.TypeAliasConstructorDescriptor
import app.descriptors.AnnotatedDeclaration
import app.dispatch.LazyDispatcher
import app.holder.InstanceHolder
import app.javamodel.FqNamedType
import app.javastructure.JavaElement
import app.lazyjava.LazyJavaElement
import app.lazyjava.LazyJavaPackage
import app.naming.NameResolver
import app.observe.ListUpdate
import app.parameters.CreationParameters
import app.proto.ProtoMessage
import app.qualifiers.DefaultQualifiers
import app.registry.ValueRegistry
import app.resolve.ResolverContext
import app.state.StateEntry
import app.state.StateHolder
import app.types.TypeSubstitutor
import app.viewmodel.MainViewModel
import app.viewmodel.StoreAccountViewModel
import app.viewmodel.StoreAreaFilterViewModel
import app.viewmodel.StoreViewModel
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import com.normebex.eps.presentation.ui.fragment.StoreDetailFragment
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Always builds kind 12, with holder as target and entry as argument; flag plays no part.
     */
    constructor(holder: StateHolder, entry: StateEntry, flag: Boolean) : this(12, holder, entry)

    // The kind selects which of the merged lambda bodies runs.
    override fun invoke(): Any? = when (kind) {
        // The argument is passed directly as the owner. Kinds 1 to 3 instead wrap their provider
        // in a lambda, so the owner is obtained only when Koin asks for it.
        0 -> (target as StoreAreaFilterFragment).getViewModel<StoreAreaFilterViewModel>(owner = argument as StoreAreaFilterViewModelFactoryProvider)
        1 -> (target as StoreDetailFragment).getViewModel<StoreAccountViewModel>(owner = { (argument as LazyDispatcher).invoke() as ViewModelOwner })
        // A shared view model, scoped to the owner returned by the provider.
        2 -> (target as StoreListFragment).getSharedViewModel<MainViewModel>(owner = { (argument as StoreListViewModelProvider).invoke() as ViewModelOwner })
        3 -> (target as StoreListFragment).getViewModel<StoreViewModel>(owner = { (argument as StoreListViewModelProvider).invoke() as ViewModelOwner })
        4 -> {
            // The argument must be both a ClassConstructorDescriptor and a FunctionDescriptor,
            // since it is read through both types below.
            val descriptor = target as TypeAliasConstructorDescriptor
            val storageManager = descriptor.storageManager
            val underlyingConstructorDescriptor = argument as ClassConstructorDescriptor
            val annotations = underlyingConstructorDescriptor.annotations
            val underlyingFunction = argument as FunctionDescriptor
            val constructorKind = underlyingFunction.kind
            val typeAliasDescriptor = descriptor.typeAliasDescriptor
            val source = typeAliasDescriptor.source
            // The copy is built before the code knows whether a substitutor exists, and it is
            // discarded when the result is null.
            val copy = TypeAliasConstructorDescriptor(
                storageManager,
                descriptor.typeAliasDescriptor,
                underlyingConstructorDescriptor,
                descriptor,
                annotations,
                constructorKind,
                source,
            )
            // Only a type alias that expands to a class gets a substitutor.
            val substitutor = if (typeAliasDescriptor.classDescriptor == null) {
                null
            } else {
                TypeSubstitutor.create(typeAliasDescriptor.expandedType)
            }
            // Without a substitutor, kind 4 yields null instead of a copy that was never
            // initialized.
            if (substitutor == null) {
                null
            } else {
                // The underlying constructor's receivers are rewritten in terms of the alias's
                // expanded type; a missing dispatch receiver stays null.
                val dispatchReceiver = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor)
                val contextReceivers = underlyingFunction.contextReceiverParameters.map { it.substitute(substitutor) }
                // Value parameters and the return type come from the alias constructor being
                // copied, not the underlying one; the !! throws if that return type is null.
                copy.initialize(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeAliasDescriptor.declaredTypeParameters,
                    descriptor.valueParameters,
                    descriptor.returnType!!,
                    1,
                    typeAliasDescriptor.visibility,
                )
                copy
            }
        }
        // Looks up the built-in class by the Java type's fully qualified name and returns its
        // default type.
        5 -> ((target as ResolverContext).components as JavaResolverComponents).module.builtIns
            .getBuiltInClassByFqName((argument as FqNamedType).fqName).defaultType
        6 -> {
            val additionalAnnotations = (argument as AnnotatedDeclaration).annotations
            val context = target as ResolverContext
            val components = context.components as JavaResolverComponents
            // Reading value computes the lazy default qualifiers on first use and reuses them
            // afterwards. Kinds 6 and 7 differ only in where the annotations come from.
            val defaultQualifiers = (context.defaultQualifiers as Lazy<*>).value as DefaultQualifiers
            components.qualifierResolver.merge(defaultQualifiers, additionalAnnotations)
        }
        7 -> {
            val context = target as ResolverContext
            val additionalAnnotations = argument as Annotations
            val components = context.components as JavaResolverComponents
            val defaultQualifiers = (context.defaultQualifiers as Lazy<*>).value as DefaultQualifiers
            components.qualifierResolver.merge(defaultQualifiers, additionalAnnotations)
        }
        // Wraps the Java element together with the holder's resolver context.
        8 -> LazyJavaElement((target as ResolverContextHolder).context, argument as JavaElement)
        9 -> {
            // The casts still run, so a target or argument of the wrong type throws before null is
            // returned.
            val finder = ((target as ResolverContext).components as JavaResolverComponents).finder
            val packageFqName = (argument as LazyJavaPackage).javaPackage.fqName
            // The finder knows no class names for any package.
            null
        }
        10 -> {
            val claims = target as ValueRegistry
            claims.values.add(argument as ViewModelInitializer<*>)
            // Returns the registry so the caller receives the same object it passed in.
            claims
        }
        11 -> {
            val claims = target as ListUpdate
            // Passes the list on together with the update's token.
            claims.recipient.receive(argument as List<*>, claims.token)
            // Kinds 11 to 13 return Unit, not null.
            Unit
        }
        12 -> {
            val claims = target as StateHolder
            claims.handle(argument as StateEntry)
            Unit
        }
        13 -> {
            val claims = target as InstanceHolder
            // Creates the instance on the first call only; later calls keep it and ignore their
            // parameters.
            if (claims.instance == null) {
                claims.instance = claims.create(argument as CreationParameters)
            }
            Unit
        }
        else -> {
            // The pair's first element supplies the deserializer and its second the name resolver
            // used to decode the proto message.
            val pair = (target as DeserializationTask).pair
            (pair.a as DeserializationComponents).deserializer.deserialize(argument as ProtoMessage, pair.b as NameResolver)
        }
    }

}
