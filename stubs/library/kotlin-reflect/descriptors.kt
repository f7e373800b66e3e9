// Stand-in for kotlin-reflect's descriptors package (the real ones lie in kotlin-reflect under
// kotlin.reflect.jvm.internal, which the merged classes do not name).
package descriptors

import name.FqName

/** PackageFragmentDescriptor. */
interface PackageFragmentDescriptor {
    val fqName: FqName
}

/** DeclarationDescriptor as an owner of copies. */
interface DeclarationOwner

/** DescriptorVisibility. */
interface DeclarationVisibility

/** CallableMemberDescriptor. */
interface SourceDeclaration

/** DeclarationDescriptorVisitor. */
interface DeclarationVisitor {
    /**
     * Arguments and results are Any? here, whereas kotlin-reflect's DeclarationDescriptorVisitor
     * is generic in both.
     */
    fun visitPackageFragment(descriptor: declarations.PackageFragmentDeclaration, data: Any?): Any?
    fun visitPackageView(descriptor: declarations.PackageViewDeclaration, data: Any?): Any?
    fun visitFunction(descriptor: declarations.FunctionDeclaration, data: Any?): Any?
    fun visitConstructor(descriptor: declarations.ConstructorDeclaration, data: Any?): Any?
    fun visitClassDescriptor(descriptor: declarations.ClassDeclaration, data: Any?): Any?
    fun visitTypeAlias(descriptor: declarations.TypeAliasDeclaration, data: Any?): Any?
    fun visitTypeParameter(descriptor: declarations.TypeParameterDeclaration, data: Any?): Any?
    fun visitProperty(descriptor: declarations.PropertyDeclaration, data: Any?): Any?
    fun visitPropertyGetter(descriptor: declarations.GetterDeclaration, data: Any?): Any?
    fun visitPropertySetter(descriptor: declarations.SetterDeclaration, data: Any?): Any?
    fun visitValueParameter(descriptor: declarations.ValueParameterDeclaration, data: Any?): Any?
    fun visitReceiverParameter(descriptor: declarations.ReceiverDeclaration, data: Any?): Any?
    fun visitScript(descriptor: scripts.ScriptDeclaration, data: Any?): Any?
}

/** FunctionDescriptor.CopyBuilder. */
interface CopyBuilder {
    fun withAdditionalAnnotations(additionalAnnotations: annotations.AnnotationSet): CopyBuilder
    /**
     * Modality here, and kind in withKind, are Int, unlike the Modality and
     * CallableMemberDescriptor.Kind enums of kotlin-reflect's CopyBuilder.
     */
    fun withModality(modality: Int): CopyBuilder
    fun withNoReceiver(): CopyBuilder
    fun withNoTypeParameters(): CopyBuilder
    fun withVisibility(visibility: DeclarationVisibility): CopyBuilder
    fun withoutDefault(): CopyBuilder
    fun withReturnType(type: types.TypeRef): CopyBuilder
    fun withoutSourceInfo(): CopyBuilder
    fun withName(name: name.Name): CopyBuilder
    fun withTypeArguments(list: List<*>): CopyBuilder
    fun withReceiver(receiver: declarations.ReceiverDeclaration): CopyBuilder
    fun withoutTypeArguments(): CopyBuilder
    fun withOwner(owner: DeclarationOwner): CopyBuilder
    fun withoutOverrides(): CopyBuilder
    fun withKind(kind: Int): CopyBuilder
    fun withoutOriginal(): CopyBuilder
}

interface DeclarationDescriptor {
    val name: name.Name
}

interface PropertyDescriptor : DeclarationDescriptor
