// Stand-in for a library's function type: the JDK's Function.
package function

typealias Mapper = java.util.function.Function<Any?, Any?>
