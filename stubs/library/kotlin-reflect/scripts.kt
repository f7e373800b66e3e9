// Stand-in for kotlin-reflect's ScriptDescriptor under the scripts name.
package scripts

interface ScriptDeclaration
