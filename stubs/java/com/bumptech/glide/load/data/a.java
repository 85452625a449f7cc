package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

// Stand-in for Glide's ParcelFileDescriptorRewinder under its short name: a() moves the file
// back to its start and returns it.
public final class a {
    private final ParcelFileDescriptor descriptor;

    public a(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Rewinds the file to its start. */
    public ParcelFileDescriptor a() throws IOException {
        try {
            Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
        return descriptor;
    }

    public void cleanup() {
    }
}
