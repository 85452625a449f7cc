/*
 * Inflates a media card layout into this vertical container and looks up six required child views.
 * If any is absent, the failure is reported and construction is aborted. A `MediaCardController`
 * is then built around those views and given four `Flag` holders plus five `ObservableValue`
 * holders; each holder has its own `ControllerCallback` tied to the same controller. Once every
 * holder is assigned, `bind()` is called and a looping rotation animator for the cover is created.
 * Clicks on the cover, play/pause and skip-next buttons all come back to this view, which acts
 * through the controller's current `MediaController` and pending intent.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.media.session.MediaController;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

public final class MediaControlView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the six looked-up views. It is shared with the controller so both act on the same
     * widgets.
     */
    public final MediaCardViews binding;
    public final MediaCardController controller;

    public MediaControlView(WindowHost host) {
        // The host is cast to `BaseActivity` for use as the context, so any other `WindowHost`
        // fails with a `ClassCastException`.
        super((BaseActivity) host);
        setOrientation(VERTICAL);

        // The layout is inflated unattached and then added explicitly as the single child.
        View biv = LayoutInflater.from(getContext()).inflate(R.layout.media_control_view, this, false);
        addView(biv);
        // `missingId` is updated before each lookup, so the failure message names the first view
        // that was not found. For example, if the cover is absent, the message names the cover ID.
        int missingId = R.id.artist;
        ExTextView artist = (ExTextView) ViewLookup.findChildById(biv, R.id.artist);
        if (artist != null) {
            missingId = R.id.blur_bg;
            ImageView blurBg = (ImageView) ViewLookup.findChildById(biv, R.id.blur_bg);
            if (blurBg != null) {
                missingId = R.id.cover;
                ImageView cover = (ImageView) ViewLookup.findChildById(biv, R.id.cover);
                if (cover != null) {
                    missingId = R.id.play_or_pause;
                    ExImageView playOrPause = (ExImageView) ViewLookup.findChildById(biv, R.id.play_or_pause);
                    if (playOrPause != null) {
                        missingId = R.id.skip_next;
                        ExImageView skipNext = (ExImageView) ViewLookup.findChildById(biv, R.id.skip_next);
                        if (skipNext != null) {
                            missingId = R.id.song;
                            ExTextView song = (ExTextView) ViewLookup.findChildById(biv, R.id.song);
                            if (song != null) {
                                FrameLayout rootLayout = (FrameLayout) biv;
                                binding = new MediaCardViews(rootLayout, artist, blurBg, cover, playOrPause, skipNext, song);
                                controller = new MediaCardController(host, binding);
                                // All flags and holders are set on the controller before `bind()`
                                // runs below.
                                controller.stateFlag = new Flag();
                                controller.pendingIntentFlag = new Flag();
                                controller.mediaInfoFlag = new Flag();
                                controller.controllerFlag = new Flag();
                                // Each holder gets its own callback, but every callback wraps the
                                // same controller.
                                ControllerCallback playOrPauseConsumer = new ControllerCallback(controller);
                                ObservableValue playOrPauseHolder = new ObservableValue();
                                playOrPauseHolder.listener = playOrPauseConsumer;
                                controller.playOrPauseState = playOrPauseHolder;
                                ControllerCallback clickCallback = new ControllerCallback(controller);
                                ObservableValue clickHolder = new ObservableValue();
                                clickHolder.listener = clickCallback;
                                controller.clickListener = clickHolder;
                                ControllerCallback artworkRunnable = new ControllerCallback(controller);
                                ObservableValue artworkHolder = new ObservableValue();
                                artworkHolder.listener = artworkRunnable;
                                controller.artworkHolder = artworkHolder;
                                ControllerCallback titleConsumer = new ControllerCallback(controller);
                                ObservableValue titleHolder = new ObservableValue();
                                titleHolder.listener = titleConsumer;
                                controller.titleHolder = titleHolder;
                                ControllerCallback statusCallback = new ControllerCallback(controller);
                                ObservableValue statusHolder = new ObservableValue();
                                statusHolder.listener = statusCallback;
                                controller.statusHolder = statusHolder;
                                controller.bind();
                                // One full turn of the cover takes 12 s at constant speed and
                                // repeats without end. The animator is only stored here, not
                                // started.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(cover, View.ROTATION, new float[]{0.0f, 360.0f});
                                controller.rotationAnimator = animator;
                                animator.setDuration(12000L);
                                ((ObjectAnimator) controller.rotationAnimator).setInterpolator(new LinearInterpolator());
                                ((ObjectAnimator) controller.rotationAnimator).setRepeatCount(ValueAnimator.INFINITE);
                                ((ObjectAnimator) controller.rotationAnimator).setRepeatMode(ValueAnimator.RESTART);
                                // All three views share this listener, and `onClick` tells them
                                // apart by identity.
                                binding.cover.setOnClickListener(this);
                                binding.playOrPause.setOnClickListener(this);
                                binding.skipNext.setOnClickListener(this);
                                binding.song.setSelected(true);
                                binding.artist.setSelected(true);
                                BundleUtils.applyRatio(binding.cover, 0.5f);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // `throw null` raises a `NullPointerException`, so the constructor never finishes after
        // the report.
        ErrorReporter.report("Missing required view with ID: ".concat(biv.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public void onClick(View v) {
        MediaCardViews binding = this.binding;
        ExImageView playOrPause = binding.playOrPause;
        MediaCardController controller = this.controller;
        if (v == playOrPause) {
            // A missing stored state only logs a warning, and the click then goes on with a
            // fallback value.
            Boolean checkedOpt = (Boolean) ((ObservableValue) controller.playOrPauseState).value;
            final boolean toggled;
            if (checkedOpt == null) {
                DebugReporter.warn("before toggle, playOrPauseWrapper should be setup.");
                toggled = true;
            } else
                toggled = !(checkedOpt);
            final boolean desiredVal = !toggled;
            MediaController controllerOpt = (MediaController) ((Flag) controller.controllerFlag).value;
            // The new state is written and `handleController` is called only when a
            // `MediaController` is present. Without one, the click has no effect.
            if (controllerOpt != null) {
                ((ObservableValue) controller.playOrPauseState).setValue(desiredVal);
                controller.handleController(controllerOpt);
            }
        } else if (v == binding.skipNext) {
            // After skipping, the controller is read again from the flag, the card is marked as
            // playing and the controller is handled with that fresh value.
            MediaController tempControlFlag = (MediaController) ((Flag) controller.controllerFlag).value;
            if (tempControlFlag != null) {
                tempControlFlag.getTransportControls().skipToNext();
                MediaController value = (MediaController) ((Flag) controller.controllerFlag).value;
                if (value != null) {
                    ((ObservableValue) controller.playOrPauseState).setValue(Boolean.TRUE);
                    controller.handleController(value);
                }
            }
        } else if (v == binding.cover) {
            // A cover click does nothing until a pending intent is stored.
            PendingIntent pendingIntent = (PendingIntent) ((Flag) controller.pendingIntentFlag).value;
            if (pendingIntent != null) {
                MediaInfo mediaData = (MediaInfo) ((Flag) controller.mediaInfoFlag).value;
                // With a known package, the app label is looked up and the intent is sent only
                // through `runIfNotHiddenForUser`. Without media info or a package, the intent is
                // sent directly.
                if (mediaData != null && mediaData.packageName != null) {
                    WindowHost host = controller.host;
                    AppLabelRepository labelRepository =
                            ServiceLocator2.getService(AppLabelRepository.class, true);
                    long sessionId = mediaData.sessionId;
                    String packageName = mediaData.packageName;
                    CharSequence label;
                    try {
                        PackageManager pm = ((BaseActivity) controller.context).getPackageManager();
                        label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
                    } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                        label = packageName;
                    }
                    AppUtils5.runIfNotHiddenForUser(host, labelRepository, sessionId, packageName, label,
                            () -> controller.handlePendingIntent(pendingIntent));
                    return;
                }
                controller.handlePendingIntent(pendingIntent);
            }
        }
    }
}
