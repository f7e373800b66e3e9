// Part of the Firestore stand-in (com.google.firebase:firebase-firestore): turns app objects into stored
// fields and back by reflection (the job of Firestore's CustomClassMapper), honouring @PropertyName.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

internal object Mapper {
    /** Stored form: null, Boolean, Long, Double, String, Timestamp, List, Map, or a FieldValue sentinel. */
    fun encode(v: Any?): Any? = when (v) {
        // Arrays are stored as lists and DocumentReferences as their path strings. Firestore, by
        // contrast, rejects arrays and keeps references, so reading such a field back here gives a
        // String where a reference was written.
        null, is String, is Boolean, is Timestamp, is FieldValue -> v
        is Int, is Long, is Short, is Byte -> (v as Number).toLong()
        is Number -> v.toDouble()
        is Char -> v.toString()
        is Date -> Timestamp(v)
        is Enum<*> -> v.name
        is DocumentReference -> v.path
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap()) { (k, x) -> k.toString() to encode(x) }
        is Iterable<*> -> v.map { encode(it) }
        is Array<*> -> v.map { encode(it) }
        else -> fields(v.javaClass).associateTo(LinkedHashMap()) { (name, f) -> name to encode(f.get(v)) }
    }

    private fun fields(c: Class<*>): List<Pair<String, Field>> =
        generateSequence(c) { it.superclass }.takeWhile { it != Any::class.java }.flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .map { f -> f.isAccessible = true; (f.getAnnotation(PropertyName::class.java)?.value ?: f.name) to f }.toList()

    /** [old] with [new] written over it; maps inside merge field by field, sentinels resolve against old values. */
    fun merge(old: Map<String, Any?>?, new: Map<String, Any?>): Map<String, Any?> =
        new.entries.fold(old ?: emptyMap()) { doc, (k, v) ->
            val prev = doc[k]
            LinkedHashMap(doc).apply {
                this[k] = if (v is Map<*, *> && old != null) {
                    @Suppress("UNCHECKED_CAST") merge(prev as? Map<String, Any?> ?: emptyMap(), v as Map<String, Any?>)
                } else resolve(prev, v)
            }
        }

    /**
     * An increment always yields a Long here, truncating a Double field, whereas Firestore keeps a
     * double result when either operand is a double.
     */
    private fun resolve(prev: Any?, v: Any?): Any? = when (v) {
        is FieldValue.ArrayUnion -> (prev as? List<*> ?: emptyList<Any?>()).let { l -> l + v.elements.filter { e -> l.none { same(it, e) } } }
        is FieldValue.Increment -> (prev as? Number)?.toLong()?.plus(v.by) ?: v.by
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap()) { (k, x) -> k.toString() to resolve(null, x) }
        else -> v
    }

    fun setPath(doc: Map<String, Any?>, path: List<String>, v: Any?): Map<String, Any?> = LinkedHashMap(doc).apply {
        @Suppress("UNCHECKED_CAST")
        this[path[0]] = if (path.size == 1) resolve(doc[path[0]], v) else setPath(doc[path[0]] as? Map<String, Any?> ?: emptyMap(), path.drop(1), v)
    }

    fun has(doc: Map<String, Any?>, path: String): Boolean =
        path.split('.').let { p -> (p.dropLast(1).fold(doc as Any?) { m, k -> (m as? Map<*, *>)?.get(k) } as? Map<*, *>)?.containsKey(p.last()) == true }

    fun lookup(doc: Map<String, Any?>, path: String): Any? = path.split('.').fold(doc as Any?) { m, k -> (m as? Map<*, *>)?.get(k) }

    fun copy(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.associateTo(HashMap<String, Any?>()) { (k, x) -> k.toString() to copy(x) }
        is List<*> -> v.mapTo(ArrayList()) { copy(it) }
        else -> v
    }

    fun same(a: Any?, b: Any?) = if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    private fun rank(v: Any?) = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is Timestamp -> 3; is String -> 4; is List<*> -> 8; else -> 9 }

    fun compare(a: Any?, b: Any?): Int = if (rank(a) != rank(b)) rank(a) - rank(b) else when (a) {
        is Boolean -> a.compareTo(b as Boolean)
        is Number -> a.toDouble().compareTo((b as Number).toDouble())
        is Timestamp -> a.compareTo(b as Timestamp)
        is String -> a.compareTo(b as String)
        is List<*> -> (b as List<*>).let { l -> a.zip(l).map { (x, y) -> compare(x, y) }.firstOrNull { it != 0 } ?: (a.size - l.size) }
        else -> 0
    }

    fun <T> toObject(doc: Map<String, Any?>, c: Class<T>): T {
        val obj = try { c.getDeclaredConstructor().apply { isAccessible = true }.newInstance() } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize object. Class ${c.name} does not define a no-argument constructor.")
        }
        for ((name, f) in fields(c)) if (doc.containsKey(name)) convert(doc[name], f.genericType)?.let { f.set(obj, it) }
        return obj
    }

    private fun convert(v: Any?, type: Type): Any? {
        if (v == null) return null
        val raw = raw(type)
        fun arg(i: Int): Type = (type as? ParameterizedType)?.actualTypeArguments?.get(i)?.let { if (it is WildcardType) it.upperBounds[0] else it } ?: Any::class.java
        return when {
            raw == Any::class.java -> copy(v)
            raw == String::class.java -> v as? String ?: v.toString()
            raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> (v as Number).toInt()
            raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> (v as Number).toLong()
            raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType -> (v as Number).toDouble()
            raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType -> (v as Number).toFloat()
            raw == Boolean::class.javaPrimitiveType || raw == Boolean::class.javaObjectType -> v as Boolean
            raw == Date::class.java -> Date((v as Timestamp).seconds * 1000 + v.nanoseconds / 1_000_000)
            raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == v }
            Collection::class.java.isAssignableFrom(raw) -> (v as List<*>).mapTo(if (Set::class.java.isAssignableFrom(raw)) LinkedHashSet() else ArrayList()) { convert(it, arg(0)) }
            Map::class.java.isAssignableFrom(raw) -> (v as Map<*, *>).entries.associateTo(if (raw.isInterface) LinkedHashMap() else HashMap()) { (k, x) -> k to convert(x, arg(1)) }
            raw.isInstance(v) -> v
            v is Map<*, *> -> @Suppress("UNCHECKED_CAST") toObject(v as Map<String, Any?>, raw)
            else -> throw RuntimeException("Could not deserialize object. Can't convert object of type ${v.javaClass.name} to type ${raw.name}")
        }
    }

    private fun raw(t: Type): Class<*> = when (t) {
        is Class<*> -> t
        is ParameterizedType -> raw(t.rawType)
        is WildcardType -> raw(t.upperBounds[0])
        else -> Any::class.java
    }
}
