/*
 * Binds onboarding pages into a RecyclerView by building a fresh page view for each bind, chosen
 * by the page type and placed in the holder's container, with lighter settings on low-memory
 * devices. updatePlayback is the one place that starts a page's animation, and only the holder
 * whose adapter position equals currentPosition plays while active is true; every other holder is
 * stopped. Attach, detach and recycle callbacks keep attachedHolders in step with the views on
 * screen and call stopAnimations, so off-screen or reused views do not keep animating.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OnboardAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    /**
     * Copied from the constructor argument, so later changes to the caller's list do not change
     * the adapter's pages.
     */
    public final ArrayList<OnboardPage> pages = new ArrayList<>();
    /**
     * Holders currently attached to the window, kept free of duplicates by onViewAttachedToWindow.
     */
    public final ArrayList<OnboardViewHolder> attachedHolders = new ArrayList<>();
    /**
     * The only adapter position whose page view may animate.
     */
    public int currentPosition = 0;
    /**
     * When false, updatePlayback stops every holder it sees, whatever its position.
     */
    public boolean active = true;

    public OnboardAdapter(List<OnboardPage> pages) {
        this.pages.addAll(pages);
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holderBase, int position) {
        OnboardViewHolder holder = (OnboardViewHolder) holderBase;
        OnboardPage page = this.pages.get(position);

        holder.container.setVisibility(View.VISIBLE);
        // A reused holder still holds the previous page's view, so its animations are stopped
        // before removal to keep the old view's animators and callbacks from running on.
        if (holder.container.getChildCount() > 0) {
            stopAnimations(holder.pageView);
            holder.container.removeAllViews();
        }
        holder.pageView = null;

        int type = page.type;
        Context context = holder.itemView.getContext();
        MemoryProfile profile;
        // Without a context, the profile has memory class 0 and no low-RAM flags, so reduced stays
        // false and the full animation settings apply.
        if (context == null) {
            profile = new MemoryProfile(0, false, false);
        } else {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
            PackageManager packageManager = appContext.getPackageManager();
            boolean lowRamFeature = packageManager != null && packageManager.hasSystemFeature("android.hardware.ram.low");
            boolean lowRamDevice = activityManager != null && activityManager.isLowRamDevice();
            // A memory class of 0 stands for unknown, because the reduced check below only counts
            // values greater than 0.
            int memoryClass = activityManager != null ? activityManager.getMemoryClass() : 0;
            profile = new MemoryProfile(memoryClass, lowRamFeature, lowRamDevice);
        }
        // Low-RAM devices and small heaps get lighter animations
        boolean reduced = profile.lowRamFeature || profile.lowRamDevice
                || (profile.memoryClass > 0 && profile.memoryClass <= 128);
        // Example: memory class 128 with neither flag makes reduced true, so type 1 gets a 100 ms
        // frame interval and type 2 gets 24 spheres with a 160 delay; memory class 256 gives 0, 40
        // and 0 instead.
        long modelFrameDelay = (type == 1 && reduced) ? 100L : 0L;
        int sphereCount = (type == 2 && reduced) ? 24 : 40;
        long sphereDelay = (type == 2 && reduced) ? 160L : 0L;
        // Only the word-cloud page uses this flag, to turn breathing on or off.
        boolean animate = !reduced;

        View pageView;
        FrameLayout.LayoutParams lp;
        // Types 0, 1 and 2 get a centered 144 by 256 dp view, type 100 gets full-size typing text,
        // and any other type falls through to the word cloud.
        if (type == 0) {
            pageView = new MockDockView(context);
            lp = new FrameLayout.LayoutParams(LauncherUtils.dpToPxInt(144.0f), LauncherUtils.dpToPxInt(256.0f));
            lp.gravity = Gravity.CENTER;
        } else if (type == 1) {
            AppLauncherIndexView drawerView = new AppLauncherIndexView(context, 0);
            drawerView.setFrameIntervalMs(modelFrameDelay);
            pageView = drawerView;
            lp = new FrameLayout.LayoutParams(LauncherUtils.dpToPxInt(144.0f), LauncherUtils.dpToPxInt(256.0f));
            lp.gravity = Gravity.CENTER;
        } else if (type == 2) {
            pageView = new SphereLoadingView(context, sphereCount, sphereDelay);
            lp = new FrameLayout.LayoutParams(LauncherUtils.dpToPxInt(144.0f), LauncherUtils.dpToPxInt(256.0f));
            lp.gravity = Gravity.CENTER;
        } else if (type == 100) {
            TypingTextView typingView = new TypingTextView(context);
            pageView = typingView;

            // The three onboarding strings are joined with a blank line between each pair.
            String text = context.getString(R.string.on_board_1_content_1) + "\n\n" +
                    context.getString(R.string.on_board_1_content_2) + "\n\n" +
                    context.getString(R.string.on_board_1_content_3);

            typingView.setTypingText(text);
            typingView.setTypingSpeed(15L);
            typingView.setPunctuationPause(55L);
            typingView.setTypingListener(value -> {
            });

            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            WordCloudView cloudView = new WordCloudView(context);
            pageView = cloudView;

            cloudView.setWords(Arrays.asList(
                    new WordItem("Icon Packs", 0.7f),
                    new WordItem("Fonts", 0.5f),
                    new WordItem("Home layouts", 0.45f),
                    new WordItem("Minimal Mode", 0.3f),
                    new WordItem("Classic Style", 0.58f),
                    new WordItem("Holo Sphere", 0.65f),
                    new WordItem("Gestures", 0.6f),
                    new WordItem("Grids & Sizes", 0.42f),
                    new WordItem("Hidden Apps", 0.6f),
                    new WordItem("Lock Apps", 0.68f),
                    new WordItem("Widgets", 0.5f),
                    new WordItem("Theming", 0.44f),
                    new WordItem("Dock", 0.68f),
                    new WordItem("App Drawer", 0.46f),
                    new WordItem("Backup", 0.5f),
                    new WordItem("Dark Mode", 0.65f),
                    new WordItem("Wallpaper", 0.4f),
                    new WordItem("App Category", 0.8f),
                    new WordItem("Icon Shape", 0.5f),
                    new WordItem("Search Engine", 0.5f),
                    new WordItem("Blur Effect", 0.5f)));
            cloudView.setShowPillBackground(true);
            cloudView.setBreathe(animate);
            cloudView.setOnWordClickListener(word -> {
            });

            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        // The view is stored on the holder before updatePlayback runs, because playback decides
        // what to start from holder.pageView.
        holder.container.addView(pageView, lp);
        holder.pageView = pageView;
        updatePlayback(holder);

        holder.illustration.setVisibility(View.GONE);
        holder.subtitle.setText(page.title);
        holder.title.setText(page.subtitle);
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the item view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboard_page, parent, false);
        OnboardViewHolder holder = new OnboardViewHolder(view);

        // The four child views are looked up once here, so each bind can reuse them without
        // searching.
        holder.container = (FrameLayout) view.findViewById(R.id.container);
        holder.illustration = (ImageView) view.findViewById(R.id.ivIllustration);
        holder.subtitle = (TextView) view.findViewById(R.id.tvSubtitle);
        holder.title = (TextView) view.findViewById(R.id.tvTitle);

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolderBase holder) {
        OnboardViewHolder typedHolder = (OnboardViewHolder) holder;
        // The contains check keeps a holder from being listed twice when it is attached again.
        if (!this.attachedHolders.contains(typedHolder))
            this.attachedHolders.add(typedHolder);

        // A page scrolled back into view may be the current one, so playback is reevaluated on
        // every attach.
        updatePlayback(typedHolder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolderBase holder) {
        OnboardViewHolder typedHolder = (OnboardViewHolder) holder;
        // The page view is kept, so a later attach can restart it through updatePlayback without
        // rebuilding it.
        stopAnimations(typedHolder.pageView);
        this.attachedHolders.remove(typedHolder);
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        OnboardViewHolder typedHolder = (OnboardViewHolder) holder;
        stopAnimations(typedHolder.pageView);
        this.attachedHolders.remove(typedHolder);
        // Dropping the reference means the next bind always builds a new page view for this
        // holder.
        typedHolder.pageView = null;
    }

    public final void updatePlayback(OnboardViewHolder holder) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no current
        // position.
        int position = holder.getAdapterPosition();
        // Example: with currentPosition 2, a holder at position 1 or with no position is only
        // stopped; a null pageView matches no branch in either method.
        if (!this.active || position == -1 || position != this.currentPosition) {
            stopAnimations(holder.pageView);
            return;
        }

        View pageView = holder.pageView;
        // Each view type has its own start step, and the index and sphere views have enabled set
        // to true before their loops are synced, mirroring the flags stopAnimations clears.
        if (pageView instanceof MockDockView) {
            ((MockDockView) pageView).startAnimation();
        } else if (pageView instanceof AppLauncherIndexView) {
            AppLauncherIndexView indexView = (AppLauncherIndexView) pageView;
            indexView.enabled = true;
            indexView.syncFrameLoop();
        } else if (pageView instanceof SphereLoadingView) {
            SphereLoadingView sphereView = (SphereLoadingView) pageView;
            sphereView.enabled = true;
            sphereView.updateAnimation();
        } else if (pageView instanceof TypingTextView) {
            ((TypingTextView) pageView).startTyping();
        } else if (pageView instanceof WordCloudView) {
            ((WordCloudView) pageView).attached = true;
            ((WordCloudView) pageView).startBreathing();
        }
    }

    /**
     * Reverses updatePlayback for each view type by clearing its running flags and cancelling its
     * animator, frame callback or posted runnables; a null or unknown view matches no branch and
     * nothing happens.
     */
    public static void stopAnimations(View pageView) {
        if (pageView instanceof MockDockView) {
            MockDockView dockView = (MockDockView) pageView;
            dockView.animating = false;
            dockView.animator.cancel();
        } else if (pageView instanceof AppLauncherIndexView) {
            AppLauncherIndexView indexView = (AppLauncherIndexView) pageView;
            indexView.enabled = false;
            indexView.animating = false;
            indexView.choreographer.removeFrameCallback(indexView);
        } else if (pageView instanceof SphereLoadingView) {
            SphereLoadingView sphereView = (SphereLoadingView) pageView;
            sphereView.enabled = false;
            sphereView.animating = false;
            sphereView.removeCallbacks(sphereView.frameTicker);
        } else if (pageView instanceof TypingTextView) {
            TypingTextView typingView = (TypingTextView) pageView;
            Handler handler = typingView.handler;
            handler.removeCallbacks(typingView.typingRunnable);
            handler.removeCallbacks(typingView.delayedRunnable);
        } else if (pageView instanceof WordCloudView) {
            WordCloudView cloudView = (WordCloudView) pageView;
            cloudView.attached = false;
            // The animator is cancelled and then cleared, so a repeated stop finds null and skips
            // it.
            ValueAnimator breatheAnimator = cloudView.breatheAnimator;
            if (breatheAnimator != null) {
                breatheAnimator.cancel();
                cloudView.breatheAnimator = null;
            }
        }
    }
}
