/*
 * Groups unrelated callback implementations in one class. The variant number, fixed at
 * construction, decides which supplier createSchema calls. Most other callbacks either build a
 * small object or do nothing. The companion adds static helpers. One picks the type argument for
 * an erased type parameter from its usage. One deletes the emoji spans around a collapsed cursor
 * after widening the range by a count of chars or code points. The rest turn strings, files and
 * two points into okio paths or a graphics line path.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import app.coroutines.DispatchOwner
import authfailure.AuthOperationException
import bitmapstore.BitmapRecycler
import classlookup.TypeParameterNode
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.internal.measurement.zzrp
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import decoding.BitmapCallback
import enumutil.EnumOrdinals
import erasure.UpperBoundEraser
import flags.FlagDefaults
import flags.FlagLookup
import flags.ValueSupplier
import hooks.ResetHook
import loadinfo.LoadSelection
import loading.DataLoader
import loading.LoaderFactory
import loading.LoaderRegistry
import loading.UrlModel
import loading.WrappingLoader
import naming.NameResolver
import okio.Buffer
import pathparse.PathParsing
import provider.InstanceProvider
import state.StateHolder
import typeattr.TypeAttributes
import typesystem.TypeArgument
import typesystem.TypeArgumentImpl
import typesystem.TypeArguments
import typesystem.TypeRef
import typeutil.TypeDefaults
import valuesource.SelectionPolicy
import valuesource.ValueSource
import java.io.File
import java.io.InputStream

/**
 * The variant is read only by createSchema. Values 26, 27 and 28 each select their own supplier,
 * and every other value falls to the last branch.
 */
