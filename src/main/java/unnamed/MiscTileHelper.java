/*
 * Groups unrelated jobs that share the same Object and int fields, and each constructor prepares
 * those fields for one job. The no-argument constructor builds a DST_OUT paint and two 33-step
 * alpha ramps, which drawEdgeFades and drawFadeLayer use to erase the top and bottom bands of
 * drawn content. The constructor taking a pool, an address and a call backs findConnection and
 * recordFailure: they reuse, pool or open an okhttp connection, and the three int fields count
 * failures. The callbacks constructor sets up a square board for pickRandomEmptyCell, and the
 * bitmap constructor backs createDrawable, which caches its last shaped icon.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import okhttp3.Address;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.RouteSelector;

public final class MiscTileHelper {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Holds the fade gradient stops, the current route Selection, the direction or the cached icon
     * drawable, depending on the constructor.
     */
    public Object positions;
    /**
     * Holds the last top fade length, the count of CANCEL stream resets, the board side (20) or a
     * colour override where 0 means none.
     */
    public int lastBottom;
    /**
     * Holds the last bottom fade length, the count of shutdown failures, 1 on the board, or the
     * icon size of the cached drawable.
     */
    public int lastTop;
    /**
     * Holds the last fade height, the count of other failures, or the background colour of the
     * cached drawable.
     */
    public int lastSize;
    /**
     * Holds the bottom fade gradient, a route to try next, the food cell, or the custom key of the
     * cached drawable.
     */
    public Object bottomGradient;
    /**
     * Holds the top fade gradient, the lazily made RouteSelectorState, the starting direction
     * again, or the cached shape name.
     */
    public Object topGradient;
    /** How the retro snake game ended (3: won; RetroView's end banner). */
    public int outcome;

   public MiscTileHelper() {
      this.first = new Paint();
      this.second = new int[33];
      this.third = new int[33];
      this.positions = new float[33];
      this.lastBottom = -1;
      this.lastTop = -1;
      this.lastSize = -1;
      ((Paint) this.first).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      // Alpha ramp with a cubic ease-out; the top edge uses the mirrored ramp.
      for (int step = 0; step < 33; step++) {
         // Example: step 16 gives fraction 0.5 and alpha round((1 - 0.125) * 255) = 223, while
         // step 0 gives 0 and step 32 gives 255. Only the alpha byte is set, and second holds
         // third in reverse, so second[0] is fully opaque.
         float fraction = step / 32.0F;
         ((float[]) this.positions)[step] = fraction;
         ((int[]) this.third)[step] = Math.round((1.0F - (float) Math.pow(1.0F - fraction, 3.0)) * 255.0F) << 24;
         ((int[]) this.second)[32 - step] = ((int[]) this.third)[step];
      }
   }

    /**
     * Decodes in two passes: the first reads only the dimensions,
     * BitmapUtils.calculateInSampleSize then picks a subsampling factor for a 192 by 192 target,
     * and the second pass decodes at that factor. Null or empty input, or a RuntimeException while
     * decoding, gives null.
     */
    public static Bitmap decodeSampledBitmap(byte[] bytes) {
      if (bytes != null && bytes.length != 0) {
         try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, 192, 192);
            // Must be reset here, or the second decode would again return only the bounds.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
         } catch (RuntimeException e) {
            return null;
         }
      }
      return null;
   }

   // Draws the content with its top and bottom edges faded out; the gradients are cached per size.
   public void drawEdgeFades(Canvas canvas, int width, int height, int top, int topFade, int bottomFade, Runnable drawContent) {
      // Example: height 100, topFade 80 and bottomFade 50 give topLength 80 and bottomLength 20,
      // so the bottom band fits in what the top band leaves.
      int topLength = Math.min(topFade, height);
      int bottomLength = Math.min(bottomFade, height - topLength);
      if (topLength == 0 && bottomLength == 0) {
         drawContent.run();
      } else {
         // The gradients are rebuilt only when the top length, the bottom length or the height
         // differs from the last build.
         if (topLength != this.lastBottom || bottomLength != this.lastTop || height != this.lastSize) {
            LinearGradient topShader;
            if (topLength == 0) {
               topShader = null;
            } else {
               // Both gradients use coordinates relative to top, and drawFadeLayer shifts the
               // canvas by top before it paints with them.
               topShader = new LinearGradient(0.0F, 0.0F, 0.0F, (float) topLength, (int[]) this.second, (float[]) this.positions, Shader.TileMode.CLAMP);
            }

            LinearGradient bottomShader;
            if (bottomLength == 0) {
               bottomShader = null;
            } else {
               bottomShader = new LinearGradient(0.0F, (float) (height - bottomLength), 0.0F, (float) height, (int[]) this.third, (float[]) this.positions, Shader.TileMode.CLAMP);
            }

            this.topGradient = topShader;
            this.bottomGradient = bottomShader;
            this.lastBottom = topLength;
            this.lastTop = bottomLength;
            this.lastSize = height;
         }

         // The unfaded middle is drawn clipped, which leaves the two bands to drawFadeLayer so
         // they are not drawn twice.
         int saveCount = canvas.save();
         canvas.clipRect(0, top + topLength, width, top + height - bottomLength);
         drawContent.run();
         canvas.restoreToCount(saveCount);
         if (topLength > 0) {
            this.drawFadeLayer(canvas, width, top, 0, topLength, (LinearGradient) this.topGradient, drawContent);
         }

         if (bottomLength > 0) {
            this.drawFadeLayer(canvas, width, top, height - bottomLength, height, (LinearGradient) this.bottomGradient, drawContent);
         }
      }
   }

   /**
    * Loops until the call is cancelled. Each pass keeps the call's current connection if it
    * accepts new exchanges and matches the address's host and port. Failing that, it tries the
    * pool, then a remembered route, then the current route selection, and otherwise builds a new
    * selection from the proxies and DNS. A new connection goes into the pool unless the pool has
    * meanwhile gained a multiplexed one. A connection is returned only if isHealthy passes;
    * otherwise it is barred from new exchanges and the loop repeats while routes remain.
    */
   public RealConnection findConnection(int connectTimeout, int readTimeout, int writeTimeout, boolean retryEnabled, boolean extensiveHealthChecks) {
      try {
         while (!((RealCall) this.third).isCanceled()) {
            RealConnection connection = ((RealCall) this.third).getConnection();
            boolean hasMoreRoutes = true;
            found: {
               if (connection != null) {
                  Socket toClose;
                  synchronized (connection) {
                     if (!connection.getNoNewExchanges()) {
                        HttpUrl connectionUrl = connection.route().address().url();
                        connectionUrl.getClass();
                        HttpUrl addressUrl = ((Address) this.second).url();
                        if (connectionUrl.port() == addressUrl.port() && java.util.Objects.equals(connectionUrl.host(), addressUrl.host())) {
                           toClose = null;
                        } else {
                           toClose = ((RealCall) this.third).releaseConnectionNoEvents$okhttp();
                        }
                     } else {
                        toClose = ((RealCall) this.third).releaseConnectionNoEvents$okhttp();
                     }
                  }
                  // A connection still attached to the call was kept, so toClose has to be null,
                  // and the pass skips straight to the health check.
                  if (((RealCall) this.third).getConnection() != null) {
                     if (toClose == null) {
                        break found;
                     }
                     Checks.fail("Check failed.");
                     return null;
                  }
                  if (toClose != null) {
                     Util.closeQuietly(toClose);
                  }
               }

               // The counters that recordFailure increments restart at zero each time a new
               // connection is sought.
               this.lastBottom = 0;
               this.lastTop = 0;
               this.lastSize = 0;
               // The first pool lookup passes no routes and does not require multiplexing.
               if (((RealConnectionPool) this.first).callAcquirePooledConnection((Address) this.second, (RealCall) this.third, null, false)) {
                  connection = ((RealCall) this.third).getConnection();
                  connection.getClass();
               } else {
                  Route route = (Route) this.bottomGradient;
                  ArrayList routes;
                  // A remembered route is used once and then cleared. routes stays null, so the
                  // pool lookup after connecting gets no route list.
                  if (route != null) {
                     this.bottomGradient = null;
                     routes = null;
                  } else {
                     RouteSelector.Selection selection = (RouteSelector.Selection) this.positions;
                     if (selection == null || !selection.hasNext()) {
                        // The RouteSelectorState is made once, with the client's route database,
                        // and later passes reuse it.
                        RouteSelectorState routeSelector = (RouteSelectorState) this.topGradient;
                        if (routeSelector == null) {
                           RealCall call = (RealCall) this.third;
                           routeSelector = new RouteSelectorState((Address) this.second, call.getClient().getRouteDatabase(), call);
                           this.topGradient = routeSelector;
                        }

                        if (!routeSelector.hasNext()) {
                           ErrorReporter2.noMoreElements();
                           return null;
                        }

                        routes = new ArrayList<>();
                        // Takes the proxies in order from index b until one of them yields a route
                        // that is not marked for postponement.
                        while (routeSelector.b < ((List) routeSelector.f).size()) {
                           Address address = routeSelector.c;
                           if (routeSelector.b >= ((List) routeSelector.f).size()) {
                              throw new SocketException("No route to " + address.url().host()
                                      + "; exhausted proxy configurations: " + (List) routeSelector.f);
                           }

                           Proxy proxy = (Proxy) ((List) routeSelector.f).get(routeSelector.b++);
                           ArrayList socketAddresses = new ArrayList<>();
                           routeSelector.g = socketAddresses;
                           String hostName;
                           int port;
                           // For an HTTP proxy the socket target is the proxy's own address, given
                           // as IP text when it is resolved or as its host name when it is not.
                           // DIRECT and SOCKS target the URL's host and port.
                           if (proxy.type() != Proxy.Type.DIRECT && proxy.type() != Proxy.Type.SOCKS) {
                              SocketAddress proxyAddress = proxy.address();
                              if (!(proxyAddress instanceof InetSocketAddress)) {
                                 ErrorReporter2.unexpectedType(proxyAddress.getClass(), "Proxy.address() is not an InetSocketAddress: ");
                                 return null;
                              }

                              InetSocketAddress socketAddress = (InetSocketAddress) proxyAddress;
                              InetAddress inetAddress = socketAddress.getAddress();
                              if (inetAddress == null) {
                                 hostName = socketAddress.getHostName();
                                 hostName.getClass();
                              } else {
                                 hostName = inetAddress.getHostAddress();
                                 hostName.getClass();
                              }

                              port = socketAddress.getPort();
                           } else {
                              HttpUrl url = address.url();
                              hostName = url.host();
                              port = url.port();
                           }

                           // Ports must lie between 1 and 65535.
                           if (1 > port || port >= 65536) {
                              throw new SocketException("No route to " + hostName + ":" + port
                                      + "; port is out of range");
                           }

                           // SOCKS targets stay unresolved, so no local lookup is made for them.
                           if (proxy.type() == Proxy.Type.SOCKS) {
                              socketAddresses.add(InetSocketAddress.createUnresolved(hostName, port));
                           } else {
                              byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                              hostName.getClass();
                              // IP literals become an InetAddress without a lookup. Other names go
                              // through InetAddress.getAllByName, where a NullPointerException is
                              // rethrown as an UnknownHostException and an empty answer is
                              // rejected.
                              boolean isIpAddress = Util.canParseAsIpAddress(hostName);
                              List resolved;
                              if (isIpAddress) {
                                 resolved = java.util.Collections.singletonList(InetAddress.getByName(hostName));
                              } else {
                                 address.dns().getClass();
                                 try {
                                    InetAddress[] allByName = InetAddress.getAllByName(hostName);
                                    allByName.getClass();
                                    resolved = java.util.Arrays.asList(allByName);
                                 } catch (NullPointerException e) {
                                    UnknownHostException lookupFailure = new UnknownHostException("Broken system behaviour for dns lookup of "
                                            .concat(hostName));
                                    lookupFailure.initCause(e);
                                    throw lookupFailure;
                                 }

                                 if (resolved.isEmpty()) {
                                    throw new UnknownHostException(address.dns() + " returned no addresses for "
                                            + hostName);
                                 }
                              }

                              for (InetAddress resolvedAddress : (List<InetAddress>) resolved) {
                                 socketAddresses.add(new InetSocketAddress(resolvedAddress, port));
                              }
                           }

                           // Routes that the route database says to postpone go to d, and the rest
                           // become candidates.
                           for (InetSocketAddress socketAddress : routeSelector.g) {
                              Route candidate = new Route(routeSelector.c, proxy, socketAddress);
                              RouteDatabase routeDatabase = routeSelector.e;
                              boolean failedBefore;
                              synchronized (routeDatabase) {
                                 failedBefore = routeDatabase.shouldPostpone(candidate);
                              }

                              if (failedBefore) {
                                 routeSelector.d.add(candidate);
                                 continue;
                              }

                              routes.add(candidate);
                           }

                           if (!routes.isEmpty()) {
                              break;
                           }
                        }

                        // If no proxy gave a fresh route, the postponed routes are used after all
                        // and d is emptied.
                        if (routes.isEmpty()) {
                           routes.addAll(routeSelector.d);
                           routeSelector.d.clear();
                        }

                        RouteSelector.Selection newSelection = new RouteSelector.Selection(routes);
                        this.positions = newSelection;
                        if (((RealCall) this.third).isCanceled()) {
                           Logger.error("Canceled");
                           return null;
                        }

                        // The second pool lookup passes the new routes, so a pooled connection
                        // reachable over one of them can be reused before a new one is opened.
                        if (((RealConnectionPool) this.first).callAcquirePooledConnection((Address) this.second, (RealCall) this.third, routes, false)) {
                           connection = ((RealCall) this.third).getConnection();
                           connection.getClass();
                           break found;
                        }

                        if (!newSelection.hasNext()) {
                           ErrorReporter2.noMoreElements();
                           return null;
                        }

                        route = newSelection.next();
                     } else {
                        RouteSelector.Selection currentSelection = (RouteSelector.Selection) this.positions;
                        currentSelection.getClass();
                        if (!currentSelection.hasNext()) {
                           ErrorReporter2.noMoreElements();
                           return null;
                        }

                        route = currentSelection.next();
                        routes = null;
                     }
                  }

                  // setConnectionToCancel lets a cancel reach the connection while connect blocks,
                  // and the finally block clears it even when connect throws.
                  connection = new RealConnection((RealConnectionPool) this.first, route);
                  ((RealCall) this.third).setConnectionToCancel(connection);
                  try {
                     connection.connect(connectTimeout, readTimeout, writeTimeout, 0, retryEnabled, (RealCall) this.third, EventListener.NONE);
                  } finally {
                     ((RealCall) this.third).setConnectionToCancel(null);
                  }

                  // A successful connect clears the route's failure record.
                  RouteDatabase routeDatabase = ((RealCall) this.third).getClient().getRouteDatabase();
                  synchronized (routeDatabase) {
                     routeDatabase.connected(route);
                  }

                  // The third lookup requires a multiplexed connection. If another call pooled one
                  // meanwhile, that connection is used, the fresh socket is closed, and the route
                  // is kept in bottomGradient for a later pass.
                  if (((RealConnectionPool) this.first).callAcquirePooledConnection((Address) this.second, (RealCall) this.third, routes, true)) {
                     RealConnection pooled = ((RealCall) this.third).getConnection();
                     pooled.getClass();
                     this.bottomGradient = route;
                     Socket socket = connection.socket();
                     socket.getClass();
                     Util.closeQuietly(socket);
                     connection = pooled;
                  } else {
                     synchronized (connection) {
                        RealConnectionPool pool = (RealConnectionPool) this.first;
                        pool.getClass();
                        pool.put(connection);
                        ((RealCall) this.third).acquireConnectionNoEvents(connection);
                     }
                  }
               }
            }

            // An unhealthy connection takes no further exchanges, and the loop tries again.
            if (connection.isHealthy(extensiveHealthChecks)) {
               return connection;
            }

            connection.noNewExchanges$okhttp();
            // Gives up only when there is no remembered route, the selection is used up and the
            // selector has no proxies left. A missing selector leaves hasMoreRoutes true, and a
            // missing selection always loops again.
            if ((Route) this.bottomGradient == null) {
               RouteSelector.Selection selection = (RouteSelector.Selection) this.positions;
               if (selection != null ? !selection.hasNext() : false) {
                  RouteSelectorState routeSelector = (RouteSelectorState) this.topGradient;
                  if (routeSelector != null) {
                     hasMoreRoutes = routeSelector.hasNext();
                  }

                  if (hasMoreRoutes) {
                     continue;
                  }

                  Logger.error("exhausted all routes");
                  return null;
               }
            }
         }

         Logger.error("Canceled");
         return null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns null if no bitmap was given. Otherwise it reuses the last drawable while the icon
    * size, background colour, shape name and custom key all match; if not, it builds a new
    * drawable and stores it with those four values as the new key.
    */
   public ShapedIconDrawable createDrawable(Context context, LauncherSettings3 settings) {
      Bitmap thirdBitmap = (Bitmap) this.third;
      Bitmap secondBitmap = (Bitmap) this.second;
      Bitmap firstBitmap = (Bitmap) this.first;
      if (firstBitmap == null && secondBitmap == null && thirdBitmap == null) {
         return null;
      } else {
         ShapedIconDrawable cached = (ShapedIconDrawable) this.positions;
         if (cached != null && this.lastTop == settings.iconSize && this.lastSize == settings.backgroundColor && TextUtils.equals((CharSequence) this.topGradient, settings.shapeName) && TextUtils.equals((CharSequence) this.bottomGradient, settings.buildCustomKey())) {
            return (ShapedIconDrawable) this.positions;
         } else {
            Resources resources = context.getResources();
            // When only the third bitmap is present, it also fills the second layer.
            if (firstBitmap == null && secondBitmap == null) {
               secondBitmap = thirdBitmap;
            }

            ShapedIconDrawable drawable;
            if (firstBitmap == null && secondBitmap == null) {
               drawable = null;
            } else {
               BitmapDrawable firstDrawable;
               if (firstBitmap == null) {
                  firstDrawable = null;
               } else {
                  firstDrawable = new BitmapDrawable(resources, firstBitmap);
               }

               BitmapDrawable secondDrawable;
               if (secondBitmap == null) {
                  secondDrawable = null;
               } else {
                  secondDrawable = new BitmapDrawable(resources, secondBitmap);
               }

               // From API 33 all three bitmaps go to CompatUtils2.createAdaptiveIcon, while
               // earlier versions use only the first two.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  AdaptiveIconDrawable adaptiveIcon = CompatUtils2.createAdaptiveIcon(firstDrawable, secondDrawable,
                          thirdBitmap == null ? null : new BitmapDrawable(resources, thirdBitmap));
                  drawable = new ShapedIconDrawable(adaptiveIcon, settings.iconSize);
               } else {
                  drawable = new ShapedIconDrawable(firstDrawable, secondDrawable, settings.iconSize, null, true, true);
               }

               ShapedIconDrawable.initSquirclePath();
               drawable.setBasePath(AnimatedIconDrawable.getPathCache().getPath(LauncherUtils2.normalizeShapeType(settings.shapeName), settings.shapeConfig));
               // The constructor's colour wins as the background, and 0 falls back to the settings
               // colour; the tint always uses the settings colour.
               int color = this.lastBottom;
               if (color == 0) {
                  color = settings.backgroundColor;
               }

               drawable.setBackgroundColor(color);
               drawable.setTint(new AppsResult(settings.backgroundColor));
            }

            if (drawable == null) {
               return null;
            } else {
               this.lastTop = settings.iconSize;
               this.lastSize = settings.backgroundColor;
               this.topGradient = settings.shapeName;
               this.bottomGradient = settings.buildCustomKey();
               this.positions = drawable;
               return drawable;
            }
         }
      }
   }

   /**
    * Marks the body cells in a flat array at y * size + x (for example, (10,10) on a board of 20
    * is index 210). It then lists the free cells row by row and picks one with the Random held in
    * first's target. With no free cell, nextInt(0) throws IllegalArgumentException.
    */
   public GridPoint pickRandomEmptyCell() {
      int gridSize = this.lastBottom;
      int cellCount = gridSize * gridSize;
      boolean[] occupied = new boolean[cellCount];
      ArrayDeque<GridPoint> body = (ArrayDeque<GridPoint>) this.second;
      for (GridPoint cell : body) {
         occupied[cell.y * gridSize + cell.x] = true;
      }

      // The capacity is the free-cell count, for example 400 - 3 = 397 on a fresh board.
      ArrayList<GridPoint> emptyCells = new ArrayList<>(cellCount - body.size());

      for (int row = 0; row < this.lastBottom; ++row) {
         for (int column = 0; column < this.lastBottom; ++column) {
            if (!occupied[row * this.lastBottom + column]) {
               emptyCells.add(new GridPoint(column, row));
            }
         }
      }

      GridPoint food = emptyCells.get(((Random) ((CallbackAdapter2) this.first).target).nextInt(emptyCells.size()));
      if (food != null && emptyCells.contains(food)) {
         return food;
      } else {
         Logger.errorWithValue(food, "食物不在空格集合里：");
         return null;
      }
   }

   /**
    * Clips to the band, opens an offscreen layer over it and draws the content there. It then
    * paints the gradient with the DST_OUT paint, which lowers each pixel's alpha by the ramp's
    * alpha and erases it fully where the ramp is 255. The layer keeps the erasing to this content,
    * and restoreToCount composites it back.
    */
   public void drawFadeLayer(Canvas canvas, int width, int top, int start, int end, LinearGradient gradient, Runnable drawContent) {
      int saveCount = canvas.save();
      canvas.clipRect(0, top + start, width, top + end);
      canvas.saveLayer(0.0F, (float) (top + start), (float) width, (float) (top + end), null);
      drawContent.run();
      // start and end are relative to top, like the gradients.
      canvas.translate(0.0F, (float) top);
      Paint paint = (Paint) this.first;
      paint.setShader(gradient);
      canvas.drawRect(0.0F, (float) start, (float) width, (float) end, paint);
      canvas.restoreToCount(saveCount);
      paint.setShader(null);
   }

   /**
    * Drops the remembered retry route and increments one of the three counters according to the
    * exception type; findConnection sets them back to zero. A null exception fails at getClass().
    */
   public void recordFailure(IOException e) {
      e.getClass();
      this.bottomGradient = null;
      // HTTP/2 failures: a stream reset with CANCEL, then a shut-down connection.
      if (e instanceof okhttp3.internal.http2.StreamResetException
            && ((okhttp3.internal.http2.StreamResetException) e).errorCode == okhttp3.internal.http2.ErrorCode.CANCEL) {
         ++this.lastBottom;
      } else if (e instanceof okhttp3.internal.http2.ConnectionShutdownException) {
         ++this.lastTop;
      } else {
         ++this.lastSize;
      }

   }

   /**
    * The pool is null-checked by getClass(), and the selection, the selector and the retry route
    * start out null.
    */
   public MiscTileHelper(RealConnectionPool pool, Address address, RealCall call) {
      pool.getClass();
      this.first = pool;
      this.second = address;
      this.third = call;
   }

   /**
    * Starts a 20 by 20 board with body cells (10,10), (9,10) and (8,10), moving RIGHT. lastBottom
    * must be set before pickRandomEmptyCell runs, because it sizes the board from that field. The
    * food is picked after the body exists, so it lands on a free cell.
    */
   public MiscTileHelper(CallbackAdapter2 callbacks) {
      this.second = new ArrayDeque();
      this.third = new ArrayDeque();
      this.lastTop = 1;
      this.lastBottom = 20;
      this.first = callbacks;
     ArrayDeque body = (ArrayDeque) this.second;
      body.addLast(new GridPoint(10, 10));
      body.addLast(new GridPoint(9, 10));
      body.addLast(new GridPoint(8, 10));
      this.positions = Direction.RIGHT;
      this.topGradient = this.positions;
      this.bottomGradient = this.pickRandomEmptyCell();
   }

   /**
    * Keeps the three bitmaps and the colour override. There is no cached drawable yet, so the
    * first call to createDrawable always builds one.
    */
   public MiscTileHelper(Bitmap firstBitmap, Bitmap secondBitmap, Bitmap thirdBitmap, int color) {
      this.lastTop = -1;
      this.lastSize = 0;
      this.bottomGradient = "";
      this.first = firstBitmap;
      this.second = secondBitmap;
      this.third = thirdBitmap;
      this.lastBottom = color;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, and the erased cast checks nothing, so
      // the original throwable passes through without being declared.
      throw (T) thrown;
   }
}
