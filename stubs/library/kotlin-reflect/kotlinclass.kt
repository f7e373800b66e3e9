// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.
package kotlinclass

interface KotlinJvmBinaryClass
