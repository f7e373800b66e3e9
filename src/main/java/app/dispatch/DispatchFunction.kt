/*
 * Runs one of several value computations from a single zero-argument function object, chosen by
 * the integer case number it was built with. Each instance carries a receiver (callee) and one
 * extra value (argument), and invoke casts both to whatever the selected case expects. Cases 0–5
 * and 11–14 build descriptor and reflection data: annotations, refined types, a resolved function,
 * type projections, annotation text, built-in class data and a rebuilt Java class. Cases 6–10 and
 * 15 onward obtain view models for screens. A case number paired with mismatched callee or
 * argument types is only detected when invoke runs, as a ClassCastException.
 */
package app.dispatch

import app.annotations.AnnotationRenderers
import app.builtins.BuiltInClassFactory
import app.builtins.BuiltInMemberScope
import app.builtins.BuiltInsSettings
import app.builtins.PlatformBuiltIns
import app.components.JavaComponents
import app.components.TypeParameterLookup
import app.context.ResolveContext
import app.deserialization.ArgumentJavaType
import app.descriptors.ClassDeclaration
import app.descriptors.DescriptorLookup
import app.descriptors.FunctionMember
import app.impl.SimpleClassDescriptor
import app.java.DeferredJavaClass
import app.login.ClosebyViewModelProvider
import app.login.LoginViewModelProvider
import app.login.MyPageViewModelProvider
import app.login.NearbyStoreFactoryProvider
import app.login.NotificationFactoryProvider
import app.login.ProfileViewModelFactoryProvider
import app.login.StoreAreaFilterViewModelFactoryProvider
import app.login.ViewModelStoreProvider
import app.lookup.MissingClasses
import app.model.TypeHandle
import app.proto.EnumEntryProto
import app.runtime.ParameterizedTypeArguments
import app.runtime.ReflectFunction
import app.runtime.ReflectType
import app.runtime.ReflectionError
import app.runtime.SignatureMapper
import app.runtime.SignatureRenderers
import app.storage.Storage
import app.types.DeferredType
import app.types.ProjectionKind
import app.types.ResolvedType
import app.typesystem.CapturedConstructor
import app.typesystem.TypeRefiner
import app.viewmodel.AccountViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.MessageViewModel
import app.viewmodel.TicketViewModel
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.dialogfragment.EventFragment
import com.normebex.eps.presentation.ui.dialogfragment.MessageContentFragment
import com.normebex.eps.presentation.ui.dialogfragment.NotifyFragment
import com.normebex.eps.presentation.ui.dialogfragment.TicketContentFragment
import com.normebex.eps.presentation.ui.fragment.ClosebyFragment
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.presentation.ui.fragment.LoginFragment
import com.normebex.eps.presentation.ui.fragment.MyPageFragment
import com.normebex.eps.presentation.ui.fragment.MyTicketsFragment
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment
import com.normebex.eps.presentation.ui.fragment.NotificationCenterFragment
import com.normebex.eps.presentation.ui.fragment.ProfileFragment
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import name.Name as MemberName
import app.inject.ViewModelResolver
import app.shared.activityViewModel
import app.viewmodel.ClosebyViewModel
import app.viewmodel.EventViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.MyPageViewModel
import app.viewmodel.MyTicketsViewModel
import app.viewmodel.NearbyStoreViewModel
import app.viewmodel.NotificationCenterViewModel
import app.viewmodel.NotifyViewModel
import app.viewmodel.ProfileViewModel

/**
 * Several lazy initializers merged into one function; [methodId] selects the one that runs.
 */
