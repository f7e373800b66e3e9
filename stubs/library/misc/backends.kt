// Stand-in for the first service a merged factory combines (unidentified library type).
package backends

interface PrimaryService
