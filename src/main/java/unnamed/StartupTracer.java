/*
 * Static, lock-guarded tracker of startup phases that writes the current phase and elapsed times
 * to CrashState keys and records. Open phases form a stack of name and start-time entries:
 * beginPhase pushes one, and endPhase removes the newest with the same name and reports its
 * duration. markFirstHomeRendered clears the stack and sets finished, after which every tracking
 * call returns early. CrashState is written outside the lock, so only the shared fields are
 * guarded.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.Iterator;

public abstract class StartupTracer {
    public static final Object lock = new Object();
    public static final ArrayDeque phases = new ArrayDeque();
    /**
     * processStartTime has no initializer of its own, so the uptime assigned here at class load is
     * kept and both clocks start equal.
     */
    public static long phaseStart = StartupTracer.processStartTime = SystemClock.uptimeMillis();
    public static boolean finished;
    public static long processStartTime;

    public static void beginPhase(String phase) {
        String name = clampPhaseName(phase);
        long now = SystemClock.uptimeMillis();
        int elapsedMs;
        synchronized (lock) {
            resetIfNeeded(now);
            if (finished) {
                return;
            }
            phaseStart = now;
            StartupTracer.phases.addLast(new TimedValue2(name, now));
            elapsedMs = clampToInt(now - processStartTime);
        }
        CrashState.setKey("startup_phase", name);
        CrashState.setKey("startup_elapsed_ms", String.valueOf(elapsedMs));
        CrashState.record("startup:start phase=" + name + " elapsed_ms=" + elapsedMs);
    }

    public static void endPhase(String phase) {
        String name = clampPhaseName(phase);
        long now = SystemClock.uptimeMillis();
        int durationMs;
        int elapsedMs;
        synchronized (lock) {
            resetIfNeeded(now);
            if (finished) {
                return;
            }
            long start = StartupTracer.phaseStart;
            if (start <= 0) {
                start = now;
            }
            // The search runs from the newest entry, so with duplicate names the most recent one
            // is closed. If no entry matches, the stack is unchanged and the duration is measured
            // from phaseStart.
            Iterator iterator = StartupTracer.phases.descendingIterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                TimedValue2 entry = (TimedValue2) iterator.next();
                if (entry.value.equals(name)) {
                    iterator.remove();
                    start = entry.timestamp;
                    break;
                }
            }
            durationMs = clampToInt(now - start);
            elapsedMs = clampToInt(now - processStartTime);
            // After "a" starts at 100 and "b" at 150, ending "a" at 200 gives a duration of 100,
            // and phaseStart falls back to 150, the start of "b".
            phaseStart = !StartupTracer.phases.isEmpty() ? ((TimedValue2) StartupTracer.phases.peekLast()).timestamp : now;
        }
        CrashState.setKey("startup_phase", name + "_end");
        CrashState.setKey("startup_last_phase", name);
        CrashState.setKey("startup_last_duration_ms", String.valueOf(durationMs));
        CrashState.setKey("startup_elapsed_ms", String.valueOf(elapsedMs));
        CrashState.record("startup:end phase=" + name + " duration_ms=" + durationMs + " elapsed_ms=" + elapsedMs);
    }

    public static void recordEvent(String event) {
        String name = clampPhaseName(event);
        long now = SystemClock.uptimeMillis();
        int elapsedMs;
        synchronized (lock) {
            resetIfNeeded(now);
            if (finished) {
                return;
            }
            // An event is not pushed. It resets phaseStart only when no phase is open.
            if (StartupTracer.phases.isEmpty()) {
                StartupTracer.phaseStart = now;
            }
            elapsedMs = clampToInt(now - processStartTime);
        }
        CrashState.setKey("startup_phase", name);
        CrashState.setKey("startup_elapsed_ms", String.valueOf(elapsedMs));
        CrashState.record("startup:event phase=" + name + " elapsed_ms=" + elapsedMs);
    }

    public static void markFirstHomeRendered() {
        String phase = clampPhaseName("first_home_rendered");
        long now = SystemClock.uptimeMillis();
        int elapsedMs;
        synchronized (lock) {
            resetIfNeeded(now);
            if (finished) {
                return;
            }
            phaseStart = now;
            StartupTracer.phases.clear();
            finished = true;
            elapsedMs = clampToInt(now - processStartTime);
        }
        CrashState.setKey("startup_phase", phase);
        CrashState.setKey("startup_elapsed_ms", String.valueOf(elapsedMs));
        CrashState.record("startup:finish phase=" + phase + " elapsed_ms=" + elapsedMs);
    }

    public static void setBackupRecoveryPending(boolean pending) {
        // Written regardless of finished and without taking the lock.
        CrashState.setKey("backup_recovery_pending", String.valueOf(pending));
    }

    public static String clampPhaseName(String value) {
        // Names longer than 96 characters are cut to their first 96; a null name throws
        // NullPointerException.
        return value.length() <= 96 ? value : value.substring(0, 96);
    }

    public static int clampToInt(long value) {
        // Zero and negative spans give 0, and spans above Integer.MAX_VALUE are capped there.
        if (value <= 0) {
            return 0;
        }
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return (int) value;
    }

    public static void resetIfNeeded(long startTime) {
        // Acts only while processStartTime is not positive. It then starts the clock at the given
        // time and clears the phases and the finished flag.
        if (processStartTime > 0) {
            return;
        }
        processStartTime = startTime;
        phaseStart = startTime;
        phases.clear();
        finished = false;
    }
}
