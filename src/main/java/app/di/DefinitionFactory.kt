/*
 * Builds objects on demand, with the integer kind fixed at construction choosing what each
 * two-argument call returns. Kinds 0 to 9 ignore both arguments and return Firebase handles:
 * Firestore collection references, the regional functions client, messaging, auth and a storage
 * folder reference. Kinds 10 to 12 read the first argument as a Koin Scope and build a repository
 * from the definitions resolved there. Kind 13 and all other kinds are two steps for folding a
 * coroutine context: one joins elements into text, the other adds an element. The file-level
 * suppression allows access to kotlin.coroutines.CombinedContext, which is internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import api.ApiService
import app.region.SharedPrefsHolder
import app.repository.MessagesHolder
import app.repository.StoreRepository
import app.repository.UserRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference as DataRepository
import app.util.ActivityUtils
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Kind is never checked, so any value other than 0 to 13 takes the context-adding branch, and a
 * call with non-context arguments then fails with a ClassCastException.
 */
class DefinitionFactory(
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * The meaning of first and second depends on kind, and each branch casts them without
     * checking, so arguments of the wrong type throw ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 2 to 6 return a reference to a top-level collection of the Firestore
            // instance from ActivityUtils.firestore().
            0 -> ActivityUtils.firestore().collection("stores")
            // One functions instance per region, created on first use
            1 -> FirebaseFunctions.getInstance(FirebaseApp.getInstance(), "asia-east1")
            2 -> ActivityUtils.firestore().collection("storeIndexList")
            3 -> ActivityUtils.firestore().collection("favorites")
            4 -> ActivityUtils.firestore().collection("sideDatas")
            5 -> ActivityUtils.firestore().collection("tickets")
            6 -> ActivityUtils.firestore().collection("lightBoxs")
            // Locking on the class object serializes the getInstance calls made through this
            // factory, but callers elsewhere do not take this lock.
            7 -> synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance()
            }
            8 -> FirebaseAuth.getInstance()
            // Reference to the "profilePhoto" folder in the default app's storage bucket
            9 -> FirebaseStorage.getInstance().reference.child("profilePhoto")
            10 -> {
                // Both collection references share one type, so only the "users" and "favorites"
                // qualifiers tell them apart, and swapping them would swap the collections.
                val scope = first as Scope
                UserRepository(
                    scope.get<DataRepository>(DataRepository::class, StringQualifier("users"), null),
                    scope.get<FirebaseFunctions>(FirebaseFunctions::class, null, null),
                    scope.get<FirebaseAuth>(FirebaseAuth::class, null, null),
                    scope.get<FirebaseMessaging>(FirebaseMessaging::class, null, null),
                    scope.get<StorageReference>(StorageReference::class, null, null),
                    scope.get<SharedPrefsHolder>(SharedPrefsHolder::class, null, null),
                    scope.get<DataRepository>(DataRepository::class, StringQualifier("favorites"), null),
                    scope.get<ApiService>(ApiService::class, null, null)
                )
            }
            11 -> {
                val scope = first as Scope
                // The arguments are positional, so the five qualified collections must stay in
                // this order; if any definition is missing, get fails and no repository is built.
                StoreRepository(
                    scope.get<DataRepository>(DataRepository::class, StringQualifier("topBannerAds"), null),
                    scope.get<DataRepository>(DataRepository::class, StringQualifier("stores"), null),
                    scope.get<DataRepository>(DataRepository::class, StringQualifier("storeIndexList"), null),
                    scope.get<DataRepository>(DataRepository::class, StringQualifier("lightBoxs"), null),
                    scope.get<DataRepository>(DataRepository::class, StringQualifier("exploreStoreList"), null),
                    scope.get<ApiService>(ApiService::class, null, null),
                    scope.get<SharedPrefsHolder>(SharedPrefsHolder::class, null, null)
                )
            }
            12 -> {
                val scope = first as Scope
                // This needs only the collection resolved under the "messages" qualifier.
                MessagesHolder(
                    scope.get<DataRepository>(DataRepository::class, StringQualifier("messages"), null)
                )
            }
            13 -> {
                // Joins context elements into a comma-separated list
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Starting from "", element A gives "A", and adding B next gives "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            else -> {
                // Adds an element to a context; a continuation interceptor is kept outermost
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Any element with the same key is removed first, so the new element replaces it
                // instead of being kept twice.
                var coContext: CoroutineContext = acc.minusKey(element.key)
                val INSTANCE = EmptyCoroutineContext
                // If acc was empty or held only this key, the result is the element alone.
                if (coContext === INSTANCE) {
                    coContext = element
                } else {
                    val key = ContinuationInterceptor.Key
                    val coInterceptor = coContext[key]
                    if (coInterceptor == null) {
                        // Without an interceptor, the element is appended at the outer end.
                        coContext = CombinedContext(coContext, element)
                    } else {
                        val minusKey = coContext.minusKey(key)
                        if (minusKey === INSTANCE) {
                            // For example, acc [Job1, Dispatcher] plus Job2 leaves only Dispatcher
                            // after removing the key, so the result is [Job2, Dispatcher].
                            coContext = CombinedContext(element, coInterceptor)
                        } else {
                            // CombinedContext.get checks its own element before the left side, so
                            // keeping the interceptor outermost lets lookups find it on the first
                            // check.
                            coContext = CombinedContext(CombinedContext(minusKey, element), coInterceptor)
                        }
                    }
                }
                coContext
            }
        }
    }
}
