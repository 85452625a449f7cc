package com.lanravik.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CoreApplication;

/**
 * The launcher's log and short messages. Log calls go to logcat and are appended, with their time, to
 * {@link #logFile} on a background thread; the "dna:log" search command shows that file
 * ({@link #openLog}). The show and toast calls put a short toast on screen from any thread.
 */
public final class Logger {
    public static final String TAG = "Launcher";
    /** Once the log file is past this size it is started again. */
    private static final long MAX_LOG_SIZE = 512 * 1024;

    public static File logFile;

    private static final ExecutorService writer = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "log-writer");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Logger() {
    }

    // logcat and the log file

    public static void log(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void log(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void i(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void info(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void debug(String message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void d(String message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void print(String message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void printTag(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logTag(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logTagged(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logWithTag(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    /** An error worth reporting, logged under its tag. */
    public static void report(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    public static void warn(String message) {
        write(Log.WARN, TAG, message);
    }

    private static void write(int priority, String tag, String message) {
        String text = String.valueOf(message);
        Log.println(priority, tag, text);
        File file = file();
        if (file == null) {
            return;
        }
        String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + tag + ": " + text + "\n";
        writer.execute(() -> append(file, line));
    }

    private static synchronized File file() {
        if (logFile == null) {
            Context context = CoreApplication.instance;
            if (context == null) {
                return null;
            }
            logFile = new File(context.getFilesDir(), "launcher.log");
        }
        return logFile;
    }

    private static void append(File file, String line) {
        boolean keep = file.length() < MAX_LOG_SIZE;
        try (Writer out = new FileWriter(file, keep)) {
            out.write(line);
        } catch (IOException e) {
            Log.w(TAG, "log file not written", e);
        }
    }

    /** Shows the log file's text in a dialog (an empty log when there is no file yet). */
    public static void openLog(Context context, File file) {
        StringBuilder text = new StringBuilder();
        if (file != null && file.isFile()) {
            try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = in.readLine()) != null) {
                    text.append(line).append('\n');
                }
            } catch (IOException e) {
                text.append(e.getMessage());
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(file != null ? file.getName() : TAG)
                .setMessage(text.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // toasts

    public static void toast(int resId) {
        Context context = CoreApplication.instance;
        if (context != null) {
            toastText(context.getString(resId));
        }
    }

    public static void toastText(String message) {
        Context context = CoreApplication.instance;
        if (context == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }
}
