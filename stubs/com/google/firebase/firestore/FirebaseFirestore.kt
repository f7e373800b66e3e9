// Stand-in for com.google.firebase:firebase-firestore: an in-memory database in this process (collections of
// documents, queries, merge writes, snapshot listeners), seeded from stubs/seed.json at first use (stubs.Backend).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An in-memory imitation of the Firestore client. Every Task is already complete when returned,
 * and no security rules, offline cache or snapshot metadata are involved. Real Firestore runs its
 * reads and writes asynchronously against a server.
 */
class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String) = CollectionReference(collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic fun getInstance(): FirebaseFirestore = instance.also { stubs.Backend.ensureSeeded() }
    }
}

/** The documents (path -> fields) and the live listeners. Stored maps are never changed in place. */
internal object Db {
    private val docs = TreeMap<String, Map<String, Any?>>()
    private val regs = CopyOnWriteArrayList<Reg<*>>()

    @Synchronized fun read(path: String) = docs[path]
    @Synchronized fun children(collection: String) =
        docs.entries.filter { it.key.substringBeforeLast('/') == collection }.map { it.key.substringAfterLast('/') to it.value }

    /** Applies [change] to the document at [path] (null = absent) and tells every listener. */
    fun write(path: String, change: (Map<String, Any?>?) -> Map<String, Any?>?) {
        synchronized(this) { change(docs[path]).let { if (it == null) docs.remove(path) else docs[path] = it } }
        // Listeners run here synchronously on the writing thread, before write returns. Firestore
        // instead delivers snapshot events asynchronously, on the main thread by default.
        regs.forEach { it.fire() }
    }

    @Synchronized fun clear() { docs.clear(); regs.clear() }

    fun <T> listen(snapshot: () -> T, key: (T) -> Any?, listener: EventListener<T>): ListenerRegistration {
        val reg = Reg(snapshot, key, listener)
        regs.add(reg)
        reg.fire()
        return ListenerRegistration { regs.remove(reg) }
    }

    /** Delivers a snapshot at once and again whenever what it shows has changed. */
    private class Reg<T>(val snapshot: () -> T, val key: (T) -> Any?, val listener: EventListener<T>) {
        private var last: Any? = Any()
        @Synchronized fun fire() {
            val snap = try { snapshot() } catch (e: FirebaseFirestoreException) { deliver { listener.onEvent(null, e) }; return }
            val k = key(snap)
            if (k != last) { last = k; deliver { listener.onEvent(snap, null) } }
        }
    }

    /** A listener's own exception is thrown on the main thread, as Firestore's would be, not into the writer. */
    private fun deliver(event: () -> Unit) = try { event() } catch (e: RuntimeException) {
        android.os.Looper.getMainLooper()?.let { android.os.Handler(it).post { throw e } } ?: throw e
    }

    fun autoId() = (1..20).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".random() }.joinToString("")
}

internal fun <T> done(value: T): Task<T> = Tasks.forResult(value)
internal fun <T> failed(e: Exception): Task<T> = Tasks.forException(e)
@Suppress("UNCHECKED_CAST")
internal fun doneVoid(): Task<Void> = Tasks.forResult(null as Void?) as Task<Void>

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    // Only these two codes exist in this stub, whereas Firestore's Code enum has many more, such
    // as PERMISSION_DENIED and UNAVAILABLE.
    enum class Code { INVALID_ARGUMENT, NOT_FOUND }
}

fun interface EventListener<T> { fun onEvent(value: T?, error: FirebaseFirestoreException?) }

fun interface ListenerRegistration { fun remove() }

class SetOptions internal constructor(internal val merge: Boolean) {
    companion object { @JvmStatic fun merge() = SetOptions(true) }
}

abstract class FieldValue internal constructor() {
    internal class ArrayUnion(val elements: List<Any?>) : FieldValue()
    internal class Increment(val by: Long) : FieldValue()

    companion object {
        @JvmStatic fun arrayUnion(vararg elements: Any?): FieldValue = ArrayUnion(elements.map { Mapper.encode(it) })
        @JvmStatic fun increment(by: Long): FieldValue = Increment(by)
    }
}

class FieldPath private constructor(internal val segments: List<String>) {
    internal val dotted get() = segments.joinToString(".")

    companion object { @JvmStatic fun of(vararg fieldNames: String) = FieldPath(fieldNames.toList()) }
}

open class Filter internal constructor(internal val test: (Map<String, Any?>) -> Boolean) {
    companion object {
        @JvmStatic fun equalTo(field: String, value: Any?) = equalTo(FieldPath.of(*field.split('.').toTypedArray()), value)
        @JvmStatic fun equalTo(field: FieldPath, value: Any?): Filter {
            val v = Mapper.encode(value)
            return Filter { doc -> Mapper.has(doc, field.dotted) && Mapper.same(Mapper.lookup(doc, field.dotted), v) }
        }
        @JvmStatic fun notEqualTo(field: String, value: Any?) = notEqualTo(FieldPath.of(*field.split('.').toTypedArray()), value)
        @JvmStatic fun notEqualTo(field: FieldPath, value: Any?): Filter {
            val v = Mapper.encode(value)
            return Filter { doc -> Mapper.lookup(doc, field.dotted).let { it != null && !Mapper.same(it, v) } }
        }
        @JvmStatic fun inArray(field: String, values: List<Any?>) = inArray(FieldPath.of(*field.split('.').toTypedArray()), values)
        @JvmStatic fun inArray(field: FieldPath, values: List<Any?>): Filter {
            require(values.isNotEmpty() && values.size <= 30) {
                "Invalid Query. A non-empty array is required for 'in' filters, with at most 30 elements."
            }
            val vs = values.map { Mapper.encode(it) }
            return Filter { doc -> Mapper.has(doc, field.dotted) && vs.any { Mapper.same(Mapper.lookup(doc, field.dotted), it) } }
        }
    }
}

