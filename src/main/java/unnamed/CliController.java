package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The command-line context shared by the terminal page: one instance per process, made by
 * getInstance. It holds the CLI's helpers (strings, output sink, app queries, processors) and
 * the terminal UI that the bound TerminalFragment hands it (owner, activity, terminal, host).
 * Work runs on one background worker; a worker failure posts "cli_unavailable".
 * root, holder, current() and forSession() are this controller: every session shares it.
 */
public class CliController {
    public static final String TAG = "AndroidCliContext";

    public static CliController instance;
    public static SessionRegistryService sessionService;

    public final Context appContext;
    public final CliController root = this;
    public final CliController holder = this;
    /** Runs each task on the single CLI worker and reports a task's failure. */
    public final Executor executor;
    public final CliResources strings;
    public final OutputChannel eventSink;
    public final AppQueryHelper sessionFactory;
    public final LazyCacheProvider paramsHolder;
    public final SetupState localeStore;
    public final CommandProcessor clearProcessor;
    public final CommandProcessor shellProcessor;
    public final CliSession dispatcher;
    /** The terminal sessions (windows). */
    public final ConsoleManager defaultSession = ConsoleManager.INSTANCE;
    public final Flags lruCache = new Flags();
    public final Config config = new Config();
    public final ReadyState readyState = new ReadyState(this);
    public GateController gate;
    /** The unlock prompt host of the bound terminal UI; none while ui.unlockDelegate is null. */
    public final Ui ui = new Ui();

    // The terminal UI, bound by TerminalFragment while it shows and cleared when it goes.
    public TerminalFragment owner;
    public BaseActivity activity;
    public TerminalPanel terminal;
    public HostCallback host;

    /** The session commands currently write to; null stands for the default session. */
    public Executor3 session;
    // Session state installed by a setup owner and cleared on its release.
    public Object sessionCache;
    public Object shellSession;
    public Object pendingChannel;
    public Object activeCursor;

    public CliController(Context context) {
        this.appContext = context.getApplicationContext();
        this.executor = new ExecutorWrapper(this, Executors.newSingleThreadExecutor(), 0);
        this.strings = new CliResources(this.appContext, 0);
        this.eventSink = new OutputChannel(this);
        this.sessionFactory = new AppQueryHelper(this);
        this.paramsHolder = new LazyCacheProvider(this);
        // The torch that "flash" drives is looked up on the CLI worker, ahead of any command there.
        this.executor.execute(new TaskRunnable18(11, this.paramsHolder, this));
        // The shared controller keeps no activity: the setup's root view lives on the
        // application context, so a permission prompt takes SetupState's no-activity path.
        this.localeStore = new SetupState(this.appContext, this,
                new SetupState.Host(new View(this.appContext)), this.executor);
        this.clearProcessor = new CommandProcessor(this, 0);
        this.shellProcessor = new CommandProcessor(this, 1);
        this.dispatcher = new CliSession(this);
        defaultSession.attach(this);
    }

    public static synchronized CliController getInstance(Context context) {
        if (instance == null) {
            instance = new CliController(context);
        }
        return instance;
    }

    public static synchronized SessionRegistryService getSessionService() {
        if (sessionService == null) {
            sessionService = new SessionRegistryService();
        }
        return sessionService;
    }

    /** Logs a CLI analytics event with its source ("chip", "init", a typed line). */
    public static void logEvent(String event, String source) {
        LauncherUtils5.logEvent("cli_" + event, new AnalyticsParam("source", source));
    }

    /** Logs that a command line reached the given command, and where it came from. */
    public static void sendInputCommand(String command, String source) {
        LauncherUtils5.logEvent("cli_command", new AnalyticsParam("command", command),
                new AnalyticsParam("source", source));
    }

    public CliController getRoot() {
        return this.root;
    }

    public CliController current() {
        return this;
    }

    public CliSession getDispatcher() {
        return this.dispatcher;
    }

    /** The session commands write to: the set one, else the default (the console's active session). */
    public Executor3 getSession() {
        return this.session != null ? this.session : this.defaultSession.getActiveSession();
    }

    /** Runs the task on the CLI worker. */
    public void runInBackground(Runnable task) {
        this.executor.execute(task);
    }

    /** Runs the task on the main thread. */
    public void post(Runnable task) {
        ThreadUtils.postToMain(task);
    }

    /** Shows one output line of the given style, the CLI string key formatted with args. */
    public void postMessage(int kind, String key, Object... args) {
        String text = this.strings.getCliString(key, args);
        this.eventSink.dispatchAll(Collections.singletonList(new OutputLine(kind, text, null)));
    }

    public void reportError(int kind, String key) {
        postMessage(kind, key);
    }

    /** Shows the message and records it as an event. */
    public void track(int kind, String key) {
        postMessage(kind, key);
        logEvent("message", key);
    }

    /** A worker task failed: the CLI tells the user it is unavailable. */
    public void reportUnavailable() {
        postMessage(6, "cli_unavailable");
    }

    /** A command needs an unlock prompt but no terminal UI can show one: it is unavailable. */
    public void handleNoUnlockDelegate() {
        reportUnavailable();
    }

    /** Tells the user that the feature needs Pro. */
    public void requireProForPackage(String feature) {
        postMessage(6, "cli_pro_required", feature);
    }

    /** Runs the action when the Pro check passes; otherwise the user is told Pro is required. */
    public void requireProWithCallback(Runnable action) {
        if (this.readyState.isReady()) {
            action.run();
            return;
        }
        postMessage(6, "cli_pro_required", "");
    }

    /** Drops the terminal UI binding, as when its fragment goes away. */
    public void close() {
        this.owner = null;
        this.activity = null;
        this.terminal = null;
        this.host = null;
    }

    /** Refreshes what the bound terminal shows; nothing happens while none is bound. */
    public void reload() {
        TerminalPanel panel = this.terminal;
        if (panel != null) {
            post(panel::updateItemCount);
        }
    }

    /** One-shot flags: enabled turns off at the first startup command, flag at the first table. */
    public static final class Flags {
        public final Object enabled = new AtomicBoolean(true);
        public final Object flag = new AtomicBoolean(true);
    }

    /** The terminal UI's unlock prompt: primary the prompt submitter, secondary its activity. */
    public static final class Ui {
        public MultiDelegate unlockDelegate;
    }

    /** The label provider the CLI uses; null makes a lookup reload everything instead. */
    public static final class Config {
        public Object provider;
    }

    /** Ready when the Pro licence check of the command processor passes. */
    public static final class ReadyState {
        public final CliController owner;

        public ReadyState(CliController owner) {
            this.owner = owner;
        }

        public boolean isReady() {
            return this.owner.clearProcessor.isEnabled();
        }

        public boolean isPro() {
            return isReady();
        }
    }
}
