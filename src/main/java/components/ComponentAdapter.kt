/*
 * Serves Firebase-side plumbing from one class that implements many callback and factory
 * interfaces. create builds components from a ServiceContainer, including a version publisher
 * around a lazily created shared VersionRegistry. then turns finished Tasks into values or errors,
 * and apply either wraps a value or serializes a SessionEvent to bytes. parse reads a build-id
 * record from JSON. Only apply, create, onComplete and then consult kind; the other members behave
 * the same for every kind.
 */
package components

import android.util.JsonReader

import buildinfo.BuildIdMapping
import callbacks.CompletionCallback
import common.Helpers
import common.TaskResult
import container.ServiceContainer
import events.SessionEvent
import executors.MainThreadExecutor
import handlers.ErrorHandler
import ids.IdException
import listeners.ResultListener
import parsing.JsonObjectReader
import parsing.ValueConsumer
import providers.ProviderHandler
import providers.ValueProvider
import registry.InstanceFactory
import registry.TypeKey
import rpc.RpcStatusException
import rpc.RpcStatusRuntimeException
import serialization.EventSerializer
import status.StatusExceptions
import status.Transformer
import suppliers.ValueSupplier
import tokens.TokenResult
import versions.AgentPublisher
import versions.VersionEntry
import versions.VersionRegistry
import wrappers.ValueWrapper

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.firebase.storage.TaskListenerImpl

import java.io.ByteArrayOutputStream
import java.io.IOException

// Shared implementation of several callback and factory interfaces; kind selects the behaviour.
class ComponentAdapter(val kind: Int) :
    InstanceFactory, Continuation<Any?, Any?>, Transformer, CompletionCallback, ResultListener, TaskListenerImpl.OnRaise<Any?, Any?>, ErrorHandler,
    JsonObjectReader, ProviderHandler, ValueConsumer, ValueSupplier {

    private fun ignoreProvider(b: ValueProvider) {}

    override fun onResult(b: TaskResult) {}

    /**
     * Kind 0 wraps a ComponentValue in a ValueWrapper. Every other kind encodes a possibly null
     * SessionEvent with EventSerializer.encoder into a byte array.
     */
    override fun apply(o: Any?): Any {
        return when (kind) {
            0 -> {
                val value = o as ComponentValue
                ValueWrapper(value)
            }
            else -> {
                val event = o as SessionEvent?
                val encoder = EventSerializer.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(event, stream)
                } catch (e: IOException) {
                }
                stream.toByteArray()
            }
        }
    }

    override fun raise(listener: Any?, snapshot: Any?) {
        throw ClassCastException()
    }

    /**
     * Reads one JSON object; keys other than libraryName, arch and buildId are skipped, and a
     * repeated key keeps its last value. Example: {"libraryName":"a","x":1} skips x and then fails
     * with "Missing required properties: arch buildId".
     */
    override fun parse(field: android.util.JsonReader): BuildIdMapping {
        var libraryName: String? = null
        var arch: String? = null
        var buildId: String? = null
        field.beginObject()
        while (field.hasNext()) {
            val str = field.nextName()
            when (str) {
                "libraryName" -> libraryName = field.nextString() ?: throw NullPointerException("Null libraryName")
                "arch" -> arch = field.nextString() ?: throw NullPointerException("Null arch")
                "buildId" -> buildId = field.nextString() ?: throw NullPointerException("Null buildId")
                else -> field.skipValue()
            }
        }
        // endObject runs before the presence check, so an object that is not properly closed fails
        // in the reader rather than with the missing-properties message.
        field.endObject()
        if (arch == null || libraryName == null || buildId == null) {
            val sb = StringBuilder()
            if (arch == null) sb.append(" arch")
            if (libraryName == null) sb.append(" libraryName")
            if (buildId == null) sb.append(" buildId")
            throw IllegalStateException("Missing required properties:$sb")
        }
        // The constructor takes arch first, then libraryName and buildId, an order that differs
        // from the order of the JSON keys.
        return BuildIdMapping(arch, libraryName, buildId)
    }

    /**
     * Only casts: a non-null argument that is not a String throws ClassCastException, and a String
     * is otherwise ignored.
     */
    override fun onSuccess(o: Any?) {
        o as String?
    }

    /**
     * Kinds not listed here, including 0, fall through to FirebaseSessionsRegistrar.createSessions.
     */
    override fun create(container: ServiceContainer): Any {
        return when (kind) {
            1 -> FirestoreRegistrar.createComponent(container)
            12 -> FirebaseInstallationsRegistrar.createComponent(container)
            19 -> ExecutorsRegistrar.BG_EXECUTOR.get()
            20 -> ExecutorsRegistrar.LITE_EXECUTOR.get()
            21 -> ExecutorsRegistrar.BLOCKING_EXECUTOR.get()
            22 -> {
                ExecutorsRegistrar.BG_EXECUTOR
                MainThreadExecutor.INSTANCE
            }
            23 -> {
                val versions = container.allOf(TypeKey.of(VersionEntry::class.java))
                var registry = VersionRegistry.instance
                // The registry is read, and if null it is read again under a lock on
                // VersionRegistry's class before one is created with argument 0 and stored. A
                // caller that loses the race therefore reuses the stored instance instead of
                // creating a second one.
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // The publisher gets every VersionEntry component in the container together with
                // that shared registry.
                AgentPublisher(versions, registry)
            }
            26 -> FirebaseSessionsRegistrar.createLifecycleBinder(container)
            else -> FirebaseSessionsRegistrar.createSessions(container)
        }
    }

    override fun onError(e: Exception) {}

    /**
     * Kind 18 ignores the provider. Any other kind hands the provider's value to
     * Helpers.rejectValue and then throws NullPointerException, so the call never returns
     * normally.
     */
    override fun onComplete(b: ValueProvider) {
        if (kind == 18) return
        Helpers.rejectValue(b.get())
        throw NullPointerException()
    }

    override fun get(): Any? {
        throw IllegalStateException()
    }

    /**
     * Kind 2 turns a successful task into a completed Task holding its TaskResult's value, and a
     * failed one into a failed Task with the same exception. Kind 14 yields 403 and unlisted kinds
     * yield -1, whatever the task holds.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        2 -> if (task.isSuccessful) Tasks.forResult((task.result as TaskResult).value) else Tasks.forException<Any?>(task.exception!!)
        5 -> {
            if (task.isSuccessful) {
                task.result as Void?
            } else {
                // Both RPC status exception types are replaced by the exception
                // StatusExceptions.fromStatus builds from their status. A DataAccessException,
                // converted or not, is rethrown unchanged; anything else is wrapped with
                // ErrorCode.UNKNOWN, keeping its message and itself as the cause.
                var exception = task.exception
                if (exception is RpcStatusException) {
                    exception = StatusExceptions.fromStatus(exception.status)
                } else if (exception is RpcStatusRuntimeException) {
                    exception = StatusExceptions.fromStatus(exception.status)
                }
                if (exception is DataAccessException) throw exception
                throw DataAccessException(exception!!.message, ErrorCode.UNKNOWN, exception)
            }
        }
        7 -> {
            val token: String?
            if (!task.isSuccessful) {
                val exception = task.exception
                if (exception !is IdException) {
                    throw exception!!
                }
                token = null
            } else {
                token = (task.result as TokenResult).token
            }
            token
        }
        14 -> 403
        else -> -1
    }
}
