/*
 * Base for several unrelated helpers that share two untyped fields: view animation, broadcast
 * receiver registration, menu item wrapping, media-store loader building, authenticated stream
 * decryption and grid row placement. Each constructor decides what the fields hold, and some call
 * the init hook at once. Subclasses override hooks such as getItemWidth, createState, runAnimation
 * or createIntentFilter, which the concrete methods call back into.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.crypto.AEADBadTagException;

/**
 * Both untyped fields hold different objects depending on which constructor ran. Each method casts
 * them to the type its own constructor stored, so a method used with another constructor's state
 * throws ClassCastException. Methods of one role have plain bodies here (no-op or a neutral value), so the
 * other roles' subclasses need not declare them.
 */
public abstract class DragContext {
    public Object stateHolder;
    public Object contextHolder;

    public int getCount() {
        return 0;
    }

    public void enable() {
    }

    public void disable() {
    }

    public void runAnimation(AnimatorListenerAdapter listenerAdapter) {
    }

    public void bindView(View view) {
    }

    /**
     * The default state is null, so start stores null and leaves no state for runAnimation unless
     * a subclass overrides this.
     */
    public AnimatorConfig createState() {
        return null;
    }

    public void init() {
    }

    public void start2() {
    }

    public void stop() {
    }

    /**
     * An empty filter makes registerReceiver skip registration, so a subclass must add actions to
     * receive anything.
     */
    public IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    public void reset() {
    }

    /**
     * Each item counts as one column unless overridden. countWrappedLines and getLastLineOffset
     * measure rows with it.
     */
    public int getItemWidth(int item) {
        return 1;
    }

    public void setListener2(StateListener listener) {
    }

    public void release() {
    }

    /**
     * Fills a list with value fresh ViewState objects; a zero or negative count leaves it empty.
     */
    public DragContext(int value) {
        this.stateHolder = new ArrayList();

        for(int i = 0; i < value; ++i) {
            ((ArrayList)this.stateHolder).add(new ViewState());
        }

    }

    public DragContext(Context context, Class<?> dataClass) {
        this.contextHolder = context;
        this.stateHolder = dataClass;
    }

    public DragContext(AbstractGridPresenter presenter, GridDragManager layoutHelper) {
        this.stateHolder = presenter;
        this.contextHolder = layoutHelper;
    }

    /**
     * These are two separate counters; clearCounts empties only the one in contextHolder.
     */
    public DragContext() {
        this.contextHolder = new SparseIntArray();
        this.stateHolder = new SparseIntArray();
    }

    /**
     * The host must be a BaseActivity or the cast throws. init runs from the constructor, before
     * any subclass field initializers.
     */
    public DragContext(WindowHost host) {
        this.contextHolder = host;
        BaseActivity activity = (BaseActivity)this.contextHolder;
        this.stateHolder = activity;
        this.init();
    }

    public DragContext(int first, int second) {
    }

    /**
     * Cancels any running animation on the view before starting another; the state is created
     * lazily on first use.
     */
    public void start(AnimatorListenerAdapter listenerAdapter) {
        ((View)this.contextHolder).animate().cancel();
        if ((AnimatorConfig) this.stateHolder == null) {
            this.stateHolder = this.createState();
        }
        this.runAnimation(listenerAdapter);
    }

    public void refreshView() {
        this.bindView((View)this.contextHolder);
    }

    public void clearCounts() {
        ((SparseIntArray)this.contextHolder).clear();
    }

