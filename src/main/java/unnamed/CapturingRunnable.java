/*
 * Runs one of several unrelated jobs chosen by the final int kind: launcher UI setup, database
 * reads handed to callbacks, home-item writes, a transport socket connection, endpoint outlier
 * detection, report-send backoff, lifecycle replay and named-event dispatch. Three untyped payload
 * fields carry each job's inputs, and run() or a private helper casts them to the types that kind
 * expects. The constructors differ in which argument lands in which payload, so the payload a kind
 * reads depends on the constructor that built it. Any kind outside 0 to 28 falls through to the
 * named-event dispatcher in run().
 */
package unnamed;

import androidx.core.graphics.Insets;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.send.ReportQueue;
import com.lanravik.adapter.databse.LauncherDatabase_Impl;
import com.google.common.collect.ImmutableList;
import java.util.ListIterator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.ui.wrap.IconShapeDisplayView;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import io.grpc.Attributes;
import io.grpc.Grpc;
import io.grpc.InternalChannelz;
import io.grpc.SecurityLevel;
import io.grpc.internal.GrpcAttributes;
import io.grpc.internal.GrpcUtil;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.chromium.net.InlineExecutionProhibitedException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are built once per job and run once by whatever executor, handler or thread receives
 * them. Only the kind 4 branch writes a payload during run().
 */
public final class CapturingRunnable implements Runnable {
   /** Selects which task {@link #run()} performs. */
   public final int kind;
   /**
    * What each payload holds depends on kind and on the constructor used. run() and the helpers
    * cast payloads without checks, so a payload of the wrong type fails with ClassCastException
    * only when the task runs.
    */
   public Object firstPayload;
   public Object secondPayload;
   public Object thirdPayload;

   /**
    * Builds the kind 9 task that rewrites item as a widget-restore placeholder. item, info and pw
    * go to the first, second and third payloads.
    */
   public CapturingRunnable(LauncherWidgetManager launcherWidgetManager, LauncherItemEntity item, WidgetInfo info, PendingWidget pw) {
      this.kind = 9;
      this.firstPayload = item;
      this.secondPayload = info;
      this.thirdPayload = pw;
   }

   /**
    * Kind 11: adds the search result list, the app-list preview and a touch overlay to the
    * fragment. Each is sized to fill the parent with a bottom margin equal to the search bar's
    * height. The slider's state and auto-fade setting are then reset.
    */
   private final void layoutPanel() {
      FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      listParams.gravity = Gravity.BOTTOM;
      SearchPanelController controller = (SearchPanelController) this.thirdPayload;
      // The margin reads the bar's height at the moment this runs. If the bar has not been laid
      // out yet, getHeight() returns 0 and the list would extend under the bar.
      listParams.bottomMargin = controller.searchBar.getHeight();
      FilterableListPresenter presenter = controller.toolbar;
      ViewSpan span = new ViewSpan();
      span.position = -1;
      RecyclerView recyclerView = presenter.recyclerView;
      RecycleInfoAdapter panelState = presenter.adapter;
      PreviewHolder holder = new PreviewHolder();
      holder.view = recyclerView;
      // Overscroll is forced on and routed through a custom edge-effect factory. The factory's
      // listener starts as null.
      recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
      OverscrollEdgeEffectFactory edgeEffectFactory = new OverscrollEdgeEffectFactory(recyclerView);
      edgeEffectFactory.listener = null;
      recyclerView.setEdgeEffectFactory(edgeEffectFactory);
      recyclerView.setOnApplyWindowInsetsListener(new ListInsetsListener(holder));
      recyclerView.addItemDecoration(new DecorationDispatcher(0, holder), -1);
      holder.adapter = panelState;
      holder.offsetStart = 0;
      holder.offsetEnd = 0;
      holder.setSpan(span);
      SystemInsets insets = ((BaseActivity) presenter.componentContext).insets;
      // The smaller of the top and bottom system insets is scaled by 0.618, truncated to int, then
      // clamped between the pixel sizes of 3dp and 10dp. Example on a screen where 3dp is 9px and
      // 10dp is 30px: insets top 24 and bottom 48 give 24 * 0.618 = 14.8, truncated to 14, which
      // is inside the range, so the fade is 14px.
      int fadingEdge = MathUtils.clamp((int) (Math.min(insets.top, insets.bottom) * 0.618F), LauncherUtils.dpToPxInt(3.0F), LauncherUtils.dpToPxInt(10.0F));
      View listView = holder.view;
      // The lower clamp bound is 3dp in pixels, so this disabled branch is reached only when that
      // conversion comes out at 0 or less.
      if (fadingEdge <= 0) {
         listView.setVerticalFadingEdgeEnabled(false);
      } else {
         listView.setVerticalFadingEdgeEnabled(true);
         holder.view.setFadingEdgeLength(fadingEdge);
      }
      if (holder.span == null) {
         holder.setSpan(new ViewSpan());
      }
      View resultView = holder.view;
      AppSearchFragment fragment = (AppSearchFragment) this.firstPayload;
      fragment.addChildView(resultView, 0, listParams);
      // The result list is added hidden. This method never makes it visible.
      resultView.setVisibility(View.GONE);
      FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      previewParams.bottomMargin = controller.searchBar.getHeight();
      // secondPayload is the app list's PreviewHolder (AppSearchFragment builds this task with it).
      fragment.addChildView(((PreviewHolder) this.secondPayload).view, 0, previewParams);
      fragment.addSlider(controller.slider);
      controller.overlay = new View((Context) controller.context);
      controller.overlay.setVisibility(View.GONE);
      // The overlay's touch listener receives this task, so touch handling can reach the same
      // fragment and controller payloads.
      controller.overlay.setOnTouchListener(new TouchDispatcher(4, this));
      FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      overlayParams.gravity = Gravity.BOTTOM;
      overlayParams.bottomMargin = controller.searchBar.getHeight();
      // Inserting at the search bar's current index puts the overlay just before the bar in the
      // fragment's child order, instead of at the end.
      int searchBarIndex = fragment.indexOfChild(controller.searchBar);
      fragment.addChildView(controller.overlay, searchBarIndex, overlayParams);
      fragment.finishLayout();
      // updateAutoFade runs once with the old autoFade value right after the state reset. It runs
      // again once autoFade has been reloaded from the stored minimal-settings value, so the
      // slider ends up matching the saved preference.
      controller.state = 0;
      controller.updateAutoFade();
      controller.autoFade = (Boolean) AppComponents.components.serviceContainer.get(MinimalSettings.class).autoHideSlider.getValue();
      controller.updateAutoFade();
      // An already expanded controller gets its slider animated back into view, because the reset
      // above does not restore it.
      if (controller.expanded) {
         controller.animateSliderVisibility(true);
      }

      controller.searchBar.refresh();
   }

   /**
    * Kind 19: restores a saved wallpaper from settings on the calling thread, logs a success or
    * failure theme event, and posts the outcome to the main thread. The shared pendingRestores
    * counter is raised before any work starts.
    */
   private final void restoreWallpaper() {
      Context context = (Context) this.firstPayload;
      SettingsData settings = (SettingsData) this.secondPayload;
      WallpaperApplier.pendingRestores.incrementAndGet();
      boolean restored = false;
      try {
         String wallpaperPath = settings.wallpaperPath;
         Rect rect = WallpaperApplier.parseRect(settings.settingsJson);
         int flags = WallpaperApplier.parseFlags(settings.settingsJson);
         // An empty wallpaper path skips apply and counts as a failure. Otherwise the result is
         // true only when apply succeeds and the commit that follows also returns true. Any
         // RuntimeException or OutOfMemoryError on the way leaves restored false, and the event
         // then carries the "store_failed" reason.
         if (TextUtils.isEmpty(wallpaperPath) ? false : WallpaperApplier.apply(context, WallpaperApplier.openSource(context, wallpaperPath), rect, flags)) {
            restored = WallpaperUtils.commitAppliedWallpaper(context, settings);
         }
      } catch (RuntimeException | OutOfMemoryError e) {
      }
      ViewHelper.logThemeEvent(restored ? "restore_wallpaper_success" : "restore_wallpaper_failed", "my_themes",
            BackupUtils.createLogParam(restored ? "success" : "failure", "result"), BackupUtils.createLogParam(restored ? "" : "store_failed", "reason"), ViewHelper.themeStyleParam(settings.launcherStyle));
      // The main-thread follow-up gets the same boolean that was logged.
      ThreadUtils.runOnMainThread(new ActionRunnable10(7, this, restored));
   }

