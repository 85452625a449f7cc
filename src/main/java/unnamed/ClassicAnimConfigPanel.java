package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;

/**
 * The classic first-launch animation settings: scale, delay and duration sliders with a preview.
 * The values live in CacheStore under the config_classic_first_launch_anim_* keys.
 */
public final class ClassicAnimConfigPanel {
    public static final int DEFAULT_SCALE = 150;
    public static final int DEFAULT_DELAY = 150;
    public static final int DEFAULT_DURATION = 600;

    public static Context appContext;

    public final ClassicAnimationConfigBinding binding;
    // Told whenever the stored values change.
    public Runnable configListener;

    public ClassicAnimConfigPanel(Context context, ClassicAnimationConfigBinding binding) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.binding = binding;
        binding.resetAnimDefaults.setOnClickListener(new ClickHandler3(1, this));
    }

    /** Writes the default scale, delay and duration back. */
    public static void resetConfig() {
        Context context = appContext;
        if (context == null) {
            return;
        }
        CacheStore store = CacheStore.getInstance();
        store.putAsync(DEFAULT_SCALE, context.getString(R.string.config_classic_first_launch_anim_scale));
        store.putAsync(DEFAULT_DELAY, context.getString(R.string.config_classic_first_launch_anim_delay));
        store.putAsync(DEFAULT_DURATION, context.getString(R.string.config_classic_first_launch_anim_duration));
    }

    public void notifyConfigChanged() {
        Runnable listener = this.configListener;
        if (listener != null) {
            listener.run();
        }
    }
}
