/*
 * Builds each object of the app's dependency graph on request: an instance is a function of a Koin
 * Scope and a ParametersHolder, and its kind picks one recipe. Most recipes resolve their inputs
 * from the scope by class, sometimes with a StringQualifier, so one call can set off a chain of
 * other definitions; for example the ApiService recipe asks the scope for Retrofit, and the
 * Retrofit recipe asks for OkHttpClient and Moshi. The Firestore collection references come
 * straight from ActivityUtils.getStore() rather than from the scope. No recipe reads the
 * parameters, though each one casts them.
 */
package app.di

import api.ApiService

import app.repository.MessagesHolder
import app.repository.SideDataHolder
import app.repository.StorageService
import app.repository.StoreRepository
import app.repository.TicketExchangeRepository
import app.repository.UserRepository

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

import app.region.AdRepository
import app.region.CityNameMapper
import app.region.LocationDialogs
import app.region.SharedPrefsHolder

import com.google.firebase.firestore.CollectionReference as DataRepository
import app.util.ActivityUtils

import retrofit2.converter.moshi.MoshiConverterFactory

import org.koin.android.error.MissingAndroidContextException

import org.koin.core.scope.Scope

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import org.koin.core.parameter.ParametersHolder

import org.koin.core.qualifier.StringQualifier

import android.content.Context

import java.util.ArrayDeque
import java.util.Collections

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import org.koin.core.scope.Scope as DependencyScope
import org.koin.core.parameter.ParametersHolder as ParameterHolder

/**
 * The kind is fixed at construction, and invoke dispatches on it on every call. Both arguments are
 * cast to non-null types before anything else, so a null or wrongly typed argument makes the call
 * throw. Any kind outside 0 to 28 falls to the last branch and yields a LocationDialogs.
 */
