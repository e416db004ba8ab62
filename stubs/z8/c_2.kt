// Stand-in for MultiStateView's obfuscated view-state enum (the library is served only by JitPack).
package z8

enum class c_2 { CONTENT, LOADING, ERROR, EMPTY }
