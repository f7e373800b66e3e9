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
import app.viewmodel.AccountViewModel2
import app.viewmodel.AccountViewModel3
import app.viewmodel.MainViewModel
import app.viewmodel.MessageViewModel
import app.viewmodel.MessageViewModel2
import app.viewmodel.StoreBaseViewModel
import app.viewmodel.StoreViewModel2
import app.viewmodel.StoreViewModel3
import app.viewmodel.StoreViewModel4
import app.viewmodel.StoreViewModel5
import app.viewmodel.TicketViewModel
import app.viewmodel.TicketViewModel2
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
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Several lazy initializers merged into one function; [methodId] selects the one that runs.
 */
class DispatchFunction(
    val methodId: Int,
    val callee: Any?,
    val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Ids 0 to 28 each select a fixed branch, and any other value, negative ones included,
        // falls through to the last branch, so a new initializer needs its own id added before
        // else. Each branch casts callee and argument to the types it expects, so a mismatched
        // pair fails with ClassCastException when invoke runs, not when this object is built.
        return when (methodId) {
            0 -> (callee as DeserializedEnumEntries).run {
                context.components.annotationLoader
                    .loadEnumEntryAnnotations(container, argument as EnumEntryProto)
                    .toList()
            }

            1 -> {
                // The deferred computation runs again on every invoke, and its result must be a
                // ResolvedType or the cast throws.
                val type = (argument as DeferredType).computation.invoke() as TypeHandle
                callee as TypeRefiner
                type as ResolvedType
            }

            // A null supertypes value counts as empty, so the result is an empty list rather than
            // an error; otherwise every supertype is refined with the TypeRefiner given as
            // argument.
            2 -> ((callee as CapturedConstructor).supertypes.value ?: emptyList())
                .map { it.refine(argument as TypeRefiner) }

            3 -> (callee as ReflectFunction).run {
                val name = argument as String
                // "<init>" is the JVM name for constructors, so they come from the constructor
                // descriptors and not from a name lookup.
                val members = if (name == "<init>") {
                    container.constructorDescriptors().toList()
                } else {
                    container.functions(MemberName.identifier(name))
                }
                val matching = members.filter {
                    SignatureMapper.mapSignature(it as FunctionMember).asString() == signature
                }
                // Exactly one member must match the JVM signature. No match and several overloads
                // with the same signature both throw, and the message lists every candidate one
                // per line, or " no members found" when the container has none.
                if (matching.size != 1) {
                    val allMembers = members.joinToString("\n", transform = SignatureRenderers.DEBUG_TEXT)
                    throw ReflectionError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            if (allMembers.isEmpty()) " no members found" else "\n" + allMembers,
                        0
                    )
                }
                // single() cannot throw here because the size check above already ensured one
                // match.
                matching.single() as FunctionMember
            }

            4 -> (callee as ReflectType).run {
                val typeArguments = type.arguments()
                // A type without arguments returns an empty list and never creates the lazy.
                if (typeArguments.isEmpty()) {
                    emptyList<KTypeProjection>()
                } else {
                    // PUBLICATION lets several threads race to compute the value and keeps the
                    // first one published. One lazy is shared by every argument of this type, so
                    // they all read the same parameterized arguments.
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
                            // The when is exhaustive over ProjectionKind, so a new kind must get a
                            // branch here or this will not compile.
                            when (typeArgument.projectionKind()) {
                                ProjectionKind.INVARIANT -> KTypeProjection.invariant(argumentType)
                                ProjectionKind.IN -> KTypeProjection.contravariant(argumentType)
                                ProjectionKind.OUT -> KTypeProjection.covariant(argumentType)
                            }
                        }
                    }
                }
            }

            // joinTo always writes the parentheses, so an empty map still renders as "@" plus the
            // canonical name plus "()".
            5 -> buildString {
                append('@')
                append((callee as Class<*>).canonicalName)
                (argument as Map<*, *>).entries
                    .joinTo(this, ", ", "(", ")", transform = AnnotationRenderers.ENTRY)
            }

            6 -> (callee as MainActivity).getViewModel<MainViewModel>(
                owner = { (argument as LazyDispatcher).invoke() as ViewModelOwner }
            )

            7 -> (callee as EventFragment).getViewModel<StoreBaseViewModel>(
                owner = { (argument as LazyDispatcher).invoke() as ViewModelOwner }
            )

            8 -> (callee as MessageContentFragment).getViewModel<MessageViewModel>(
                owner = { (argument as LazyDispatcher).invoke() as ViewModelOwner }
            )

            9 -> (callee as NotifyFragment).getViewModel<StoreViewModel3>(
                owner = { (argument as LazyDispatcher).invoke() as ViewModelOwner }
            )

            10 -> (callee as TicketContentFragment).getViewModel<TicketViewModel>(
                owner = { (argument as LazyDispatcher).invoke() as ViewModelOwner }
            )

            11 -> (callee as BuiltInClassFactory).run {
                // The same Storage backs both the descriptor and its member scope. The scope is
                // created inside apply so it can refer to the descriptor being built.
                SimpleClassDescriptor(
                    computeContainingDeclaration.invoke(module),
                    BuiltInClassFactory.CLASS_NAME,
                    4,
                    2,
                    listOf(module.builtIns.anyType()),
                    argument as Storage
                ).apply {
                    initialize(BuiltInMemberScope(argument as Storage, this), emptySet(), null)
                }
            }

            12 -> (callee as PlatformBuiltIns).run {
                BuiltInsSettings(builtInsModule, argument as Storage, LazyDispatcher(this, 18))
            }

            13 -> (callee as BuiltInsSettings).run {
                // Returns the default type of the class found for CLASS_ID in the holder's module.
                DescriptorLookup.findClass(
                    moduleHolder().module,
                    BuiltInClassFactory.CLASS_ID,
                    MissingClasses(argument as Storage, moduleHolder().module)
                ).defaultType()
            }

            // The new DeferredJavaClass keeps this one's containing declaration, source class and
            // type parameter lookup; only the ClassDeclaration taken from argument differs.
            14 -> (callee as DeferredJavaClass).run {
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
                // Only the components object is new; the type parameter lookup and type qualifiers
                // are passed on unchanged from the current context.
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

            15 -> (callee as ClosebyFragment).getViewModel<StoreViewModel4>(
                owner = { (argument as ClosebyViewModelProvider).invoke() as ViewModelOwner }
            )

            // A fragment's MainViewModel branch and its own view model branch take the same
            // provider as argument: 16 and 17, 18 and 19, and so on up to 27 and 28.
            16 -> (callee as HomeFragment).getSharedViewModel<MainViewModel>(
                owner = { (argument as ViewModelStoreProvider).invoke() as ViewModelOwner }
            )

            17 -> (callee as HomeFragment).getViewModel<StoreViewModel5>(
                owner = { (argument as ViewModelStoreProvider).invoke() as ViewModelOwner }
            )

            18 -> (callee as LoginFragment).getSharedViewModel<MainViewModel>(
                owner = { (argument as LoginViewModelProvider).invoke() as ViewModelOwner }
            )

            19 -> (callee as LoginFragment).getViewModel<AccountViewModel>(
                owner = { (argument as LoginViewModelProvider).invoke() as ViewModelOwner }
            )

            20 -> (callee as MyPageFragment).getSharedViewModel<MainViewModel>(
                owner = { (argument as MyPageViewModelProvider).invoke() as ViewModelOwner }
            )

            21 -> (callee as MyPageFragment).getViewModel<AccountViewModel2>(
                owner = { (argument as MyPageViewModelProvider).invoke() as ViewModelOwner }
            )

            22 -> (callee as MyTicketsFragment).getViewModel<TicketViewModel2>(
                owner = { (argument as LazyDispatcher).invoke() as ViewModelOwner }
            )

            23 -> (callee as NearbyStoreFragment).getSharedViewModel<MainViewModel>(
                owner = { (argument as NearbyStoreFactoryProvider).invoke() as ViewModelOwner }
            )

            24 -> (callee as NearbyStoreFragment).getViewModel<StoreViewModel2>(
                owner = { (argument as NearbyStoreFactoryProvider).invoke() as ViewModelOwner }
            )

            25 -> (callee as NotificationCenterFragment).getSharedViewModel<MainViewModel>(
                owner = { (argument as NotificationFactoryProvider).invoke() as ViewModelOwner }
            )

            26 -> (callee as NotificationCenterFragment).getViewModel<MessageViewModel2>(
                owner = { (argument as NotificationFactoryProvider).invoke() as ViewModelOwner }
            )

            27 -> (callee as ProfileFragment).getSharedViewModel<MainViewModel>(
                owner = { (argument as ProfileViewModelFactoryProvider).invoke() as ViewModelOwner }
            )

            28 -> (callee as ProfileFragment).getViewModel<AccountViewModel3>(
                owner = { (argument as ProfileViewModelFactoryProvider).invoke() as ViewModelOwner }
            )

            else -> (callee as StoreAreaFilterFragment).getSharedViewModel<MainViewModel>(
                owner = { (argument as StoreAreaFilterViewModelFactoryProvider).invoke() as ViewModelOwner }
            )
        }
    }

}
