/*
 * Configures ALPN on SSL sockets by calling reflected methods supplied at construction.
 * configureProtocols collects the protocol names to offer, passes them to the setter method on the
 * socket's SSLParameters, and writes the parameters back to the socket. getSelectedProtocol reads
 * the negotiated name through the other method. Reflection errors are reported and swallowed: a
 * failed configure leaves the socket's parameters as they were, and a failed read returns null.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Provider;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnPlatform extends SslPlatform {
    public final Method selectedProtocolMethod;
    public final Method setProtocols;

    public AlpnPlatform(Provider provider, Method method, Method method2) {
        super(provider);
        this.setProtocols = method;
        this.selectedProtocolMethod = method2;
    }

    @Override // unnamed.SslPlatform
    public final void configureProtocols(SSLSocket socket, String str, List list) {
        SSLParameters sslParameters = socket.getSSLParameters();
        List<HttpProtocol> protocols = list;
        ArrayList names = new ArrayList(protocols.size());
        for (HttpProtocol protocol : protocols) {
            // HTTP_1_0 is never offered, so a list holding HTTP_1_0 and one other protocol yields
            // only the other protocol's name.
            if (protocol != HttpProtocol.HTTP_1_0) {
                names.add(protocol.protocolName);
            }
        }
        try {
            this.setProtocols.invoke(sslParameters, new Object[]{names.toArray(new String[names.size()])});
            socket.setSSLParameters(sslParameters);
        } catch (IllegalAccessException e) {
            CollectionsUtil.reportError(e);
        } catch (InvocationTargetException e) {
            CollectionsUtil.reportError(e);
        }
    }

    @Override // unnamed.SslPlatform
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            return (String) this.selectedProtocolMethod.invoke(socket, new Object[0]);
        } catch (IllegalAccessException e) {
            CollectionsUtil.reportError(e);
            return null;
        } catch (InvocationTargetException e) {
            CollectionsUtil.reportError(e);
            return null;
        }
    }

    @Override // unnamed.SslPlatform
    public final int getAlpnVersion() {
        return 1;
    }
}
