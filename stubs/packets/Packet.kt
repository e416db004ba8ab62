// Stand-in for an Engine.IO packet.
package packets

class Packet(@JvmField val type: String, @JvmField val data: Any? = null)
