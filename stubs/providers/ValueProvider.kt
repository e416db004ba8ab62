// Stand-in for a library's supplier type: javax.inject's Provider.
package providers

typealias ValueProvider = javax.inject.Provider<Any>
