// Kind 6 of MacDigest, moved out of it (its (String, SecretKeySpec) constructor and process(int, byte[]), with `CryptoTransform` from the implements list; the class line read: public final class MacDigest implements DeleteCallback, PageDragListener, CryptoTransform, FutureProvider {): a copy of Tink's JCE HMAC PRF (a per-thread Mac over MacThreadLocal, which takes a MacKeyParams here); tink is served; nothing in this version builds kind 6 (`grep -rn "MacDigest(" src` (.java and .kt; no ::new/.class) builds only the (Context), (String, int, String, List) and five-argument forms (WidgetStackHandler kind 4, AppUiHelper/KeyPreviewView/RetroView kind 7, BaseSpace 2, IconTextViewHolder 5, SearchSuggestionsPanel 8)), so it stays out of the build (left-out.txt).
final class MacDigestKind6 {
    public MacDigest(String algorithm, SecretKeySpec key) {
        this.kind = 6;
        this.macHolder = new MacThreadLocal(this);
        try {
            if (!AppUtils2.isFipsBuild(2)) {
                ErrorReporter3.reportError("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                throw null;
            } else {
                callback = algorithm;
                payload = key;
                if (key.getEncoded().length < 16) {
                    throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
                } else {
                    int switchReg0;
                    if (algorithm.equals("HMACSHA1")) {
                        switchReg0 = 0;
                    } else if (algorithm.equals("HMACSHA224")) {
                        switchReg0 = 1;
                    } else if (algorithm.equals("HMACSHA256")) {
                        switchReg0 = 2;
                    } else if (algorithm.equals("HMACSHA384")) {
                        switchReg0 = 3;
                    } else if (algorithm.equals("HMACSHA512")) {
                        switchReg0 = 4;
                    } else {
                        switchReg0 = -1;
                    }
                    switch (switchReg0) {
                        case 0:
                            tagSize = 20;
                            break;
                        case 1:
                            tagSize = 28;
                            break;
                        case 2:
                            tagSize = 32;
                            break;
                        case 3:
                            tagSize = 48;
                            break;
                        case 4:
                            tagSize = 64;
                            break;
                        default:
                            throw new NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm);
                    }

                    MacThreadLocal mt = (MacThreadLocal) macHolder;
                    (mt).get();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public byte[] process(int n, final byte[] array) throws InvalidAlgorithmParameterException {
        final ThreadLocal macHolder = (MacThreadLocal) this.macHolder;
        if (n > tagSize) {
            throw new InvalidAlgorithmParameterException("tag size too big");
        }
        ((Mac) (macHolder).get()).update(array);
        return Arrays.copyOf(((Mac) (macHolder).get()).doFinal(), n);
    }
}
