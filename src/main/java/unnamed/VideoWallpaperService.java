package unnamed;

import android.service.wallpaper.WallpaperService;
import android.util.SparseArray;
import android.view.SurfaceHolder;

/**
 * The live wallpaper service whose engine surfaces WallpaperUtils releases when a still wallpaper
 * is applied. Each engine registers its surface under an id; pendingId is the surface shown last.
 */
public final class VideoWallpaperService extends WallpaperService {
    public static int pendingId = -1;
    static final SparseArray<SurfaceHolder> surfaces = new SparseArray<>();
    static int nextId;

    public static synchronized void releaseSurface(int id) {
        SurfaceHolder holder = surfaces.get(id);
        surfaces.remove(id);
        if (holder != null && holder.getSurface() != null) {
            holder.getSurface().release();
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            int id = -1;

            @Override
            public void onSurfaceCreated(SurfaceHolder holder) {
                super.onSurfaceCreated(holder);
                synchronized (VideoWallpaperService.class) {
                    id = nextId++;
                    surfaces.put(id, holder);
                    pendingId = id;
                }
            }

            @Override
            public void onSurfaceDestroyed(SurfaceHolder holder) {
                synchronized (VideoWallpaperService.class) {
                    surfaces.remove(id);
                    if (pendingId == id) {
                        pendingId = -1;
                    }
                }
                super.onSurfaceDestroyed(holder);
            }
        };
    }
}
