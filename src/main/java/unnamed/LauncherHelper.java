/*
 * Collects unrelated single-method implementations on one stateless class. The shared instances
 * are handed to callers expecting each interface. The main parts are a clock-face binder,
 * byte-range copies, and AES-CBC key generation, encryption and decryption in the Android
 * keystore. encrypt writes the IV in front of the ciphertext, and decrypt reads that same layout
 * back. There are also small Firebase and Glide factories, a bounded ByteBuffer read and a static
 * dialog helper for dock widgets.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.components.Qualified;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class LauncherHelper implements ContextKey, Resolver, AlgorithmSpec, BufferReadOperation, ByteSlicer, ValueMapper2, BytesTransformer, Supplier0, ResourceConverter, ClockLayoutBinder, UriLoaderFactory {
    /** Makes the empty frames that StackFrameRecord reads its frames list into. */
    public static final java.util.function.Supplier<StackFrame> FRAME_FACTORY = StackFrame::new;
    /**
     * LauncherHelper has no fields, so each of these constants behaves identically.
     */
    public static final LauncherHelper INSTANCE_A = new LauncherHelper();
    public static final LauncherHelper INSTANCE_B = new LauncherHelper();
    public static final LauncherHelper INSTANCE_C = new LauncherHelper();
    public static final LauncherHelper INSTANCE_D = new LauncherHelper();
    public static final LauncherHelper INSTANCE_E = new LauncherHelper();
    public static final TaskStatus SPEC_FORWARD = new TaskStatus(1);
    public static final TaskStatus SPEC_REVERSE = new TaskStatus(0);
    public static final LauncherHelper INSTANCE_H = new LauncherHelper();
    public static final LauncherHelper INSTANCE_I = new LauncherHelper();
    public static final LauncherHelper INSTANCE_J = new LauncherHelper();
    public static final LauncherHelper INSTANCE_K = new LauncherHelper();
    public static final LauncherHelper INSTANCE_L = new LauncherHelper();
    public static final LauncherHelper INSTANCE_M = new LauncherHelper();
    public static final LauncherHelper INSTANCE_N = new LauncherHelper();
    public static final LauncherHelper INSTANCE_O = new LauncherHelper();
    public static final LauncherHelper INSTANCE_P = new LauncherHelper();
    public static final LauncherHelper INSTANCE_Q = new LauncherHelper();
    public static final LauncherHelper INSTANCE_R = new LauncherHelper();
    public static final LauncherHelper INSTANCE_S = new LauncherHelper();

    /**
     * Each text size comes from the smaller of w and h; for example, w=400 and h=300 give 135 px
     * for the time, 42 px for the date and 36 px for the agenda. Views that are absent are
     * skipped, and the agenda is sized but then hidden.
     */
    @Override
    public final void updateClockLayout(FrameLayout parent, int w, int h) {
        TextView digitalTime = (TextView) parent.findViewById(R.id.digital_time);
        TextView dateDesc = (TextView) parent.findViewById(R.id.date_desc);
        TextView agenda = (TextView) parent.findViewById(R.id.agenda);
        // One Date feeds both formats, so the time and date text describe the same instant.
        Date date = new Date();
        if (digitalTime != null) {
            digitalTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
            digitalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) * 0.45f);
        }
        if (dateDesc != null) {
            dateDesc.setText(new SimpleDateFormat("EE dd MMM", Locale.getDefault()).format(date));
            dateDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) * 0.14f);
        }
        if (agenda != null) {
            agenda.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) * 0.12f);
            agenda.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new array of i2 bytes copied from offset i. A negative i2 fails at allocation, and
     * a range past b's end makes arraycopy throw.
     */
    @Override
    public final byte[] copyRange(byte[] b, int i, int i2) {
        byte[] bArr = new byte[i2];
        System.arraycopy(b, i, bArr, 0, i2);
        return bArr;
    }

    // BytesTransformer's name for the same copy.
    @Override
    public final byte[] transform(byte[] bytes, int offset, int length) {
        return copyRange(bytes, offset, length);
    }

    // Output is the IV followed by the ciphertext
    @Override
    public final byte[] encrypt(CipherProvider provider, int i, KeyStore.Entry entry, byte[] bArr) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Objects.requireNonNull(provider);
        // The provider argument is only null-checked; the cipher comes from the static
        // CipherProvider.obtain.
        ObfuscatedHolder holder = CipherProvider.obtain("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround");
        SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        Cipher cipher = (Cipher) holder.target;
        // Mode 1 is Cipher.ENCRYPT_MODE; no IV is passed, so the cipher picks one, which getIV
        // then reads back.
        cipher.init(1, secretKey);
        byte[] iv = cipher.getIV();
        byte[] doFinal = cipher.doFinal(bArr);
        // For example, a 16-byte IV and 32 bytes of ciphertext give a 48-byte result.
        byte[] bArr2 = new byte[iv.length + doFinal.length];
        System.arraycopy(iv, 0, bArr2, 0, iv.length);
        System.arraycopy(doFinal, 0, bArr2, iv.length, doFinal.length);
        return bArr2;
    }

    @Override
    public final void generateKey(CipherProvider provider, String str, Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        Calendar calendar = Calendar.getInstance();
        // Field 1 is Calendar.YEAR, so the end date is one year from now;
        // setKeyValidityForOriginationEnd bounds only encryption, not decryption.
        calendar.add(1, 1);
        Objects.requireNonNull(provider);
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // The key is stored under alias str; purpose 3 is encrypt plus decrypt, and the CBC mode
        // and PKCS7 padding must match the transformation used by encrypt and decrypt.
        keyGenerator.init(new KeyGenParameterSpec.Builder(str, 3).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").setKeySize(256).setKeyValidityForOriginationEnd(calendar.getTime()).build());
        keyGenerator.generateKey();
    }

    // Input is the IV (one block) followed by the ciphertext
    @Override
    public final byte[] decrypt(CipherProvider provider, int i, KeyStore.Entry entry, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Objects.requireNonNull(provider);
        Cipher cipher = (Cipher) CipherProvider.obtain("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround").target;
        // For AES the block size is 16, so the first 16 bytes of bArr are taken as the IV.
        int blockSize = cipher.getBlockSize();
        IvParameterSpec ivParameterSpec = new IvParameterSpec(bArr, 0, blockSize);
        cipher.init(2, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), ivParameterSpec);
        // Mode 2 is DECRYPT_MODE; for example, a 48-byte input uses bytes 0–15 as the IV and
        // decrypts bytes 16–47, and input shorter than one block fails.
        return cipher.doFinal(bArr, blockSize, bArr.length - blockSize);
    }

    @Override
    public final String getAlgorithm() {
        return "AES/CBC/PKCS7Padding/256";
    }

    /**
     * Only casts to RequestPayload and returns the same object, so any other type throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        RequestPayload requestPayload = (RequestPayload) obj;
        return requestPayload;
    }

    @Override
    public final Object convert(Object obj) {
        return apply(obj);
    }

    /**
     * Fetches the executor registered under the Lightweight qualifier and wraps it as a coroutine
     * dispatcher; a null lookup throws NullPointerException.
     */
    @Override
    public final Object create(ContainerHolder container) {
        Object instance = container.getInstance(new Qualified(Lightweight.class, Executor.class));
        Objects.requireNonNull(instance);
        return kotlinx.coroutines.ExecutorsKt.from((Executor) instance);
    }

    /**
     * Ignores the registry and returns a new ObjectModelLoader(1) on each call.
     */
    @Override
    public final ResourceDecoder2 build(TaggedHolder registry) {
        return new ObjectModelLoader(1);
    }

    /**
     * Passes the resource through unchanged, whatever the options.
     */
    @Override
    public final ResourceHandle convert(ResourceHandle resource, com.bumptech.glide.load.Options decodeOptions) {
        return resource;
    }

    /**
     * Narrows dst's limit to position + length so readInto can fill at most length bytes, then
     * restores the old limit and returns 0. If position + length exceeds the capacity,
     * ByteBuffer.limit throws.
     */
    @Override
    public final int read(InputBuffer buffer, int length, Object dst, int dstOffset) {
        ByteBuffer byteBuffer = (ByteBuffer) dst;
        int limit = byteBuffer.limit();
        byteBuffer.limit(byteBuffer.position() + length);
        buffer.readInto(byteBuffer);
        byteBuffer.limit(limit);
        return 0;
    }

    /**
     * The dock's widget-size prompt (DropHandler.normalDrop): mode 1, the widget fits the dock only
     * shrunk, asks and runs the retry on confirm; mode 2, it does not fit at all, says so.
     */
    public static void promptDockWidget(BaseActivity activity, int mode, Runnable retry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(mode == 1 ? R.string.dock_widget_shrink_prompt : R.string.dock_widget_too_large);
        // Without a retry, only an OK button is shown, whatever the mode.
        if (retry != null) {
            builder.setPositiveButton(R.string.confirm, (dialog, which) -> retry.run()).setNegativeButton(R.string.cancel, null);
        } else {
            builder.setPositiveButton(R.string.ok, null);
        }
        builder.show();
    }
}
