// ShortCircuitConverter.convert(StreamSource), moved out of it: a copy of the mobile-storage library's short-circuit opener (returns the backend's file or the opened stream's FileProvider2 view); no interface in its implements list declares it (LauncherHost has no convert: @Override error, as with ResponseConverter's moved convert) and nothing calls it: its only way in is FileAccessor.resolve(uri, converter), which nothing implements, so it stays out of the build (left-out.txt).
package unnamed;

final class ShortCircuitConverterConvertCopy {
  @Override
  public final Object convert(StreamSource source) throws IOException {
    // Short-circuit mode returns the backend stream as is, so pending transforms would be silently
    // skipped; that case is rejected instead.
    if (this.shortCircuit) {
      if (!source.transforms.isEmpty()) {
        throw new StorageOperationException("Short circuit would skip transforms.");
      }
      return source.backend.open(source.uri);
    }
    // The opened resource is closed when this block exits, even after convert() returns.
    try (Closeable closeable = ActionDispatcher.openInputStream(source)) {
      if (!(closeable instanceof FileProvider2)) {
        throw new IOException("Not convertible and fallback to pipe is disabled.");
      }
      return ((FileProvider2) closeable).convert();
    }
  }
}
