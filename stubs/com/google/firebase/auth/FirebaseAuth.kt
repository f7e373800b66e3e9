// Stand-in for com.google.firebase:firebase-auth: accounts and the signed-in user kept in this process.
// Phone sign-in sends a 6-digit code (readable through stubs.Backend.smsCode) that only getCredential(id, code)
// accepts; e-mail links (stubs.Backend.emailLink) sign in only the address they were sent to; custom tokens are
// accepted only when the Functions stand-in issued them. A phone account's uid is "u" + its digits, an e-mail
// account's "u" + the address's letters and digits.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Everything stays in this process: codes and links are only recorded for a run to read, and no
 * reCAPTCHA, app verification or signed ID token is involved. Firebase Authentication instead
 * checks identities against its servers.
 */
open class FirebaseAuthException(val errorCode: String, detailMessage: String) : FirebaseException(detailMessage)

class FirebaseAuthInvalidCredentialsException(errorCode: String, detailMessage: String) : FirebaseAuthException(errorCode, detailMessage)

class FirebaseUser internal constructor(val uid: String, val phoneNumber: String?, val email: String?) {
    /**
     * forceRefresh is ignored here. The claims hold only those set through this stub, whereas
     * Firebase's token result also carries standard JWT claims such as sub and exp.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult(FirebaseAuth.getInstance().claimsOf(uid)))
}

class GetTokenResult internal constructor(val claims: Map<String, Any>)

class AuthResult internal constructor(val user: FirebaseUser?)

open class AuthCredential internal constructor()

class PhoneAuthCredential internal constructor(internal val verificationId: String, val smsCode: String?) : AuthCredential()

class ActionCodeSettings private constructor(val url: String, val canHandleCodeInApp: Boolean) {
    class Builder internal constructor() {
        private var url: String? = null
        private var handleCodeInApp = false
        fun setUrl(url: String) = apply { this.url = url }
        fun setHandleCodeInApp(status: Boolean) = apply { handleCodeInApp = status }
        /**
         * The iOS bundle ID and the Android package settings are dropped here, whereas Firebase
         * keeps them in the ActionCodeSettings it builds.
         */
        fun setIOSBundleId(iOSBundleId: String) = this
        fun setAndroidPackageName(androidPackageName: String, installIfNotAvailable: Boolean, minimumVersion: String?) = this
        fun build() = ActionCodeSettings(requireNotNull(url) { "ActionCodeSettings requires a URL" }, handleCodeInApp)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class PhoneAuthOptions private constructor(
    internal val auth: FirebaseAuth, internal val phoneNumber: String, internal val timeoutSeconds: Long,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phone: String? = null
        private var timeout = 0L
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        fun setPhoneNumber(phoneNumber: String) = apply { phone = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit) = apply { this.timeout = unit.toSeconds(timeout) }
        /**
         * The activity is ignored in this stub, whereas Firebase uses it for the reCAPTCHA
         * fallback.
         */
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun build() = PhoneAuthOptions(auth, requireNotNull(phone) { "You must specify a phone number" }, timeout,
            requireNotNull(callbacks) { "You must specify callbacks on your PhoneAuthOptions" })
    }

    companion object { @JvmStatic fun newBuilder(auth: FirebaseAuth) = Builder(auth) }
}

