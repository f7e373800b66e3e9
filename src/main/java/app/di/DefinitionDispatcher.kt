/*
 * Builds the app's Koin dependency graph and supplies a few small lambda bodies, all through one
 * class whose behaviour is fixed by an integer chosen at construction. Koin runs instance 0 as the
 * body of the module DSL, and it registers named Firestore collection singletons, unqualified
 * service singletons and view-model factories. Each registration's creation logic comes from a
 * ModuleDefinition or DefinitionFactory instance cast to a Koin Definition. The other variants are
 * small value transforms for callers that need an (Any?) -> Any? function.
 */
package app.di

import androidx.lifecycle.asLiveData
import api.ApiService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference as DataRepository
import app.di.ModuleDefinition as AppDefinitions
import app.di.DefinitionFactory as CoreDefinitions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.StorageReference
import com.normebex.eps.model.dataclass.TopBannerAds
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import app.logging.LogUtil
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import app.repository.MessagesHolder
import app.repository.SideDataHolder
import app.repository.StorageService
import app.repository.StoreRepository
import app.repository.UserRepository
import app.region.AdRepository
import app.region.CityNameMapper
import app.region.LocationDialogs
import app.region.SharedPrefsHolder
import app.viewmodel.AccountViewModel
import app.viewmodel.MyPageViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.MessageViewModel
import app.viewmodel.NotificationCenterViewModel
import app.viewmodel.StoreAccountViewModel
import app.viewmodel.EventViewModel
import app.viewmodel.StoreAreaFilterViewModel
import app.viewmodel.StoreViewModel
import app.viewmodel.NearbyStoreViewModel
import app.viewmodel.NotifyViewModel
import app.viewmodel.ClosebyViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.TicketViewModel
import app.viewmodel.MyTicketsViewModel

/** The app's one Koin module: the body DefinitionDispatcher(0) registers every definition. */
@Suppress("UNCHECKED_CAST")
val appModule: Module = module(moduleDeclaration = DefinitionDispatcher(0) as Module.() -> Unit)

/**
 * invoke is typed (Any?) -> Any?, so an instance can be cast to any one-argument lambda type, such
 * as Module.() -> Unit. A variant given the wrong kind of value fails with a ClassCastException
 * when invoke runs.
 */
