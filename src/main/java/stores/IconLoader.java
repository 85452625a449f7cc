package stores;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.IconLibData;

import java.io.ByteArrayOutputStream;

/**
 * The icon library (DnaDatabase's ICON_LIB table): custom icons stored as PNG bytes under a row
 * id, which items keep as their icon reference. Reads and writes run on the database's disk
 * executor; callbacks are told on the main thread.
 */
public class IconLoader {
    private static volatile IconLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static IconLoader getInstance() {
        if (instance == null) {
            synchronized (IconLoader.class) {
                if (instance == null) {
                    instance = new IconLoader();
                }
            }
        }
        return instance;
    }

    /** Loads the icon stored under the id. */
    public void load(final long id, final IconCallback callback) {
        DnaDatabase.diskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                IconLibData data = DnaDatabase.getDatabase().iconLibDao().getById(id);
                byte[] bytes = data == null ? null : data.iconBytes;
                final Bitmap icon = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(icon);
                        }
                    });
                }
            }
        });
    }

    /** Deletes the icon stored under the id (an item went back to its app icon). */
    public void remove(final long id) {
        DnaDatabase.diskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DnaDatabase.getDatabase().iconLibDao().deleteById(id);
            }
        });
    }

    /** Stores the bitmap as a new icon of the given version. */
    public void cacheBitmap(final Bitmap bitmap, final int version, final SaveCallback callback) {
        DnaDatabase.diskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                IconLibData data = new IconLibData();
                data.version = version;
                data.iconBytes = out.toByteArray();
                final long id = DnaDatabase.getDatabase().iconLibDao().insert(data);
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSaved(String.valueOf(id));
                        }
                    });
                }
            }
        });
    }
}
