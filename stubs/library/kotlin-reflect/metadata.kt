// Stand-in for kotlin-reflect's JvmMetadataVersion under the metadata name.
package metadata

interface MetadataVersion