class DefinitionDispatcher(val variant: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {

        // Every branch returns, so the value of the when is never used. A variant with no branch
        // of its own, such as 6 or -1, falls into the countdown branch.
        when (variant) {

            0 -> {
                // The module DSL passes the Module being built as the receiver, which arrives here
                // as the single argument.
                val module = value as Module

                // Qualified singletons, one per collection name
                module.single(named("messages"), definition = AppDefinitions(20) as Definition<DataRepository>)
                // All of these singletons share the type CollectionReference, so callers can only
                // tell them apart by the qualifier. Resolution needs exactly the same named(...)
                // string.
                module.single(named("exploreStoreList"), definition = AppDefinitions(3) as Definition<DataRepository>)
                module.single(named("users"), definition = AppDefinitions(14) as Definition<DataRepository>)
                module.single(named("topBannerAds"), definition = AppDefinitions(26) as Definition<DataRepository>)
                module.single(named("stores"), definition = CoreDefinitions(0) as Definition<DataRepository>)
                module.single(named("storeIndexList"), definition = CoreDefinitions(2) as Definition<DataRepository>)
                module.single(named("favorites"), definition = CoreDefinitions(3) as Definition<DataRepository>)
                module.single(named("sideDatas"), definition = CoreDefinitions(4) as Definition<DataRepository>)
                module.single(named("tickets"), definition = CoreDefinitions(5) as Definition<DataRepository>)
                module.single(named("lightBoxs"), definition = CoreDefinitions(6) as Definition<DataRepository>)

                // Unqualified singletons are resolved by type alone. Across this block and the
                // ones below, ModuleDefinition indices 0 to 29 and DefinitionFactory indices 0 to
                // 12 are each used exactly once.
                module.single(definition = CoreDefinitions(1) as Definition<FirebaseFunctions>)
                module.single(definition = CoreDefinitions(7) as Definition<FirebaseMessaging>)
                module.single(definition = CoreDefinitions(8) as Definition<FirebaseAuth>)
                module.single(definition = CoreDefinitions(9) as Definition<StorageReference>)
                module.single(definition = CoreDefinitions(10) as Definition<UserRepository>)
                module.single(definition = CoreDefinitions(11) as Definition<StoreRepository>)
                module.single(definition = CoreDefinitions(12) as Definition<MessagesHolder>)
                module.single(definition = AppDefinitions(0) as Definition<SideDataHolder>)
                module.single(definition = AppDefinitions(1) as Definition<StorageService>)
                module.single(definition = AppDefinitions(2) as Definition<Moshi>)
                module.single(definition = AppDefinitions(4) as Definition<OkHttpClient>)
                module.single(definition = AppDefinitions(5) as Definition<Retrofit>)
                module.single(definition = AppDefinitions(6) as Definition<ApiService>)

                // A new instance on every request
                module.factory(definition = AppDefinitions(7) as Definition<AccountViewModel>)
                module.factory(definition = AppDefinitions(8) as Definition<ProfileViewModel>)
                module.factory(definition = AppDefinitions(9) as Definition<HomeViewModel>)
                module.factory(definition = AppDefinitions(10) as Definition<NearbyStoreViewModel>)
                module.factory(definition = AppDefinitions(11) as Definition<StoreViewModel>)
                module.factory(definition = AppDefinitions(12) as Definition<MyPageViewModel>)
                module.factory(definition = AppDefinitions(13) as Definition<NotificationCenterViewModel>)
                module.factory(definition = AppDefinitions(15) as Definition<StoreAccountViewModel>)
                module.factory(definition = AppDefinitions(16) as Definition<StoreAreaFilterViewModel>)
                module.factory(definition = AppDefinitions(17) as Definition<MessageViewModel>)
                module.factory(definition = AppDefinitions(18) as Definition<MyTicketsViewModel>)
                module.factory(definition = AppDefinitions(19) as Definition<TicketViewModel>)
                module.factory(definition = AppDefinitions(21) as Definition<ClosebyViewModel>)
                module.factory(definition = AppDefinitions(22) as Definition<NotifyViewModel>)
                module.factory(definition = AppDefinitions(23) as Definition<EventViewModel>)
                module.factory(definition = AppDefinitions(24) as Definition<MainViewModel>)

                // By Koin's default, singletons are created lazily on first request. Registration
                // order therefore does not have to follow dependency order.
                module.single(definition = AppDefinitions(25) as Definition<SharedPrefsHolder>)
                module.single(definition = AppDefinitions(27) as Definition<AdRepository>)
                module.single(definition = AppDefinitions(28) as Definition<CityNameMapper>)
                module.single(definition = AppDefinitions(29) as Definition<LocationDialogs>)

                // The lambda type Module.() -> Unit expects Unit, so this branch returns it
                // explicitly.
                return Unit
            }

            1 -> {
                // The cast to Void? passes only for null, since no other value is a Void. Any
                // non-null argument throws before anything is logged.
                value as Void?
                LogUtil.logger.debug("\u6e2c\u8a66\u8a0a\u606f single s in repo ")
                return Unit
            }

            2 -> {
                // The cast is used only as a type check. Null or any other type throws, and a
                // TopBannerAds value is otherwise ignored.
                value as TopBannerAds
                return Unit
            }

            3 -> {
                // The argument must be a non-null Sequence. The returned iterator is lazy, so it
                // pulls elements from the sequence only as it is advanced.
                return (value as Sequence<*>).iterator()
            }

            4 -> {
                // Returns the argument unchanged, null included.
                return value
            }

            5 -> {
                // Returns a Boolean that is true only for a null argument.
                return value == null
            }

            else -> {
                // Counts down from the given number to zero, exposed as LiveData
                val intValue = value as Int
                // onEach waits one second before passing each value on. An input of 3 therefore
                // yields 3, 2, 1, 0, about a second apart, with the first value arriving after the
                // first second. A negative input gives an empty range, so nothing is emitted.
                // asLiveData collects the flow only while the LiveData has active observers.
                return (intValue downTo 0).asFlow().onEach { delay(1000L) }.asLiveData()
            }
        }
    }
}