   /**
    * Kind 12: registers callback to run on executor once the state manager leaves source. If the
    * state has already left source, the callback is queued on the executor at once and is never
    * added to the listener list.
    */
   private final void addListener() {
      ChannelController channel = (ChannelController) this.thirdPayload;
      StateListenerRegistry stateManager = channel.stateManager;
      StateChangeCallback callback = (StateChangeCallback) this.firstPayload;
      Executor executor = channel.executor;
      ConnectionState source = (ConnectionState) this.secondPayload;
      // A null executor or source throws NullPointerException with the given name before any state
      // is read.
      com.google.common.base.Preconditions.checkNotNull(executor, "executor");
      com.google.common.base.Preconditions.checkNotNull(source, "source");
      ListenerEntry entry = new ListenerEntry(callback, executor);
      // The state already moved on: notify right away instead of registering.
      if ((ConnectionState) stateManager.currentState != source) {
         executor.execute(callback);
         return;
      }
      stateManager.listeners.add(entry);
   }

   /**
    * Kind 13: installs a new picker and connection state coming from a balancer helper. Updates
    * from a helper that is no longer the channel's active helper are dropped entirely.
    */
   private final void updatePickerState() {
      ConnectionState state = (ConnectionState) this.secondPayload;
      io.grpc.LoadBalancer.SubchannelPicker picker = (io.grpc.LoadBalancer.SubchannelPicker) this.firstPayload;
      BalancerHelper helper = (BalancerHelper) this.thirdPayload;
      ChannelController channel = helper.channel;
      if (helper == channel.activeHelper) {
         channel.picker = picker;
         // Pending transport work is re-run against the new picker before the state changes, so
         // queued calls see the picker that the new state describes.
         channel.pendingTransport.reprocess(picker);
         // A SHUTDOWN update still installs the picker but neither logs nor moves the state
         // manager.
         if (state != ConnectionState.SHUTDOWN) {
            helper.channel.logger.logFormatted("Entering {0} state with picker: {1}", new Object[]{state, picker}, 2);
            helper.channel.stateManager.transitionTo(state);
         }
      }
   }

   /**
    * Kind 14: finds which of the affected screen ids now have no page items, then posts a package
    * update task to the main thread. That task carries the package data, the item list, the added
    * ids, all screen ids and the empty ones.
    */
   private final void buildSubchannelUpdate() {
      MultiRoleHolder2 cache = (MultiRoleHolder2) this.thirdPayload;
      ListResultHandler2 task = (ListResultHandler2) cache.secondary;
      PackageLoader helper = (PackageLoader) task.store;
      HomeMetadataRepository policy = (HomeMetadataRepository) task.sender;
      String packageName = (String) task.pathA;
      long userSerial = task.delayMillis;
      List items = (List) this.firstPayload;
      LinkedHashSet addedIds = (LinkedHashSet) this.secondPayload;
      LinkedHashSet screenIds = (LinkedHashSet) cache.primary;
      boolean replacing = task.batched;
      ArrayList emptyScreens = new ArrayList<>();
      // The per-screen counts query the DAO on the calling thread, one query per screen id.
      // Insertion order of screenIds is kept in emptyScreens. Example: screenIds {3, 7} where page
      // 7 counts 0 items gives emptyScreens [7].
      if (!screenIds.isEmpty()) {
         for (Long screenId : (LinkedHashSet<Long>) screenIds) {
            long id = screenId;
            if (((HomeMetadataDao) policy.store).countPageItems(id) == 0) {
               emptyScreens.add(screenId);
            }
         }
      }
      ThreadUtils.runOnMainThread(new PackageUpdateTask(helper, packageName, userSerial, replacing, items, addedIds, screenIds, emptyScreens, policy));
   }

   /**
    * Kind 15: writes one item through the hidden-set store and then the DAO. completion in
    * secondPayload is optional and is notified after both writes.
    */
   private final void addAddress() {
      HomeMetadataRepository repository = (HomeMetadataRepository) this.thirdPayload;
      LauncherItemEntity item = (LauncherItemEntity) this.firstPayload;
      HiddenSetStore quantizer = repository.store2;
      List items = Collections.singletonList(item);
      TagCallback callback = new TagCallback(repository, 1);
      // Holding writeLock across both writes means other code that takes the same lock never sees
      // the store updated while the DAO row is still old.
      synchronized (quantizer.writeLock) {
         quantizer.applyItems(items, callback);
         ((HomeMetadataDao) repository.store).update(item);
      }

      BatteryDrawable1 completion = (BatteryDrawable1) this.secondPayload;
      if (completion != null) {
         completion.notifyDone();
      }
   }

   /**
    * Kind 16: the list version of kind 15. It uses TagCallback mode 0 instead of 1 and passes the
    * DAO a new ArrayList copy of items.
    */
   private final void removeAddresses() {
      HomeMetadataRepository repository = (HomeMetadataRepository) this.thirdPayload;
      List items = (List) this.firstPayload;
      HiddenSetStore quantizer = repository.store2;
      TagCallback callback = new TagCallback(repository, 0);
      synchronized (quantizer.writeLock) {
         quantizer.applyItems(items, callback);
         ((HomeMetadataDao) repository.store).updateAll(new ArrayList(items));
      }

      BatteryDrawable1 completion = (BatteryDrawable1) this.secondPayload;
      if (completion != null) {
         completion.notifyDone();
      }
   }

   /**
    * Kind 17: deletes the given items through the DAO without taking writeLock. secondPayload must
    * be non-null here, because notifyDone is called without a check.
    */
   private final void shutdownAddresses() {
      ((HomeMetadataDao) ((HomeMetadataRepository) this.thirdPayload).store).deleteAll((ArrayList) this.firstPayload);
      ((BatteryDrawable1) this.secondPayload).notifyDone();
   }

   /**
    * Kind 20: opens the transport's socket, directly or through a proxy, upgrades it to TLS when
    * an SSL factory is set, and connects the outbound sink. It then records address and security
    * attributes. The method first blocks until the latch in firstPayload is released.
    */
   private final void connectSocket() {
      try {
         ((CountDownLatch) this.firstPayload).await();
      } catch (InterruptedException e) {
         // An interrupt only restores the thread's interrupt flag. The connection attempt still
         // goes ahead.
         Thread.currentThread().interrupt();
      }

      // Starts as an empty in-memory buffer, so if connecting fails, the frame handler installed
      // in finally reads end-of-stream at once instead of a socket.
      okio.Buffer buffer = new okio.Buffer();
      BufferedSource source = Okio.buffer((Source) buffer);
      SSLSession session = null;
      TransportImpl transport = (TransportImpl) this.thirdPayload;
      try {
         ProxyConfig proxy = transport.proxy;
         Socket socket;
         if (proxy == null) {
            socket = transport.socketFactory.createSocket(transport.address.getAddress(), transport.address.getPort());
         } else {
            SocketAddress proxyAddress = proxy.proxyAddress;
            // Only InetSocketAddress proxies are supported. Any other address type becomes an
            // INTERNAL status, and the catch below turns it into a shutdown with INTERNAL_ERROR.
            if (!(proxyAddress instanceof InetSocketAddress)) {
               io.grpc.Status status = io.grpc.Status.INTERNAL.withDescription("Unsupported SocketAddress implementation "
                     + String.valueOf(transport.proxy.proxyAddress.getClass()));
               throw new io.grpc.StatusException(status);
            }
            socket = TransportImpl.createProxySocket(transport, proxy.targetAddress, (InetSocketAddress) proxyAddress, proxy.username, proxy.password);
         }

         SSLSocketFactory sslSocketFactory = transport.sslSocketFactory;
         if (sslSocketFactory != null) {
            String authority = transport.authority;
            // The TLS host name is the host parsed from the authority URI. When the URI has no
            // host, the raw authority string is used instead.
            URI uri = GrpcUtil.authorityToUri(authority);
            SSLSocket sslSocket = SslSupport.upgrade(sslSocketFactory, socket,
                  uri.getHost() != null ? uri.getHost() : authority, transport.targetPort(), transport.connectionSpec);
            socket = sslSocket;
            session = sslSocket.getSession();
         }

         // Nagle's algorithm is turned off so small frames are sent without waiting to be
         // coalesced.
         socket.setTcpNoDelay(true);
         Source socketSource = Okio.source(socket);
         source = Okio.buffer(socketSource);
         ((OutboundSink) this.secondPayload).connect(Okio.sink(socket), socket);
         Attributes attributes = transport.attributes;
         Attributes.Builder builder = attributes.toBuilder();
         builder.set(Grpc.TRANSPORT_ATTR_REMOTE_ADDR, socket.getRemoteSocketAddress());
         builder.set(Grpc.TRANSPORT_ATTR_LOCAL_ADDR, socket.getLocalSocketAddress());
         builder.set(Grpc.TRANSPORT_ATTR_SSL_SESSION, session);
         // The security level follows from whether a TLS session was obtained: no session means
         // NONE, a session means PRIVACY_AND_INTEGRITY.
         builder.set(GrpcAttributes.ATTR_SECURITY_LEVEL, session == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
         transport.attributes = builder.build();
      } catch (io.grpc.StatusException e) {
         transport.shutdownWithError(0, Http2ErrorCode.INTERNAL_ERROR, e.getStatus());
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
            new InternalChannelz.Tls(session);
         }
      }
   }

