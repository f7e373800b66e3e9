// Stand-in for kotlin-reflect's JavaResolverComponents as DispatchFunction copies them, and the type parameter
// resolver, under the app.components names.
package app.components

interface TypeParameterLookup

class JavaComponents(
    val storage: Any?, val finder: Any?, val kotlinClassFinder: Any?, val deserializedDescriptorResolver: Any?,
    val signaturePropagator: Any?, val errorReporter: Any?, val propertyInitializerEvaluator: Any?,
    val samConversionResolver: Any?, val sourceElementFactory: Any?, val moduleClassResolver: Any?,
    val packagePartProvider: Any?, val supertypeLoopChecker: Any?, val lookupTracker: Any?, val module: Any?,
    val reflectionTypes: Any?, val annotationTypeQualifierResolver: Any?, val signatureEnhancement: Any?,
    val javaClassesTracker: Any?, val settings: Any?, val kotlinTypeChecker: Any?, val javaTypeEnhancementState: Any?,
    val javaModuleResolver: Any?
)
