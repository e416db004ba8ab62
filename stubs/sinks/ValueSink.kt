// Stand-in for a library's consumer type: the JDK's Consumer.
package sinks

typealias ValueSink = java.util.function.Consumer<Any?>
