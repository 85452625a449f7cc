// AppUtils.wrapBytes, moved out of it: builds the obfuscated library class pc5 over a sliced ByteBuffer (pc5 exists nowhere); nothing calls it (`grep -rn wrapBytes src`), so it stays out of the build (left-out.txt). Case 15 of rank(Object) is back in AppUtils.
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
}