class PhoneAuthProvider private constructor() {
    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(exception: FirebaseException)
        open fun onCodeSent(verificationId: String, forceResendingToken: ForceResendingToken) {}
        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {}
    }

    class ForceResendingToken internal constructor()

    companion object {
        /** Sends a code to the number; the callbacks run on the main thread, as Firebase's do. */
        @JvmStatic fun verifyPhoneNumber(options: PhoneAuthOptions) {
            val cb = options.callbacks
            val main = Looper.getMainLooper()?.let { Handler(it) }
            fun post(r: () -> Unit) { if (main == null) r() else main.post(r) }
            if (!Regex("^\\+[1-9][0-9]{7,14}$").matches(options.phoneNumber)) {
                return post { cb.onVerificationFailed(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect. Please enter the phone number in E.164 format.")) }
            }
            val id = UUID.randomUUID().toString()
            val code = (0 until 6).map { "0123456789".random() }.joinToString("")
            options.auth.pendingCodes[id] = options.phoneNumber to code
            stubs.Backend.smsCodes[options.phoneNumber] = code
            // onVerificationCompleted is never called. onCodeAutoRetrievalTimeOut fires only for a
            // zero timeout, and then at once. Firebase, by contrast, may verify instantly or
            // auto-retrieve the code, and reports the timeout only after it elapses.
            post {
                cb.onCodeSent(id, ForceResendingToken())
                if (options.timeoutSeconds == 0L) cb.onCodeAutoRetrievalTimeOut(id)
            }
        }

        @JvmStatic fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}

class FirebaseAuth private constructor() {
    @Volatile var currentUser: FirebaseUser? = null
        private set
    val uid: String? get() = currentUser?.uid

    private val accounts = HashMap<String, FirebaseUser>()
    private val claims = HashMap<String, MutableMap<String, Any>>()
    internal val pendingCodes = java.util.concurrent.ConcurrentHashMap<String, Pair<String, String>>()
    private val oobCodes = HashMap<String, String>()
    private val customTokens = HashMap<String, Pair<String, Map<String, Any>>>()

    fun signOut() { currentUser = null }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        // Only phone credentials can sign in here, and any other AuthCredential fails with
        // ERROR_INVALID_VERIFICATION_ID. Firebase accepts e-mail, provider and other credential
        // types through this call.
        val pending = (credential as? PhoneAuthCredential)?.let { pendingCodes[it.verificationId] }
            ?: return fail(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                "The verification ID used to create the phone auth credential is invalid."))
        if (pending.second != credential.smsCode) return fail(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
            "The sms verification code used to create the phone auth credential is invalid. Please resend the verification code sms and be sure to use the verification code provided by the user."))
        pendingCodes.remove(credential.verificationId)
        return signIn(uidFor(pending.first), phone = pending.first)
    }

    fun sendSignInLinkToEmail(email: String, actionCodeSettings: ActionCodeSettings): Task<Void> {
        if (!actionCodeSettings.canHandleCodeInApp) return fail(FirebaseAuthException("ERROR_ARGUMENT_ERROR", "handleCodeInApp must be true"))
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) return fail(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."))
        val oob = UUID.randomUUID().toString().replace("-", "")
        synchronized(this) { oobCodes[oob] = email }
        stubs.Backend.emailLinks[email] = "$LINK_DOMAIN?link=${AUTH_DOMAIN}__/auth/action?apiKey=stub-api-key&mode=signIn&oobCode=$oob" +
            "&continueUrl=${java.net.URLEncoder.encode(actionCodeSettings.url, "UTF-8")}"
        @Suppress("UNCHECKED_CAST") return Tasks.forResult(null as Void?) as Task<Void>
    }

    fun isSignInWithEmailLink(link: String) = link.contains("mode=signIn") && oobCode(link) != null

    fun signInWithEmailLink(email: String, link: String): Task<AuthResult> {
        val sentTo = synchronized(this) { oobCode(link)?.let { oobCodes[it] } }
            ?: return fail(FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "The action code is invalid. This can happen if the code is malformed, expired, or has already been used."))
        if (!sentTo.equals(email, ignoreCase = true)) return fail(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
            "The email provided does not match the sign-in email address."))
        synchronized(this) { oobCodes.remove(oobCode(link)) }
        return signIn(uidFor(sentTo), email = sentTo)
    }

    fun signInWithCustomToken(token: String): Task<AuthResult> {
        val (id, tokenClaims) = synchronized(this) { customTokens[token] }
            ?: return fail(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect. Please check the documentation."))
        synchronized(this) { claims.getOrPut(id) { HashMap() }.putAll(tokenClaims) }
        return signIn(id)
    }

    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (synchronized(this) { accounts.values.none { it.email.equals(email, true) } })
            return fail(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."))
        stubs.Backend.emailLinks[email] = "${AUTH_DOMAIN}__/auth/action?mode=resetPassword&oobCode=${UUID.randomUUID()}"
        @Suppress("UNCHECKED_CAST") return Tasks.forResult(null as Void?) as Task<Void>
    }

    private fun oobCode(link: String) = Regex("[?&]oobCode=([^&#]+)").find(link)?.groupValues?.get(1)

    @Synchronized private fun signIn(id: String, phone: String? = null, email: String? = null): Task<AuthResult> {
        val old = accounts[id]
        val user = FirebaseUser(id, phone ?: old?.phoneNumber, email ?: old?.email)
        accounts[id] = user
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    private fun <T> fail(e: Exception): Task<T> = Tasks.forException(e)

    // What the stand-in back end (Functions, HTTP API) does with the accounts.
    @Synchronized internal fun claimsOf(uid: String): Map<String, Any> = HashMap(claims[uid] ?: emptyMap<String, Any>())
    @Synchronized internal fun setClaim(uid: String, name: String, value: Any) { claims.getOrPut(uid) { HashMap() }[name] = value }
    @Synchronized internal fun issueCustomToken(uid: String, tokenClaims: Map<String, Any>) =
        "stub-custom-token.${UUID.randomUUID()}".also { customTokens[it] = uid to tokenClaims }
    @Synchronized internal fun deleteAccount(uid: String): Boolean {
        claims.remove(uid)
        if (currentUser?.uid == uid) currentUser = null
        return accounts.remove(uid) != null
    }
    @Synchronized internal fun clear() {
        currentUser = null; accounts.clear(); claims.clear(); pendingCodes.clear(); oobCodes.clear(); customTokens.clear()
    }

    companion object {
        /** Where sign-in links point: the app's deep-link domain, wrapping the project's auth-domain action link. */
        const val LINK_DOMAIN = "https://deeplink.example/"
        const val AUTH_DOMAIN = "https://login-link.example/"
        private val instance = FirebaseAuth()

        @JvmStatic fun getInstance(): FirebaseAuth = instance

        internal fun uidFor(identity: String) = "u" + identity.filter { it.isLetterOrDigit() }.lowercase()
    }
}
