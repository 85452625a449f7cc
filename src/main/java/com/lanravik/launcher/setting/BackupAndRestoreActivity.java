/*
 * Lets the user save launcher data to a document and restore it from one, using the system
 * document UI. onClick starts the save or restore picker with request code 0 or 1, and
 * onActivityResult routes the returned Uri by that code. Saving runs BackupManager.backupToUri on
 * a worker thread and shows a toast on the UI thread. Restoring goes through the static
 * restoreFromIntent, which other activities can also call, and restarts the launcher once the
 * restore succeeds.
 */
package com.lanravik.launcher.setting;

import unnamed.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.setting.backup.BackupManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import analytics.ReportEvent;
import analytics.Reporter;
import scheduler.UiScheduler;
import tools.InsetsHelper;
import tools.LauncherUtils;

public class BackupAndRestoreActivity extends TitledActivity {

    @Override
    public int getLayoutId() {
        return 2131558452;
    }

    @Override
    public void setupView() {
        super.setupView();
        // The content container gets the window insets applied so the list is not drawn under the
        // system bars.
        InsetsHelper.applyWindowInsets(this, (ViewGroup) findViewById(R.id.content_container));
    }

    @Override
    public int getTitleId() {
        return 2131952517;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 pairs with the create-document intent in onClick and code 1 with
        // openBackupPicker; a cancelled picker returns a result other than RESULT_OK and is
        // ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Save Backup
            Uri backupUri = data.getData();
            if (backupUri != null) {
                // Writing the backup runs off the main thread, and each outcome posts its toast
                // back through runOnUi because toasts must be shown from the UI thread.
                UiScheduler.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BackupManager.backupToUri(getContext(), backupUri);
                            UiScheduler.runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(BackupAndRestoreActivity.this, "Backup saved", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (IOException e) {
                            // The failure is reported with the exception message before the user
                            // sees the generic failure toast.
                            Reporter.getInstance().track("BACKUP", new ReportEvent[]{new ReportEvent("failed", e.getMessage())});
                            UiScheduler.runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(BackupAndRestoreActivity.this, "Failed to save backup", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Select Backup file for restore
            restoreFromIntent(this, data, new Runnable() {
                @Override
                public void run() {
                    // A successful restore restarts the launcher so that the restored data is
                    // loaded again.
                    LauncherUtils.restart(BackupAndRestoreActivity.this, "reboot");
                }
            });
        }
    }

    /**
     * A null intent or an intent without a Uri returns without doing anything and without any
     * feedback. The restore runs on the IO thread and catches every Exception, so any failure
     * turns into the toast rather than a crash, and the callback runs only after success.
     */
    public static void restoreFromIntent(final Activity activity, final Intent data, final Runnable callback) {
        if (data == null) return;

        Uri backupUri = data.getData();
        if (backupUri != null) {
            UiScheduler.runOnIoThread(new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    try {
                        BackupManager.restoreFromUri(activity, backupUri);
                        success = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final boolean statusOk = success;
                    // The result is delivered on the UI thread 1000 ms after the restore finishes,
                    // whether it succeeded or failed.
                    UiScheduler.runOnUiDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (statusOk) {
                                callback.run();
                            } else {
                                ToastUtil.show("Backup restore unsuccessful. Check your file and retry.");
                            }
                        }
                    }, 1000L);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backup_settings_item) {
            // Locale.US keeps the timestamp digits ASCII on any device locale, so the name is
            // dna_launcher_ followed by eight date digits, an underscore and six time digits.
            String name = "dna_launcher_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_TITLE, name + ".dnabackup");
            // The document is created as generic binary with a .dnabackup suggested title; the
            // chosen Uri comes back to onActivityResult under code 0.
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.restore_settings_item) {
            LauncherUtils.openBackupPicker(this, 1);
        }
    }
}
