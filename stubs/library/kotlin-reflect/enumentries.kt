// Stand-in for kotlin-reflect's DeserializedClassDescriptor.EnumEntryClassDescriptors.
package enumentries

interface EnumEntryClassDescriptors {
    val classDescriptor: Any?
}
