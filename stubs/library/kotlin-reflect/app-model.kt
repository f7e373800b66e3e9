// Stand-in for kotlin-reflect's KotlinType under the app.model name.
package app.model

interface TypeHandle
