// Stand-in for an HTTP client's TLS handshake (minified library copy, in no published jar): the peer certificates.
package ai;

import java.security.cert.Certificate;
import java.util.List;

public final class Handshake {
    private final List<Certificate> peerCertificates;

    public Handshake(List<Certificate> peerCertificates) {
        this.peerCertificates = peerCertificates;
    }

    public List<Certificate> a() {
        return peerCertificates;
    }
}
