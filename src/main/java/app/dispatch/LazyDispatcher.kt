/*
 * Implements a zero-argument function whose body is picked by an integer index fixed at
 * construction, with one captured object as its only input. Each call to invoke runs one branch.
 * That branch casts the captured object to the type it expects and derives a value from it, such
 * as a name set, a supertype list, an annotation argument map, a hash code, built-in settings or a
 * view-model owner. The dispatcher keeps no state beyond its two constructor fields, but two
 * branches change the captured object by clearing a stored computation or reference. Callers must
 * pair each index with an object of the type its branch casts to.
 */
package app.dispatch

import androidx.lifecycle.ViewModelStoreOwner

import builtins.StandardFqNames

import checker.DefaultTypeRefiner
import checker.NewCapturedTypeConstructor

import classlookup.LazyClassScope as ScopesHolderForClass

import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.dialogfragment.EventFragment
import com.normebex.eps.presentation.ui.dialogfragment.MessageContentFragment
import com.normebex.eps.presentation.ui.dialogfragment.NotifyFragment
import com.normebex.eps.presentation.ui.dialogfragment.TicketContentFragment
import com.normebex.eps.presentation.ui.fragment.MyTicketsFragment
import com.normebex.eps.presentation.ui.fragment.StoreDetailFragment

import constants.EnumValue

import descriptors.DeclarationDescriptor
import descriptors.PropertyDescriptor

import descriptorsimpl.DestructuringValueParameterDescriptor
import descriptorsimpl.SimpleFunctionDescriptor

import deserialization.DeserializationComponents

import enumentries.EnumEntryClassDescriptors

import erasure.TypeParameterUpperBoundEraser

import errors.ErrorTypeKind
import errors.ErrorUtils

import java.util.Arrays

import javaannotations.JavaAnnotationMapper
import javaannotations.JavaAnnotationTargetMapper
import javaannotations.JavaRetentionAnnotationDescriptor
import javaannotations.JavaTargetAnnotationDescriptor

import javalazy.JvmPackageScope
import javalazy.LazyJavaPackageFragment

import javaresolve.JavaResolverComponents

import jsr305.Jsr305Settings
import jsr305.ReportLevel

import jvmbuiltins.JvmBuiltIns
import jvmbuiltins.JvmBuiltInsSettings

import kotlinclass.KotlinJvmBinaryClass

import lifecycleinternal.ReferenceHolder
import lifecycleinternal.SavedStateHandles

import name.ClassId
import name.Name

import nameresolve.NameResolver
import nameresolve.getName

import annotations.BuiltInAnnotationDescriptor
import annotations.KotlinRetention

import proto.FunctionProto
import proto.PropertyProto

import reflection.KCallableImpl
import reflection.KProperty0Getter
import reflection.KProperty0Impl
import reflection.KProperty1Getter
import reflection.KProperty1Impl
import reflection.KProperty2Getter
import reflection.KProperty2Impl
import reflection.KTypeImpl
import reflection.KTypeParameterImpl
import reflection.ReflectionUtils

import reflectstructure.ReflectJavaArrayAnnotationArgument
import reflectstructure.ReflectJavaEnumValueAnnotationArgument

import scopes.MemberScope

import scopeutil.ScopeUtils

import storage.StorageUtils

import types.AbstractTypeConstructor
import types.KotlinType
import types.StarProjectionImpl
import types.StarProjectionUtils
import types.Supertypes

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Several lazy initializers merged into one class; [index] selects the body
 * and [captured] is the object it works on.
 */
