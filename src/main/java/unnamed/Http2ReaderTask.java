/*
 * Reads HTTP/2 frames, then closes the session and the reader. The first frame must be the
 * settings preface. An I/O error or a missing preface closes the session with one pair of codes
 * and the exception; any other throwable closes it with another pair and is rethrown; a normal end
 * uses a third pair.
 */
package unnamed;

import java.io.IOException;

/**
 * A HTTP/2 Reader task.
 */
public final class Http2ReaderTask implements LazyValue {
   public final Http2Session handler;
   public final FrameReader reader;

   public Http2ReaderTask(Http2Session handler, FrameReader reader) {
      this.handler = handler;
      this.reader = reader;
   }

   @Override
   public Object invoke() {
      Http2Session session = this.handler;
      FrameReader frameReader = this.reader;
      try {
         if (!frameReader.nextFrame(true, this)) {
            throw new IOException("Required SETTINGS preface not received");
         }
         // The loop body is empty; reading continues for as long as nextFrame returns true.
         while (frameReader.nextFrame(false, this)) {
         }
      } catch (IOException e) {
         session.close(2, 2, e);
         CloseableStore.closeQuietly(frameReader);
         return VoidResult.INSTANCE;
      } catch (Throwable e) {
         session.close(3, 3, null);
         CloseableStore.closeQuietly(frameReader);
         throw e;
      }
      session.close(1, 9, null);
      CloseableStore.closeQuietly(frameReader);
      return VoidResult.INSTANCE;
   }
}
