/*
 * Hosts the per-mode home screen preview and hands each call on to a SceneController backend,
 * which is chosen during the first switchMode. It first tries DnaModeHomeScreenPreviewBackend
 * through a constructor looked up once by reflection and cached in static fields shared by all
 * instances. If that fails, it loads the mode's plugin class and picks a ModeHomeScreenController
 * variant from pluginRegistry. Later switchMode calls only call setMode on the existing backend,
 * and detaching releases the backend without discarding it.
 */
package com.lanravik.launcher.one.settings.handler.impl.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ModePluginEntry;
import unnamed.ModeHomeScreenController;
import unnamed.SceneController;

public class ModeHomeScreenPreviewView extends FrameLayout {

    /**
     * Maps a mode number to its ModePluginEntry, which switchMode reads after loading the mode's
     * plugin class.
     */
    public static final ConcurrentHashMap pluginRegistry =
            new ConcurrentHashMap<>();
    public static volatile Constructor backendConstructor;
    /**
     * Set once the lookup ends, whether or not it succeeded, so a failed lookup is not retried and
     * backendConstructor stays null.
     */
    public static volatile boolean constructorResolved;

    public SceneController backend;
    /**
     * Remembered so that a backend created later starts in the same state.
     */
    public boolean scenePlaying;

    public ModeHomeScreenPreviewView(Context context) {
        this(context, null);
    }

    public ModeHomeScreenPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModeHomeScreenPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void switchMode(int mode) {
        // The backend is created only once, so its kind follows the mode of this first call even
        // when later calls switch to another mode.
        if (backend == null) {
            Constructor ctor = backendConstructor;
            if (!constructorResolved) {
                // The flag is checked a second time under the class lock, so only one thread
                // performs the lookup and a thread that lost the race takes the stored
                // constructor.
                synchronized (ModeHomeScreenPreviewView.class) {
                    if (!constructorResolved) {
                        try {
                            ctor = DnaModeHomeScreenPreviewBackend.class
                                    .getConstructor(ModeHomeScreenPreviewView.class);
                            backendConstructor = ctor;
                        } catch (ReflectiveOperationException | LinkageError e) {
                            ctor = null;
                        }
                        constructorResolved = true;
                    } else {
                        ctor = backendConstructor;
                    }
                }
            }

            SceneController next = null;

            if (ctor != null) {
                try {
                    // A failure while constructing leaves next null and falls through to the
                    // plugin path below.
                    next = (SceneController) ctor.newInstance(this);
                } catch (ReflectiveOperationException | LinkageError ignored) {
                }
            }

            if (next == null) {
                String pluginClass = null;
                // Only modes 3 to 6 name a plugin class, and any other mode goes straight to the
                // registry lookup.
                switch (mode) {
                    case 3:
                        pluginClass = "com.lanravik.launcher.one.home.cli.CliModePlugin";
                        break;
                    case 4:
                        pluginClass = "com.lanravik.launcher.one.home.metro.MetroModePlugin";
                        break;
                    case 5:
                        pluginClass = "com.lanravik.launcher.one.home.retro.RetroModePlugin";
                        break;
                    case 6:
                        pluginClass = "com.lanravik.launcher.one.home.desk.DeskModePlugin";
                        break;
                    default:
                        break;
                }
                // Initialize the mode's plugin class before looking up its registry entry.
                if (pluginClass != null) {
                    try {
                        Class.forName(pluginClass, true,
                                ModeHomeScreenPreviewView.class.getClassLoader());
                    } catch (ClassNotFoundException | LinkageError ignored) {
                    }
                }

                // The int mode is autoboxed to an Integer key for this lookup.
                ModePluginEntry plugin = (ModePluginEntry) pluginRegistry.get(mode);
                if (plugin != null) {
                    // Plugin kinds 0, 1 and 2 map to the controller variant with the same number,
                    // and any other kind maps to variant 4. A mode without a registry entry gets
                    // variant 3, and a kind of 7, for example, yields
                    // ModeHomeScreenController(this, 4).
                    switch (plugin.kind) {
                        case 0:
                            next = new ModeHomeScreenController(this, 0);
                            break;
                        case 1:
                            next = new ModeHomeScreenController(this, 1);
                            break;
                        case 2:
                            next = new ModeHomeScreenController(this, 2);
                            break;
                        default:
                            next = new ModeHomeScreenController(this, 4);
                            break;
                    }
                } else {
                    next = new ModeHomeScreenController(this, 3);
                }
            }

            backend = next;
            // The stored playing state is applied before setMode, so a backend that builds its
            // scene in setMode can start that scene in it.
            next.setScenePlaying(scenePlaying);
        }
        backend.setMode(mode);
    }

    public void setScenePlaying(boolean playing) {
        scenePlaying = playing;
        SceneController current = backend;
        if (current != null) {
            current.setScenePlaying(playing);
        }
    }

    public void setDeskStartMenuOpen(boolean open) {
        // This and the other delegating setters do nothing until switchMode has created a backend.
        SceneController current = backend;
        if (current != null) {
            current.setDeskStartMenuOpen(open);
        }
    }

    public void setSkin(Object value) {
        SceneController current = backend;
        if (current != null) {
            current.setSkin(value);
        }
    }

    public void setLcdResolution(Object value) {
        SceneController current = backend;
        if (current != null) {
            current.setLcdResolution(value);
        }
    }

    public void setNavStyle(Object value) {
        SceneController current = backend;
        if (current != null) {
            current.setNavStyle(value);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SceneController current = backend;
        // The backend survives detach, so reattaching lets it rebuild what release dropped.
        if (current != null) {
            current.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching releases the backend's resources but keeps the backend object itself.
        clearScene();
        super.onDetachedFromWindow();
    }

    public void clearScene() {
        SceneController current = backend;
        if (current != null) {
            current.release();
        } else {
            removeAllViews();
        }
    }
}
