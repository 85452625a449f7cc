package util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Contact helpers of the classical style's cards. */
public final class PanelSettings {
    private static final ExecutorService loader = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private PanelSettings() {
    }

    /**
     * Reads the photo of the contact with this id off the main thread and shows it; a contact
     * without a readable photo (or a non-numeric id) leaves the view as it is.
     */
    public static void loadContactAvatar(ImageView view, String contactId) {
        long id;
        try {
            id = Long.parseLong(contactId);
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        ContentResolver resolver = view.getContext().getContentResolver();
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        loader.execute(() -> {
            Bitmap photo = null;
            try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contact)) {
                if (in != null) {
                    photo = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                // No permission or no photo: the card keeps its default icon.
            }
            if (photo != null) {
                Bitmap shown = photo;
                main.post(() -> view.setImageBitmap(shown));
            }
        });
    }
}
