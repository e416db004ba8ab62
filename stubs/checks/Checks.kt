// Stand-in for a library's precondition helpers: the JDK's Objects (requireNonNull(obj, message)).
package checks

typealias Checks = java.util.Objects