class AppServiceHub(@JvmField val variant: Int) : InstanceProvider, LoaderFactory, BitmapCallback, SelectionPolicy,
    ResetHook, NameResolver, Continuation<Any?, Task<Any?>>, FlagLookup, ValueSupplier {

    /**
     * The owner is not kept; instances built this way get variant 14, so createSchema takes its
     * default branch.
     */
    constructor(owner: DispatchOwner) : this(14)

    public override fun createStateHolder(): Any {
        return StateHolder()
    }

    /**
     * Reads the local value, then the remote value with the flag true, and records both on a new
     * selection before setting its choice. For example, local 3 and remote 5 give 1, while local 5
     * and remote 5 give -1.
     */
    public override fun buildLoadResult(context: Context, name: String, loader: ValueSource): LoadSelection {
        val selection = LoadSelection()
        val localValue = loader.getLocalValue(context, name)
        selection.localValue = localValue
        val remoteValue = loader.getRemoteValue(context, name, true)
        selection.remoteValue = remoteValue
        // The choice compares the local value read back from the selection against the remote
        // value fetched above.
        val storedLocalValue = selection.localValue
        // 0 when both values are 0, -1 when the local value is at least the remote one, else 1
        selection.choice = if (storedLocalValue == 0 && remoteValue == 0) 0
        else if (storedLocalValue >= remoteValue) -1
        else 1

        return selection
    }

    public override fun onReset() {
        //Do nothing
    }

    public override fun onImageReady(recycler: BitmapRecycler, bitmap: Bitmap) {
        //Do nothing
    }

    // The supplied value depends on the variant this instance was created with
    public override fun createSchema(): Any {
        // Only the branch for 26 converts its result with toInt, so that variant yields an Int
        // while the others return their supplier's value unchanged.
        return when (variant) {
            26 -> {
                val defaults = FlagDefaults.all
                zzpb.zzab().toInt()
            }
            27 -> {
                val defaults = FlagDefaults.all
                zzrp.zzc()
            }
            28 -> {
                val defaults = FlagDefaults.all
                zzpn.zzc()
            }
            else -> {
                val defaults = FlagDefaults.all
                zzrd.zzc()
            }
        }
    }

    /**
     * Every package name and extension resolves to null here.
     */
    public override fun resolveName(packageName: String, extension: String): String? {
        //Do nothing
        return null
    }

    /**
     * Success becomes a completed task with a null result, so the original result is dropped.
     * Failure becomes a failed task holding an AuthOperationException with code INTERNAL_ERROR.
     */
    public override fun then(task: Task<Any?>): Task<Any?> {
        if (task.isSuccessful) {
            return Tasks.forResult(null)
        } else {
            val exception = task.exception
            // A failed task with no exception passes an empty string in place of the message.
            val logMessage =
                zzae.zzb(if (exception != null) exception.message else "")

            return Tasks.forException(AuthOperationException("INTERNAL_ERROR", logMessage))
        }
    }

    /**
     * Asks the registry for its UrlModel to InputStream loader and wraps it in a WrappingLoader
     * with the argument 1.
     */
    public override fun createLoader(registry: LoaderRegistry): DataLoader {
        return WrappingLoader(registry.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    companion object {
        /**
         * Shared nullable instance slots on the companion, null until assigned.
         */
        @JvmField
        var first: AppServiceHub? = null
        @JvmField
        var second: AppServiceHub? = null

        /**
         * A usage that is not fixed is first replaced by usage 1. For ordinals 0 and 1, variance
         * kind 2 gives kind 1 with the default bound. Otherwise the result is kind 3 with the
         * erased bound when its constructor has parameters, or TypeArguments.forParameter when it
         * has none. Ordinal 2 gives kind 1 with the erased bound, and any other ordinal throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun getErasedUpperBoundType(context: TypeParameterNode, typeAttr: TypeAttributes,
                                    typeParameterUpperBoundEraser: UpperBoundEraser, erasedUpperBound: TypeRef
        ): TypeArgument
        {
            val safeTypeAttr = if (typeAttr.isUsageFixed) typeAttr else typeAttr.withUsage(1)
            val erasedType =
                when (EnumOrdinals.ordinal(safeTypeAttr.usage)) {
                    0,1 -> {
                        val isClass = context.varianceKind != 2
                        if (!isClass) {
                            TypeArgumentImpl(1, TypeDefaults.of(context).defaultBound())
                        } else {
                            val params = erasedUpperBound.constructor.parameters
                            if (params.isEmpty()) {
                                TypeArguments.forParameter(context, safeTypeAttr)
                            } else {
                                TypeArgumentImpl(3, erasedUpperBound)
                            }
                        }
                    }
                    2 -> {
                        TypeArgumentImpl(1, erasedUpperBound)
                    } else -> {throw NoWhenBranchMatchedException()}
                }
            return erasedType
        }

        // Deletes the emoji spans touching the range around the cursor; in code point mode the
        // range is walked so that surrogate pairs are never split
        @JvmStatic
        fun deleteEmojiSpans(
            connection: InputConnection,
            editable: Editable?,
            deleteBefore: Int,
            deleteAfter: Int,
            inCodePoints: Boolean
        ): Boolean {
            // A missing editable or a negative count deletes nothing and returns false.
            if (editable == null || deleteBefore < 0 || deleteAfter < 0) {
                return false
            }
            val length: Int = editable.length
            var selectionStart: Int = Selection.getSelectionStart(editable)
            var selectionEnd: Int = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; no selection or a selected range returns false
            // without touching the text.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            if (inCodePoints) {
                // Walks back from the cursor. A low surrogate sets the pending flag, and the high
                // surrogate before it completes the pair, so the pair counts once. With "ab"
                // followed by one emoji pair and the cursor at 4, a count of 1 moves the start to
                // 2.
                var charsToDelete = deleteBefore.coerceAtLeast(0)
                var surrogate = false
                if (selectionStart >= 0 && length >= selectionStart && charsToDelete >= 0) {
                    while (charsToDelete > 0) {
                        selectionStart--
                        if (selectionStart < 0) {
                            // Reaching the text start stops the walk at 0, unless a low surrogate
                            // is still waiting for its high half, which fails the call.
                            selectionStart = if (surrogate) -1 else 0
                            break
                        }
                        val charAtStart: Char = editable[selectionStart]
                        if (surrogate) {
                            // A low surrogate preceded by anything but a high surrogate marks the
                            // text as malformed.
                            if (!Character.isHighSurrogate(charAtStart)) {
                                selectionStart = -1
                                break
                            }
                            charsToDelete--
                            surrogate = false
                            continue
                        }
                        if (Character.isSurrogate(charAtStart)) {
                            // A high surrogate met first has no low half after it in this backward
                            // walk, so the call fails.
                            if (Character.isHighSurrogate(charAtStart)) {
                                selectionStart = -1
                                break
                            }
                            surrogate = true
                        } else {
                            charsToDelete--
                        }
                    }
                } else {
                    selectionStart = -1
                }
                if (selectionStart == -1) {
                    return false
                }
                // The forward walk mirrors the backward one. A high surrogate advances the end and
                // waits for its low half, and a low surrogate met first fails the call.
                var charsToDeleteAfter = deleteAfter.coerceAtLeast(0)
                surrogate = false
                if (selectionEnd >= 0 && length >= selectionEnd && charsToDeleteAfter >= 0) {
                    while (charsToDeleteAfter > 0) {
                        // Running out of text keeps what was covered so far, unless a high
                        // surrogate is still waiting, which fails the call.
                        if (selectionEnd >= length) {
                            if (surrogate) {
                                selectionEnd = -1
                            }
                            break
                        }
                        val charAtEnd: Char = editable[selectionEnd]
                        if (surrogate) {
                            if (!Character.isLowSurrogate(charAtEnd)) {
                                selectionEnd = -1
                                break
                            }
                            charsToDeleteAfter--
                            surrogate = false
                            selectionEnd++
                            continue
                        }
                        if (Character.isSurrogate(charAtEnd)) {
                            if (Character.isLowSurrogate(charAtEnd)) {
                                selectionEnd = -1
                                break
                            }
                            selectionEnd++
                            surrogate = true
                        } else {
                            charsToDeleteAfter--
                            selectionEnd++
                        }
                    }
                } else {
                    selectionEnd = -1
                }
                if (selectionEnd == -1) {
                    return false
                }
            } else {
                // In char mode the counts apply directly and are clamped to the text. For example,
                // cursor 3, before 5 and after 2 in a 4-char text give the range 0 to 4.
                selectionStart = 0.coerceAtLeast(selectionStart - deleteBefore)
                selectionEnd = length.coerceAtMost(selectionEnd + deleteAfter)
            }
            val spans: Array<out Any?> = editable.getSpans(
                selectionStart,
                selectionEnd,
                EmojiSpan::class.java
            )
            // With no emoji span touching the range, nothing is deleted.
            if (spans == null || spans.size <= 0) {
                return false
            }
            // The range grows to cover each touching span in full, so a partly covered emoji is
            // removed whole.
            for (span: Any? in spans) {
                val start = editable.getSpanStart(span)
                val end = editable.getSpanEnd(span)
                selectionStart = minOf(start, selectionStart)
                selectionEnd = maxOf(end, selectionEnd)
            }
            selectionStart = selectionStart.coerceAtLeast(0)
            selectionEnd = selectionEnd.coerceAtMost(editable.length)
            // The deletion is bracketed by beginBatchEdit and endBatchEdit on the connection, so
            // it forms one batch.
            connection.beginBatchEdit()
            editable.delete(selectionStart, selectionEnd)
            connection.endBatchEdit()
            return true
        }

        @JvmStatic
        fun stringToPath(s: String, inSlashDelimitedString: Boolean): okio.Path {
            // The string is written into an okio Buffer as UTF-8, and the buffer is parsed by
            // PathParsing.toPath with the flag passed through.
            val buffer = Buffer()
            buffer.writeUtf8(s)
            return PathParsing.toPath(buffer, inSlashDelimitedString)
        }
        @JvmStatic
        fun fileToPath(file: File): okio.Path {
            // Uses the file's toString form and parses it with the flag false.
            val pathString = file.toString()
            return stringToPath(pathString, false)
        }
        @JvmStatic
        fun createLinePath( x1: Float, y1: Float, x2: Float, y2: Float): Path{
            // Builds a new Path holding one segment from (x1, y1) to (x2, y2).
            return Path().apply{
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }
    }
}
