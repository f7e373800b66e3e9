// The stand-ins' shared back end (no real library): loads the seed data (stubs/seed.json, or the file named by
// the system property eps.seed) into the in-memory Firestore at first use, resets everything for a test, and
// shows what the real services would have sent elsewhere (SMS codes, sign-in e-mails).
package stubs

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Db
import com.google.firebase.storage.FirebaseStorage
import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object Backend {
    const val SEED_PROPERTY = "eps.seed"
    private var seeded = false
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    internal val smsCodes = ConcurrentHashMap<String, String>()
    internal val emailLinks = ConcurrentHashMap<String, String>()

    /** The last SMS code sent to [phoneNumber] (E.164, e.g. "+886912345678"). */
    @JvmStatic fun smsCode(phoneNumber: String): String? = smsCodes[phoneNumber]

    /** The last sign-in link mailed to [email]. */
    @JvmStatic fun emailLink(email: String): String? = emailLinks[email]

    /** Empties every stand-in (database, accounts, files, codes) and loads [seedJson], or the seed file when null. */
    @JvmStatic @JvmOverloads @Synchronized
    fun reset(seedJson: String? = null) {
        Db.clear(); FirebaseAuth.getInstance().clear(); FirebaseStorage.blobs.clear(); smsCodes.clear(); emailLinks.clear()
        load(seedJson)
    }

    /** Loads the seed file into the empty database the first time any stand-in needs data. */
    @Synchronized internal fun ensureSeeded() { if (!seeded) load(null) }

    private fun load(seedJson: String?) {
        seeded = true
        val text = seedJson ?: (System.getProperty(SEED_PROPERTY) ?: "stubs/seed.json").let { File(it) }.takeIf { it.isFile }?.readText()
        @Suppress("UNCHECKED_CAST")
        ((text?.let { parse(it) } as? Map<String, Any?>)?.get("firestore") as? Map<String, Map<String, Map<String, Any?>>>)
            ?.forEach { (collection, docs) -> docs.forEach { (id, fields) -> Db.write("$collection/$id") { fields } } }
    }

    /** JSON text to maps, lists, strings, booleans, Longs (whole numbers) and Doubles. */
    fun parse(text: String): Any? = number(json.fromJson(text))

    fun toJson(value: Any?): String = json.toJson(value)

    private fun number(v: Any?): Any? = when (v) {
        is Double -> if (v == Math.rint(v) && Math.abs(v) < 1e15) v.toLong() else v
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap()) { (k, x) -> k.toString() to number(x) }
        is List<*> -> v.map { number(it) }
        else -> v
    }
}
