// Stand-in for the second service a merged factory combines (unidentified library type).
package extras

interface SecondaryService