    /**
     * The media-store Uri loader for this context's data class, built by the served Glide's
     * QMediaStoreUriLoader factories (file descriptors for ParcelFileDescriptor, else streams).
     */
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
        Context context = (Context)this.contextHolder;
        if (this.stateHolder == android.os.ParcelFileDescriptor.class) {
            return new com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.FileDescriptorFactory(context).build(factory);
        }
        return new com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.InputStreamFactory(context).build(factory);
    }

    /**
     * contextHolder starts null, so the first unregisterReceiver does nothing and registerReceiver
     * creates the receiver.
     */
    public DragContext(PopupController controller) {
        this.stateHolder = controller;
    }

    public DragContext(Object holder) {
        this.contextHolder = holder;
    }

    /**
     * A null context is reported, but init still runs.
     */
    public DragContext(Context context) {
        this.stateHolder = context;
        if (context == null) {
            ErrorReporter.report("launcher context is null.");
        }

        this.init();
    }

    /**
     * Expects ciphertext followed by a 16-byte tag, and checks the tag before any decryption. The
     * 32-byte MAC key comes from keystream block 0 of the cipher in stateHolder; the plaintext
     * comes from the cipher in contextHolder, starting at its initialCounter. Input shorter than
     * the tag is logged and yields null rather than an exception.
     */
    public byte[] decryptAndVerify(ByteBuffer ciphertextAndTag, byte[] nonce, byte[] aad) throws GeneralSecurityException {
        if (ciphertextAndTag.remaining() < 16) {
            AppLogger.error("ciphertext too short");
            return null;
        } else {
            int ciphertextPosition = ciphertextAndTag.position();
            byte[] tag = new byte[16];
            // Reads the tag from the end, then restores the position and cuts the limit so the
            // buffer covers only the ciphertext; the caller's buffer keeps this limit. With 100
            // bytes from position 0, the tag is bytes 84 to 99 and the limit becomes 84.
            ciphertextAndTag.position(ciphertextAndTag.limit() - 16);
            ciphertextAndTag.get(tag);
            ciphertextAndTag.position(ciphertextPosition);
            ciphertextAndTag.limit(ciphertextAndTag.limit() - 16);

            try {
                StreamCipher macKeyCipher = (StreamCipher) this.stateHolder;
                int counter = 0;
                ByteBuffer keyBlock = macKeyCipher.getKeyStreamBlock(counter, nonce);
                byte[] macKey = new byte[32];
                keyBlock.get(macKey);
                // buildMacInput consumes the ciphertext, which is why the position is restored
                // afterwards.
                byte[] macInput = buildMacInput(aad, ciphertextAndTag);
                IntUtils.verifyMac(macKey, macInput, tag);
            } catch (GeneralSecurityException e) {
                // Any verification failure surfaces as AEADBadTagException, and nothing is
                // decrypted.
                throw new AEADBadTagException(e.toString());
            }

            ciphertextAndTag.position(ciphertextPosition);
            byte[] result;
            // The nonce length is checked against the decrypting cipher only after the tag passes.
            this.checkNonce(nonce);
            int ciphertextRemaining = ciphertextAndTag.remaining();
            // Uses one keystream block per 64 bytes plus a final partial block. 130 bytes give 2
            // full blocks and a last block of 2, so 3 passes; at 128 bytes the third pass XORs 0
            // bytes.
            int fullBlocks = ciphertextRemaining / 64;
            int lastBlockSize = ciphertextRemaining % 64;
            int totalBlocks = fullBlocks + 1;

            ByteBuffer keystream;
            ByteBuffer plaintext;

            // reserve output buffer
            plaintext = ByteBuffer.allocate(ciphertextRemaining);

            for(int i = 0; i < totalBlocks; ++i) {
                keystream = ((StreamCipher) this.contextHolder).getKeyStreamBlock(((StreamCipher) this.contextHolder).initialCounter + i, nonce);

                if (i == fullBlocks) {
                    MathUtils.xorBlock(plaintext, ciphertextAndTag, keystream, lastBlockSize);
                } else {
                    MathUtils.xorBlock(plaintext, ciphertextAndTag, keystream, 64);
                }
            }

            result = plaintext.array();
            return result;
        }
    }

    private void checkNonce(byte[] nonce) throws GeneralSecurityException {
        if (nonce.length != ((StreamCipher) this.contextHolder).nonceSizeInBytes()) {
            throw new GeneralSecurityException("The nonce length (in bytes) must be " + ((StreamCipher) this.contextHolder).nonceSizeInBytes());
        }
    }

    // MAC input: AAD and ciphertext, each padded to 16 bytes, followed by both unpadded lengths
    public static byte[] buildMacInput(byte[] aad, ByteBuffer ciphertext) {
        // Rounds lengths up to a multiple of 16: an AAD of 5 pads to 16, while 32 stays 32. The
        // extra 16 bytes hold both original lengths as little-endian longs, and the gaps stay zero
        // because allocate zero-fills. AAD 5 with ciphertext 20 gives 16 + 32 + 16 = 64 bytes.
        int aadPaddedLength = aad.length % 16 == 0 ? aad.length : aad.length + 16 - aad.length % 16;
        int ciphertextLength = ciphertext.remaining();
        int ciphertextPaddedLength = ciphertextLength % 16 == 0 ? ciphertextLength : ciphertextLength + 16 - ciphertextLength % 16;
        ByteBuffer macData = ByteBuffer.allocate(aadPaddedLength + ciphertextPaddedLength + 16).order(ByteOrder.LITTLE_ENDIAN);
        macData.put(aad);
        macData.position(aadPaddedLength);
        macData.put(ciphertext);
        macData.position(aadPaddedLength + ciphertextPaddedLength);
        macData.putLong((long)aad.length);
        macData.putLong((long)ciphertextLength);
        return macData.array();
    }

    public StreamCipher createKeystream(int initialCounter, byte[] key) {
        return null;
    }

    /**
     * Wraps each MenuItemWithModel once, caching the wrapper in a map created on first use, so the
     * same item returns the same wrapper each time. Other items pass through unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof MenuItemWithModel) {
            MenuItemWithModel modelItem = (MenuItemWithModel)item;
            if (((KeyedMap<MenuItemWithModel, MenuItem>)this.stateHolder) == null) {
                this.stateHolder = new KeyedMap(0);
            }

            MenuItem wrapped = ((KeyedMap<MenuItemWithModel, MenuItem>)this.stateHolder).get(modelItem);
            if (wrapped == null) {
                wrapped = new MenuItemWrapperICS((Context)this.contextHolder, modelItem);
                ((KeyedMap<MenuItemWithModel, MenuItem>)this.stateHolder).put(modelItem, wrapped);
            }

            return wrapped;
        } else {
            return item;
        }
    }

    /**
     * Unregisters first so a repeat call does not register twice. A filter with no actions
     * registers nothing; otherwise the receiver is created once and registered on the controller's
     * context.
     */
    public void registerReceiver() {
        this.unregisterReceiver();
        IntentFilter filter = this.createIntentFilter();
        if (filter.countActions() != 0) {
            if (this.contextHolder == null) {
                this.contextHolder = new DispatchingReceiver(1, this);
            }

            ((PopupController)this.stateHolder).context.registerReceiver((DispatchingReceiver)this.contextHolder, filter);
        }
    }

    public void unregisterReceiver() {
        if (this.contextHolder != null) {
            try {
                ((PopupController)this.stateHolder).context.unregisterReceiver((DispatchingReceiver)this.contextHolder);
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }

            // Dropping the receiver makes the next registerReceiver create a new one.
            this.contextHolder = null;
        }

    }

    /**
     * Returns the zero-based row of the item at position when items fill rows of maxWidth in
     * order. An exact fill closes the row, and an item that overflows moves to a new row. With
     * widths of 1, maxWidth 3 and position 4: items 0 to 2 fill row 0, and item 3 sits on row 1
     * with width 1. Since 1 + 1 fits, the result is 1.
     */
    public int countWrappedLines(int position, int maxWidth) {
        int itemWidth = this.getItemWidth(position);
        int lines = 0;
        int lineWidth = 0;

        for(int i = 0; i < position; ++i) {
            int width = this.getItemWidth(i);
            lineWidth += width;
            if (lineWidth == maxWidth) {
                lineWidth = 0;
                ++lines;
            } else if (lineWidth > maxWidth) {
                lineWidth = width;
                ++lines;
            }
        }

        if (lineWidth + itemWidth > maxWidth) {
            ++lines;
        }

        return lines;
    }

    /**
     * Walks the items the same way as countWrappedLines and returns the column where the item
     * starts. An item that does not fit, or is as wide as a row, starts at 0; the
     * countWrappedLines example gives 1.
     */
    public int getLastLineOffset(int position, int maxWidth) {
        int itemWidth = this.getItemWidth(position);
        if (itemWidth == maxWidth) {
            return 0;
        } else {
            int lineWidth = 0;

            for(int i = 0; i < position; ++i) {
                int width = this.getItemWidth(i);
                lineWidth += width;
                if (lineWidth == maxWidth) {
                    lineWidth = 0;
                } else if (lineWidth > maxWidth) {
                    lineWidth = width;
                }
            }

            if (lineWidth + itemWidth > maxWidth) {
                lineWidth = 0;
            }

            return lineWidth;
        }
    }
}
