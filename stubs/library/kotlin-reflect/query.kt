// Stand-in for a kotlin-reflect type-system marker interface named in NodeVisitor.java.
package query

interface Query
