// AgendaLoader's instance path, moved out of it: another version's agenda refresher (calendar observer, date receiver, reload through DispatchRunnable7(11, ctx, StateHolder), which this version has no kind for). Nothing constructs AgendaLoader (`grep -rn "new AgendaLoader(\|AgendaLoader::new\|AgendaLoader.class" src`, .java/.kt/.xml: none); this version's agenda loads through AgendaHolder/TaggedHolder2 and MultiTaskRunnable case 6. Its statics stay in AgendaLoader. So these lines stay out of the build (left-out.txt).
package unnamed;

final class AgendaLoaderInstanceCopy {
    public final AgendaView view;
    public final MultiTaskRunnable refreshTask;
    public KindContentObserver contentObserver;
    public DispatchingReceiver dateChangeReceiver;
    public boolean observing;
    public boolean receiving;
    public int requestCounter;
    public boolean calendarAvailable;

    public AgendaLoader(AgendaView view) {
        super();
        this.refreshTask = new MultiTaskRunnable(3, this);
        this.view = view;
    }

    public final void refreshEvents() {
        AgendaView v = this.view;
        Context ctx = v.getContext();
        // Loads only when enabled, the calendar provider exists and the read permission check
        // returns 0. Otherwise it clears the summary and unregisters everything.
        if (this.calendarAvailable && ctx.getPackageManager().resolveContentProvider(
                                              "com.android.calendar", 0)
                                              != null &&
                    androidx.core.content.ContextCompat.checkSelfPermission(ctx, "android.permission.READ_CALENDAR") ==
                            0) {
            // The flags keep the observer and receiver from being registered twice. Registering on
            // the application context keeps them alive beyond the view's context.
            if (!this.observing) {
                KindContentObserver observer = this.contentObserver;
                if (observer == null) {
                    this.contentObserver =
                            new KindContentObserver(this, ThreadUtils.mainHandler.handler, 0);
                }
                ContentResolver resolver = ctx.getApplicationContext().getContentResolver();
                resolver.registerContentObserver(
                        CalendarContract.Events.CONTENT_URI, true, this.contentObserver);
                resolver.registerContentObserver(
                        CalendarContract.Instances.CONTENT_URI, true, this.contentObserver);
                this.observing = true;
            }
            if (!this.receiving) {
                DispatchingReceiver receiver = this.dateChangeReceiver;
                if (receiver == null) {
                    this.dateChangeReceiver = new DispatchingReceiver(0, this);
                }
                IntentFilter atCurrentPosition = new IntentFilter();
                atCurrentPosition.addAction("android.intent.action.DATE_CHANGED");
                atCurrentPosition.addAction("android.intent.action.TIME_SET");
                atCurrentPosition.addAction("android.intent.action.TIMEZONE_CHANGED");
                ctx.getApplicationContext().registerReceiver(
                        this.dateChangeReceiver, atCurrentPosition);
                this.receiving = true;
            }
            // Each load gets a new number, passed to its task.
            int requestCounter = this.requestCounter + 1;
            this.requestCounter = requestCounter;
            StateHolder loadTask = new StateHolder(this, requestCounter, ctx, 0);
            Context context = ctx.getApplicationContext();
            ThreadUtils.executeCached(new DispatchRunnable7(11, context, loadTask));
        } else {
            v.setAgendaSummary(null);
            unregisterObserver();
            unregisterReceiver2();
        }
    }

    public final void unregisterObserver() {
        if (this.observing && this.contentObserver != null) {
            try {
                AgendaView av = this.view;
                Context context = av.getContext();
                context.getApplicationContext().getContentResolver().unregisterContentObserver(
                        this.contentObserver);
            } catch (Exception ignored) {
            }
            // Cleared even if unregistering throws, so the next refresh registers again.
            this.observing = false;
        }
    }

    public final void unregisterReceiver2() {
        if (this.receiving && this.dateChangeReceiver != null) {
            try {
                AgendaView av = this.view;
                Context context = av.getContext();
                context.getApplicationContext().unregisterReceiver(this.dateChangeReceiver);
            } catch (Exception ignored) {
            }
            this.receiving = false;
        }
    }

    // MultiTaskRunnable's case 3 (the refreshTask above), moved with it:
    void runRefreshTask() {
      switch (this.taskKind) {
         case 3: {
            // AgendaLoader's refresh task (its calendar observer posts it): load the events again.
            if (this.firstArg instanceof AgendaLoader) {
               ((AgendaLoader) this.firstArg).refreshEvents();
            }
            return;
         }
      }
    }
}
