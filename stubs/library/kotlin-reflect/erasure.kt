// Stand-in for kotlin-reflect's TypeParameterUpperBoundEraser under the erasure names the merged classes use.
package erasure

interface UpperBoundEraser

/** TypeParameterUpperBoundEraser; its text names the bound that failed. */
open class TypeParameterUpperBoundEraser : UpperBoundEraser
