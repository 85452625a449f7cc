package unnamed;

import android.widget.Toast;

import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class MessageRunnable implements Runnable {

    public final int kind;
    public final String message;

    public MessageRunnable(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String message = this.message;
        switch (kind) {
            case 0:
                PrivateSpaceManager.updateCheckScheduling(message);
                break;
            default:
                Toast.makeText(DnaLauncherApp.instance, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