class DispatchFunction(
    val methodId: Int,
    val callee: Any?,
    val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Computes a fresh value on every call and keeps no cache, so any one-time behaviour depends
     * on the caller, such as a lazy delegate. Apart from case 4's argument, no case checks for
     * null before casting.
     */
    override fun invoke(): Any? {
        return when (methodId) {
            // Loads the annotations for the enum entry in the argument from the callee's container
            // and returns them as a List.
            0 -> (callee as DeserializedEnumEntries).run {
                context.components.annotationLoader
                    .loadEnumEntryAnnotations(container, argument as EnumEntryProto)
                    .toList()
            }

            // Forces the deferred computation by invoking it and returns its result cast to
            // ResolvedType; a callee that is not a TypeRefiner throws here.
            1 -> {
                val type = (argument as DeferredType).computation.invoke() as TypeHandle
                callee as TypeRefiner
                type as ResolvedType
            }

            // Missing supertypes count as an empty list, so the result is empty rather than null;
            // otherwise each supertype is refined with the argument, e.g. two supertypes give two
            // refined types in the same order.
            2 -> ((callee as CapturedConstructor).supertypes.value ?: emptyList())
                .map { it.refine(argument as TypeRefiner) }

            // Finds the single function or constructor in the callee's container whose mapped JVM
            // signature equals the callee's signature.
            3 -> (callee as ReflectFunction).run {
                val name = argument as String
                // The name "<init>" selects constructors; any other name is looked up as a
                // function identifier.
                val members = if (name == "<init>") {
                    container.constructorDescriptors().toList()
                } else {
                    container.functions(MemberName.identifier(name))
                }
                // Overloads share a name, so members are compared by their mapped signature string
                // rather than by name.
                val matching = members.filter {
                    SignatureMapper.mapSignature(it as FunctionMember).asString() == signature
                }
                // Zero or several matches both fail. The message lists every candidate under that
                // name, one per line, or says no members were found when the name had none.
                // Example: two overloads of "foo" with the same mapped signature give size 2, and
                // the error lists both.
                if (matching.size != 1) {
                    val allMembers = members.joinToString("\n", transform = SignatureRenderers.DEBUG_TEXT)
                    throw ReflectionError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            if (allMembers.isEmpty()) " no members found" else "\n" + allMembers,
                        0
                    )
                }
                matching.single() as FunctionMember
            }

            // Converts the callee type's arguments into KTypeProjection values in their original
            // order.
            4 -> (callee as ReflectType).run {
                val typeArguments = type.arguments()
                // A type without arguments returns early, so the shared lazy below is never
                // created.
                if (typeArguments.isEmpty()) {
                    emptyList<KTypeProjection>()
                } else {
                    // One lazy is shared by every argument in this call, so the parameterized
                    // arguments are normally computed once; PUBLICATION lets racing threads
                    // compute it, and the first published value is kept.
                    val parameterizedTypeArguments =
                        lazy(LazyThreadSafetyMode.PUBLICATION, ParameterizedTypeArguments(this, 0))
                    typeArguments.mapIndexed { index, typeArgument ->
                        if (typeArgument.isStarProjection()) {
                            KTypeProjection.STAR
                        } else {
                            val argumentType = ReflectType(
                                typeArgument.type(),
                                if ((argument as (() -> Any?)?) != null) {
                                    ArgumentJavaType(this, index, parameterizedTypeArguments)
                                } else {
                                    null
                                }
                            )
                            // Star projections were handled above, so only the three variances
                            // remain. Example: arguments (in K, *) give [contravariant(K), STAR].
                            when (typeArgument.projectionKind()) {
                                ProjectionKind.INVARIANT -> KTypeProjection.invariant(argumentType)
                                ProjectionKind.IN -> KTypeProjection.contravariant(argumentType)
                                ProjectionKind.OUT -> KTypeProjection.covariant(argumentType)
                            }
                        }
                    }
                }
            }

            // Renders annotation text: '@', the class's canonical name, then the map entries
            // joined with ", " inside parentheses, so an empty map still yields "()". Local and
            // anonymous classes have no canonical name, which appends "null".
            5 -> buildString {
                append('@')
                append((callee as Class<*>).canonicalName)
                (argument as Map<*, *>).entries
                    .joinTo(this, ", ", "(", ")", transform = AnnotationRenderers.ENTRY)
            }

            // Cases 6–10 resolve a screen's own view model with a LazyDispatcher as the source
            // argument.
            6 -> ViewModelResolver.resolve(
                callee as MainActivity,
                MainViewModel::class,
                argument as LazyDispatcher
            )

            7 -> ViewModelResolver.resolve(
                callee as EventFragment,
                EventViewModel::class,
                argument as LazyDispatcher
            )

            8 -> ViewModelResolver.resolve(
                callee as MessageContentFragment,
                MessageViewModel::class,
                argument as LazyDispatcher
            )

            9 -> ViewModelResolver.resolve(
                callee as NotifyFragment,
                NotifyViewModel::class,
                argument as LazyDispatcher
            )

            10 -> ViewModelResolver.resolve(
                callee as TicketContentFragment,
                TicketViewModel::class,
                argument as LazyDispatcher
            )

            // Builds a descriptor for BuiltInClassFactory.CLASS_NAME whose only supertype is the
            // module's Any type and whose containing declaration is computed from the module.
            11 -> (callee as BuiltInClassFactory).run {
                SimpleClassDescriptor(
                    computeContainingDeclaration.invoke(module),
                    BuiltInClassFactory.CLASS_NAME,
                    4,
                    2,
                    listOf(module.builtIns.anyType()),
                    argument as Storage
                ).apply {
                    // The member scope needs the descriptor itself, so it is attached in apply
                    // after construction, using the same storage as the descriptor.
                    initialize(BuiltInMemberScope(argument as Storage, this), emptySet(), null)
                }
            }

            12 -> (callee as PlatformBuiltIns).run {
                // The settings receive a LazyDispatcher built with this receiver and case 18.
                BuiltInsSettings(builtInsModule, argument as Storage, LazyDispatcher(this, 18))
            }

            13 -> (callee as BuiltInsSettings).run {
                // Looks up the class with BuiltInClassFactory.CLASS_ID in the settings' module,
                // passing a MissingClasses built on the same storage and module, and returns its
                // default type.
                DescriptorLookup.findClass(
                    moduleHolder().module,
                    BuiltInClassFactory.CLASS_ID,
                    MissingClasses(argument as Storage, moduleHolder().module)
                ).defaultType()
            }

            14 -> (callee as DeferredJavaClass).run {
                // Fails with ClassCastException if the context's components are not Java
                // components.
                val components = context.components as JavaComponents
                // Builds a new components object from the fields of the current one
                val copiedComponents = JavaComponents(
                    components.storage,
                    components.finder,
                    components.kotlinClassFinder,
                    components.deserializedDescriptorResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.propertyInitializerEvaluator,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.annotationTypeQualifierResolver,
                    components.signatureEnhancement,
                    components.javaClassesTracker,
                    components.settings,
                    components.kotlinTypeChecker,
                    components.javaTypeEnhancementState,
                    components.javaModuleResolver
                )
                // The JavaComponents arguments above are positional, so their order must follow
                // the constructor's parameter order; swapping two fields of the same type would
                // still compile. The new class keeps the receiver's type parameter lookup,
                // qualifiers, containing declaration and source class, and takes its class
                // declaration from the argument.
                DeferredJavaClass(
                    ResolveContext(
                        copiedComponents,
                        context.typeParameterLookup as TypeParameterLookup,
                        context.typeQualifiers as Lazy<Nothing>
                    ),
                    containingDeclaration,
                    sourceClass,
                    argument as ClassDeclaration
                )
            }

            // From here on, a fragment whose view model is resolved through a provider argument
            // has its MainViewModel obtained from the same provider through activityViewModel. The
            // pairs are 16/17, 18/19, 20/21, 23/24, 25/26 and 27/28.
            15 -> ViewModelResolver.resolve(
                callee as ClosebyFragment,
                ClosebyViewModel::class,
                argument as ClosebyViewModelProvider
            )

            // Unlike the resolve cases, this goes through the fragment's activityViewModel
            // extension.
            16 -> (callee as HomeFragment).activityViewModel(
                MainViewModel::class,
                argument as ViewModelStoreProvider
            )

            17 -> ViewModelResolver.resolve(
                callee as HomeFragment,
                HomeViewModel::class,
                argument as ViewModelStoreProvider
            )

            18 -> (callee as LoginFragment).activityViewModel(
                MainViewModel::class,
                argument as LoginViewModelProvider
            )

            19 -> ViewModelResolver.resolve(
                callee as LoginFragment,
                AccountViewModel::class,
                argument as LoginViewModelProvider
            )

            20 -> (callee as MyPageFragment).activityViewModel(
                MainViewModel::class,
                argument as MyPageViewModelProvider
            )

            21 -> ViewModelResolver.resolve(
                callee as MyPageFragment,
                MyPageViewModel::class,
                argument as MyPageViewModelProvider
            )

            // This screen passes a LazyDispatcher rather than a dedicated provider and has no
            // MainViewModel case.
            22 -> ViewModelResolver.resolve(
                callee as MyTicketsFragment,
                MyTicketsViewModel::class,
                argument as LazyDispatcher
            )

            23 -> (callee as NearbyStoreFragment).activityViewModel(
                MainViewModel::class,
                argument as NearbyStoreFactoryProvider
            )

            24 -> ViewModelResolver.resolve(
                callee as NearbyStoreFragment,
                NearbyStoreViewModel::class,
                argument as NearbyStoreFactoryProvider
            )

            25 -> (callee as NotificationCenterFragment).activityViewModel(
                MainViewModel::class,
                argument as NotificationFactoryProvider
            )

            26 -> ViewModelResolver.resolve(
                callee as NotificationCenterFragment,
                NotificationCenterViewModel::class,
                argument as NotificationFactoryProvider
            )

            27 -> (callee as ProfileFragment).activityViewModel(
                MainViewModel::class,
                argument as ProfileViewModelFactoryProvider
            )

            // Any case number not matched above, including negative values and numbers above 28,
            // falls through to the StoreAreaFilterFragment branch that follows. An unexpected
            // number therefore fails with a ClassCastException instead of being rejected as
            // unknown.
            28 -> ViewModelResolver.resolve(
                callee as ProfileFragment,
                ProfileViewModel::class,
                argument as ProfileViewModelFactoryProvider
            )

            else -> (callee as StoreAreaFilterFragment).activityViewModel(
                MainViewModel::class,
                argument as StoreAreaFilterViewModelFactoryProvider
            )
        }
    }

}
