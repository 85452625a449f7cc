/*
 * Accepts Uri models whose scheme is http or https, wraps the URI string in a StreamSource, and
 * passes it to the delegate loader with the same size and options.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Handles http and https URIs by handing them to a delegate loader. */
public final class StreamLoader implements ResourceLoader {

  public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList("http", "https")));

  public final ResourceLoader delegate;

  public StreamLoader(ResourceLoader delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean handles(Object model) {
    Uri uri = (Uri) model;
    // The set lookup is exact and case-sensitive, so "HTTP" or a null scheme is not handled.
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  @Override
  public final LoadEntry buildLoadData(
      Object model, int width, int height, LoadOptions options) {
    Uri uri = (Uri) model;
    return delegate.buildLoadData(new StreamSource(uri.toString()), width, height, options);
  }
}
