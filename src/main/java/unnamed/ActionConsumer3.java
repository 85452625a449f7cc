/*
 * Handles two kinds of callback, chosen by kind, against one DeskView. Kind 0 takes an Integer
 * accent colour and re-themes the view. Any other kind takes a LaunchRequest and tries two launch
 * routes in order. The first route sends the request's PendingIntent, and only when the request
 * kind is 1. The second route builds an Intent through PendingCallback.toIntent and starts it as
 * an activity. A short toast is shown only when neither route returns early.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.util.Objects;
import java.util.function.Consumer;

public final class ActionConsumer3 implements Consumer {
    public final int kind;
    public final DeskView deskView;

    public ActionConsumer3(DeskView deskView, int kind) {
        this.kind = kind;
        this.deskView = deskView;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        DeskView deskView = this.deskView;
        switch (kind) {
            case 0:
                Integer num = (Integer) obj;
                // Once the view is released it is never re-themed. Objects.equals also copes with
                // a null stored colour, and an unchanged colour skips the palette rebuild.
                if (!deskView.released && !Objects.equals(deskView.accentColor, num)) {
                    deskView.accentColor = num;
                    ColorScheme palette = deskView.requestedPalette;
                    // The new scheme copies isDark, seed colour, style and variant from
                    // requestedPalette, so only the accent (the last argument) changes.
                    deskView.applyPalette(new ColorScheme(palette.isDark, palette.seedColor, palette.style, palette.colorVariant, num));
                    break;
                }
                break;
            default:
                LaunchRequest request = (LaunchRequest) obj;
                Context context = deskView.getContext();
                int requestKind = request.kind;
                PendingIntent pendingIntent = request.pendingIntent;
                // Any other request kind, or a missing PendingIntent, goes straight to the Intent
                // route below.
                if (requestKind == 1 && pendingIntent != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            // From Android 14 (UPSIDE_DOWN_CAKE) the send carries ActivityOptions
                            // with a background-activity start mode. The mode value passed is 4 on
                            // API 36 and later and 1 below that.
                            pendingIntent.send(ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(Build.VERSION.SDK_INT >= 36 ? 4 : 1).toBundle());
                            return;
                        } else {
                            pendingIntent.send();
                            return;
                        }
                    } catch (PendingIntent.CanceledException | RuntimeException unused) {
                    }
                }
                // A CanceledException or RuntimeException from send is swallowed, so a failed
                // PendingIntent still falls through to this route.
                try {
                    Intent intent = PendingCallback.toIntent(request);
                    // A null Intent, or one that no installed activity resolves, skips
                    // startActivity and leads to the toast.
                    if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
                        try {
                            // Android refuses startActivity from a non-Activity context unless
                            // FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that
                            // case.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException unused2) {
                        }
                    }
                } catch (RuntimeException unused3) {
                }
                // Reached only when both launch routes fail.
                Toast.makeText(deskView.getContext(), R.string.desk_upcoming_unavailable, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
