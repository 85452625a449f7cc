// Parts of AppUtils moved out of it: wrapBytes (builds the obfuscated library class pc5 over a sliced ByteBuffer; nothing calls it: `grep -rn wrapBytes src`) and case 15 of rank(Object) (ranks an AppComponentSpec, which this version lacks; `grep -rn "new AppUtils(" src` builds kinds 17, 23, 25, 28 only); library/other-version copies nothing builds, so they stay out of the build (left-out.txt).
package unnamed;

final class AppUtilsWrapRankCopy {
    /**
     * slice() makes data[offset] position 0 of the buffer and caps it at length bytes. The array
     * is shared, not copied, so later writes to data show through. An out-of-range offset or
     * length makes wrap throw IndexOutOfBoundsException.
     */
    public static pc5 wrapBytes(byte[] data, int offset, int length) {
        return new pc5(0, ByteBuffer.wrap(data, offset, length).slice());
    }

    public int rank(Object object) {
        switch (this.kind) {
            case 15: {
                ((AppComponentSpec) ((ComponentSpec) object)).getClass();
                int type = 3;
                try {
                    // The class is loaded without being initialized. Returns 8 if this class
                    // loader finds it, otherwise 3.
                    Class.forName("android.app.Application", false, AppComponentSpec.class.getClassLoader());
                    return 8;
                }
                catch (Exception unused) {
                    return type;
                }
            }
        }
    }
}
