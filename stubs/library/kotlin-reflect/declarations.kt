// Stand-in for kotlin-reflect's declaration descriptors under the declarations names MultiRoleDelegate's visitor
// takes.
package declarations

interface ClassDeclaration
interface FunctionDeclaration
interface ConstructorDeclaration : FunctionDeclaration
interface GetterDeclaration : FunctionDeclaration
interface SetterDeclaration : FunctionDeclaration
interface PackageFragmentDeclaration
interface PackageViewDeclaration
interface ReceiverDeclaration
interface TypeAliasDeclaration
interface TypeParameterDeclaration
interface ValueParameterDeclaration

/** PropertyDescriptor: its receivers (null when absent) and whether it is a var. */
interface PropertyDeclaration {
    val dispatchReceiver: ReceiverDeclaration?
    val extensionReceiver: ReceiverDeclaration?
    val isVar: Boolean
}