   /**
    * Kind 18: publishes the pending list stored under key, if any, through the search model
    * reached via the dispatcher's nested payloads. thirdPayload is another CapturingRunnable whose
    * firstPayload is a completion counter.
    */
   private final void dispatchPendingEntries() {
      CapturingRunnable dispatcher = (CapturingRunnable) this.thirdPayload;
      LinkedHashMap entries = (LinkedHashMap) this.firstPayload;
      String key = (String) this.secondPayload;
      List list = (List) entries.get(key);
      // Missing or empty lists are skipped, but the counter below is still decremented, so
      // anything waiting on it is released whether or not something was published.
      if (list != null && !list.isEmpty()) {
         ((SearchModel) ((SyncEngine) ((CapturingRunnable) dispatcher.secondPayload).secondPayload).target).host.provider.publish(key, list);
      }

      ((CompletionCounter) dispatcher.firstPayload).countDown();
   }

   /**
    * Kind 21: one pass of outlier detection over all endpoint trackers. It stamps the detection
    * time, rotates each tracker's counters, then runs the success-rate check and then the
    * failure-percentage check, each only if configured. Finally it decays ejection multipliers and
    * un-ejects trackers whose ejection time is over.
    */
   private final void detectOutliers() {
      RoutingBalancer balancer = (RoutingBalancer) this.thirdPayload;
      balancer.detectionTime = balancer.clock.read();
      // For each tracker, the current active counters are zeroed and then swapped with the
      // inactive pair. Afterwards activeCounter is the former inactive pair and inactiveCounter is
      // the pair just zeroed. The checks below read activeCounter: primary as the success count
      // and secondary as the failure count.
      for (EndpointTracker tracker : ((RoutingBalancer) this.thirdPayload).endpoints.trackers.values()) {
         MultiModeHandler active = tracker.activeCounter;
         ((AtomicLong) active.primary).set(0L);
         ((AtomicLong) active.secondary).set(0L);
         MultiModeHandler inactive = tracker.inactiveCounter;
         tracker.inactiveCounter = tracker.activeCounter;
         tracker.activeCounter = inactive;
      }

      Algorithm algorithm = (Algorithm) this.firstPayload;
      ConfigProvider log = (ConfigProvider) this.secondPayload;
      ImmutableList.Builder builder = ImmutableList.builder();
      // Success rate is added before failure percentage. Because both loops stop once the live
      // ejection percentage reaches the cap, an ejection in the first check can stop the second
      // from ejecting anything.
      if (algorithm.successRate != null) {
         builder.add(new AlgorithmTask(algorithm, log, 1));
      }

      if (algorithm.failurePercentage != null) {
         builder.add(new AlgorithmTask(algorithm, log, 0));
      }

      ListIterator iterator = builder.build().listIterator(0);
      while (iterator.hasNext()) {
         AlgorithmTask inner = (AlgorithmTask) iterator.next();
         RoutingBalancer current = (RoutingBalancer) this.thirdPayload;
         EndpointTrackerMap endpoints = current.endpoints;
         long detectionTime = current.detectionTime;
         switch (inner.kind) {
            case 0:
               {
                  Algorithm config = inner.algorithm;
                  // Only trackers returned by selectSubset for the configured request volume are
                  // considered. Nothing is evaluated unless at least minimumHosts of them qualify.
                  ArrayList candidates = RoutingBalancer.selectSubset(endpoints, config.failurePercentage.requestVolume);
                  int size = candidates.size();
                  DetectionSettings settings = config.failurePercentage;
                  if (size >= settings.minimumHosts.intValue() && candidates.size() != 0) {
                     for (EndpointTracker tracker : (ArrayList<EndpointTracker>) candidates) {
                        // The cap is checked again before every candidate, so ejections made
                        // earlier in the same loop count toward it.
                        if (endpoints.ejectionPercentage() >= config.maxEjectionPercent.intValue()) {
                           break;
                        }
                        if (tracker.requestVolume() < settings.requestVolume.intValue()) {
                           continue;
                        }
                        // threshold is a percentage. Example: threshold 85 gives 0.85, and a
                        // tracker with 90 failures out of 100 requests has a rate of 0.9, which is
                        // above it and so marks an outlier.
                        double threshold = settings.threshold.intValue() / 100.0;
                        if ((double) ((AtomicLong) tracker.activeCounter.secondary).get() / tracker.requestVolume() > threshold) {
                           ConfigProvider taskLog = inner.logger;
                           Object[] args = new Object[2];
                           MultiModeHandler counter = tracker.activeCounter;
                           args[0] = tracker;
                           args[1] = (double) ((AtomicLong) counter.secondary).get() / tracker.requestVolume();
                           taskLog.logFormatted("FailurePercentage algorithm detected outlier: {0}, failureRate={1}", args, 1);
                           // Enforcement is probabilistic. nextInt(100) gives 0 to 99, so
                           // enforcementPercentage 100 always ejects, 0 never does, and 30 ejects
                           // about 30% of detected outliers.
                           if (new Random().nextInt(100) < settings.enforcementPercentage.intValue()) {
                              tracker.eject(detectionTime);
                           }
                        }
                     }
                  }
                  break;
               }
            default:
               {
                  Algorithm config = inner.algorithm;
                  ArrayList candidates = RoutingBalancer.selectSubset(endpoints, config.successRate.requestVolume);
                  int size = candidates.size();
                  DetectionSettings settings = config.successRate;
                  if (size >= settings.minimumHosts.intValue() && candidates.size() != 0) {
                     // Each candidate's success rate is successes divided by request volume. The
                     // mean and the population standard deviation (dividing by n, not n - 1) are
                     // taken over these rates.
                     ArrayList rates = new ArrayList<>();
                     for (EndpointTracker tracker : (ArrayList<EndpointTracker>) candidates) {
                        rates.add(Double.valueOf((double) ((AtomicLong) tracker.activeCounter.primary).get() / tracker.requestVolume()));
                     }
                     double sum = 0.0;
                     for (Double rate : (ArrayList<Double>) rates) {
                        sum = rate + sum;
                     }
                     double mean = sum / rates.size();
                     double squares = 0.0;
                     for (Double rate : (ArrayList<Double>) rates) {
                        double deviation = rate - mean;
                        squares = deviation * deviation + squares;
                     }
                     double stdev = Math.sqrt(squares / rates.size());
                     // threshold is read in thousandths, so it acts as a multiple of the stdev.
                     // Example: rates 0.90, 0.95 and 1.00 give mean 0.95 and stdev about 0.0408;
                     // threshold 1900 gives a required rate of 0.95 - 1.9 * 0.0408 ≈ 0.872, so
                     // none of the three is an outlier.
                     double requiredRate = mean - settings.threshold.intValue() / 1000.0F * stdev;
                     for (EndpointTracker tracker : (ArrayList<EndpointTracker>) candidates) {
                        if (endpoints.ejectionPercentage() >= config.maxEjectionPercent.intValue()) {
                           break;
                        }
                        if ((double) ((AtomicLong) tracker.activeCounter.primary).get() / tracker.requestVolume() < requiredRate) {
                           ConfigProvider taskLog = inner.logger;
                           Object[] args = new Object[5];
                           MultiModeHandler counter = tracker.activeCounter;
                           args[0] = tracker;
                           args[1] = (double) ((AtomicLong) counter.primary).get() / tracker.requestVolume();
                           args[2] = mean;
                           args[3] = stdev;
                           args[4] = requiredRate;
                           taskLog.logFormatted("SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}",
                                 args, 1);
                           if (new Random().nextInt(100) < settings.enforcementPercentage.intValue()) {
                              tracker.eject(detectionTime);
                           }
                        }
                     }
                  }
                  break;
               }
         }
      }

      RoutingBalancer current = (RoutingBalancer) this.thirdPayload;
      EndpointTrackerMap endpoints = current.endpoints;
      Long detectionTime = current.detectionTime;
      // This runs after both checks, so trackers ejected in this pass are included.
      for (EndpointTracker tracker : endpoints.trackers.values()) {
         if (!tracker.isEjected()) {
            int multiplier = tracker.ejectionMultiplier;
            // Each tracker not currently ejected has its multiplier lowered by one, never below 0.
            // This happens before the un-eject check, so a tracker un-ejected in this pass keeps
            // its multiplier until the next pass.
            if (multiplier == 0) {
               multiplier = 0;
            } else {
               multiplier--;
            }
            tracker.ejectionMultiplier = multiplier;
         }
         if (tracker.isEjected()) {
            long now = detectionTime;
            // An ejected tracker is released once now passes ejectedAt plus base time times
            // multiplier, capped at the larger of base and max time. Example: base 30000,
            // multiplier 3, max 60000 gives min(90000, 60000) = 60000 ms after ejection.
            long maxEjection = Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue());
            long ejectedAt = tracker.ejectedAt;
            if (now > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionMultiplier, maxEjection) + ejectedAt) {
               tracker.unEject();
            }
         }
      }
   }

   /**
    * Kind 22: sends the report with its completion source, resets the dropped on-demand exception
    * count, then sleeps the calling thread for a backoff delay before returning.
    */
   private final void waitBeforeRetry() {
      Object[] formatArgs = new Object[1];
      ReportQueue policy = (ReportQueue) this.thirdPayload;
      CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) this.firstPayload;
      policy.sendReport(report, (TaskCompletionSource) this.secondPayload);
      policy.onDemandCounter.resetDroppedOnDemandExceptions();
      // The delay is the per-report interval times base raised to the current step, capped at
      // 3.6e6 ms (one hour). Example: 10 per minute gives 6000 ms; with base 2 and step 3 the
      // delay is 8 * 6000 = 48000 ms, logged as "48.00 s".
      double interval = 60000.0 / policy.ratePerMinute;
      double delay = Math.min(3.6E06, Math.pow(policy.base, policy.getStep()) * interval);
      Logger logger = Logger.getLogger();
      StringBuilder builder = new StringBuilder("Delay for: ");
      Locale locale = Locale.US;
      formatArgs[0] = delay / 1000.0;
      logger.d(builder.append(String.format(locale, "%.2f", formatArgs)).append(" s for report: ").append(report.getSessionId())
            .toString());
      // The double is truncated to whole milliseconds. An interrupt just ends the wait early.
      long sleepMs = (long) delay;
      try {
         Thread.sleep(sleepMs);
      } catch (InterruptedException e) {
      }
   }

   private final void callAndPost() {
      Object result = null;
      try {
         // Any exception from the callable leaves result null. The callback therefore receives
         // null for both a null result and a failure and cannot tell them apart.
         result = ((LoaderCallable) this.firstPayload).call();
      } catch (Exception e) {
      }
      // The callback always runs on the handler's thread, not on the thread that ran the callable.
      Consumer2 callback = (Consumer2) this.secondPayload;
      ((Handler) this.thirdPayload).post(new DispatchRunnable6(18, callback, result));
   }

   /**
    * Kind 24: sends a type-5 touch to the request at the detector's current point. The tracker's
    * cached runnable is then scheduled on the main thread 180 ms later.
    */
   private final void sendPointerEvent() {
      PointF point = ((SwipeDetector) this.secondPayload).getPoint();
      ((RewardRequest) this.firstPayload).handleTouch(5, point);
      ThreadUtils.postDelayedOnMain((Runnable) ((TouchTracker) this.thirdPayload).cache, 180L);
   }

   /**
    * Kind 25: clears the view's pressed state before launching the package, so the press highlight
    * does not stay on while the app opens.
    */
   private final void clearPressAndLaunch() {
      ((View) this.firstPayload).setPressed(false);
      Context appCtx = (Context) this.secondPayload;
      String pkg = (String) ((ClickDispatcher2) this.thirdPayload).packageName;
      com.lanravik.core.utils.AppUtils.launchApp(appCtx, pkg);
   }

   /**
    * Kind 27: builds and shows a bottom-style theme color dialog with a "from wallpaper" swatch
    * section fed by recentList and a popular section fed by popularList. pickerOpen is cleared on
    * both the refused and the shown path.
    */
   private final void showThemeColorDialog() {
      ArrayList popularList = (ArrayList) this.secondPayload;
      ArrayList recentList = (ArrayList) this.firstPayload;
      ThemeColorController entitlement = ((WallpaperPaletteTask) this.thirdPayload).themeController;
      if (!((PickerGate) entitlement.type).isOpenable()) {
         entitlement.pickerOpen = false;
         return;
      }
      entitlement.pickerOpen = false;
      DnaSettingItemView dnaVar = (DnaSettingItemView) entitlement.output;
      dnaVar.setEnabled(true);
      dnaVar.setAlpha(1.0F);
      // The preselected color is the normalized default. It is prepended to the recent list only
      // when no similar color is already in either list, and the recent list is then trimmed to 5.
      // Example: five recent colors plus a new one gives six, so the last entry is removed.
      int argb = entitlement.resolveDefaultColor(recentList);
      int preSelected = ColorMath.normalize(argb);
      if (!ThemeColorController.containsSimilarColor(preSelected, recentList) && !ThemeColorController.containsSimilarColor(preSelected, popularList)) {
         recentList.add(0, Integer.valueOf(preSelected));
         while (recentList.size() > 5) {
            recentList.remove(recentList.size() - 1);
         }
      }

      Context ctx = (Context) entitlement.host;
      // A one-element array gives both swatch sections the same mutable slot for the current
      // selection.
      int[] selected = {ColorMath.normalize(argb)};
      DialogHandle dialog = new DialogHandle(ctx);
      int baseBg = ImageUtils.blendWithBackground(ctx, selected[0], true);
      int horizontalPadding = LauncherUtils.dpToPxInt(22.0F);
      int bottomPadding = LauncherUtils.dpToPxInt(28.0F);

      LinearLayout dialogRoot = new LinearLayout(ctx);
      // Orientation 1 is vertical. -1 and -2 below are MATCH_PARENT and WRAP_CONTENT.
      dialogRoot.setOrientation(1);
      dialogRoot.setBackground(ThemeColorController.createRoundedBackground(baseBg));
      dialogRoot.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

      View dragHandle = new View(ctx);
      GradientDrawable handleBg = new GradientDrawable();
      // The drag handle uses the contrast color of the selected color at alpha 150, so it stays
      // visible on the blended background.
      handleBg.setColor(ColorUtils.withAlpha(ImageUtils.contrastColor(selected[0]), 150));
      handleBg.setCornerRadius(LauncherUtils.dpToPxInt(2.0F));
      dragHandle.setBackground(handleBg);
      LinearLayout.LayoutParams handleLp = new LinearLayout.LayoutParams(
            LauncherUtils.dpToPxInt(42.0F), LauncherUtils.dpToPxInt(4.0F));
      // Gravity 1 centers the 42x4dp handle horizontally.
      handleLp.gravity = 1;
      handleLp.topMargin = LauncherUtils.dpToPxInt(10.0F);
      handleLp.bottomMargin = LauncherUtils.dpToPxInt(18.0F);
      dialogRoot.addView(dragHandle, handleLp);

      androidx.core.widget.NestedScrollView scrollView = new androidx.core.widget.NestedScrollView(ctx);
      scrollView.setFillViewport(false);
      // Mode 1 shows overscroll only when the content can actually scroll.
      scrollView.setOverScrollMode(1);
      scrollView.setClipToPadding(false);
      dialogRoot.addView(scrollView, new LinearLayout.LayoutParams(-1, -2));

      LinearLayout content = new LinearLayout(ctx);
      content.setOrientation(1);
      content.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding);
      scrollView.addView(content, new FrameLayout.LayoutParams(-1, -2));

      String title = ctx.getString(R.string.select_theme_color);
      ColorTextView titleView = new ColorTextView(ctx, R.color.panel_title_color);
      titleView.setText(title);
      titleView.applyTheme();
      // Unit 2 is sp, style 1 is bold, and gravity 17 centers the title both ways.
      titleView.setTextSize(2, 21.0F);
      titleView.setTypeface(Typeface.DEFAULT, 1);
      titleView.setIncludeFontPadding(false);
      titleView.setGravity(17);
      content.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

      entitlement.buildSwatchSection(ctx, content, ctx.getString(R.string.theme_color_from_wallpaper), recentList, selected, false);
      entitlement.buildSwatchSection(ctx, content, ctx.getString(R.string.theme_color_popular), popularList, selected, true);

      PaddingInsetsListener paddingListener = new PaddingInsetsListener(content, bottomPadding, 0);
      androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(dialogRoot, paddingListener);
      // Insets are requested at once when the root is already attached. Otherwise an attach-state
      // listener is registered, since insets cannot be dispatched to a detached view.
      if (dialogRoot.isAttachedToWindow()) {
         androidx.core.view.ViewCompat.requestApplyInsets(dialogRoot);
      } else {
         dialogRoot.addOnAttachStateChangeListener(new AttachStateListener(3));
      }

      // The controller keeps the dialog and its root before show() is called, so the show and
      // dismiss listeners built just below can reach them through the controller.
      entitlement.cache = dialog;
      entitlement.container = dialogRoot;
      dialog.setContentView(dialogRoot);
      dialog.setOnShowListener(new ShowListener(entitlement, dialog, 7));
      dialog.setOnDismissListener(new DismissListener(entitlement, dialog, 4));
      dialog.show();
   }

   /**
    * Kind 28: replays lifecycle callbacks up to the recorded stage, in order. Example: stage 1
    * gives onCreate only; stage 3 gives onCreate, onStart and onResume. onCreate gets the saved
    * sub-bundle stored under the key in secondPayload, or null when no state was saved.
    */
   private final void dispatchLifecycle() {
      LifecycleListener listener = (LifecycleListener) this.firstPayload;
      LifecycleState state = (LifecycleState) this.thirdPayload;
      if (state.stage > 0) {
         Bundle savedState = state.savedState;
         listener.onCreate(savedState != null ? savedState.getBundle((String) this.secondPayload) : null);
      }
      if (state.stage >= 2) {
         listener.onStart();
      }
      if (state.stage >= 3) {
         listener.onResume();
      }
      if (state.stage >= 4) {
         listener.onPostResume();
      }
   }

   /**
    * Kinds 0 to 10 and 26 run inline in the switch; kinds 11 to 25, 27 and 28 go to helpers. Every
    * other value runs the named-event dispatcher in default.
    */
   @Override
   public final void run() {
      int kind = this.kind;
      // Shared by two branches: kind 9 uses it as the default resizeMode of 0, and default uses it
      // as the provider loop index starting at 0.
      int i = 0;
      switch (kind) {
         case 0:
            {
               ResultHandler handler = (ResultHandler) this.thirdPayload;
               TileGridView loader = (TileGridView) handler.target;
               // Only apply results that belong to the latest request.
               if (loader.requestId2.get() == handler.generation) {
                  loader.pendingKeys.clear();
                  loader.pendingKeys.addAll((HashSet) this.firstPayload);
                  // gridSpec is stored and passed to setBadgeIcon in one step, so the stored spec
                  // and the displayed badge come from the same drawable.
                  loader.setBadgeIcon(loader.gridSpec = (GridDrawable) this.secondPayload, "");
                  // The observer is registered at most once, and only when a host exists. A null
                  // host leaves listening2 false, so a later result can register it.
                  if (!loader.listening2) {
                     BaseLauncherActivity host = loader.host;
                     if (host != null) {
                        ((NotificationListener) host.getLauncherModel().notificationSource).changeNotifier.listeners.add(loader.changeListener);
                        loader.listening2 = true;
                     }
                  }
                  TileGridView.measureCache(loader);
               }
               return;
            }
         case 1:
            {
               CompletionTask onDone = (CompletionTask) this.firstPayload;
               ClassicHomeView pageHost = (ClassicHomeView) this.thirdPayload;
               PageContainer container = pageHost.pageManager;
               if (container == null) {
                  container = null;
               }
               // Without a page manager or an active transition, onDone runs at once. Otherwise
               // the pending page and dock layout are applied first, and onDone is handed to
               // applyLayout.
               if (container != null && pageHost.transition != null) {
                  container.applyPendingPage();
                  pageHost.layoutDock(pageHost.getWidth(), pageHost.getHeight(), pageHost.colorScheme);
                  MultiModeHandler transition = pageHost.transition;
                  ViewSpan span = (ViewSpan) this.secondPayload;
                  ((PageContainer) transition.primary).applyLayout(span, onDone);
               } else {
                  onDone.run();
               }
               return;
            }
         case 2:
            {
               IconPackRepo repo = (IconPackRepo) ((RepoHolder) this.thirdPayload).dao;
               String packageName = (String) this.firstPayload;
               LauncherDatabase_Impl database = repo.database;
               // Kind 2: loads at most one icon pack row by package name and delivers it, or null
               // when there is no row, to the callback.
               SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM icon_packs WHERE pkg_name = ?");
               query.bindString(1, packageName);
               // The query must run off the main thread; the assertion comes before the cursor is
               // opened.
               database.assertNotMainThread();
               Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
               IconPackEntity result;
               try {
                  // Each lookup throws if the column is missing from the result, which aborts
                  // before any row is read.
                  int pkgNameIndex = MiscUtils.columnIndexOrThrow("pkg_name", cursor);
                  int activityNameIndex = MiscUtils.columnIndexOrThrow("activity_name", cursor);
                  int nameIndex = MiscUtils.columnIndexOrThrow("name", cursor);
                  int versionIndex = MiscUtils.columnIndexOrThrow("version", cursor);
                  int isEnableIndex = MiscUtils.columnIndexOrThrow("is_enable", cursor);
                  int priorityIndex = MiscUtils.columnIndexOrThrow("priority", cursor);
                  int allCountIndex = MiscUtils.columnIndexOrThrow("all_count", cursor);
                  int matchedCountIndex = MiscUtils.columnIndexOrThrow("matched_count", cursor);
                  int appliedBackgroundIndex = MiscUtils.columnIndexOrThrow("applied_background", cursor);
                  int backgroundsIndex = MiscUtils.columnIndexOrThrow("backgrounds", cursor);
                  int maskIndex = MiscUtils.columnIndexOrThrow("mask", cursor);
                  int overlayIndex = MiscUtils.columnIndexOrThrow("overlay", cursor);
                  if (cursor.moveToFirst()) {
                     result = new IconPackEntity();
                     if (cursor.isNull(pkgNameIndex)) {
                        result.pkgName = null;
                     } else {
                        result.pkgName = cursor.getString(pkgNameIndex);
                     }
                     if (cursor.isNull(activityNameIndex)) {
                        result.activityName = null;
                     } else {
                        result.activityName = cursor.getString(activityNameIndex);
                     }
                     if (cursor.isNull(nameIndex)) {
                        result.name = null;
                     } else {
                        result.name = cursor.getString(nameIndex);
                     }
                     result.version = cursor.getLong(versionIndex);
                     // Boolean columns are stored as integers: any nonzero value is true.
                     result.enabled = cursor.getInt(isEnableIndex) != 0;
                     result.priority = cursor.getInt(priorityIndex);
                     result.allCount = cursor.getInt(allCountIndex);
                     result.matchedCount = cursor.getInt(matchedCountIndex);
                     result.appliedBackground = cursor.getLong(appliedBackgroundIndex);
                     result.backgrounds = Converters.toList(cursor.isNull(backgroundsIndex) ? null : cursor.getString(backgroundsIndex));
                     result.mask = cursor.getLong(maskIndex);
                     result.overlay = cursor.getLong(overlayIndex);
                  } else {
                     result = null;
                  }
               } finally {
                  // The cursor is closed and the statement released even if mapping throws; in
                  // that case the callback is never called.
                  cursor.close();
                  query.release();
               }
               ((MultiDispatcher) this.secondPayload).onResult(result);
               return;
            }
         case 3:
            {
               IconShapeDisplayView view = (IconShapeDisplayView) this.thirdPayload;
               RadioChoiceViews iconDefault = (RadioChoiceViews) view.shapeRows.get(view.selectedShape);
               IconShapeDisplayView.setRowSelected(iconDefault, false);
               RadioChoiceViews shapePrevious = (RadioChoiceViews) view.customRows.get(view.selectedCustomKey);
               IconShapeDisplayView.setRowSelected(shapePrevious, false);
               view.selectedShape = "custom";
               view.selectedCustomKey = ((ShapeModel) this.firstPayload).id;
               RadioChoiceViews shapeNew = (RadioChoiceViews) this.secondPayload;
               IconShapeDisplayView.setRowSelected(shapeNew, true);
               return;
            }
         case 4:
            if (Thread.currentThread() == (Thread) this.secondPayload) {
               this.thirdPayload = new InlineExecutionProhibitedException();
            } else {
               ((Runnable) this.firstPayload).run();
            }
            return;
         case 5:
            {
               AppLabelRepository repository = (AppLabelRepository) this.thirdPayload;
               // Kind 5: delivers only the first label found for the app key. An empty result
               // produces no callback at all.
               repository.clearOnce();
               ArrayList labels = ((AppLabelDao_Impl) repository.store).getByAppKey((String) this.firstPayload);
               if (!labels.isEmpty()) {
                  ((ResultCallback3) this.secondPayload).onResult((LauncherAppItem) labels.get(0));
               }
               return;
            }
         case 6:
            {
               AppLabelRepository repository = (AppLabelRepository) this.thirdPayload;
               repository.clearOnce();
               AppLabelDao_Impl dao = (AppLabelDao_Impl) repository.store;
               ArrayList keys = (ArrayList) this.firstPayload;
               LauncherDatabase_Impl database = dao.__db;
               // Kind 6: loads enabled label rows whose app_key is in keys, with one bound
               // placeholder per key. The list is then filtered with the repository's filter
               // before it is delivered.
               StringBuilder builder = new StringBuilder("SELECT * FROM app_labels WHERE app_key IN (");
               int size = keys.size();
               LauncherUtils3.appendPlaceholders(size, builder);
               SqliteStatement2 query = SqliteStatement2.acquire(size, builder.append(") and is_enabled = 1").toString());
               int argIndex = 1;
               for (String key : (ArrayList<String>) keys) {
                  // Placeholders are numbered from 1. A null key binds SQL NULL, which under SQL
                  // rules never matches an IN list.
                  if (key == null) {
                     query.bindNull(argIndex);
                  } else {
                     query.bindString(argIndex, key);
                  }
                  argIndex++;
               }
               // The query must run off the main thread; the assertion comes before the cursor is
               // opened.
               database.assertNotMainThread();
               Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
               ArrayList list;
               try {
                  int labelIndex = MiscUtils.columnIndexOrThrow("label", cursor);
                  int customLabelIndex = MiscUtils.columnIndexOrThrow("custom_label", cursor);
                  int customIconPathIndex = MiscUtils.columnIndexOrThrow("custom_icon_path", cursor);
                  int langIndex = MiscUtils.columnIndexOrThrow("lang", cursor);
                  int sortKeyIndex = MiscUtils.columnIndexOrThrow("sort_key", cursor);
                  int categoryIndex = MiscUtils.columnIndexOrThrow("category", cursor);
                  int categoryCheckTimeIndex = MiscUtils.columnIndexOrThrow("category_check_time", cursor);
                  int customCategoryIndex = MiscUtils.columnIndexOrThrow("custom_category", cursor);
                  int colorIndex = MiscUtils.columnIndexOrThrow("color", cursor);
                  int customColorIndex = MiscUtils.columnIndexOrThrow("custom_color", cursor);
                  int isEnabledIndex = MiscUtils.columnIndexOrThrow("is_enabled", cursor);
                  int isLockedIndex = MiscUtils.columnIndexOrThrow("is_locked", cursor);
                  int freqIndex = MiscUtils.columnIndexOrThrow("freq", cursor);
                  int installTimeIndex = MiscUtils.columnIndexOrThrow("install_time", cursor);
                  int isMainIndex = MiscUtils.columnIndexOrThrow("is_main", cursor);
                  int isSingleIndex = MiscUtils.columnIndexOrThrow("is_single", cursor);
                  int visibilityIndex = MiscUtils.columnIndexOrThrow("visibility", cursor);
                  int appKeyIndex = MiscUtils.columnIndexOrThrow("app_key", cursor);
                  int componentIndex = MiscUtils.columnIndexOrThrow("component", cursor);
                  int pkgIndex = MiscUtils.columnIndexOrThrow("pkg", cursor);
                  int activityIndex = MiscUtils.columnIndexOrThrow("activity", cursor);
                  int userIndex = MiscUtils.columnIndexOrThrow("user", cursor);
                  int versionIndex = MiscUtils.columnIndexOrThrow("version", cursor);
                  list = new ArrayList<>(cursor.getCount());
                  while (cursor.moveToNext()) {
                     LauncherAppItem label = new LauncherAppItem();
                     if (cursor.isNull(labelIndex)) {
                        label.label = null;
                     } else {
                        label.label = cursor.getString(labelIndex);
                     }
                     if (cursor.isNull(customLabelIndex)) {
                        label.customLabel = null;
                     } else {
                        label.customLabel = cursor.getString(customLabelIndex);
                     }
                     if (cursor.isNull(customIconPathIndex)) {
                        label.customIconPath = null;
                     } else {
                        label.customIconPath = cursor.getString(customIconPathIndex);
                     }
                     if (cursor.isNull(langIndex)) {
                        label.language = null;
                     } else {
                        label.language = cursor.getString(langIndex);
                     }
                     if (cursor.isNull(sortKeyIndex)) {
                        label.searchKey = null;
                     } else {
                        label.searchKey = cursor.getString(sortKeyIndex);
                     }
                     label.category = cursor.getInt(categoryIndex);
                     label.categoryCheckTime = cursor.getLong(categoryCheckTimeIndex);
                     if (cursor.isNull(customCategoryIndex)) {
                        label.customCategory = null;
                     } else {
                        label.customCategory = cursor.getString(customCategoryIndex);
                     }
                     // Several columns map to fields with other names: color to rank, is_locked to
                     // hidden, is_main to excluded, is_single to blocked, sort_key to searchKey,
                     // lang to language and visibility to flags.
                     label.rank = cursor.getInt(colorIndex);
                     label.customColor = cursor.getInt(customColorIndex);
                     label.enabled = cursor.getInt(isEnabledIndex) != 0;
                     label.hidden = cursor.getInt(isLockedIndex) != 0;
                     label.freq = cursor.getInt(freqIndex);
                     label.firstInstallTime = cursor.getLong(installTimeIndex);
                     label.excluded = cursor.getInt(isMainIndex) != 0;
                     label.blocked = cursor.getInt(isSingleIndex) != 0;
                     label.flags = cursor.getInt(visibilityIndex);
                     if (cursor.isNull(appKeyIndex)) {
                        label.appKey = null;
                     } else {
                        label.appKey = cursor.getString(appKeyIndex);
                     }
                     if (cursor.isNull(componentIndex)) {
                        label.component = null;
                     } else {
                        label.component = cursor.getString(componentIndex);
                     }
                     if (cursor.isNull(pkgIndex)) {
                        label.pkg = null;
                     } else {
                        label.pkg = cursor.getString(pkgIndex);
                     }
                     if (cursor.isNull(activityIndex)) {
                        label.activity = null;
                     } else {
                        label.activity = cursor.getString(activityIndex);
                     }
                     label.user = cursor.getLong(userIndex);
                     label.version = cursor.getLong(versionIndex);
                     list.add(label);
                  }
               } finally {
                  // Cleanup happens before filtering and delivery, so the callback never runs
                  // while the cursor is open.
                  cursor.close();
                  query.release();
               }
               ((LabelListCallback) this.secondPayload).onResult(ClampMath.filterList(list, repository.filter, true, true));
               return;
            }
         case 7:
            {
               // Kind 7: the complement of kind 6 without its extras. It selects rows whose
               // app_key is not in keys, with no is_enabled condition and no clearOnce call, and
               // delivers the unfiltered list.
               AppLabelDao_Impl dao = (AppLabelDao_Impl) ((AppLabelRepository) this.thirdPayload).store;
               ArrayList keys = (ArrayList) this.firstPayload;
               LauncherDatabase_Impl database = dao.__db;
               StringBuilder builder = new StringBuilder("SELECT * FROM app_labels WHERE app_key NOT IN (");
               int size = keys.size();
               LauncherUtils3.appendPlaceholders(size, builder);
               SqliteStatement2 query = SqliteStatement2.acquire(size, builder.append(")").toString());
               int argIndex = 1;
               for (String key : (ArrayList<String>) keys) {
                  if (key == null) {
                     query.bindNull(argIndex);
                  } else {
                     query.bindString(argIndex, key);
                  }
                  argIndex++;
               }
               // The query must run off the main thread; the assertion comes before the cursor is
               // opened.
               database.assertNotMainThread();
               Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
               ArrayList list;
               try {
                  int labelIndex = MiscUtils.columnIndexOrThrow("label", cursor);
                  int customLabelIndex = MiscUtils.columnIndexOrThrow("custom_label", cursor);
                  int customIconPathIndex = MiscUtils.columnIndexOrThrow("custom_icon_path", cursor);
                  int langIndex = MiscUtils.columnIndexOrThrow("lang", cursor);
                  int sortKeyIndex = MiscUtils.columnIndexOrThrow("sort_key", cursor);
                  int categoryIndex = MiscUtils.columnIndexOrThrow("category", cursor);
                  int categoryCheckTimeIndex = MiscUtils.columnIndexOrThrow("category_check_time", cursor);
                  int customCategoryIndex = MiscUtils.columnIndexOrThrow("custom_category", cursor);
                  int colorIndex = MiscUtils.columnIndexOrThrow("color", cursor);
                  int customColorIndex = MiscUtils.columnIndexOrThrow("custom_color", cursor);
                  int isEnabledIndex = MiscUtils.columnIndexOrThrow("is_enabled", cursor);
                  int isLockedIndex = MiscUtils.columnIndexOrThrow("is_locked", cursor);
                  int freqIndex = MiscUtils.columnIndexOrThrow("freq", cursor);
                  int installTimeIndex = MiscUtils.columnIndexOrThrow("install_time", cursor);
                  int isMainIndex = MiscUtils.columnIndexOrThrow("is_main", cursor);
                  int isSingleIndex = MiscUtils.columnIndexOrThrow("is_single", cursor);
                  int visibilityIndex = MiscUtils.columnIndexOrThrow("visibility", cursor);
                  int appKeyIndex = MiscUtils.columnIndexOrThrow("app_key", cursor);
                  int componentIndex = MiscUtils.columnIndexOrThrow("component", cursor);
                  int pkgIndex = MiscUtils.columnIndexOrThrow("pkg", cursor);
                  int activityIndex = MiscUtils.columnIndexOrThrow("activity", cursor);
                  int userIndex = MiscUtils.columnIndexOrThrow("user", cursor);
                  int versionIndex = MiscUtils.columnIndexOrThrow("version", cursor);
                  list = new ArrayList<>(cursor.getCount());
                  while (cursor.moveToNext()) {
                     LauncherAppItem label = new LauncherAppItem();
                     if (cursor.isNull(labelIndex)) {
                        label.label = null;
                     } else {
                        label.label = cursor.getString(labelIndex);
                     }
                     if (cursor.isNull(customLabelIndex)) {
                        label.customLabel = null;
                     } else {
                        label.customLabel = cursor.getString(customLabelIndex);
                     }
                     if (cursor.isNull(customIconPathIndex)) {
                        label.customIconPath = null;
                     } else {
                        label.customIconPath = cursor.getString(customIconPathIndex);
                     }
                     if (cursor.isNull(langIndex)) {
                        label.language = null;
                     } else {
                        label.language = cursor.getString(langIndex);
                     }
                     if (cursor.isNull(sortKeyIndex)) {
                        label.searchKey = null;
                     } else {
                        label.searchKey = cursor.getString(sortKeyIndex);
                     }
                     label.category = cursor.getInt(categoryIndex);
                     label.categoryCheckTime = cursor.getLong(categoryCheckTimeIndex);
                     if (cursor.isNull(customCategoryIndex)) {
                        label.customCategory = null;
                     } else {
                        label.customCategory = cursor.getString(customCategoryIndex);
                     }
                     label.rank = cursor.getInt(colorIndex);
                     label.customColor = cursor.getInt(customColorIndex);
                     label.enabled = cursor.getInt(isEnabledIndex) != 0;
                     label.hidden = cursor.getInt(isLockedIndex) != 0;
                     label.freq = cursor.getInt(freqIndex);
                     label.firstInstallTime = cursor.getLong(installTimeIndex);
                     label.excluded = cursor.getInt(isMainIndex) != 0;
                     label.blocked = cursor.getInt(isSingleIndex) != 0;
                     label.flags = cursor.getInt(visibilityIndex);
                     if (cursor.isNull(appKeyIndex)) {
                        label.appKey = null;
                     } else {
                        label.appKey = cursor.getString(appKeyIndex);
                     }
                     if (cursor.isNull(componentIndex)) {
                        label.component = null;
                     } else {
                        label.component = cursor.getString(componentIndex);
                     }
                     if (cursor.isNull(pkgIndex)) {
                        label.pkg = null;
                     } else {
                        label.pkg = cursor.getString(pkgIndex);
                     }
                     if (cursor.isNull(activityIndex)) {
                        label.activity = null;
                     } else {
                        label.activity = cursor.getString(activityIndex);
                     }
                     label.user = cursor.getLong(userIndex);
                     label.version = cursor.getLong(versionIndex);
                     list.add(label);
                  }
               } finally {
                  cursor.close();
                  query.release();
               }
               ((SwitchDelegate) this.secondPayload).onListLoaded(list);
               return;
            }
         case 8:
            // Kind 8: launches the app from the given view with animation, passing 0 as the last
            // argument.
            AppUtils5.startAppWithAnimation((WindowHost) this.firstPayload, (View) this.secondPayload, (AppInfo) this.thirdPayload, 0);
            return;
         case 9:
            {
               LauncherItemEntity item = (LauncherItemEntity) this.firstPayload;
               WidgetInfo info = (WidgetInfo) this.secondPayload;
               // Kind 9: the provider component falls back first to the item's component name and
               // then to an empty string. The provider package falls back to the package derived
               // from that component.
               String providerComponent = info.providerComponent;
               String restoreReason = info.restoreReason;
               String componentName = item.componentName;
               if (TextUtils.isEmpty(providerComponent)) {
                  if (componentName == null) {
                     providerComponent = "";
                  } else {
                     providerComponent = componentName;
                  }
               }

               String providerPackage = info.providerPackage;
               String packageName = LauncherWidgetManager.packageOf(providerComponent);
               if (TextUtils.isEmpty(providerPackage)) {
                  providerPackage = packageName;
               }

               // The item is retyped as a placeholder with type 20001 before its data is
               // rewritten.
               item.itemType = 20001;
               item.componentName = providerComponent;
               long userHint = info.userHint;
               // A user hint of 0 or below keeps the item's existing user id.
               if (userHint > 0L) {
                  item.userId = userHint;
               }

               // An empty restore reason falls back to info.fallbackReason.
               if (TextUtils.isEmpty(restoreReason)) {
                  restoreReason = info.fallbackReason;
               }
               try {
                  JSONObject json = new JSONObject();
                  json.put("placeholder_type", "widget_restore");
                  json.put("providerComponent", providerComponent);
                  json.put("providerPackage", providerPackage);
                  json.put("label", item.packageLabel == null ? "" : item.packageLabel);
                  json.put("userHint", item.userId);
                  // A negative source widget id is stored as 0.
                  json.put("sourceAppWidgetId", Math.max(0, info.appWidgetId));

                  // The old core data is parsed before item.core is overwritten below, so
                  // resizeMode comes from the previous widget data. It stays 0 when that data
                  // cannot be parsed.
                  WidgetItemData loaded = LauncherWidgetManager.parseCoreData(item);
                  if (loaded != null) {
                     i = loaded.resizeMode;
                  }
                  json.put("resizeMode", i);
                  json.put("runtimeState", "restore_pending");
                  json.put("restoreReason", restoreReason);
                  // Spans are rounded and floored at 1. Example: a span of 0.4 rounds to 0 and is
                  // stored as 1, while 2.6 becomes 3.
                  json.put("spanH", Math.max(1, Math.round(item.spanH)));
                  json.put("spanV", Math.max(1, Math.round(item.spanV)));
                  json.put("containerId", item.containerId);
                  json.put("containerType", item.containerType);
                  json.put("index", item.index);
                  json.put("lastKnownVersion", info.lastKnownVersion);
                  json.put("createdAt", System.currentTimeMillis());
                  item.core = json.toString();
               } catch (JSONException ignore) {
                  // If building the JSON fails, core becomes an empty string rather than keeping
                  // the old data.
                  item.core = "";
               }

               // Only items that already have a row id (above 0) are saved. The pending reference
               // on the PendingWidget is cleared in every case.
               if (item.id > 0L) {
                  HomeMetadataRepository policy = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                  policy.saveMeta(item, null);
               }

               ((PendingWidget) this.thirdPayload).pending = null;
               return;
            }
         case 10:
            {
               ((View) this.firstPayload).post((BackgroundTask4) this.secondPayload);
               // Kind 10: the background task is posted to the view first. A follow-up wrapping
               // this task runs on the main thread 250 ms later.
               ThreadUtils.postDelayedOnMain(new TaskRunnable4(7, this), 250L);
               return;
            }
         case 11:
            this.layoutPanel();
            return;
         case 12:
            this.addListener();
            return;
         case 13:
            this.updatePickerState();
            return;
         case 14:
            this.buildSubchannelUpdate();
            return;
         case 15:
            this.addAddress();
            return;
         case 16:
            this.removeAddresses();
            return;
         case 17:
            this.shutdownAddresses();
            return;
         case 18:
            this.dispatchPendingEntries();
            return;
         case 19:
            this.restoreWallpaper();
            return;
         case 20:
            this.connectSocket();
            return;
         case 21:
            this.detectOutliers();
            return;
         case 22:
            this.waitBeforeRetry();
            return;
         case 23:
            this.callAndPost();
            return;
         case 24:
            this.sendPointerEvent();
            return;
         case 25:
            this.clearPressAndLaunch();
            return;
         // Kind 26: hands the runnable in firstPayload to the executor in thirdPayload.
         case 26:
            ((java.util.concurrent.Executor) this.thirdPayload).execute((Runnable) this.firstPayload);
            return;
         case 27:
            this.showThemeColorDialog();
            return;
         case 28:
            this.dispatchLifecycle();
            return;
         // Named-event dispatch: firstPayload is the event name, secondPayload optional JSON
         // parameters, thirdPayload the providers to ask. An empty name does nothing.
         default:
            {
               String name = (String) this.firstPayload;
               if (!TextUtils.isEmpty(name)) {
                  String paramsJson = (String) this.secondPayload;
                  // toLowerCase() with no locale uses the device's default locale.
                  String lowerName = name.toLowerCase();
                  JSONObject params;
                  // Empty parameters become an empty JSON object. Malformed JSON drops the whole
                  // event silently.
                  if (TextUtils.isEmpty(paramsJson)) {
                     params = new JSONObject();
                  } else {
                     try {
                        params = new JSONObject(paramsJson);
                     } catch (JSONException e) {
                        return;
                     }
                  }
                  EventTarget[] providers = (EventTarget[]) this.thirdPayload;
                  params.toString();
                  // Ask each provider in turn; stop at the first one that handles it.
                  for (; i < providers.length; i++) {
                     EventTarget provider = providers[i];
                     // Each provider's handler runs on that provider's own executor. task.get()
                     // blocks this thread until it finishes, so providers are asked one at a time,
                     // in array order.
                     FutureTask<Boolean> task = new FutureTask<>(() -> provider.handleAction(params, lowerName));
                     provider.getExecutor().execute(task);
                     try {
                        // A true result stops the loop. A false result, a thrown handler or an
                        // interrupt moves on to the next provider.
                        if (task.get()) {
                           return;
                        }
                     } catch (ExecutionException e) {
                        e.getCause();
                     } catch (InterruptedException e) {
                     }
                  }
               }
               return;
            }
      }
   }

   @Override
   public String toString() {
      // For kind 26, the string is the one from the runnable in secondPayload with a scheduling
      // note appended.
      switch (this.kind) {
         case 26:
            return ((Runnable) this.secondPayload).toString() + "(scheduled in SynchronizationContext)";
         default:
            return super.toString();
      }
   }

   /**
    * Builds a kind 0 task: owner goes to thirdPayload, activeSources to firstPayload and preview
    * to secondPayload.
    */
   public CapturingRunnable(ResultHandler owner, ConcurrentHashMap sourceCache, HashSet activeSources, GridDrawable preview) {
      this.kind = 0;
      this.thirdPayload = owner;
      this.firstPayload = activeSources;
      this.secondPayload = preview;
   }

   /**
    * General constructor: payload0, payload1 and payload2 go to the first, second and third
    * payloads in that order.
    */
   public CapturingRunnable(int kind, Object payload0, Object payload1, Object payload2, boolean flag) {
      this.kind = kind;
      this.firstPayload = payload0;
      this.secondPayload = payload1;
      this.thirdPayload = payload2;
   }

   /**
    * The order is rotated: owner goes to thirdPayload, cache to firstPayload and executor to
    * secondPayload, matching how kinds such as 26 read them.
    */
   public CapturingRunnable(Object owner, Object cache, Object executor, int kind) {
      this.kind = kind;
      this.thirdPayload = owner;
      this.firstPayload = cache;
      this.secondPayload = executor;
   }

   /**
    * Builds a kind 4 task: when run on callerThread it records an
    * InlineExecutionProhibitedException in thirdPayload instead of running inner.
    */
   public CapturingRunnable(Runnable inner, Thread callerThread) {
      this.kind = 4;
      this.firstPayload = inner;
      this.secondPayload = callerThread;
   }

   /**
    * Builds a kind 23 task with all payloads null. The public payload fields must be assigned
    * before run(), or the casts in callAndPost fail.
    */
   public CapturingRunnable() {
      this.kind = 23;
   }
}
