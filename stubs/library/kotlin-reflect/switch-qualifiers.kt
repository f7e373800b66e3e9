// Stand-in for kotlin-reflect's JavaTypeQualifiersByElementType under the app.qualifiers name.
package app.qualifiers

/** JavaTypeQualifiersByElementType. */
interface DefaultQualifiers