open class Query internal constructor(
    internal val collectionPath: String,
    private val filters: List<Filter> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long? = null
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun copy(f: List<Filter> = filters, o: List<Pair<String, Direction>> = orders, l: Long? = limit) =
        Query(collectionPath, f, o, l)

    fun where(filter: Filter): Query = copy(f = filters + filter)
    fun whereEqualTo(field: String, value: Any?) = where(Filter.equalTo(field, value))
    fun whereNotEqualTo(field: String, value: Any?) = where(Filter.notEqualTo(field, value))
    fun whereIn(field: String, values: List<Any?>) = where(Filter.inArray(field, values))
    fun orderBy(field: String) = orderBy(field, Direction.ASCENDING)
    fun orderBy(field: String, direction: Direction) = copy(o = orders + (field to direction))
    fun limit(limit: Long): Query = copy(l = limit.also { require(it > 0) { "Invalid Query. Query limit ($it) is invalid. Limit must be positive." } })

    private fun run(): QuerySnapshot {
        var rows = Db.children(collectionPath).filter { (_, doc) -> filters.all { it.test(doc) } }
            .filter { (_, doc) -> orders.all { Mapper.has(doc, it.first) } }
        // Ties are broken by ascending document ID even for descending orders. Firestore orders
        // ties by document name in the direction of the last orderBy.
        val cmp = orders.fold(Comparator<Pair<String, Map<String, Any?>>> { _, _ -> 0 }) { c, (field, dir) ->
            c.thenComparing { a, b ->
                Mapper.compare(Mapper.lookup(a.second, field), Mapper.lookup(b.second, field)).let { if (dir == Direction.DESCENDING) -it else it }
            }
        }.thenComparing { a, b -> a.first.compareTo(b.first) }
        rows = rows.sortedWith(cmp).let { if (limit != null) it.take(limit.toInt()) else it }
        return QuerySnapshot(rows.map { (id, doc) -> QueryDocumentSnapshot(id, doc) })
    }

    fun get(): Task<QuerySnapshot> = done(run())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        Db.listen({ run() }, { s -> s.documents.map { it.id to it.data } }, listener)
}

class CollectionReference internal constructor(path: String) : Query(path) {
    fun document(): DocumentReference = document(Db.autoId())
    fun document(documentPath: String) = DocumentReference("$collectionPath/$documentPath")
    fun add(data: Any): Task<DocumentReference> = document().let { ref -> ref.set(data).let { if (it.isSuccessful) done(ref) else failed(it.exception!!) } }
}

class DocumentReference internal constructor(val path: String) {
    val id: String get() = path.substringAfterLast('/')

    private fun snap() = DocumentSnapshot(id, Db.read(path))

    fun get(): Task<DocumentSnapshot> = done(snap())

    fun set(data: Any): Task<Void> = set(data, SetOptions(false))
    fun set(data: Any, options: SetOptions): Task<Void> {
        @Suppress("UNCHECKED_CAST") val fields = Mapper.encode(data) as? Map<String, Any?>
            ?: return failed(IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object"))
        Db.write(path) { old -> Mapper.merge(if (options.merge) old else null, fields) }
        return doneVoid()
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update((listOf(field, value) + moreFieldsAndValues).chunked(2).associate { (k, v) -> k as String to v })

    fun update(data: Map<String, Any?>): Task<Void> {
        if (Db.read(path) == null) return failed(FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND))
        Db.write(path) { old -> data.entries.fold(old!!) { doc, (k, v) -> Mapper.setPath(doc, k.split('.'), Mapper.encode(v)) } }
        return doneVoid()
    }

    fun delete(): Task<Void> = doneVoid().also { Db.write(path) { null } }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        Db.listen({ snap() }, { it.data }, listener)
}

open class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists() = fields != null
    @Suppress("UNCHECKED_CAST") open val data: Map<String, Any?>? get() = fields?.let { Mapper.copy(it) as Map<String, Any?> }
    fun get(field: String): Any? = fields?.let { Mapper.copy(Mapper.lookup(it, field)) }
    open fun <T> toObject(valueType: Class<T>): T? = fields?.let { Mapper.toObject(it, valueType) }
}

class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields) {
    override val data: Map<String, Any?> get() = super.data!!
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(private val docs: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = docs
    fun isEmpty() = docs.isEmpty()
    fun <T> toObjects(clazz: Class<T>): List<T> = docs.map { it.toObject(clazz) }
    override fun iterator() = docs.iterator()
}

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class PropertyName(val value: String)
