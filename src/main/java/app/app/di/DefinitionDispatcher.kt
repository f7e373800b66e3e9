package app.di

import androidx.lifecycle.asLiveData
import api.ApiService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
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
import app.viewmodel.AccountViewModel2
import app.viewmodel.AccountViewModel3
import app.viewmodel.MainViewModel
import app.viewmodel.MessageViewModel
import app.viewmodel.MessageViewModel2
import app.viewmodel.StoreAccountViewModel
import app.viewmodel.StoreBaseViewModel
import app.viewmodel.StoreInitViewModel
import app.viewmodel.StoreViewModel
import app.viewmodel.StoreViewModel2
import app.viewmodel.StoreViewModel3
import app.viewmodel.StoreViewModel4
import app.viewmodel.StoreViewModel5
import app.viewmodel.TicketViewModel
import app.viewmodel.TicketViewModel2

/** The app's one Koin module: the body DefinitionDispatcher(0) registers every definition. */
@Suppress("UNCHECKED_CAST")
val appModule: Module = module(moduleDeclaration = DefinitionDispatcher(0) as Module.() -> Unit)

/**
 * The variant picks which body invoke runs, so one class can stand in for several unrelated
 * lambdas. The meaning of value depends on the variant.
 */
class DefinitionDispatcher(val variant: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {

        when (variant) {

            0 -> {
                // This throws ClassCastException unless the caller passes a Koin Module.
                val module = value as Module

                // Qualified singletons, one per collection name
                module.single(named("messages"), definition = ModuleDefinition(20) as Definition<CollectionReference>)
                module.single(named("exploreStoreList"), definition = ModuleDefinition(3) as Definition<CollectionReference>)
                module.single(named("users"), definition = ModuleDefinition(14) as Definition<CollectionReference>)
                module.single(named("topBannerAds"), definition = ModuleDefinition(26) as Definition<CollectionReference>)
                module.single(named("stores"), definition = DefinitionFactory(0) as Definition<CollectionReference>)
                module.single(named("storeIndexList"), definition = DefinitionFactory(2) as Definition<CollectionReference>)
                module.single(named("favorites"), definition = DefinitionFactory(3) as Definition<CollectionReference>)
                module.single(named("sideDatas"), definition = DefinitionFactory(4) as Definition<CollectionReference>)
                module.single(named("tickets"), definition = DefinitionFactory(5) as Definition<CollectionReference>)
                module.single(named("lightBoxs"), definition = DefinitionFactory(6) as Definition<CollectionReference>)

                // Definition's type argument is erased, so a wrong cast here only fails later,
                // when Koin resolves and the instance is used as that type.
                module.single(definition = DefinitionFactory(1) as Definition<FirebaseFunctions>)
                module.single(definition = DefinitionFactory(7) as Definition<FirebaseMessaging>)
                module.single(definition = DefinitionFactory(8) as Definition<FirebaseAuth>)
                module.single(definition = DefinitionFactory(9) as Definition<StorageReference>)
                module.single(definition = DefinitionFactory(10) as Definition<UserRepository>)
                module.single(definition = DefinitionFactory(11) as Definition<StoreRepository>)
                module.single(definition = DefinitionFactory(12) as Definition<MessagesHolder>)
                module.single(definition = ModuleDefinition(0) as Definition<SideDataHolder>)
                module.single(definition = ModuleDefinition(1) as Definition<StorageService>)
                module.single(definition = ModuleDefinition(2) as Definition<Moshi>)
                module.single(definition = ModuleDefinition(4) as Definition<OkHttpClient>)
                module.single(definition = ModuleDefinition(5) as Definition<Retrofit>)
                module.single(definition = ModuleDefinition(6) as Definition<ApiService>)

                // A new instance on every request
                module.factory(definition = ModuleDefinition(7) as Definition<AccountViewModel>)
                module.factory(definition = ModuleDefinition(8) as Definition<AccountViewModel3>)
                module.factory(definition = ModuleDefinition(9) as Definition<StoreViewModel5>)
                module.factory(definition = ModuleDefinition(10) as Definition<StoreViewModel2>)
                module.factory(definition = ModuleDefinition(11) as Definition<StoreViewModel>)
                module.factory(definition = ModuleDefinition(12) as Definition<AccountViewModel2>)
                module.factory(definition = ModuleDefinition(13) as Definition<MessageViewModel2>)
                module.factory(definition = ModuleDefinition(15) as Definition<StoreAccountViewModel>)
                module.factory(definition = ModuleDefinition(16) as Definition<StoreInitViewModel>)
                module.factory(definition = ModuleDefinition(17) as Definition<MessageViewModel>)
                module.factory(definition = ModuleDefinition(18) as Definition<TicketViewModel2>)
                module.factory(definition = ModuleDefinition(19) as Definition<TicketViewModel>)
                module.factory(definition = ModuleDefinition(21) as Definition<StoreViewModel4>)
                module.factory(definition = ModuleDefinition(22) as Definition<StoreViewModel3>)
                module.factory(definition = ModuleDefinition(23) as Definition<StoreBaseViewModel>)
                module.factory(definition = ModuleDefinition(24) as Definition<MainViewModel>)

                // Declaration order does not matter here, because Koin builds definitions lazily
                // when they are first requested.
                module.single(definition = ModuleDefinition(25) as Definition<SharedPrefsHolder>)
                module.single(definition = ModuleDefinition(27) as Definition<AdRepository>)
                module.single(definition = ModuleDefinition(28) as Definition<CityNameMapper>)
                module.single(definition = ModuleDefinition(29) as Definition<LocationDialogs>)

                // The module DSL block returns Unit, so registration has no result.
                return Unit
            }

            1 -> {
                // A Void cast only succeeds for null, because Void has no instances. Any other
                // argument throws.
                value as Void?
                LogUtil.log("\u6e2c\u8a66\u8a0a\u606f single s in repo ")
                return Unit
            }

            2 -> {
                // This only checks the argument's type. Nothing is read from it, and a mismatch
                // throws.
                value as TopBannerAds
                return Unit
            }

            3 -> {
                // The returned iterator can be walked only once. A sequence that is restricted to
                // one iteration cannot be iterated again afterwards.
                return (value as Sequence<*>).iterator()
            }

            4 -> {
                // This is an identity mapping.
                return value
            }

            5 -> {
                // This is true only for null.
                return value == null
            }

            else -> {
                // Counts down from the given number to zero, exposed as LiveData
                val intValue = value as Int
                // Each value is delayed one second before it is emitted, so 3 gives 3, 2, 1, 0
                // over about four seconds. A negative start gives an empty range, and nothing is
                // emitted.
                return (intValue downTo 0).asFlow().onEach { delay(1000L) }.asLiveData()
            }
        }
    }
}
