/*
 * Supplies ECParameterSpec values for three prime-field curves, plus the arithmetic to check, add
 * and double their points. buildCurveSpec builds every curve with a = p - 3 and cofactor 1.
 * toJacobian moves affine points into Jacobian form, where an affine (x, y) is (X/Z², Y/Z³).
 * addPoints and doublePoint work on that form modulo the field prime, which is passed as n, and
 * addPoints treats a z of zero as the point at infinity.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public abstract class EcCurves
{
    /**
     * Built during class initialization from a decimal prime and order and hex b and generator; a
     * malformed number string would make the class fail to initialize.
     */
    public static final ECParameterSpec primeCurveA = buildCurveSpec("115792089210356248762697446949407573530086143415290314195533631308867097853951", "115792089210356248762697446949407573529996955224135760342422259061068512044369", "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b", "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296", "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5");
    public static final ECParameterSpec primeCurveB = buildCurveSpec("39402006196394479212279040100143613805079739270465446667948293404245721771496870329047266088258938001861606973112319", "39402006196394479212279040100143613805079739270465446667946905279627659399113263569398956308152294913554433653942643", "b3312fa7e23ee7e4988e056be3f82d19181d9c6efe8141120314088f5013875ac656398d8a2ed19d2a85c8edd3ec2aef", "aa87ca22be8b05378eb1c71ef320ad746e1d3b628ba79b9859f741e082542a385502f25dbf55296c3a545e3872760ab7", "3617de4a96262c6f5d9e98bf9292dc29f8f41dbd289a147ce9da3113b5f0b8c00a60b1ce1d7e819d7a431d7c90ea0e5f");
    public static final ECParameterSpec primeCurveC = buildCurveSpec("6864797660130609714981900799081393217269435300143305409394463459185543183397656052122559640661454554977296311391480858037121987999716643812574028291115057151", "6864797660130609714981900799081393217269435300143305409394463459185543183397655394245057746333217197532963996371363321113864768612440380340372808892707005449", "051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00", "c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66", "11839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650");
    /**
     * Small constants for the coefficients in the Jacobian formulas.
     */
    public static final BigInteger two = BigInteger.valueOf(2L);
    public static final BigInteger three = BigInteger.valueOf(3L);
    public static final BigInteger four = BigInteger.valueOf(4L);
    public static final BigInteger eight = BigInteger.valueOf(8L);


    /**
     * Adds two points given in Jacobian coordinates.
     */
    public static CurvePoint addPoints(CurvePoint p1, CurvePoint p2, BigInteger a, BigInteger n)
    {
        // Each x is scaled by the other point's Z² and each y by the other point's Z³, so both
        // points share one scale. Equal u means equal x; then equal s means the same point, which
        // is doubled, while different s means opposite points, which give infinity. BigInteger.mod
        // never returns a negative value, so each difference lands back in [0, n) after its mod.
        BigInteger z1_squared;
        CurvePoint pR;

        if (p1.z.equals(BigInteger.ZERO))
        {
            pR = p2;
        } else if (p2.z.equals(BigInteger.ZERO))
        {
            pR = p1;
        } else
        {
            z1_squared = p1.z.multiply(p1.z).mod(n);
            BigInteger z2_squared = p2.z.multiply(p2.z).mod(n);
            BigInteger u1 = p1.x.multiply(z2_squared).mod(n);
            BigInteger u2 = p2.x.multiply(z1_squared).mod(n);
            BigInteger s1 = p1.y.multiply(p2.z).mod(n).multiply(z2_squared).mod(n);
            BigInteger s2 = p2.y.multiply(p1.z).mod(n).multiply(z1_squared).mod(n);
            if (u1.equals(u2))
            {
                if (s1.equals(s2))
                {
                    pR = doublePoint(p1, a, n);
                } else
                {
                    pR = CurvePoint.INFINITY;
                }
            } else
            {
                BigInteger h, i, j, r, v, x3, y3, z3;
                // Sum formula: H = u2 - u1, I = 4H², J = H·I, r = 2(s2 - s1), V = u1·I; then X3 =
                // r² - J - 2V and Y3 = r(V - X3) - 2·s1·J.
                h = u2.subtract(u1).mod(n);
                i = h.multiply(four).multiply(h).mod(n);
                j = h.multiply(i).mod(n);
                r = s2.subtract(s1).multiply(two).mod(n);
                v = u1.multiply(i).mod(n);
                x3 = ((r.multiply(r)).mod(n)).subtract(j).subtract(v.multiply(two)).mod(n);
                y3 = r.multiply(v.subtract(x3)).subtract(s1.multiply(two).multiply(j)).mod(n);
                // (Z1 + Z2)² - Z1² - Z2² equals 2·Z1·Z2, so z3 = 2·Z1·Z2·H without a separate
                // product of the two z values.
                BigInteger z_sum = p1.z.add(p2.z);
                z3 = (z_sum.multiply(z_sum).mod(n)).subtract(z1_squared).subtract(z2_squared).multiply(h).mod(n);
                pR = new CurvePoint(x3, y3, z3);
            }
        }

        return pR;
    }

    /**
     * Checks that an affine point has coordinates in range and lies on the curve.
     */
    public static void checkOnCurve(ECPoint p, EllipticCurve curve)
    {
        // The field prime bounds both coordinates, and the curve equation y² = x³ + ax + b is then
        // checked modulo that prime.
        BigInteger n = getPrime(curve);
        BigInteger x = p.getAffineX();
        BigInteger y = p.getAffineY();
        // ECPoint.POINT_INFINITY has null affine coordinates, so a null here means the point at
        // infinity.
        if (x == null || y == null)
            throw new IllegalArgumentException("point is at infinity");
        else if (x.signum() == -1 || x.compareTo(n) >= 0)
            throw new IllegalArgumentException("x is out of range");
        else if (y.signum() == -1 || y.compareTo(n) >= 0)
            throw new IllegalArgumentException("y is out of range");
        else {
            BigInteger lhs = y.multiply(y).mod(n); // y^2
            // Computed as (x² + a)·x + b, which expands to x³ + ax + b.
            BigInteger rhs = x
                    .multiply(x)
                    .add(curve.getA())
                    .multiply(x)
                    .add(curve.getB())
                    .mod(n); // x^3+ax+b
            if (!lhs.equals(rhs)) {
                throw new IllegalArgumentException("Point is not on curve");
            }
        }
    }

    /**
     * Doubles a point given in Jacobian coordinates.
     *
     * @return 2p
     */
    public static CurvePoint doublePoint(CurvePoint p, BigInteger a, BigInteger n)
    {
        BigInteger x1 = p.x;
        BigInteger y1 = p.y;
        BigInteger z1 = p.z;

        // A y of zero doubles to the point at infinity.
        if (y1.equals(BigInteger.ZERO))
        {
            return CurvePoint.INFINITY;
        }

        BigInteger x1_squared = x1.multiply(x1).mod(n);
        BigInteger y1_squared = y1.multiply(y1).mod(n);
        BigInteger y1_four = y1_squared.multiply(y1_squared).mod(n);
        BigInteger z1_squared = z1.multiply(z1).mod(n);
        // s = 2((X + Y²)² - X² - Y⁴) = 4·X·Y², and m = 3X² + a·Z⁴; then x3 = m² - 2s and y3 = m(s
        // - x3) - 8Y⁴, each reduced mod n at the end.
        BigInteger s = x1.add(y1_squared).multiply(x1.add(y1_squared)).mod(n).subtract(x1_squared).subtract(y1_four).multiply(two);
        BigInteger m = x1_squared.multiply(three).add(a.multiply(z1_squared).multiply(z1_squared).mod(n));
        BigInteger x3 = m.multiply(m).mod(n).subtract(s.multiply(two)).mod(n);
        BigInteger y3 = m.multiply(s.subtract(x3)).mod(n).subtract(y1_four.multiply(eight)).mod(n);
        // (Y + Z)² - Y² - Z² equals 2·Y·Z, the new z.
        BigInteger z3 = y1.add(z1).multiply(y1.add(z1)).mod(n).subtract(y1_squared).subtract(z1_squared).mod(n);
        return new CurvePoint(x3, y3, z3);
    }

    /**
     * Returns the prime of an ECFieldFp field; any other field type is logged and yields null.
     */
    public static BigInteger getPrime(EllipticCurve curve)
    {
        BigInteger prime;
        ECField field = curve.getField();
        if (field instanceof ECFieldFp) {
            ECFieldFp fp = (ECFieldFp) field;
            prime = fp.getP();
        } else {
            prime = null;
            AppLogger.log("Only curves over prime order fields are supported");
        }

        return prime;
    }

    /**
     * 生成椭圆曲线变量（用于密码）
     *
     * @param n  prime of the field, decimal
     * @param h  order of the generator, decimal
     * @param b  B of curve, hex
     * @param gx x of the generator G, hex
     * @param gy y of the generator G, hex
     * @return ECParameterSpec with a = p - 3 and cofactor 1
     */
    public static ECParameterSpec buildCurveSpec(String n, String h, String b, String gx, String gy)
    {
        BigInteger prime_number = new BigInteger(n);
        BigInteger order = new BigInteger(h);
        // a is stored as p - 3, which is the same as -3 mod p; the BigInteger parsing here throws
        // NumberFormatException on a bad string.
        BigInteger preA = prime_number.subtract(new BigInteger("3"));
        BigInteger preB = new BigInteger(b, 16);
        BigInteger preGX = new BigInteger(gx, 16);
        BigInteger preGY = new BigInteger(gy, 16);
        ECFieldFp primeField = new ECFieldFp(prime_number);
        EllipticCurve curve = new EllipticCurve(primeField, preA, preB);
        ECPoint gen = new ECPoint(preGX, preGY);
        return new ECParameterSpec(curve, gen, order, 1);
    }

    /**
     * Two specs match only when the curve (field, a and b), the generator, the order and the
     * cofactor all match.
     */
    public static boolean curvesEqual(ECParameterSpec curve1, ECParameterSpec curve2)
    {
        return curve1.getCurve().equals(curve2.getCurve()) && curve1.getGenerator().equals(curve2.getGenerator()) && curve1.getOrder().equals(curve2.getOrder()) && curve1.getCofactor() == curve2.getCofactor();
    }

    /**
     * Converts an affine point to Jacobian coordinates with a random z.
     */
    public static CurvePoint toJacobian(ECPoint p, BigInteger n)
    {
        // The random z uses one byte more than n needs: a 256-bit n draws 33 bytes before the
        // reduction mod n. Scaling x by z² and y by z³ gives Jacobian coordinates that map back to
        // the same affine point for any nonzero z, so repeated calls give different
        // representations of one point.
        BigInteger z, z_squared, z_cubed;
        CurvePoint jacobianPoint;
        if (p.equals(ECPoint.POINT_INFINITY))
            jacobianPoint = CurvePoint.INFINITY;
        else {
            byte[] z_bytes = SecureRandomBytes.randomBytes((n.bitLength() + 8) / 8);
            z = new BigInteger(1, z_bytes).mod(n);
            z_squared = z.multiply(z).mod(n);
            z_cubed = z_squared.multiply(z).mod(n);
            jacobianPoint = new CurvePoint(p.getAffineX().multiply(z_squared).mod(n),
                    p.getAffineY().multiply(z_cubed).mod(n), z);
        }

        return jacobianPoint;
    }
}
