/*
 * Wallpaper blur preview. Each seek bar position is sent to a background HandlerThread, which
 * blurs the wallpaper bitmap loaded in setupView and posts the result back to the preview image on
 * the UI thread. Only the newest request is kept in the queue, and the thread is quit in
 * onDestroy. When no wallpaper bitmap is available, a row asking for storage permission is shown
 * and seek bar moves are ignored.
 */
package com.lanravik.launcher.setting;

import util.BitmapUtils;
import util.PermissionUtils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.setting.ui.advance.img.DnaSettingImageView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;

public class BlurWallpaperActivity extends TitledActivity {

    /**
     * Worker thread and handler created in setupData; the seek bar listener sends messages to this
     * handler, so setupData must have run before the bar is moved.
     */
    public HandlerThread blurThread;
    public Handler blurHandler;
    public DnaSettingImageView previewView;
    public DnaSettingItemSingleView chooseItem;
    public DnaSettingSeekbar radiusSeekbar;

    @Override
    public void bindViews() {
        super.bindViews();
        previewView = findViewById(R.id.preview);
        chooseItem = findViewById(R.id.choose_photo_item);
        radiusSeekbar = findViewById(R.id.blur_radius);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blur_wallpaper;
    }

    @Override
    public void setupData() {
        super.setupData();
        blurThread = new HandlerThread("Blur");
        blurThread.start();
        blurHandler = new Handler(blurThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int progress = msg.arg1;
                Bitmap blurBitmap;
                // Progress 0 reuses the original bitmap without blurring. Otherwise the fraction f
                // = progress/100 gives blur a third argument of f × 25 and a last argument of 1 −
                // 0.9f, e.g. progress 40 gives 10 and 0.64, and progress 100 gives 25 and 0.1.
                if (progress == 0) {
                    blurBitmap = originalBitmap;
                } else {
                    final float fraction = progress / 100f;
                    blurBitmap = BitmapUtils.blur(getContext(), originalBitmap, fraction * 25f, 1, 1f - fraction * 0.9f);
                }
                final Bitmap result = blurBitmap;
                // The blur runs on the worker thread, but the ImageView may only be changed on the
                // UI thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        previewView.getImageView().setImageBitmap(result);
                    }
                });
                return true;
            }
        });
    }

    /**
     * The wallpaper as loaded, or null if it could not be read; the blur thread reads it and a
     * reset restores it.
     */
    public Bitmap originalBitmap;

    @Override
    public void setupView() {
        super.setupView();

        originalBitmap = WallPagerHelper.getInstance().getWallpaperBitmap(getContext(), 77781);
        if (originalBitmap == null) {
            chooseItem.setVisibility(View.VISIBLE);
        } else {
            chooseItem.setVisibility(View.GONE);
            previewView.getImageView().setImageBitmap(originalBitmap);
        }
        chooseItem.setOnClickListener(this);

        radiusSeekbar.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (originalBitmap == null) {
                    return;
                }
                // Drops any queued request first, so a fast drag blurs only the latest position; a
                // blur already running still finishes.
                blurHandler.removeCallbacksAndMessages(null);
                Message message = Message.obtain();
                message.arg1 = progress;
                blurHandler.sendMessage(message);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (originalBitmap == null) {
                    return;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        radiusSeekbar.getDecorIcon().setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (blurThread != null) {
            // quit() stops the looper and discards pending messages; the null check covers an
            // activity destroyed before setupData ran.
            blurThread.quit();
        }
    }

    @Override
    public int getTitleId() {
        return R.string.wallpaper_blur;
    }

    @Override
    public void onClick(View v) {
        if (v == chooseItem) {
            // This row is visible only when the wallpaper could not be loaded, and tapping it asks
            // for storage permission.
            PermissionUtils.requestStorage(this, 77781);
        } else if (v == radiusSeekbar.getDecorIcon()) {
            // Reset shows the unblurred image at once and moves the bar back to 0.
            previewView.getImageView().setImageBitmap(originalBitmap);
            radiusSeekbar.getSeekBar().setProgress(0);
        }
    }
}
