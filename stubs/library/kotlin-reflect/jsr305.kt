// Stand-in for kotlin-reflect's Jsr305Settings and ReportLevel.
package jsr305

class ReportLevel(val description: String)

class Jsr305Settings(
    val globalLevel: ReportLevel,
    val migrationLevel: ReportLevel?,
    val userDefinedLevels: Map<String, ReportLevel>
)
