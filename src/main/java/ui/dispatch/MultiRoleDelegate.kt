/*
 * Holds many unrelated behaviours behind the interfaces of one class, and the integer role chooses
 * which of them an instance performs. The constructor fixes both role and delegate: role-only
 * construction builds the delegate itself, and the other constructors store a given object. Each
 * method then casts delegate to the type its behaviour expects, so it must only be called on an
 * instance built for that behaviour; otherwise the cast throws ClassCastException. The behaviours
 * are search query handling, Firestore value decoding and change merging, Kotlin reflection
 * visitors, Glide loaders and stream encoding, content info building, theme setup, state flow
 * updates and locking.
 */
package ui.dispatch

import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy
import analytics.MeasurementBridge
import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.ContentInfo
import android.view.MenuItem
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.navigation.fragment.NavHostFragment
import annotations.AnnotationSet
import backends.PrimaryService
import classfinder.ClassLoading
import classfinder.ClassLookupResult
import classfinder.ReflectKotlinClass
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.util.Assert
import com.google.firebase.firestore.util.Logger
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import compat.ContentInfoHelper
import compat.ObjectFactory
import contentimpl.ContentInfoWrapper
import contentinfo.ContentBuilder
import contentinfo.ContentPayload
import core.ChangeType
import core.DocumentChange
import core.ServiceBundle
import declarations.ClassDeclaration
import declarations.ConstructorDeclaration
import declarations.FunctionDeclaration
import declarations.GetterDeclaration
import declarations.PackageFragmentDeclaration
import declarations.PackageViewDeclaration
import declarations.PropertyDeclaration
import declarations.ReceiverDeclaration
import declarations.SetterDeclaration
import declarations.TypeAliasDeclaration
import declarations.TypeParameterDeclaration
import declarations.ValueParameterDeclaration
import descriptors.CopyBuilder
import descriptors.DeclarationOwner
import descriptors.DeclarationVisibility
import descriptors.DeclarationVisitor
import descriptors.SourceDeclaration
import enums.EnumOrdinals
import events.EventStore
import events.StoreAdapter
import extras.SecondaryService
import flowinternal.NullMarker
import fonts.FontCallback
import handlers.MainThreadCallback
import inject.InstanceHolder
import inject.InstanceProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.TreeMap
import java.util.concurrent.locks.Lock
import kotlinx.coroutines.flow.MutableStateFlow
import lazydescriptors.DescriptorImpl
import listeners.EventForwarder
import loading.AssetDataLoader
import loading.AssetFetcherSource
import loading.CachedDataLoader
import loading.DataLoader
import loading.LoaderCache
import loading.LoaderFactory
import loading.LoaderRegistry
import loading.PassThroughLoader
import loading.SizedCache
import loading.UriFetcherFactory
import locking.Lockable
import measurement.EventReceiver
import metadata.MetadataVersion
import model.DatabaseRef
import model.DocumentKey
import model.ResourceNames
import model.ValueTypes
import model.databaseRef
import name.ClassId
import name.Name
import preconditions.Checks
import proto.Value
import reflect.DescriptorSource
import reflectimpl.DeclarationContainer
import reflectimpl.MutableProperty0
import reflectimpl.MutableProperty1
import reflectimpl.MutableProperty2
import reflectimpl.Property0
import reflectimpl.Property1
import reflectimpl.Property2
import reflectimpl.ReflectedFunction
import reflectimpl.ReflectionFailure
import remoteloading.UrlDataLoader
import scripts.ScriptDeclaration
import services.CombinedService
import settings.ServerTimestampSettings
import storestate.DataState
import storestate.FinalState
import storestate.ReadFailedState
import storestate.StoreState
import storestate.UninitializedState
import text.CollapsingTextController
import text.selectedListener
import textutil.StringHelpers
import timestamps.ServerTimestamps
import types.TypeRef
import values.BlobValue
import values.DocumentRef
import values.GeoLocation
import values.VectorData

