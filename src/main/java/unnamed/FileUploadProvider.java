/*
 * Feeds a file to a Cronet upload. The channel comes from the FileChannelProvider on first need;
 * getLength, read and rewind all go through openChannel, so whichever of them runs first opens it.
 * close shuts the channel only if one was opened.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * 自定义文件上传提供方。
 * <p>
 * 对文件通道懒加载并带同步保护。
 * </p>
 */
public final class FileUploadProvider extends UploadDataProvider {

  public final FileChannelProvider source;
  public final Object lock = new Object();
  public volatile FileChannel channel;

  public FileUploadProvider(FileChannelProvider source) {
    this.source = source;
  }

  /**
   * 线程安全地懒加载文件通道。
   *
   * @return FileChannel 文件通道
   * @throws IOException 打开通道失败时抛出
   */
  public final FileChannel openChannel() throws IOException {
    // Double-checked: the volatile field lets the unlocked read see a channel opened by another
    // thread, and the second check under the lock stops two threads from each opening one.
    if (channel == null) {
      synchronized (lock) {
        if (channel == null) {
          channel = source.openChannel();
        }
      }
    }
    return channel;
  }

  @Override
  public final void close() throws IOException {
    FileChannel localChannel = channel;
    if (localChannel != null) {
      localChannel.close();
    }
  }

  @Override
  public final long getLength() throws IOException {
    return openChannel().size();
  }

  @Override
  public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer.hasRemaining()) {
      FileChannel uploadChannel = openChannel();
      int bytesRead;
      // 读到至少一个字节或到达文件末尾为止
      for (int totalResult = 0; totalResult == 0; totalResult += bytesRead) {
        // A read of 0 bytes repeats the loop. -1 ends it even when nothing was read, and in either
        // case the sink is told the chunk is not final.
        bytesRead = uploadChannel.read(byteBuffer);
        if (bytesRead == -1) {
          break;
        }
      }
      uploadDataSink.onReadSucceeded(false);
    } else {
      Logger3.throwIllegalState("Cronet passed a buffer with no bytes remaining");
    }
  }

  @Override
  public final void rewind(UploadDataSink uploadDataSink) throws IOException {
    openChannel().position(0L);
    uploadDataSink.onRewindSucceeded();
  }
}
