package unnamed;

import java.math.BigInteger;

/**
 * Constants of the edwards25519 curve for AppUtils3.decodePoint: CONST_A is the curve's d, and
 * PRECOMPUTED[i][j] is (j + 1) * 256^i * B as (y + x, y - x, 2dxy), computed once from B.
 */
final class CurveConstants {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    static final long[] CONST_A = limbs(D);
    static final LimbTriple[][] PRECOMPUTED = new LimbTriple[32][8];

    static {
        // B has y = 4/5 and the even x of x^2 = (y^2 - 1) / (d y^2 + 1).
        BigInteger y = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(P)).mod(P);
        BigInteger y2 = y.multiply(y);
        BigInteger x2 = y2.subtract(BigInteger.ONE).multiply(D.multiply(y2).add(BigInteger.ONE).modInverse(P)).mod(P);
        BigInteger x = x2.modPow(P.add(BigInteger.valueOf(3)).shiftRight(3), P);
        if (!x.multiply(x).mod(P).equals(x2)) {
            x = x.multiply(BigInteger.valueOf(2).modPow(P.subtract(BigInteger.ONE).shiftRight(2), P)).mod(P);
        }
        if (x.testBit(0)) {
            x = P.subtract(x);
        }
        BigInteger[] row = {x, y};
        for (int i = 0; i < 32; i++) {
            BigInteger[] point = row;
            for (int j = 0; j < 8; j++) {
                BigInteger px = point[0];
                BigInteger py = point[1];
                PRECOMPUTED[i][j] = new LimbTriple(limbs(py.add(px).mod(P)), limbs(py.subtract(px).mod(P)),
                        limbs(D.shiftLeft(1).multiply(px).multiply(py).mod(P)));
                point = add(point, row);
            }
            for (int k = 0; k < 8; k++) {
                row = add(row, row);
            }
        }
    }

    private CurveConstants() {
    }

    private static BigInteger[] add(BigInteger[] a, BigInteger[] b) {
        BigInteger t = D.multiply(a[0]).multiply(b[0]).multiply(a[1]).multiply(b[1]).mod(P);
        BigInteger x = a[0].multiply(b[1]).add(a[1].multiply(b[0])).multiply(BigInteger.ONE.add(t).modInverse(P)).mod(P);
        BigInteger y = a[1].multiply(b[1]).add(a[0].multiply(b[0])).multiply(BigInteger.ONE.subtract(t).mod(P).modInverse(P)).mod(P);
        return new BigInteger[]{x, y};
    }

    private static long[] limbs(BigInteger value) {
        byte[] big = value.toByteArray();
        byte[] little = new byte[32];
        for (int i = 0; i < 32 && i < big.length; i++) {
            little[i] = big[big.length - 1 - i];
        }
        return CliSetupUtils.feFromBytes(little);
    }
}
