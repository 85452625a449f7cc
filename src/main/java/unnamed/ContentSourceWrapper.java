package unnamed;

/**
 * Request body over either a ByteString (mode 0) or another FeedSource (mode 1).
 */
public final class ContentSourceWrapper extends FeedSource {

   public final Object source;
   public final ContentType body;
   public final int mode;

   @Override
   public final long getTimeoutMillis() {
      switch (this.mode) {
         default: {
            return ((FeedSource)this.source).getTimeoutMillis();
         }
         case 0: 
      } 
      // In mode 0 this returns the ByteString's size, not a delegated value.
      return ((ByteString)this.source).size();
   }

   @Override
   public final ContentType getBody() {
      switch (this.mode) {
         default: {
            return this.body;
         }
         case 0: 
      } 
      return this.body;
   }

   @Override
   public final void writeTo(BufferedSink sink) {
      switch (this.mode) {
         default: {
            ((FeedSource)this.source).writeTo(sink);
            return;
         }
         case 0: 
      } 
      // In mode 0 the ByteString is written straight to the sink.
      sink.write((ByteString)this.source);
   }

   public ContentSourceWrapper(ContentType body, ByteString listItem) {
      this.mode = 0;
      this.body = body;
      this.source = listItem;
   }

   public ContentSourceWrapper(FeedSource feedSource, ContentType body) {
      this.mode = 1;
      this.source = feedSource;
      this.body = body;
   }
}
