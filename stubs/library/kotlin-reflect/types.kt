// Stand-in for kotlin-reflect's types package (KotlinType and friends) under the types names the merged
// classes use.
package types

/** KotlinType as a copy builder's return type. */
interface TypeRef
