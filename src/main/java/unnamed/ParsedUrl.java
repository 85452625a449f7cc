package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ParsedUrl {
   public final String scheme;
   public final String username;
   public final String password;
   public final String host;
   public final int port;
   public final ArrayList pathSegments;
   public final List queryNamesAndValues;
   public final String fragment;
   public final String url;
   public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

   public final boolean isHttps;

   public ParsedUrl(String scheme, String username, String password, String host, int port, ArrayList pathSegments, ArrayList queryNamesAndValues, String fragment, String url) {
      scheme.getClass();
      host.getClass();
      this.scheme = scheme;
      this.username = username;
      this.password = password;
      this.host = host;
      this.port = port;
      this.pathSegments = pathSegments;
      this.queryNamesAndValues = queryNamesAndValues;
      this.fragment = fragment;
      this.url = url;
      this.isHttps = scheme.equals("https");
   }

   public final String getPassword() {
      if (this.password.length() == 0) {
         return "";
      } else {
         int start = this.scheme.length() + 3;
         String url = this.url;
         return url.substring(url.indexOf(':', start) + 1, url.indexOf('@'));
      }
   }

   public final String getEncodedPath() {
      int start = this.scheme.length() + 3;
      String url = this.url;
      int pathStart = url.indexOf('/', start);
      return url.substring(pathStart, okhttp3.internal.Util.delimiterOffset(url, "?#", pathStart, url.length()));
   }

   public final ArrayList getEncodedPathSegments() {
      int start = this.scheme.length() + 3;
      String url = this.url;
      int pos = url.indexOf('/', start);
      int pathEnd = okhttp3.internal.Util.delimiterOffset(url, "?#", pos, url.length());

      ArrayList segments;
      int segmentEnd;
      for(segments = new ArrayList(); pos < pathEnd; pos = segmentEnd) {
         ++pos;
         segmentEnd = okhttp3.internal.Util.delimiterOffset(url, '/', pos, pathEnd);
         segments.add(url.substring(pos, segmentEnd));
      }

      return segments;
   }

   public final String getEncodedQuery() {
      if (this.queryNamesAndValues == null) {
         return null;
      } else {
         String url = this.url;
         int queryStart = url.indexOf('?') + 1;
         return url.substring(queryStart, okhttp3.internal.Util.delimiterOffset(url, '#', queryStart, url.length()));
      }
   }

   public final String getEncodedUsername() {
      if (this.username.length() == 0) {
         return "";
      } else {
         int start = this.scheme.length() + 3;
         String url = this.url;
         return url.substring(start, okhttp3.internal.Util.delimiterOffset(url, ":@", start, url.length()));
      }
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ParsedUrl && ((ParsedUrl)other).url.equals(this.url);
   }

   @Override
   public final int hashCode() {
      return this.url.hashCode();
   }

   @Override
   public final String toString() {
      return this.url;
   }

   public final String redact() {
      UrlBuilder builder;
      try {
         builder = new UrlBuilder(1);
         builder.parse(this, "");
      } catch (IllegalArgumentException e) {
         builder = null;
      }

      builder.getClass();
      builder.encodedUsername = ColorTheme2.canonicalize(0, 0, 251, "", "");
      builder.encodedPassword = ColorTheme2.canonicalize(0, 0, 251, "", "");
      return builder.build().url;
   }

   public final URI toUri() {
      UrlBuilder builder = new UrlBuilder(1);
      ArrayList segments = builder.encodedPathSegments;
      String scheme = this.scheme;
      builder.scheme = scheme;
      builder.encodedUsername = this.getEncodedUsername();
      builder.encodedPassword = this.getPassword();
      builder.host = this.host;
      int defaultPort;
      if (scheme.equals("http")) {
         defaultPort = 80;
      } else if (scheme.equals("https")) {
         defaultPort = 443;
      } else {
         defaultPort = -1;
      }

      int port = this.port;
      if (port == defaultPort) {
         port = -1;
      }

      builder.port = port;
      segments.clear();
      segments.addAll(this.getEncodedPathSegments());
      String query = this.getEncodedQuery();
      if (query != null) {
         builder.encodedQueryNamesAndValues = ColorTheme2.toQueryNamesAndValues(ColorTheme2.canonicalize(0, 0, 211, query, ""));
      } else {
         builder.encodedQueryNamesAndValues = null;
      }

      String fragment;
      if (this.fragment == null) {
         fragment = null;
      } else {
         String url = this.url;
         fragment = url.substring(url.indexOf('#') + 1);
      }

      builder.encodedFragment = fragment;
      String host = (String)builder.host;
      String cleanedHost = host;
      if (host != null) {
         Pattern pattern = Pattern.compile("");
         cleanedHost = pattern.matcher(host).replaceAll("");
      }

      builder.host = cleanedHost;
      int segmentCount = segments.size();

      for(int i = 0; i < segmentCount; ++i) {
         segments.set(i, ColorTheme2.canonicalize(0, 0, 227, (String)segments.get(i), ""));
      }

      List queryParts = (ArrayList)builder.encodedQueryNamesAndValues;
      if (queryParts != null) {
         int queryCount = queryParts.size();
         for(int i = 0; i < queryCount; ++i) {
            String part = (String)queryParts.get(i);
            if (part != null) {
               part = ColorTheme2.canonicalize(0, 0, 195, part, "\\^`{|}");
            }

            queryParts.set(i, part);
         }
      }

      String encodedFragment = (String)builder.encodedFragment;
      if (encodedFragment != null) {
         encodedFragment = ColorTheme2.canonicalize(0, 0, 163, encodedFragment, "");
      }

      builder.encodedFragment = encodedFragment;
      String uriString = builder.toString();

      try {
         return new URI(uriString);
      } catch (URISyntaxException e) {
         URI uri;
         try {
            // Retry after stripping control and whitespace characters.
            Pattern pattern = Pattern.compile("[\\u0000-\\u001F\\u007F-\\u009F\\p{javaWhitespace}]");
            String stripped = pattern.matcher(uriString).replaceAll("");
            uri = URI.create(stripped);
         } catch (Exception e2) {
            ErrorReporter3.report(e);
            return null;
         }
         return uri;
      }
   }
}
