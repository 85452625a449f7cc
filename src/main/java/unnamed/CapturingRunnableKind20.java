// Kind 20 of CapturingRunnable, moved out of it: a copy of grpc-okhttp's OkHttpClientTransport start runnable (socket, proxy tunnel and TLS upgrade, then the frame reader), reading that transport's internals (its proxy/socketFactory/sslSocketFactory/attributes/frameHandler/lock, createProxySocket); grpc-okhttp is not served (grpc-core is), and nothing builds CapturingRunnable(..., 20), so it stays out of the build (left-out.txt).
final class CapturingRunnableKind20 {
         case 20:
            this.connectSocket();
            return;

   /**
    * Opens the transport socket once the latch opens, optionally through a proxy and TLS. It then
    * publishes the socket addresses and security level as transport attributes.
    */
   private final void connectSocket() {
      // An interrupt ends the wait and restores the thread's interrupt flag; the connection still
      // proceeds.
      try {
         ((CountDownLatch) this.firstPayload).await();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }

      // Until a socket exists, the frame reader reads from this empty buffer. That is what the
      // handler installed in finally gets when connecting fails.
      Buffer2 buffer = new Buffer2();
      StreamWrapper source = new StreamWrapper(buffer);
      SSLSession session = null;
      TransportImpl transport = (TransportImpl) this.thirdPayload;
      try {
         ProxyConfig proxy = transport.proxy;
         Socket socket;
         if (proxy == null) {
            socket = transport.socketFactory.createSocket(transport.address.getAddress(), transport.address.getPort());
         } else {
            SocketAddress proxyAddress = proxy.proxyAddress;
            // Only InetSocketAddress proxies are handled. Any other address type ends in a
            // StatusException and an INTERNAL_ERROR shutdown.
            if (!(proxyAddress instanceof InetSocketAddress)) {
               Status2 status = Status2.ERROR.withDescription("Unsupported SocketAddress implementation "
                     + String.valueOf(transport.proxy.proxyAddress.getClass()));
               throw new StatusException(status);
            }
            socket = TransportImpl.createProxySocket(transport, proxy.targetAddress, (InetSocketAddress) proxyAddress, proxy.username, proxy.password);
         }

         SSLSocketFactory sslSocketFactory = transport.sslSocketFactory;
         if (sslSocketFactory != null) {
            String authority = transport.authority;
            URI uri = TransportUtils.authorityToUri(authority);
            // The TLS host is the host parsed from the authority, or the whole authority string
            // when no host can be parsed.
            SSLSocket sslSocket = SslSupport.upgrade(sslSocketFactory, socket,
                  uri.getHost() != null ? uri.getHost() : authority, transport.targetPort(), transport.connectionSpec);
            socket = sslSocket;
            session = sslSocket.getSession();
         }

         // Disables Nagle's algorithm so small frames are sent at once instead of being coalesced.
         socket.setTcpNoDelay(true);
         SocketSource socketSource = new SocketSource(socket);
         source = new StreamWrapper(socketSource);
         ((OutboundSink) this.secondPayload).connect(ImageUtils.createOutputStreamPair(socket), socket);
         SettingsAttrs attributes = transport.attributes;
         TaskHolder builder = new TaskHolder(15, attributes);
         builder.put(ApkSigningBlockVerifier.TRANSPORT_ATTR_REMOTE_ADDR, socket.getRemoteSocketAddress());
         builder.put(ApkSigningBlockVerifier.TRANSPORT_ATTR_LOCAL_ADDR, socket.getLocalSocketAddress());
         builder.put(ApkSigningBlockVerifier.TRANSPORT_ATTR_SSL_SESSION, session);
         // Without a TLS session the connection is marked NONE; with one, it is marked
         // PRIVACY_AND_INTEGRITY.
         builder.put(AndroidCompatUtils.securityLevelKey, session == null ? IntegrityLevel.NONE : IntegrityLevel.PRIVACY_AND_INTEGRITY);
         transport.attributes = builder.build();
      } catch (StatusException e) {
         transport.shutdownWithError(0, Http2ErrorCode.INTERNAL_ERROR, e.status);
         return;
      } catch (Exception e) {
         transport.onException(e);
         return;
      } finally {
         // The frame handler is installed on every path, reading whatever source was set up.
         transport.frameHandler = new DispatchRunnable3(transport, new FrameReader(source));
      }

      synchronized (transport.lock) {
         if (session != null) {
            new TlsSessionInfo(session);
         }
      }
   }
}
