// Stand-in for OkHttp's connection and handshake: the peer certificates are read once from the
// session (SettingsFactory kind 13), and the pinner's check reads them as X509 (kind 17).
package connection

import app.settings.SettingsFactory
import java.security.cert.Certificate
import java.security.cert.X509Certificate

class Connection(val handshake: Handshake?) {
    @Suppress("UNCHECKED_CAST")
    fun x509Certificates() = SettingsFactory(this, 17)() as List<X509Certificate>
}

class Handshake(sessionCertificates: () -> Any?) {
    @Suppress("UNCHECKED_CAST")
    private val certificates by lazy { SettingsFactory(sessionCertificates)() as List<Certificate> }

    fun peerCertificates() = certificates
}