class ModuleDefinition(val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(o0: Any?, o1: Any?): Any {
        return when (kind) {
            // SideDataHolder takes the collection resolved under the qualifier "sideDatas" and the
            // unqualified SharedPrefsHolder. Kind 25 can build that SharedPrefsHolder from the
            // Android Context, so a missing androidContext() setup can surface while resolving
            // this holder.
            0 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; SideDataHolder(scope.get(DataRepository::class, StringQualifier("sideDatas"), null) as DataRepository, scope.get(SharedPrefsHolder::class, null, null) as SharedPrefsHolder) }
            // The repository pairs the collection qualified "tickets" with the ApiService proxy
            // that kind 6 builds. Its first resolution can therefore also build Retrofit, the
            // OkHttp client and Moshi.
            1 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; TicketExchangeRepository(scope.get(DataRepository::class, StringQualifier("tickets"), null) as DataRepository, scope.get(ApiService::class, null, null) as ApiService) }
            // The Kotlin reflection factory reads the app's Kotlin model classes that have no
            // generated adapter.
            2 -> { val scope = o0 as Scope; val params = o1 as ParametersHolder; val builder = Moshi.Builder(); builder.add(KotlinJsonAdapterFactory()); builder.build() }
            // Each call returns a reference to the collection "exploreStoreList" in the store from
            // ActivityUtils.getStore(). Kinds 14, 20 and 26 follow the same pattern for "users",
            // "messages" and "topBannerAds".
            3 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ActivityUtils.getStore().collection("exploreStoreList") }
            // BODY level logs request and response lines, headers and bodies. The interceptor goes
            // into interceptors() rather than networkInterceptors(), so it sees each call once, as
            // the application issued it. Every invocation builds a separate client.
            4 -> { val scope = o0 as Scope; val params = o1 as ParametersHolder; val interceptor = HttpLoggingInterceptor(); interceptor.level = HttpLoggingInterceptor.Level.BODY; val builder = OkHttpClient().newBuilder(); builder.interceptors().add(interceptor); builder.build() }
            // The base URL is https://api.example/ unless the system property eps.api.baseUrl names
            // another (runs and tests point it at the local API stand-in).
            5 -> { val scope = o0 as Scope; val params = o1 as ParametersHolder; val client = scope.get(OkHttpClient::class, null, null) as OkHttpClient; val nc = scope.get(Moshi::class, null, null) as Moshi; val baseUrl = System.getProperty("eps.api.baseUrl", "https://api.example/").toHttpUrl(); if (!"".equals(baseUrl.pathSegments.get(baseUrl.pathSegments.size - 1))) { throw IllegalArgumentException("baseUrl must end in /: $baseUrl") }; Retrofit.Builder().client(client).baseUrl(baseUrl).addConverterFactory(MoshiConverterFactory.create(nc)).build() }
            // ApiService and every interface it extends are walked breadth-first. If any of them
            // declares type parameters, creation fails before a proxy exists. The error names the
            // sub-interface when it is not ApiService itself. Every call on the proxy goes to
            // this Retrofit.
            6 -> { val scope = o0 as Scope; val params = o1 as ParametersHolder; val httpConfig = scope.get(Retrofit::class, null, null) as Retrofit; if (!ApiService::class.java.isInterface) { throw IllegalArgumentException("API declarations must be interfaces.") }; val queue = ArrayDeque<Class<*>>(1); queue.add(ApiService::class.java); while (!queue.isEmpty()) { val next = queue.removeFirst(); if (next.getTypeParameters().size > 0) { throw IllegalArgumentException("Type parameters are unsupported on ${next.name}" + if (next != ApiService::class.java) " which is an interface of ${ApiService::class.java.name}" else "") }; Collections.addAll<Class<*>>(queue, *next.getInterfaces()) }; val proxy = httpConfig.create(ApiService::class.java); proxy }
            // Each view model kind pulls its repositories from the scope by class alone, with no
            // qualifier, and constructs a new view model on every invocation.
            7 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; AccountViewModel(scope.get(UserRepository::class, null, null) as UserRepository) }
            8 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ProfileViewModel(scope.get(UserRepository::class, null, null) as UserRepository) }
            9 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; HomeViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            10 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; NearbyStoreViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            11 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            12 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; MyPageViewModel(scope.get(UserRepository::class, null, null) as UserRepository) }
            13 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; NotificationCenterViewModel(scope.get(MessagesHolder::class, null, null) as MessagesHolder, scope.get(UserRepository::class, null, null) as UserRepository) }
            14 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ActivityUtils.getStore().collection("users") }
            15 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreAccountViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository, scope.get(UserRepository::class, null, null) as UserRepository) }
            16 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreAreaFilterViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            17 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; MessageViewModel(scope.get(MessagesHolder::class, null, null) as MessagesHolder) }
            18 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; MyTicketsViewModel(scope.get(StorageService::class, null, null) as StorageService, scope.get(UserRepository::class, null, null) as UserRepository) }
            19 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; TicketViewModel(scope.get(StorageService::class, null, null) as StorageService) }
            20 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ActivityUtils.getStore().collection("messages") }
            21 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ClosebyViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            22 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; NotifyViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            23 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; EventViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            // MainViewModel also depends on the SideDataHolder from kind 0. Resolving it can
            // therefore reach the "sideDatas" collection and SharedPrefsHolder as well.
            24 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; MainViewModel(scope.get(UserRepository::class, null, null) as UserRepository, scope.get(StoreRepository::class, null, null) as StoreRepository, scope.get(SideDataHolder::class, null, null) as SideDataHolder) }
            // Any failure to resolve Context becomes a MissingAndroidContextException that explains the
            // setup step. The original exception is not attached.
            25 -> { val scope = o0 as Scope; val params = o1 as ParametersHolder; val context: Context; try { context = scope.get(Context::class, null, null) as Context } catch (_: Exception) { throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.") }; SharedPrefsHolder(context) }
            26 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ActivityUtils.getStore().collection("topBannerAds") }
            // AdRepository takes nothing from the scope, and each invocation creates a fresh one.
            27 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; AdRepository() }
            // CityNameMapper is referenced as an object, so every invocation returns that same
            // instance whatever scope the definition lives in.
            28 -> { val scope = o0 as Scope; val params = o1 as ParametersHolder; CityNameMapper }
            else -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; LocationDialogs() }
        }
    }
}
