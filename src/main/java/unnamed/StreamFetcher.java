package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * UriLoader2's streaming fetcher of a content or file uri. Kind 0 opens an InputStream (a
 * contact uri gives the contact's photo), kind 1 a ParcelFileDescriptor.
 */
public final class StreamFetcher extends LocalUriFetcher {
    public final int kind;

    public StreamFetcher(ContentResolver cr, Uri uri, boolean isLocal, int kind) {
        super(cr, uri, isLocal);
        this.kind = kind;
    }

    @Override
    public final Object openData(ContentResolver cr, Uri uri) throws FileNotFoundException {
        switch (kind) {
            case 0: {
                InputStream stream = openStream(cr, uri);
                if (stream == null) {
                    throw new FileNotFoundException("InputStream is null for " + uri);
                }
                return stream;
            }
            default: {
                AssetFileDescriptor descriptor = cr.openAssetFileDescriptor(uri, "r");
                if (descriptor == null) {
                    throw new FileNotFoundException("FileDescriptor is null for: " + uri);
                }
                return descriptor.getParcelFileDescriptor();
            }
        }
    }

    /**
     * Contact uris (other than a display photo's) are read as the contact's photo; a lookup uri
     * is first resolved to the contact.
     */
    private static InputStream openStream(ContentResolver cr, Uri uri) throws FileNotFoundException {
        if (ContactsContract.AUTHORITY.equals(uri.getAuthority())
                && !uri.getPath().endsWith(ContactsContract.Contacts.Photo.DISPLAY_PHOTO)) {
            Uri contact = uri;
            if (uri.getPath().startsWith(ContactsContract.Contacts.CONTENT_LOOKUP_URI.getPath())) {
                contact = ContactsContract.Contacts.lookupContact(cr, uri);
                if (contact == null) {
                    throw new FileNotFoundException("Contact cannot be found");
                }
            }
            return ContactsContract.Contacts.openContactPhotoInputStream(cr, contact, true);
        }
        return cr.openInputStream(uri);
    }

    @Override
    public final void closeData(Object data) throws IOException {
        if (kind == 0) {
            ((InputStream) data).close();
        } else {
            ((ParcelFileDescriptor) data).close();
        }
    }

    @Override
    public final Class getDataClass() {
        return kind == 0 ? InputStream.class : ParcelFileDescriptor.class;
    }
}
