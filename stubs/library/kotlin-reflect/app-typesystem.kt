// Stand-in for kotlin-reflect's NewCapturedTypeConstructor and KotlinTypeRefiner under the app.typesystem names.
package app.typesystem

interface TypeRefiner

interface CapturedConstructor {
    val supertypes: Lazy<List<Supertype>?>

    interface Supertype {
        fun refine(refiner: TypeRefiner): Any?
    }
}
