// Stand-in for com.google.firebase:firebase-functions: the app's callables, deployed in region asia-east1, worked
// out in this process from the seed data (collection "whiteList": staff with phoneNumber, userNo, userName,
// idNumber4, companyTaxIdNumber, companyName, birthday, email, inactive) for the signed-in user.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Db

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : FirebaseException(message) {
    enum class Code { INVALID_ARGUMENT, NOT_FOUND, UNAUTHENTICATED }
}

class HttpsCallableResult internal constructor(val data: Any?)

class HttpsCallableReference internal constructor(private val functions: FirebaseFunctions, private val name: String) {
    fun call(): Task<HttpsCallableResult> = call(null)

    fun call(data: Any?): Task<HttpsCallableResult> = try {
        stubs.Backend.ensureSeeded()
        val callable = Callables.all[name]?.takeIf { functions.region == Callables.REGION }
            ?: throw FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null)
        Tasks.forResult(HttpsCallableResult(callable(data)))
    } catch (e: FirebaseFunctionsException) {
        Tasks.forException(e)
    }
}

class FirebaseFunctions private constructor(internal val region: String) {
    fun getHttpsCallable(name: String) = HttpsCallableReference(this, name)

    companion object {
        private val instances = HashMap<String, FirebaseFunctions>()

        @JvmStatic fun getInstance(app: FirebaseApp, regionOrCustomDomain: String) = getInstance(regionOrCustomDomain)
        @JvmStatic fun getInstance(regionOrCustomDomain: String): FirebaseFunctions =
            synchronized(instances) { instances.getOrPut(regionOrCustomDomain) { FirebaseFunctions(regionOrCustomDomain) } }
    }
}

private object Callables {
    const val REGION = "asia-east1"

    val all: Map<String, (Any?) -> Any?> = mapOf(
        // Looks the caller's phone number up in the white list; the answer also sets the isVerified claim.
        "verifyPhoneNumber" to { _ ->
            val user = signedIn()
            val staff = staff().firstOrNull { it["phoneNumber"] == user.phoneNumber }
            val ok = staff.active()
            FirebaseAuth.getInstance().setClaim(user.uid, "isVerified", ok)
            if (ok) FirebaseAuth.getInstance().setClaim(user.uid, "staffId", staff!!["id"] as String)
            stubs.Backend.toJson(response(staff, ok, null, if (ok) "驗證成功" else "查無此員工"))
        },
        // The white-list record of the signed-in user (by phone number, or the one company verification matched).
        "fetchUserData" to { _ ->
            val user = signedIn()
            val staffId = FirebaseAuth.getInstance().claimsOf(user.uid)["staffId"]
            val staff = staff().firstOrNull { it["id"] == staffId || (user.phoneNumber != null && it["phoneNumber"] == user.phoneNumber) }
            stubs.Backend.toJson(response(staff, staff.active(), null, if (staff.active()) "查詢成功" else "查無此員工"))
        },
        // Company data typed by the user against the white list; a match gets a custom token with isVerified.
        "verifyCompanyDataV2" to { data ->
            val d = data as? Map<*, *> ?: throw FirebaseFunctionsException("INVALID_ARGUMENT", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)
            val staff = staff().firstOrNull { s ->
                listOf("companyTaxIdNumber", "userNo", "idNumber4", "userName").all { s[it] != null && s[it] == d[it]?.toString()?.trim() }
            }
            val ok = staff.active()
            val token = if (!ok) null else FirebaseAuth.getInstance().let { auth ->
                auth.issueCustomToken(auth.uid ?: FirebaseAuth.uidFor(staff!!["phoneNumber"].toString()),
                    mapOf("isVerified" to true, "staffId" to staff!!["id"] as String))
            }
            response(staff, ok, token, if (ok) "驗證成功" else "驗證失敗，資料不符")
        }
    )

    // A call without a signed-in user is refused with the app's code for it, "authNotLoggedIn".
    private fun signedIn() = FirebaseAuth.getInstance().currentUser
        ?: throw FirebaseFunctionsException("authNotLoggedIn", FirebaseFunctionsException.Code.UNAUTHENTICATED, null)

    private fun staff() = Db.children("whiteList").map { (id, doc) -> doc + ("id" to id) }

    private fun Map<String, Any?>?.active() = this != null && (this["inactive"] as? Number)?.toInt() != 1

    /** The WhiteListResponse shape: status 1 and result.is_verify true when the user passes. */
    private fun response(s: Map<String, Any?>?, ok: Boolean, token: String?, message: String) = mapOf(
        "message" to message, "status" to if (ok) 1 else 0, "total" to if (s != null) 1 else 0, "userno" to s?.get("userNo"),
        "result" to mapOf(
            "is_verify" to ok, "customToken" to token, "result_message" to message, "inactive" to s?.get("inactive"),
            "user_name" to s?.get("userName"), "user_no" to s?.get("userNo"), "phone_number" to s?.get("phoneNumber"),
            "email" to s?.get("email"), "birthday" to s?.get("birthday"), "company_name" to s?.get("companyName"),
            "company_tax_id_number" to s?.get("companyTaxIdNumber")
        )
    )
}
