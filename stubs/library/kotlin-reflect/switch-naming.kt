// Stand-in for kotlin-reflect's NameResolver under the app.naming name.
package app.naming

/** NameResolver. */
interface NameResolver
