// Stand-in for kotlin-reflect's EnumValue constant.
package constants

import name.ClassId
import name.Name

class EnumValue(val enumClassId: ClassId, val enumEntryName: Name)
