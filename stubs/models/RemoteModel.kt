// Stand-in for ML Kit's remote translate model (one per language).
package models

class RemoteModel(@JvmField val language: String)
