package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Delegates all [AlpnTransport] interactions to an underlying [AlpnTransport]
 * instance created at runtime.
 *
 * Delegations calls are initiated using the [provider] [SocketAdapterFactory].
 * A provider is assigned if it returns true for the [SocketAdapterFactory.matchesSocket] method,
 * subsequent calls use the same [AlpnTransport] instance.
 *
 * If no matching [AlpnTransport] is found, calls are ignored.
 */
public final class LazySocketDelegate implements AlpnTransport {
   /**
    * Set once per instance; every adapter is created through this factory.
    */
   public final SocketAdapterFactory provider;
   /**
    * Stays null until a socket matches, then holds the first adapter built; it is never replaced.
    */
   public AlpnTransport delegate;

   public LazySocketDelegate(SocketAdapterFactory provider){

      this.provider = provider;
   }


   @Override
   public final boolean isAvailable(){
      // Always true, so callers never skip this wrapper; whether a real adapter exists is only
      // known per socket.
      return true;
   }


   @Override
   public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {

      AlpnTransport delegate = this.resolveDelegate(sslSocket);
      return delegate != null?delegate.getSelectedProtocol(sslSocket):null;
   }


   @Override
   public final boolean isSupported(SSLSocket sslSocket){

      // Asks the factory directly, without creating or storing an adapter.
      return this.provider.matchesSocket(sslSocket);
   }


   @Override
   public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols)
   throws IOException, NoSuchMethodException {

      AlpnTransport delegate = this.resolveDelegate(sslSocket);
      if(delegate != null){
         delegate.configureProtocols(sslSocket, hostname, protocols);
      }
   }

   /**
    * Synchronized so that concurrent callers create at most one adapter. Later sockets reuse it
    * even if they would not match. While nothing matches, it returns null and retries on the next
    * call.
    */
   public final synchronized AlpnTransport resolveDelegate(SSLSocket socket) throws NoSuchMethodException {

      if(this.delegate == null && this.provider.matchesSocket(socket)){
         this.delegate = this.provider.create(socket);
      }

      return this.delegate;
   }
}