class LazyDispatcher(
    @JvmField val captured: Any?,
    @JvmField val index: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    /**
     * The cast in each branch is unchecked against the index, so pairing an index with an object
     * of another type throws ClassCastException at call time rather than at construction.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> ((captured as EnumEntryClassDescriptors).let { consumable ->
                val consumedKClasses = HashSet<Any?>()
                // The class descriptor is named storageManager here. It supplies both the
                // supertypes and the serialized class proto read below.
                val storageManager = consumable.classDescriptor as DeserializedClassDescriptor
                for (supertype in storageManager.typeConstructor.supertypes() as Collection<*>) {
                    // The HashSet drops any name that several supertypes contribute. A function
                    // and a property with the same name also collapse into one entry.
                    for (descriptor in ScopeUtils.contributedDescriptors((supertype as KotlinType).memberScope(), null, 3) as Collection<DeclarationDescriptor>) {
                        if (descriptor is SimpleFunctionDescriptor || descriptor is PropertyDescriptor) {
                            consumedKClasses.add(descriptor.name)
                        }
                    }
                }
                // Names declared in the class itself come from the proto's function and property
                // lists. These hold name indexes that must be resolved through the context's name
                // resolver.
                val classProto = storageManager.classProto
                val nameResolver = storageManager.context
                for (functionProto in classProto.functionList as List<FunctionProto>) {
                    consumedKClasses.add((nameResolver.nameResolver as NameResolver).getName(functionProto.name))
                }
                for (propertyProto in classProto.propertyList as List<PropertyProto>) {
                    consumedKClasses.add((nameResolver.nameResolver as NameResolver).getName(propertyProto.name))
                }
                // The result is a set of every collected name, with no duplicates.
                consumedKClasses + consumedKClasses
            })
            // The result is null when nonDeclaredClassifierNames returns null. Otherwise it joins
            // class names, type alias names and those extra names into one set.
            1 -> ((captured as DeserializedMemberScope).let { consumable ->
                consumable.nonDeclaredClassifierNames()?.let { n ->
                    consumable.classNames() + consumable.impl.typeAliasBytes.keys + n
                }
            })
            // Type parameter annotations are loaded from the proto with the deserialization
            // components' annotation loader, then copied into a list.
            2 -> ((captured as DeserializedTypeParameterDescriptor).let { t ->
                (t.context.components as DeserializationComponents).annotationLoader
                    .loadTypeParameterAnnotations(t.proto, t.context.nameResolver as NameResolver).toList()
            })
            3 -> ((captured as AbstractTypeConstructor).let { consumable ->
                val supertypes = consumable.computeSupertypes()
                // The computed supertypes are wrapped in a Supertypes holder for the type
                // constructor.
                Supertypes(supertypes)
            })
            4 -> ((captured as StarProjectionImpl).let { consumable ->
                StarProjectionUtils.starProjectionType(consumable.typeParameter)
            })
            // Erasure of this bound cannot be computed here, so an error type of kind
            // CANNOT_COMPUTE_ERASED_BOUND is returned, described by the eraser's string form.
            5 -> ((captured as TypeParameterUpperBoundEraser).let { consumable ->
                ErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, consumable.toString())
            })
            // The result is null when no supertypes computation is set; otherwise it is the list
            // that computation returns.
            6 -> ((captured as NewCapturedTypeConstructor).let { consumable ->
                consumable.supertypesComputation?.invoke() as List<*>?
            })
            7 -> ((captured as KCallableImpl).let { consumable ->
                ReflectionUtils.computeAnnotations(consumable.descriptor())
            })
            // Indexes 8 to 10 each build a getter bound to the property object of matching arity.
            8 -> (KProperty0Getter(captured as KProperty0Impl))
            9 -> (KProperty1Getter(captured as KProperty1Impl))
            10 -> (KProperty2Getter(captured as KProperty2Impl))
            // Each upper bound of the type parameter's descriptor becomes a KTypeImpl, with null
            // passed as its second argument.
            11 -> ((captured as KTypeParameterImpl).let { consumable ->
                (consumable.descriptor.upperBounds as Iterable<KotlinType>).map { KTypeImpl(it, null) }
            })
            12 -> ((captured as Map<String, Any>).let { consumable ->
                var h = 0
                for ((name, value) in consumable) {
                    // Each entry adds (name hash times 127) XOR value hash. Because the terms are
                    // summed, map order does not matter. For example, the map {"a" to 1} gives 97
                    // * 127 = 12319, and 12319 xor 1 = 12318.
                    h += (name.hashCode() * 127) xor when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value.hashCode()
                    }
                }
                h
            })
            // Uses the component as both store owner and saved-state owner. The same shape repeats
            // for each fragment below.
            13 -> ((captured as MainActivity).let { consumable ->
                ViewModelOwner(consumable, consumable)
            })
            14 -> ((captured as EventFragment).let { consumable ->
                ViewModelOwner(consumable, consumable)
            })
            15 -> ((captured as MessageContentFragment).let { consumable ->
                ViewModelOwner(consumable, consumable)
            })
            16 -> ((captured as NotifyFragment).let { consumable ->
                ViewModelOwner(consumable, consumable)
            })
            17 -> ((captured as TicketContentFragment).let { consumable ->
                ViewModelOwner(consumable, consumable)
            })
            18 -> ((captured as JvmBuiltIns).let { consumable ->
                val obj = consumable.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                // The settings computation must have been set before this runs, or the
                // AssertionError above is thrown.
                val obj2 = obj.invoke() as JvmBuiltInsSettings
                // The computation is cleared once its result is in hand. Running this body a
                // second time on the same instance would therefore hit the AssertionError.
                consumable.settingsComputation = null
                obj2
            })
            19 -> ((captured as MyTicketsFragment).let { consumable ->
                ViewModelOwner(consumable, consumable)
            })
            20 -> ((captured as StoreDetailFragment).let { consumable ->
                ViewModelOwner(consumable, consumable)
            })
            // The owner is invoked as a one-argument function with DefaultTypeRefiner. Its result
            // is cast to MemberScope, so any other result type throws here.
            21 -> ((captured as ScopesHolderForClass).let { ctx ->
                (ctx.owner as (Any?) -> Any?).invoke(DefaultTypeRefiner) as MemberScope
            })
            // The built-in class is looked up by the annotation's fully qualified name, and its
            // default type is returned.
            22 -> ((captured as BuiltInAnnotationDescriptor).let { instance ->
                instance.builtIns.builtInClassByFqName(instance.fqName).defaultType()
            })
            // Reading value forces the lazily computed destructuring variables.
            23 -> ((captured as DestructuringValueParameterDescriptor).let { consumable ->
                consumable.destructuringVariables.value as List<*>
            })
            24 -> ((captured as Jsr305Settings).let { consumable ->
                buildList<String> {
                    // The global level always comes first in the array.
                    add(consumable.globalLevel.description)
                    // The migration entry appears only when a migration level is set, and it is
                    // prefixed with "under-migration:".
                    consumable.migrationLevel?.let { add("under-migration:".plus(it.description)) }
                    for ((key, value) in consumable.userDefinedLevels) {
                        // Each user-defined entry is written as "@", then the key, then ":", then
                        // the level description, in the map's iteration order.
                        add("@" + key + ":" + (value as ReportLevel).description)
                    }
                }.toTypedArray()
            })
            // Retention is resolved only when the first argument is an enum value. That value's
            // name is looked up in retentionNameList, and an unknown name gives null.
            25 -> ((captured as JavaRetentionAnnotationDescriptor).let { instance ->
                val retention = when (val ref = instance.firstArgument) {
                    is ReflectJavaEnumValueAnnotationArgument ->
                        (JavaAnnotationTargetMapper.retentionNameList as Map<*, *>)[Name.identifier(ref.value.name).asString()] as KotlinRetention?
                    else -> null
                }
                val resolvedMethod = if (retention != null) {
                    // A resolved retention becomes an enum value of the annotation retention
                    // class, named after the KotlinRetention constant.
                    EnumValue(ClassId.topLevel(StandardFqNames.annotationRetention), Name.identifier(retention.name))
                } else null
                // A null result from this block falls through to the elvis below, so an unresolved
                // retention yields an empty map rather than null.
                if (resolvedMethod != null) {
                    mapOf(JavaAnnotationMapper.retentionAnnotationValue to resolvedMethod)
                } else null
            } ?: emptyMap<Any?, Any?>())
            // An array argument maps all its elements. A single enum argument is wrapped in a
            // one-element list so that both shapes go through the same mapper.
            26 -> ((captured as JavaTargetAnnotationDescriptor).let { instance ->
                val resolvedMethod = when (val ref = instance.firstArgument) {
                    is ReflectJavaArrayAnnotationArgument -> JavaAnnotationTargetMapper.mapJavaTargetArguments(ref.elements())
                    is ReflectJavaEnumValueAnnotationArgument -> JavaAnnotationTargetMapper.mapJavaTargetArguments(listOf(ref))
                    else -> null
                }
                // When the first argument is neither shape, the result is null and the elvis below
                // turns it into an empty map.
                if (resolvedMethod != null) {
                    mapOf(JavaAnnotationMapper.targetAnnotationAllowedTargets to resolvedMethod)
                } else null
            } ?: emptyMap<Any?, Any?>())
            // The package fragment's binary classes are read through its first delegated property,
            // which gives a map whose values are the class files.
            27 -> ((captured as JvmPackageScope).let { instance ->
                val qualifierImpls = StorageUtils.getValue(instance.packageFragment.binaryClasses, LazyJavaPackageFragment.delegatedProperties[0]) as Map<*, *>
                // mapNotNull drops class files for which no package part scope is created. After
                // that, only non-empty scopes are kept, and they are returned as an array.
                val values = (qualifierImpls.values as Iterable<KotlinJvmBinaryClass>).mapNotNull { element ->
                    (instance.context.components as JavaResolverComponents).deserializedDescriptorResolver
                        .createKotlinPackagePartScope(instance.packageFragment, element)
                }
                (ScopeUtils.listOfNonEmptyScopes(values) as Collection<MemberScope>).toTypedArray()
            })
            // Clears the reference and returns Unit, so callers get no value from this branch.
            28 -> ((captured as ReferenceHolder).let { ref ->
                ref.reference = null
                // Any index other than 0 to 28, negative ones included, falls through to the final
                // branch. That branch needs the captured object to be a ViewModelStoreOwner.
                Unit
            })
            else -> (SavedStateHandles.savedStateHandlesVM(captured as ViewModelStoreOwner))
        }
    }
}
