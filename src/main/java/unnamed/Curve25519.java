/*
 * Builds fixed tables of multiples of the Ed25519 base point when the class loads, using
 * BigInteger arithmetic modulo p = 2^255 − 19. The static initializer first recovers the base
 * point B from y = 4/5. It then builds every multiple with addPoints, which takes and returns
 * HoloGridController objects whose data field holds x and whose holder field holds y. Each table
 * entry comes from toCachedPoint, which stores (y + x, y − x, 2dxy). Every value is encoded by
 * toLittleEndianBytes and turned into limbs by CodecUtils.toLimbs.
 */
package unnamed;

import java.math.BigInteger;

public abstract class Curve25519 {
    /**
     * Limb forms of d and 2d, converted from the 32-byte little-endian encodings of curveD and
     * curveD2.
     */
    public static final long[] dLimbs;
    public static final long[] d2Limbs;
    /**
     * Odd multiples B, 3B, 5B, … 15B of the base point, in cached form.
     */
    public static final CachedPoint[] baseTable;
    /**
     * Entry [i][j] holds (j + 1)·256^i·B: row i starts from 256^i·B, and each of its 8 slots adds
     * one more copy of that row base.
     */
    public static final CachedPoint[][] precomputedTable;
    public static final BigInteger prime = BigInteger.valueOf(2).pow(255).subtract(BigInteger.valueOf(19));
    /**
     * d = −121665 / 121666 mod p; the final mod keeps it in [0, p).
     */
    public static final BigInteger curveD = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(prime)).mod(prime);
    public static final BigInteger curveD2 = BigInteger.valueOf(2).multiply(curveD).mod(prime);
    public static final long[] sqrtMinusOneLimbs;

    static {
        // 2^((p − 1)/4) mod p is a square root of −1 modulo p; it corrects the square-root
        // candidate below and becomes sqrtMinusOneLimbs.
        BigInteger modPow = BigInteger.valueOf(2L).modPow(prime.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4L)), prime);
        BigInteger subtract = BigInteger.valueOf(4L).multiply(BigInteger.valueOf(5L).modInverse(prime)).mod(prime);
        HoloGridController holoGridController = new HoloGridController(15, false);
        holoGridController.holder = subtract;
        // Solving the curve equation for x gives x² = (y² − 1) / (d·y² + 1); subtract2 is the
        // numerator and onForceActive is the inverted denominator.
        BigInteger subtract2 = subtract.pow(2).subtract(BigInteger.ONE);
        BigInteger onForceActive = curveD.multiply(subtract.pow(2)).add(BigInteger.ONE).modInverse(prime);
        // Raising u/v to the power (p + 3)/8 gives a root of either u/v or −u/v, and the check
        // below tells which.
        BigInteger modPow2 = subtract2.multiply(onForceActive).modPow(prime.add(BigInteger.valueOf(3L)).divide(BigInteger.valueOf(8L)), prime);
        if (!modPow2.pow(2).subtract(subtract2.multiply(onForceActive)).mod(prime).equals(BigInteger.ZERO)) {
            modPow2 = modPow2.multiply(modPow).mod(prime);
        }
        // An odd x is negated, so the stored base point has an even x.
        if (modPow2.testBit(0)) {
            modPow2 = prime.subtract(modPow2);
        }
        holoGridController.data = modPow2;
        dLimbs = CodecUtils.toLimbs(toLittleEndianBytes(curveD));
        d2Limbs = CodecUtils.toLimbs(toLittleEndianBytes(curveD2));
        sqrtMinusOneLimbs = CodecUtils.toLimbs(toLittleEndianBytes(modPow));
        CachedPoint[][] cachedPointArr = new CachedPoint[32][];
        for (int i = 0; i < 32; i++) {
            cachedPointArr[i] = new CachedPoint[8];
        }
        precomputedTable = cachedPointArr;
        // addPoints returns a fresh object, so holoGridController still holds B after this loop
        // and is reused below for baseTable.
        HoloGridController holoGridController2 = holoGridController;
        for (int i2 = 0; i2 < 32; i2++) {
            HoloGridController holoGridController3 = holoGridController2;
            for (int i3 = 0; i3 < 8; i3++) {
                CachedPoint[][] cachedPointArr2 = precomputedTable;
                CachedPoint cachedPoint = toCachedPoint(holoGridController3);
                CachedPoint[] cachedPointArr3 = cachedPointArr2[i2];
                cachedPointArr3[i3] = cachedPoint;
                holoGridController3 = addPoints(holoGridController3, holoGridController2);
            }
            // Eight doublings move the row base from 256^i·B to 256^(i+1)·B.
            for (int i4 = 0; i4 < 8; i4++) {
                holoGridController2 = addPoints(holoGridController2, holoGridController2);
            }
        }
        // 2B is added to each odd multiple to reach the next one: B, 3B, … 15B.
        HoloGridController addPoints = addPoints(holoGridController, holoGridController);
        CachedPoint[] cachedPointArr4 = new CachedPoint[8];
        for (int i5 = 0; i5 < 8; i5++) {
            cachedPointArr4[i5] = toCachedPoint(holoGridController);
            holoGridController = addPoints(holoGridController, addPoints);
        }
        baseTable = cachedPointArr4;
    }

    /**
     * Adds two affine points with the twisted Edwards formulas for a = −1: x3 = (x1y2 + x2y1)/(1 +
     * d·x1x2y1y2) and y3 = (y1y2 + x1x2)/(1 − d·x1x2y1y2). The initializer also doubles points by
     * passing the same point twice. Neither input is modified.
     */
    public static HoloGridController addPoints(HoloGridController holoGridController, HoloGridController holoGridController2) {
        HoloGridController holoGridController3 = new HoloGridController(15, false);
        BigInteger mod = curveD.multiply(((BigInteger) holoGridController.data).multiply((BigInteger) holoGridController2.data).multiply((BigInteger) holoGridController.holder).multiply((BigInteger) holoGridController2.holder)).mod(prime);
        holoGridController3.data = ((BigInteger) holoGridController.data).multiply((BigInteger) holoGridController2.holder).add(((BigInteger) holoGridController2.data).multiply((BigInteger) holoGridController.holder)).multiply(BigInteger.ONE.add(mod).modInverse(prime)).mod(prime);
        holoGridController3.holder = ((BigInteger) holoGridController.holder).multiply((BigInteger) holoGridController2.holder).add(((BigInteger) holoGridController.data).multiply((BigInteger) holoGridController2.data)).multiply(BigInteger.ONE.subtract(mod).modInverse(prime)).mod(prime);
        return holoGridController3;
    }

    /**
     * Converts an affine point to (y + x, y − x, 2d·x·y), with each value reduced mod p and
     * converted to limbs.
     */
    public static CachedPoint toCachedPoint(HoloGridController holoGridController) {
        return new CachedPoint(CodecUtils.toLimbs(toLittleEndianBytes(((BigInteger) holoGridController.holder).add((BigInteger) holoGridController.data).mod(prime))), CodecUtils.toLimbs(toLittleEndianBytes(((BigInteger) holoGridController.holder).subtract((BigInteger) holoGridController.data).mod(prime))), CodecUtils.toLimbs(toLittleEndianBytes(curveD2.multiply((BigInteger) holoGridController.data).multiply((BigInteger) holoGridController.holder).mod(prime))));
    }

    /**
     * Writes a non-negative value below 2^255 as 32 little-endian bytes. toByteArray gives
     * big-endian bytes, which are right-aligned in the buffer, and the 16 swaps then reverse their
     * order. Inputs must fit in 32 bytes, as every value here does after mod p.
     */
    public static byte[] toLittleEndianBytes(BigInteger bigInteger) {
        byte[] bArr = new byte[32];
        byte[] byteArray = bigInteger.toByteArray();
        System.arraycopy(byteArray, 0, bArr, 32 - byteArray.length, byteArray.length);
        for (int i = 0; i < 16; i++) {
            byte b = bArr[i];
            int i2 = 31 - i;
            bArr[i] = bArr[i2];
            bArr[i2] = b;
        }
        return bArr;
    }
}