/**
 * The interface methods and the other public methods work only for a matching delegate. The
 * content info builder calls need role 11. The Lock calls need role 2. The reflection visitors
 * need a DeclarationContainer, and applyDocumentChange needs the TreeMap that role 6 creates. The
 * CopyBuilder methods are the exception: they never touch delegate and always return this
 * unchanged.
 */
open class MultiRoleDelegate : ObjectFactory, DescriptorSource, MenuBuilder.Callback, CopyBuilder, DeclarationVisitor, FontCallback,
    ContentBuilder, SearchView.OnQueryTextListener, LoaderFactory, AssetFetcherSource, Encoder<Any>, UriFetcherFactory, InstanceProvider,
    Continuation<Any?, Any?>, Lockable {

    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val role: Int

    /**
     * Its runtime type depends on the constructor and role, and nothing checks it until a method
     * casts it.
     */
    @JvmField
    val delegate: Any?

    constructor(delegate: Any?, role: Int) {
        // This constructor stores whatever delegate it is given without checking it, so the caller
        // must pair the role with a delegate of the type that role's methods cast to.
        this.role = role
        this.delegate = delegate
    }

    /**
     * Uses role 27 with the receiver as delegate, then registers an EventForwarder that wraps this
     * instance with the measurement SDK, so events reach this object from the moment it is built.
     */
    constructor(bridge: MeasurementBridge, receiver: EventReceiver) {
        role = 27
        delegate = receiver
        val forwarder = EventForwarder(this, 1)
        bridge.sdk.registerOnMeasurementEventListener(forwarder)
    }

    /**
     * Uses role 7, and the container becomes the owner passed to every property and function
     * object that the visitor methods create.
     */
    constructor(container: DeclarationContainer) {
        role = 7
        delegate = container
    }

    /**
     * Builds its own delegate for the roles it knows: 6 gets a TreeMap keyed by document, 18 and
     * 19 get caches, 22 nests a role-19 instance, and 26 gets a state flow. Any other role falls
     * to a HashSet.
     */
    constructor(role: Int) {
        this.role = role
        when (role) {
            6 -> delegate = TreeMap<DocumentKey, DocumentChange>()
            9 -> {
                delegate = Any()
                Handler(Looper.getMainLooper(), MainThreadCallback(this, 0))
            }
            13 -> {
                // From API 26 on it uses the newer node provider; below that it uses the legacy
                // one, and both wrap this instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    delegate = NodeProviderApi26(this)
                } else {
                    delegate = NodeProviderLegacy(this)
                }
            }
            18 -> delegate = LoaderCache(7)
            19 -> delegate = SizedCache(500L)
            // The nested role-19 instance holds SizedCache(500L), so the URL loader that
            // createLoader builds for role 22 uses that inner instance as its delegate.
            22 -> delegate = MultiRoleDelegate(19)
            // The flow starts at UninitializedState, which updateState treats as replaceable by
            // any new state.
            26 -> delegate = MutableStateFlow<Any?>(UninitializedState.instance)
            else -> delegate = HashSet<Any?>()
        }
    }

    /**
     * The lock is stored as delegate (role 2), and lock and unlock forward to it one to one.
     */
    constructor(lock: Lock) {
        role = 2
        delegate = lock
    }

    /**
     * Starts a content info builder from the clip and source (role 11), which setContentUri,
     * setType, setExtras and build then fill in and finish.
     */
    constructor(clip: ClipData, source: Int) {
        role = 11
        delegate = ContentInfoHelper.newBuilder(clip, source)
    }

    private fun logWarning(message: String) {
    }

    /**
     * Role 15 ignores text changes. Any other role treats delegate as a StoreListFragment and,
     * except on the history and favourite screens, tracks the typed text as selectedKey. An empty
     * or null query also reloads the store list with an empty keyword and clears selectedKey to
     * null.
     */
    override fun onQueryTextChange(keyword: String?): Boolean {
        var query = keyword
        when (role) {
            15 -> {
            }
            else -> {
                val storeListFragment = delegate as StoreListFragment
                val arguments = storeListFragment.arguments
                val storeContent: String?
                if (arguments != null) {
                    storeContent = arguments.getString("storeContent")
                } else {
                    storeContent = null
                }
                // On the history and favourite lists nothing is reset or recorded, so typing there
                // has no effect.
                if (storeContent != "storeContentHistory" && storeContent != "storeContentFavorite") {
                    if (query == null || query.length == 0) {
                        storeListFragment.viewModel.updateStore(storeListFragment.categoryCode, "", storeListFragment.groupId)
                        query = null
                    }
                    storeListFragment.selectedKey = query
                }
            }
        }
        // Returning false tells SearchView that the listener did not fully handle the change.
        return false
    }

    override fun visitReceiverParameter(descriptor: ReceiverDeclaration, data: Any?): Any? {
        return null
    }

    override fun withAdditionalAnnotations(additionalAnnotations: AnnotationSet): CopyBuilder {
        return this
    }

    override fun setContentUri(uri: Uri?) {
        ContentInfoHelper.setContentUri(delegate as ContentInfo.Builder, uri)
    }

    override fun visitTypeAlias(descriptor: TypeAliasDeclaration, data: Any?): Any? {
        return null
    }

    /**
     * Chooses the property wrapper by how many receivers the property has and whether it is
     * mutable. For example, a val with both a dispatch and an extension receiver counts 2 and gets
     * Property2, while a top-level var counts 0 and gets MutableProperty0.
     */
    override fun visitProperty(descriptor: PropertyDeclaration, data: Any?): Any? {
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = delegate as DeclarationContainer
        if (isVar) {
            if (receiverCount == 0) {
                return MutableProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutableProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutableProperty2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return Property0(container, descriptor)
            }
            if (receiverCount == 1) {
                return Property1(container, descriptor)
            }
            if (receiverCount == 2) {
                return Property2(container, descriptor)
            }
        }
        throw ReflectionFailure("Unsupported property: $descriptor", 0)
    }

    override fun withModality(modality: Int): CopyBuilder {
        return this
    }

    /**
     * Role 15 starts a search from the home screen: it opens the store list destination with the
     * keyword as selectedKey and storeContent set to "keywordForSearch". Any other role is already
     * on the store list, so it stores the keyword and asks the view model to reload with it.
     */
    override fun onQueryTextSubmit(keyword: String?): Boolean {
        when (role) {
            15 -> {
                val router = NavHostFragment.findNavController(delegate as HomeFragment)
                val bundle = Bundle()
                bundle.putString("selectedKey", keyword)
                bundle.putString("storeContent", "keywordForSearch")
                router.navigate(com.normebex.eps.R.id.storeList, bundle, null)
                return false
            }
            else -> {
                val storeListFragment = delegate as StoreListFragment
                storeListFragment.selectedKey = keyword
                storeListFragment.viewModel.updateStore(storeListFragment.categoryCode, keyword, storeListFragment.groupId)
                return false
            }
        }
    }

    override fun visitConstructor(descriptor: ConstructorDeclaration, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun withNoReceiver(): CopyBuilder {
        return this
    }

    override fun visitTypeParameter(descriptor: TypeParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun withNoTypeParameters(): CopyBuilder {
        return this
    }

    override fun withVisibility(visibility: DeclarationVisibility): CopyBuilder {
        return this
    }

    /**
     * The layout is recalculated only when setTypeface reports a change, so applying the same
     * typeface again costs nothing.
     */
    override fun applyTypeface(typeface: Typeface) {
        val textController = delegate as CollapsingTextController
        if (textController.setTypeface(typeface)) {
            textController.recalculate(false)
        }
    }

    override fun withoutDefault(): CopyBuilder {
        return this
    }

    override fun withReturnType(type: TypeRef): CopyBuilder {
        return this
    }

    override fun setType(flags: Int) {
        ContentInfoHelper.setType(delegate as ContentInfo.Builder, flags)
    }

    // Merges a change into the pending change already recorded for the same document.
    fun applyDocumentChange(documentChange: DocumentChange) {
        // Needs the role-6 TreeMap as delegate. If no change is pending for this key, the new
        // change is stored as is and no merging happens.
        val document = documentChange.document
        val key = document.key
        @Suppress("UNCHECKED_CAST")
        val changes = delegate as TreeMap<DocumentKey, DocumentChange>
        val existing = changes.get(key)
        if (existing == null) {
            changes.put(key, documentChange)
            return
        }
        val added = ChangeType.ADDED
        val metadata = ChangeType.METADATA
        val existingType = existing.type
        val newType = documentChange.type
        // A pending metadata-only change is replaced by any later change except ADDED, so the
        // stronger change type wins.
        if (newType != added && existingType == metadata) {
            changes.put(key, documentChange)
        } else {
            val removed = ChangeType.REMOVED
            // A later metadata change keeps the pending type but takes the newer document, unless
            // the pending change is REMOVED.
            if (newType == metadata && existingType != removed) {
                changes.put(key, DocumentChange(existingType, document))
            } else {
                val modified = ChangeType.MODIFIED
                if (newType == modified && existingType == modified) {
                    changes.put(key, DocumentChange(modified, document))
                } else if (newType == modified && existingType == added) {
                    changes.put(key, DocumentChange(added, document))
                } else if (newType == removed && existingType == added) {
                    changes.remove(key)
                } else if (newType == removed && existingType == modified) {
                    // A MODIFIED change followed by REMOVED becomes REMOVED but keeps the earlier
                    // document.
                    changes.put(key, DocumentChange(removed, existing.document))
                } else {
                    // The only case left that is allowed is REMOVED followed by ADDED, which
                    // merges to MODIFIED with the new document. Any other pair, such as ADDED
                    // followed by ADDED, fails the assertion.
                    if (newType != added || existingType != removed) {
                        Assert.fail("Unsupported combination of changes %s after %s", newType, existingType)
                        throw NullPointerException()
                    }
                    changes.put(key, DocumentChange(modified, document))
                }
            }
        }
    }

    /**
     * Keys must be Strings and values Values, or the casts throw; each value is decoded
     * recursively.
     */
    fun convertMapValues(map: Map<*, *>): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        for (entry in map.entries) {
            hashMap.put(entry.key as String, decodeValue(entry.value as Value))
        }
        return hashMap
    }

    /**
     * Turns a Firestore proto Value into a plain Kotlin or Firestore object by branching on its
     * type order. Arrays and maps are decoded recursively, so nested structures keep their shape.
     */
    fun decodeValue(value: Value): Any? {
        val typeOrder = ValueTypes.typeOrder(value)
        var result: Any? = null
        var index = 0
        when (typeOrder) {
            0 -> return null
            1 -> return value.getBooleanValue()
            // Numbers come back as the integer form when the value type case matches 3, and as a
            // double otherwise.
            2 -> return if (EnumOrdinals.matches(value.getValueTypeCase(), 3)) value.getIntegerValue() else value.getDoubleValue()
            3 -> {
                val timestamp = value.getTimestampValue()
                val seconds = timestamp.getSeconds()
                val nanos = timestamp.getNanos()
                return Timestamp(seconds, nanos)
            }
            4 -> {
                // A pending server timestamp is decoded by the configured behaviour. Ordinal 1
                // gives the local write time, and ordinal 2 gives the decoded previous value if
                // there is one. Any other ordinal, or a missing previous value, gives null.
                val behavior = EnumOrdinals.ordinalOf(ServerTimestampSettings.behavior)
                if (behavior != 1) {
                    if (behavior == 2) {
                        val previousValue = ServerTimestamps.getPreviousValue(value)
                        if (previousValue != null) {
                            result = decodeValue(previousValue)
                        }
                    }
                } else {
                    val localWriteTime = ServerTimestamps.getLocalWriteTime(value)
                    val seconds = localWriteTime.getSeconds()
                    val nanos = localWriteTime.getNanos()
                    result = Timestamp(seconds, nanos)
                }
                return result
            }
            5 -> return value.getStringValue()
            6 -> {
                val bytes = value.getBytesValue()
                Checks.checkNotNull(bytes, "Provided ByteString must not be null.")
                return BlobValue(bytes)
            }
            7 -> {
                // A reference name must look like "projects/p/databases/d/...", which gives
                // project p and database d, before the document key is taken from the same string.
                val resourcePath = ResourceNames.parse(value.getReferenceValue())
                Assert.hardAssert(
                    if (resourcePath.segments.size > 3 && resourcePath.segment(0) == "projects" &&
                        resourcePath.segment(2) == "databases") true else index != 0,
                    "Tried to parse an invalid resource name: %s", resourcePath
                )
                val projectId = resourcePath.segment(1)
                val databaseId = resourcePath.segment(3)
                val databaseRef = DatabaseRef(projectId, databaseId)
                val documentId = DocumentKey.fromName(value.getReferenceValue())
                val firestore = delegate as FirebaseFirestore
                val currentDatabase = firestore.databaseRef
                // A reference into a different database is not rejected: it only logs a warning,
                // and the returned reference is still bound to this Firestore instance.
                if (databaseRef != currentDatabase) {
                    val args = arrayOfNulls<Any>(5)
                    args[0] = documentId.path
                    args[1] = projectId
                    args[2] = databaseId
                    val currentDatabaseId = currentDatabase.databaseId
                    args[3] = currentDatabase.projectId
                    args[4] = currentDatabaseId
                    Logger.warn(
                        "DocumentSnapshot",
                        "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.",
                        *args
                    )
                }
                return DocumentRef(documentId, firestore)
            }
            8 -> {
                val latitude = value.getGeoPointValue().getLatitude()
                val longitude = value.getGeoPointValue().getLongitude()
                return GeoLocation(latitude, longitude)
            }
            9 -> {
                val arrayValue = value.getArrayValue()
                val count = arrayValue.getValuesCount()
                // The list is sized to the element count ahead of time, and each element goes
                // through decodeValue, so nested arrays and maps are decoded as well.
                val list = ArrayList<Any?>(count)
                @Suppress("UNCHECKED_CAST")
                for (element in arrayValue.getValuesList() as List<Value>) {
                    list.add(decodeValue(element))
                }
                return list
            }
            10 -> {
                // A vector is stored as a map whose "value" field holds an array of numbers. For
                // example, [1.0, 2.5] becomes a DoubleArray of length 2, read in order.
                val list = (value.getMapValue().getFieldsMap().get("value") as Value).getArrayValue().getValuesList()
                val doubles = DoubleArray(list.size)
                while (index < list.size) {
                    doubles[index] = (list.get(index) as Value).getDoubleValue()
                    index++
                }
                return VectorData(doubles)
            }
            11 -> return convertMapValues(value.getMapValue().getFieldsMap())
            else -> {
                Assert.fail("Unknown value type: " + StringHelpers.valueTypeCaseName(value.getValueTypeCase()))
                throw NullPointerException()
            }
        }
    }

    fun getLimitProvider(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun getOffsetProvider(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * Turns a class id into a JVM binary name for the role's ClassLoader. For example, relative
     * name Outer.Inner in package a.b becomes "a.b.Outer$Inner", and in the root package it is
     * just "Outer$Inner". It returns null if the class cannot be loaded or has no Kotlin
     * reflection data.
     */
    fun loadKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): ClassLookupResult? {
        val relativeName = classId.getRelativeName().asString().replace('.', '$')
        val className = if (!classId.getPackageName().isRoot()) "${classId.getPackageName()}.$relativeName" else relativeName
        val loadedClass = ClassLoading.tryLoadClass(delegate as ClassLoader, className)
        if (loadedClass != null) {
            val reflectedClass = ReflectKotlinClass.create(loadedClass)
            if (reflectedClass != null) {
                return ClassLookupResult(reflectedClass, 15)
            }
        }
        return null
    }

    /**
     * Reads the current value of the role-26 flow, which always holds a StoreState once
     * constructed.
     */
    fun getState(): StoreState {
        return (delegate as MutableStateFlow<Any?>).value as StoreState
    }

    /**
     * Resolves the splash attributes one after another into the same TypedValue. After the icon
     * size is resolved, that TypedValue is handed to applyPostSplashTheme, which reuses it.
     */
    fun installSplashTheme() {
        val value = TypedValue()
        val theme = (delegate as MainActivity).theme
        theme.resolveAttribute(com.normebex.eps.R.attr.windowSplashScreenBackground, value, true)
        if (theme.resolveAttribute(com.normebex.eps.R.attr.windowSplashScreenAnimatedIcon, value, true)) {
            theme.getDrawable(value.resourceId)
        }
        theme.resolveAttribute(com.normebex.eps.R.attr.splashScreenIconSize, value, true)
        applyPostSplashTheme(theme, value)
    }

    override fun getDescriptor(): SourceDeclaration {
        return delegate as DescriptorImpl
    }

    override fun create(): Any? {
        val serviceBundle = delegate as ServiceBundle
        return CombinedService(serviceBundle.primary as PrimaryService, serviceBundle.secondary as SecondaryService)
    }

    override fun visitValueParameter(descriptor: ValueParameterDeclaration, data: Any?): Any? {
        return null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, bundle: Bundle?): Boolean {
        return false
    }

    override fun visitPropertyGetter(descriptor: GetterDeclaration, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Switches the activity to the post-splash theme only if the attribute resolves to a nonzero
     * resource id.
     */
    fun applyPostSplashTheme(theme: Resources.Theme, value: TypedValue) {
        if (theme.resolveAttribute(com.normebex.eps.R.attr.postSplashScreenTheme, value, true)) {
            val resourceId = value.resourceId
            if (resourceId != 0) {
                (delegate as MainActivity).setTheme(resourceId)
            }
        }
    }

    override fun withoutSourceInfo(): CopyBuilder {
        return this
    }

    // Moves to newState unless the current state is final or already at a newer version.
    fun updateState(newState: StoreState) {
        var stateHolder: MutableStateFlow<Any?>
        var current: Any?
        var next: Any?
        do {
            stateHolder = delegate as MutableStateFlow<Any?>
            current = stateHolder.value
            val currentState = current as StoreState
            next = currentState
            if (if (next is ReadFailedState) false else next != UninitializedState.instance) {
                if (next !is DataState) {
                    if (next !is FinalState) {
                        // Every StoreState must be one of these four kinds; any other kind throws
                        // here.
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    val version = currentState.version
                    if (newState.version > version) {
                        next = newState
                    }
                }
            } else {
                next = newState
            }
            // A null current or next value is replaced by NullMarker.instance before
            // compareAndSet.
            val nullMarker = NullMarker.instance
            if (current == null) {
                current = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!stateHolder.compareAndSet(current, next))
    }

    override fun visitClassDescriptor(descriptor: ClassDeclaration, data: Any?): Any? {
        return null
    }

    override fun withName(name: Name): CopyBuilder {
        return this
    }

    /**
     * Each call wraps the EventStore held by the InstanceHolder delegate in a new StoreAdapter.
     */
    override fun get(): Any? {
        val eventStore = (delegate as InstanceHolder).instance as EventStore
        return StoreAdapter(eventStore)
    }

    /**
     * Constructors, getters and setters are routed here too, so every one of them becomes a
     * ReflectedFunction owned by the container.
     */
    override fun visitFunction(descriptor: FunctionDeclaration, data: Any?): Any? {
        return ReflectedFunction(delegate as DeclarationContainer, descriptor)
    }

    override fun withTypeArguments(list: List<*>): CopyBuilder {
        return this
    }

    override fun withReceiver(receiver: ReceiverDeclaration): CopyBuilder {
        return this
    }

    /**
     * Copies the input stream into the file through a buffer borrowed from the delegate pool. It
     * returns true only when copying reaches end of stream. An IOException returns false, and the
     * error is logged only if debug logging (level 3) is enabled for the tag.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val inputStream = data as InputStream
        val bufferType = ByteArray::class.java
        val bufferPool = delegate as BufferPoolAccess
        val buffer = bufferPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, bufferType)
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read != -1) {
                    outputStream.write(buffer, 0, read)
                    continue
                }
                outputStream.close()
                break
            }
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            bufferPool.put(buffer)
        }
        return success
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoHelper.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    override fun lock() {
        (delegate as Lock).lock()
    }

    override fun openDataFetcher(uri: Uri): DataFetcher<*> {
        return StreamLocalUriFetcher(delegate as ContentResolver, uri)
    }

    /**
     * Returns true only when a selection listener is set and it rejected the item. With no
     * listener it returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = (delegate as BottomNavigationView).selectedListener
        return listener != null && !listener.onNavigationItemSelected(item)
    }

    override fun withoutTypeArguments(): CopyBuilder {
        return this
    }

    override fun withOwner(owner: DeclarationOwner): CopyBuilder {
        return this
    }

    override fun withoutOverrides(): CopyBuilder {
        return this
    }

    /**
     * Role 17 reads from assets, role 18 wraps the LoaderCache created by the role-only
     * constructor, and role 21 passes data through this instance. Every other role builds a URL
     * loader and needs another MultiRoleDelegate as delegate, as role 22 sets up.
     */
    override fun createLoader(registry: LoaderRegistry): DataLoader {
        when (role) {
            17 -> return AssetDataLoader(0, delegate as AssetManager, this)
            18 -> return CachedDataLoader(delegate as LoaderCache, 1)
            21 -> return PassThroughLoader(this)
            else -> return UrlDataLoader(delegate as MultiRoleDelegate)
        }
    }

    override fun createAssetFetcher(assetManager: AssetManager, path: String): DataFetcher<*> {
        return StreamAssetPathFetcher(assetManager, path)
    }

    override fun withKind(kind: Int): CopyBuilder {
        return this
    }

    /**
     * Reads the registration reply bundle, and any IOException from the task is rethrown by
     * getResult. A registration id wins, then an "unregistered" value. If neither is present,
     * "RST" maps to INSTANCE_ID_RESET, any other error string becomes the exception message, and
     * an empty reply is logged and reported as SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                val response = result.toString()
                // The builder is sized for the response plus the 21 characters of "Unexpected
                // response: ".
                val length = response.length
                Log.w(
                    "FirebaseInstanceId",
                    StringHelpers.concatInto(StringBuilder(length + 21), "Unexpected response: ", response),
                    Throwable()
                )
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    override fun visitPropertySetter(descriptor: SetterDeclaration, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun unlock() {
        (delegate as Lock).unlock()
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitPackageView(descriptor: PackageViewDeclaration, data: Any?): Any? {
        return null
    }

    override fun withoutOriginal(): CopyBuilder {
        return this
    }

    override fun visitScript(descriptor: ScriptDeclaration, data: Any?): Any? {
        return null
    }

    /**
     * Finishes the role-11 builder and wraps the platform ContentInfo, so the builder should not
     * be changed after this call.
     */
    override fun build(): ContentPayload {
        return ContentPayload(ContentInfoWrapper((delegate as ContentInfo.Builder).build()))
    }

    companion object {
        /**
         * Marked volatile so that a write on one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: MultiRoleDelegate? = null

        @JvmField
        var sharedInstance: MultiRoleDelegate? = null

        /**
         * The platform obtain call takes hierarchical before selectionMode, so the arguments are
         * reordered here. The collection info is stored as delegate with role 12.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): MultiRoleDelegate {
            return MultiRoleDelegate(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 12
            )
        }
    }
}
