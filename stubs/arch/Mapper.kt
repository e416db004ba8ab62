// Stand-in for androidx.arch.core's Function: maps one value to another.
package arch

interface Mapper {
    fun apply(input: Any?): Any?
}
