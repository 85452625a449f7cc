/*
 * Posts one runnable now and another after 200 ms on a shared handler, unless that handler is
 * null.
 */
package unnamed;

import android.os.Handler;

public final class HandlerPoster implements Runnable {
    @Override
    public final void run() {
        Handler handler = dramerex.g63.i;
        if (handler != null) {
            handler.post(dramerex.g63.j);
            dramerex.g63.i.postDelayed(dramerex.g63.k, 200L);
        }

    }
}
