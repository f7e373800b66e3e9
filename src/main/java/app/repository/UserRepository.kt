/*
 * Wraps Firebase Auth, the Firestore user and favorite collections, Cloud Functions callables,
 * messaging tokens, Storage and a REST ApiService for user-account work. Most methods return a
 * Result2: any exception is caught and turned into an ErrorResult carrying its message, so callers
 * branch on SuccessResult versus ErrorResult instead of catching. Profile fields are mirrored in
 * shared preferences under fixed string keys: saveProfileInfoToSharedPref writes them,
 * getLocalProfileInfo reads them and clearLocalProfile blanks them. Methods that check sign-in
 * return ErrorResult("authNotLoggedIn") early, while others use !! on the uid and so fail into
 * their catch block instead.
 */
package app.repository

import android.net.Uri

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.normebex.eps.model.dataclass.Favorite
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.model.dataclass.WhiteListResponse

import app.json.JsonConverter
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import app.region.SharedPrefsHolder
import api.ApiService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import timber.log.Timber

import java.util.Date

class UserRepository(
    private val userRef: CollectionReference,
    private val verifyFun: FirebaseFunctions,
    private val auth: FirebaseAuth,
    private val fcm: FirebaseMessaging,
    private val profileStorageRef: StorageReference,
    private val sharedPref: SharedPrefsHolder,
    private val favoritePref: CollectionReference,
    private val apiService: ApiService
) {
    // The names the snapshot and sign-in jobs reach these by.
    val firebaseAuth: FirebaseAuth get() = auth
    val userCollection: CollectionReference get() = userRef
    val favoriteCollection: CollectionReference get() = favoritePref

    /**
     * This is set only by getLocalProfileInfo, and is null before that call.
     */
    var localProfile: Result2? = null

    /**
     * The body is read before the success check; on success a null body makes body!! throw, which
     * the catch turns into an ErrorResult. A non-2xx response yields the HTTP message, and network
     * exceptions are caught the same way.
     */
    suspend fun getCompanyList(): Result2 = try {
        val response = apiService.getCompanyList()
        val body = response.body()
        if (response.isSuccessful) {
            Timber.d("getCompanyList isSuccessful： $body")

            SuccessResult(body!!)
        } else {
            ErrorResult(response.message())
        }
    } catch (e: Exception) {
        ErrorResult(e.message)
    }

    /**
     * Returns SuccessResult(true) whether or not anyone was signed in, because signOut is skipped
     * when there is no current user.
     */
    fun signOut(): Result2 = try {
        if (auth.currentUser != null) {
            auth.signOut()
        }
        SuccessResult(true)
    } catch (e: Exception) {
        ErrorResult(e.message)
    }

    /**
     * Missing keys become empty strings, so LocalUser never receives null fields. The arguments
     * are positional and are ordered differently from the reads above (compName and compNo come
     * before profileImage), so any reordering must match LocalUser's parameter order.
     */
    fun getLocalProfileInfo(): Result2 = try {
        val prefs = sharedPref.preferences

        val userName = prefs.getString("userName", null) ?: ""
        val userNo = prefs.getString("userNo", null) ?: ""
        val phoneNumber = prefs.getString("phoneNumber", null) ?: ""
        val profileImage = prefs.getString("profileImage", null) ?: ""
        val compName = prefs.getString("compName", null) ?: ""
        val compNo = prefs.getString("compNo", null) ?: ""
        val birthday = prefs.getString("birthday", null) ?: ""
        val gender = prefs.getString("gender", null) ?: ""
        val email = prefs.getString("email", null) ?: ""

        val localUser =
            LocalUser(userName, userNo, phoneNumber, compName, compNo, profileImage, birthday, gender, email)

        Timber.d("email Test enter getLocalProfileInfo localUser:$localUser")

        // The cache and the return value are built from the same LocalUser, so later readers of
        // localProfile see exactly what this call returned.
        localProfile = SuccessResult(localUser)
        SuccessResult(localUser)
    } catch (e: Exception) {

        localProfile = ErrorResult(e.message)
        ErrorResult(e.message)
    }

    /**
     * Only keys present with non-null values are written, each in its own apply(), so absent keys
     * keep their stored values. The "photoUrl" entry is stored under "profileImage", the key
     * getLocalProfileInfo reads. Each value is cast to String: a non-String throws, the exception
     * is swallowed and later keys are skipped. For example, email "a@b" with userNo 5 writes the
     * email and then stops.
     */
    fun saveProfileInfoToSharedPref(mHashMap: Map<String, Any?>) {
        try {
            // The phone number comes from the signed-in Firebase user, not from the map, and is
            // written only when one exists.
            val phoneNumber = auth.currentUser?.phoneNumber
            val sharedPref = sharedPref

            phoneNumber?.let {
                sharedPref.preferences.edit().putString("phoneNumber", it).apply()
            }
            mHashMap["email"]?.let {
                Timber.d("email Test enter saveProfileInfoToSharedPref in repo and email:$it")

                sharedPref.preferences.edit().putString("email", it as String).apply()
            }
            mHashMap["userName"]?.let {
                sharedPref.preferences.edit().putString("userName", it as String).apply()
            }
            mHashMap["userNo"]?.let {
                sharedPref.preferences.edit().putString("userNo", it as String).apply()
            }
            mHashMap["compName"]?.let {
                sharedPref.preferences.edit().putString("compName", it as String).apply()
            }
            mHashMap["photoUrl"]?.let {
                sharedPref.preferences.edit().putString("profileImage", it as String).apply()
            }
            mHashMap["birthday"]?.let {
                sharedPref.preferences.edit().putString("birthday", it as String).apply()
            }
            mHashMap["gender"]?.let {
                sharedPref.preferences.edit().putString("gender", it as String).apply()
            }
            mHashMap["compNo"]?.let {
                sharedPref.preferences.edit().putString("compNo", it as String).apply()
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    suspend fun deleteUser(phoneNumber: String): Result2 = try {
        // The return inside the try expression exits with ErrorResult before any network call when
        // no uid exists.
        val uid = auth.uid ?: return ErrorResult("authNotLoggedIn")
        SuccessResult(apiService.deleteUser(phoneNumber, uid))
    } catch (exception: Exception) {
        ErrorResult(exception.message)

    }

    /**
     * Signing out happens first, so if it throws, preferences stay untouched. Keys are set to
     * empty strings rather than removed, which gives getLocalProfileInfo the same all-empty
     * LocalUser as a profile that was never saved.
     */
    fun clearLocalProfile(): Result2 = try {
        auth.signOut()

        val prefs = sharedPref.preferences
        prefs.edit().putString("compName", "").apply()
        prefs.edit().putString("userName", "").apply()
        prefs.edit().putString("userNo", "").apply()
        prefs.edit().putString("profileImage", "").apply()
        prefs.edit().putString("gender", "").apply()
        prefs.edit().putString("compNo", "").apply()
        prefs.edit().putString("birthday", "").apply()
        prefs.edit().putString("phoneNumber", "").apply()
        prefs.edit().putString("email", "").apply()

        SuccessResult(true)
    } catch (exception: Exception) {
        ErrorResult(exception.message)

    }

    suspend fun verifyPhoneNumber(): Result2 = try {
        // The callable is invoked with no data. Its result.data is turned into a string with
        // toString() and parsed into a WhiteListResponse.
        val result = verifyFun.getHttpsCallable("verifyPhoneNumber").call().await()
        // Json string to data class
        SuccessResult(
            JsonConverter(1).fromJson(
                WhiteListResponse::class.java,
                result.data.toString()
            )
        )
    } catch (e: Exception) {
        ErrorResult(e.message)
    }

    // isStoreFirst 為 true 時新增收藏，false 時刪除已存在的收藏
    suspend fun addFavorite(
        userNo: String,
        storeNo: String,
        compNo: String,
        isStoreFirst: Boolean
    ): Result2 = try {
        // When isStoreFirst is false, only the first matching document is deleted. If nothing
        // matches, first() throws NoSuchElementException and the caller gets an ErrorResult.
        if (!isStoreFirst) {
            //以userNo compNo storeNo 篩選出已收藏的資料並刪除
            val result = favoritePref.whereEqualTo("userNo", userNo)
                .whereEqualTo("compNo", compNo)
                .whereEqualTo("storeNo", storeNo)
                .get()
                .await()
            val id = result.documents.first().id
            favoritePref.document(id).delete().await()

            SuccessResult(true)
        } else {
            //以storeNo userNo 來篩選排除有無重複的compNo
            favoritePref.whereEqualTo("userNo", userNo)
                .whereEqualTo("storeNo", storeNo)
                .whereEqualTo("compNo", compNo)
                .get()
                .await()
                .let { result ->
                    //使用require（會丟exception）檢查是否能繼續進行
                    require(result.documents.equals(emptyList<DocumentSnapshot>()))
                }

            // This is reached only after require passed, meaning no favorite with the same userNo,
            // storeNo and compNo existed when the query ran.
            favoritePref.add(Favorite(compNo, userNo, storeNo)).await()

            SuccessResult(true)
        }
    } catch (exception: Exception) {
        ErrorResult(exception.message)
    }

    /**
     * The current FCM token is fetched before the uid check, so a token failure reports its own
     * error even when signed out.
     */
    suspend fun updateDeviceToken(deviceToken: List<String>): Result2 = try {
        //先從firebase取最新的token
        val newToken = fcm.token.await()

        //從firebase auth取uid
        val uid = auth.uid ?: return ErrorResult("authNotLoggedIn")

        //如果newToken deviceToken有裡面才回傳成功
        if (deviceToken.contains(newToken))
            // No write happens when the caller's list already holds the current token. For
            // example, deviceToken ["a"] with current token "a" returns success immediately.
            SuccessResult(true)
        else {
            //mHashMap裡面放deviceToken的最新的List
            val mHashMap = hashMapOf<String, Any>(
                "devToken" to hashMapOf(
                    "ANDROID" to FieldValue.arrayUnion(newToken)
                )
            )
            // updateTime is a Long holding whole seconds since the epoch, not a Firestore
            // Timestamp.
            val updateTime = Timestamp(Date()).seconds
            mHashMap["updateTime"] = updateTime

            val options = SetOptions.merge()
            // A merge set with arrayUnion adds the token to devToken.ANDROID without dropping
            // existing entries or duplicating it, and leaves other user fields alone. For example,
            // with ["a"] stored and new token "b", the array becomes ["a","b"].
            userRef.document(uid).set(mHashMap, options).await()

            SuccessResult(true)
        }

    } catch (exception: Exception) {
        ErrorResult(exception.message)
    }

    /**
     * When isUpdateToken is true, the caller's map is changed in place to add devToken,
     * phoneNumber and updateTime before the merge write.
     */
    suspend fun updateUserInfo(mHashMap: HashMap<String, Any?>, isUpdateToken: Boolean): Result2 = try {

        val uid = auth.currentUser?.uid

        if (isUpdateToken) {
            val newToken = fcm.token.await()

            mHashMap["devToken"] = hashMapOf(
                "ANDROID" to FieldValue.arrayUnion(newToken)
            )

            // With no phone number on the auth user, an empty string is written and overwrites any
            // stored phoneNumber.
            val mPhoneNumber: String = auth.currentUser?.phoneNumber ?: ""

            mHashMap["phoneNumber"] = mPhoneNumber
            val updateTime = Timestamp(Date()).seconds
            mHashMap["updateTime"] = updateTime
        }

        val options = SetOptions.merge()
        // A null uid makes !! throw here, after any token fetch, and the catch returns it as an
        // ErrorResult.
        userRef.document(uid!!).set(mHashMap, options).await()

        SuccessResult(true)
    } catch (exception: Exception) {
        ErrorResult(exception.message)

    }


    suspend fun createUserProfile(
        photoUrl: String,
        userNo: String,
        birthday: String,
        compName: String,
        compNo: String,
        gender: String,
        phoneNumber: String,
        userStatus: Int
    ): Result2 { return try {
        // The user's uid is read again below, after the token await. A sign-out in between makes
        // auth.uid!! throw, and that ends as an ErrorResult.
        if (auth.currentUser == null) return ErrorResult("authNotLoggedIn")

        val token: List<String> = fcm.token.await().let {
            listOf(it)
        }

        val currentUser = auth.currentUser
        // The auth user's phone number and email take priority. The phoneNumber parameter is used
        // only when auth has none, and email falls back to an empty string.
        val mPhoneNumber = currentUser?.phoneNumber ?: phoneNumber
        val email = currentUser?.email ?: ""

        // 創建user實例
        val mUser = User(
            birthday,
            emptyList(),
            compName,
            compNo,
            0L,
            hashMapOf("ANDROID" to token),
            email,
            gender,
            mPhoneNumber,
            photoUrl,
            true,
            true,
            0,
            0L,
            userNo,
            userStatus,
            true
        )

        // set without merge replaces the whole user document, so any field not in mUser is
        // removed.
        userRef.document(auth.uid!!).set(
            mUser
        ).await()

        SuccessResult(true)
    } catch (exception: Exception) {

        ErrorResult(exception.message)
    } }

    /**
     * The image is always stored at <uid>/profilePicture.jpeg under profileStorageRef, so each
     * upload overwrites the previous picture. A null uid throws at !! and becomes an ErrorResult.
     */
    suspend fun uploadProfileImage(mProfileUri: Uri): Result2 = try {

        val uid = auth.uid

        // 參考雲端大頭貼路徑

        val profileImageRef: StorageReference =
            profileStorageRef.child(uid!!).child("profilePicture.jpeg")

        // 上傳檔案到雲端
        // task用來監聽圖片是否上傳成功

        val task: UploadTask =
            profileImageRef.putFile(mProfileUri)
        // Awaiting the upload task gives the finished snapshot; an upload failure throws here.
        val snapshot = task.await()
        // 取得下載連結

        val downloadUrl = snapshot.metadata?.reference?.downloadUrl?.await().toString()
        SuccessResult(downloadUrl)
    } catch (e: Exception) {
        ErrorResult(e.message)
    }

    suspend fun getUserData(): Result2 { return try {
        val user = auth.currentUser
        if (user == null || user.uid == null)
            return ErrorResult("authNotLoggedIn")

        val document = userRef.document(user.uid)
            .get()
            .await()
        // A missing document gets its own error string so callers can tell "not signed in" from
        // "no profile yet". toObject!! throws if mapping returns null.
        if (!document.exists()) return ErrorResult("firebaseUsersDataNotFound")

        SuccessResult(document.toObject(User::class.java)!!)
    } catch (e: Exception) {
        ErrorResult(e.message)
    } }

    suspend fun fetchUserData(): Result2 = try {
        // Same parsing path as verifyPhoneNumber, but calls the fetchUserData callable.
        val result = verifyFun.getHttpsCallable("fetchUserData").call().await()

        // Json string to data class
        SuccessResult(
            JsonConverter(1).fromJson(
                WhiteListResponse::class.java,
                result.data.toString()
            )
        )
    } catch (e: Exception) {
        Timber.d("email Test enter fetchUserData in repo failed cause:$e")
        ErrorResult(e.message)
    }

    suspend fun verifyCompanyInfo(
        companyTaxIdNumber: String,
        userName: String,
        userNo: String,
        idNumber4: String
    ): Result2 = try {
        val set = hashMapOf(
            "companyTaxIdNumber" to companyTaxIdNumber,
            "userNo" to userNo,
            "idNumber4" to idNumber4,
            "userName" to userName
        )
        Timber.d("email Test enter verifyCompInfo in repo useInfo:$set ")

        // The four fields are sent as the callable's data map.
        val result = verifyFun.getHttpsCallable("verifyCompanyDataV2").call(set).await()

        // result.data is serialized with toJson and parsed back, turning the callable's returned
        // structure into a WhiteListResponse.
        SuccessResult(
            JsonConverter(1).fromJson(
                WhiteListResponse::class.java,
                JsonConverter(1).toJson(result.data)
            )
        )
    } catch (e: Exception) {
        ErrorResult(e.message)
    }

    /**
     * isFirebaseReLoad is passed to getIdToken as its force-refresh flag. True fetches a new token
     * from the server, so claims changed since the last sign-in are seen.
     */
    suspend fun checkAuthIsVerified(isFirebaseReLoad: Boolean): Result2 =
        auth.currentUser?.run {
            try {
                val d = getIdToken(isFirebaseReLoad)?.await()
                // The cast needs the isVerified claim to exist. A missing claim makes the cast
                // throw, so it is reported as an ErrorResult rather than false.
                SuccessResult(d?.claims?.get("isVerified") as Boolean)
            } catch (e: Exception) {
                Timber.d("email Test enter checkAuthIsVerified in repo and message:${e.message} ")
                ErrorResult(e.message)

            }
        } ?: ErrorResult("authNotLoggedIn").run {
            // Runs only when no user is signed in; it logs and returns the same ErrorResult.
            Timber.d("email Test checkAuthIsVerified in repo and auth.currentUser == null")
            this
        }

    /**
     * Each of these three methods hands callbackFlow a block built with this repository and its
     * arguments. As with any callbackFlow, nothing runs until the returned Flow is collected, and
     * each collection runs the block again.
     */
    fun sendSignInLinkCoroutine(email: String): Flow<Any> = callbackFlow(SendSignInLinkCoroutine(this, email))

    fun emailLinkSignIn(link: String, email: String): Flow<Any> = callbackFlow(EmailLinkSignIn(this, link, email))

    fun sendPasswordReset(email: String): Flow<Any> = callbackFlow(SendPasswordReset(this, email))

}
