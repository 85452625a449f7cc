/*
 * Header constants built once and shared: https and http scheme, POST and GET method, the
 * application/grpc content type, and te: trailers.
 */
package unnamed;

public abstract class HeaderConstants
{
  public static final Header schemeHttps = new Header(Header.SCHEME_NAME, "https");
  public static final Header schemeHttp = new Header(Header.SCHEME_NAME, "http");
  public static final Header methodPost = new Header(Header.METHOD_NAME, "POST");
  public static final Header methodGet = new Header(Header.METHOD_NAME, "GET");
  public static final Header contentTypeGrpc = new Header(GrpcConstants.contentTypeKey.name, "application/grpc");
  public static final Header teTrailers = new Header("te", "trailers");
}
