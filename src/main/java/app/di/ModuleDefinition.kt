package app.di

import api.ApiService

import app.repository.MessagesHolder
import app.repository.SideDataHolder
import app.repository.StorageService
import app.repository.StoreRepository
import app.repository.TicketExchangeRepository
import app.repository.UserRepository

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

import app.region.AdRepository
import app.region.CityNameMapper
import app.region.LocationDialogs
import app.region.SharedPrefsHolder

import components.DataRepository

import converter.JsonConverterFactory

import failure.MissingContextException

import functional.BinaryFunction

import inject.DependencyScope

import json.AdapterFactory
import json.NetworkClient
import json.NetworkClientBuilder

import parameters.ParameterHolder

import qualifier.NamedQualifier

import utils.ActivityUtils

import android.content.Context

import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import http.DefaultConverterFactory
import http.HttpConfig
import http.HttpPlatform
import http.ServiceInvocationHandler

/**
 * Each kind builds one dependency from the given DependencyScope, and the parameter holder is
 * never read.
 */
class ModuleDefinition(val kind: Int) : BinaryFunction {
    override fun invoke(o0: Any?, o1: Any?): Any {
        // Any kind not listed, including negatives and values above 28, builds LocationDialogs.
        return when (kind) {
            // The "sideDatas" qualifier picks a different DataRepository from the "tickets" one in
            // kind 1. Each name must match the one the repository was registered under.
            0 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; SideDataHolder(scope.get(DataRepository::class, NamedQualifier("sideDatas"), null) as DataRepository, scope.get(SharedPrefsHolder::class, null, null) as SharedPrefsHolder) }
            1 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; TicketExchangeRepository(scope.get(DataRepository::class, NamedQualifier("tickets"), null) as DataRepository, scope.get(ApiService::class, null, null) as ApiService) }
            // Inserting at index 0 places AdapterFactory(6) ahead of every factory already in the
            // builder.
            2 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; val builder = NetworkClientBuilder(0, 0.toByte()); builder.factories.add(0, AdapterFactory(6)); NetworkClient(builder) }
            3 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ActivityUtils.getStore().collection("exploreStoreList") }
            // Level BODY logs the full headers and bodies of every request and response made
            // through this client.
            4 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; val interceptor = HttpLoggingInterceptor(); interceptor.level = HttpLoggingInterceptor.Level.BODY; val builder = OkHttpClient().newBuilder(); builder.interceptors().add(interceptor); OkHttpClient(builder) }
            5 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; val client = scope.get(OkHttpClient::class, null, null) as OkHttpClient; val nc = scope.get(NetworkClient::class, null, null) as NetworkClient; val cfArr = ArrayList<Any?>(); val adapters = ArrayList<Any?>(); val baseUrl = "https://api.example/".toHttpUrl(); if (!"".equals(baseUrl.pathSegments.get(baseUrl.pathSegments.size - 1))) { throw IllegalArgumentException("baseUrl must end in /: $baseUrl") }; cfArr.add(JsonConverterFactory(nc)); val platform = HttpPlatform.callbackExecutor; val defaults = HttpPlatform.defaultFactories; val allCallAdapters = ArrayList<Any?>(adapters); val platformAdapters = defaults.callAdapterFactories(platform); allCallAdapters.addAll(platformAdapters); val platformConverters = defaults.converterFactories(); val allAdapters = ArrayList<Any?>(cfArr.size + 1 + platformConverters.size); allAdapters.add(DefaultConverterFactory(0)); allAdapters.addAll(cfArr); allAdapters.addAll(platformConverters); val converters = Collections.unmodifiableList(allAdapters); val callAdapters = Collections.unmodifiableList(allCallAdapters); platformAdapters.size; HttpConfig(client, baseUrl, converters, callAdapters, platform) }
            // ApiService and every interface it extends are walked breadth-first. If any of them
            // declares type parameters, creation fails before a proxy exists. The error names the
            // sub-interface when it is not ApiService itself. Every call on the proxy goes to
            // ServiceInvocationHandler with this HttpConfig.
            6 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; val httpConfig = scope.get(HttpConfig::class, null, null) as HttpConfig; if (!ApiService::class.java.isInterface) { throw IllegalArgumentException("API declarations must be interfaces.") }; val queue = ArrayDeque<Class<*>>(1); queue.add(ApiService::class.java); while (!queue.isEmpty()) { val next = queue.removeFirst(); if (next.getTypeParameters().size > 0) { throw IllegalArgumentException("Type parameters are unsupported on ${next.name}" + if (next != ApiService::class.java) " which is an interface of ${ApiService::class.java.name}" else "") }; Collections.addAll<Class<*>>(queue, *next.getInterfaces()) }; val proxy = java.lang.reflect.Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf<Class<*>>(ApiService::class.java), ServiceInvocationHandler(httpConfig)) as ApiService; proxy }
            7 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; AccountViewModel(scope.get(UserRepository::class, null, null) as UserRepository) }
            8 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; AccountViewModel3(scope.get(UserRepository::class, null, null) as UserRepository) }
            9 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreViewModel5(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            10 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreViewModel2(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            11 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            12 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; AccountViewModel2(scope.get(UserRepository::class, null, null) as UserRepository) }
            13 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; MessageViewModel2(scope.get(MessagesHolder::class, null, null) as MessagesHolder, scope.get(UserRepository::class, null, null) as UserRepository) }
            14 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ActivityUtils.getStore().collection("users") }
            15 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreAccountViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository, scope.get(UserRepository::class, null, null) as UserRepository) }
            16 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreInitViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            17 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; MessageViewModel(scope.get(MessagesHolder::class, null, null) as MessagesHolder) }
            18 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; TicketViewModel2(scope.get(StorageService::class, null, null) as StorageService, scope.get(UserRepository::class, null, null) as UserRepository) }
            19 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; TicketViewModel(scope.get(StorageService::class, null, null) as StorageService) }
            20 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ActivityUtils.getStore().collection("messages") }
            21 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreViewModel4(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            22 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreViewModel3(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            23 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; StoreBaseViewModel(scope.get(StoreRepository::class, null, null) as StoreRepository) }
            24 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; MainViewModel(scope.get(UserRepository::class, null, null) as UserRepository, scope.get(StoreRepository::class, null, null) as StoreRepository, scope.get(SideDataHolder::class, null, null) as SideDataHolder) }
            // Any failure to resolve Context becomes a MissingContextException that explains the
            // setup step. The original exception is not attached.
            25 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; val context: Context; try { context = scope.get(Context::class, null, null) as Context } catch (_: Exception) { throw MissingContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.", 0) }; SharedPrefsHolder(context) }
            26 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; ActivityUtils.getStore().collection("topBannerAds") }
            27 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; AdRepository() }
            28 -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; CityNameMapper() }
            else -> { val scope = o0 as DependencyScope; val params = o1 as ParameterHolder; LocationDialogs() }
        }
    }
}
