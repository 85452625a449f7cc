// AppUtils3.decodePoint and fillPrecomputed, moved out of it: a copy of Tink's Ed25519 fixed-base scalar multiplication (scalarMultWithBase: signed nibbles, the precomputed base-point table, the curve check with d), which reads the table and d of Tink's Ed25519Constants (CurveConstants.PRECOMPUTED / CONST_A here) and its XYZT-to-cached conversion (TaggedHolder4(), combineCoordinates), all package-private in the served tink-android jar. grep -rn 'decodePoint' src and grep -rn 'fillPrecomputed' src find no caller outside these two, so they stay out of the build (left-out.txt). The field-arithmetic helpers they call (squarePoint, ladderStep, CliSetupUtils.fe*) stay in AppUtils3.
package unnamed;

final class AppUtils3Ed25519Copy {
    /**
     * Reads the first 32 entries of bytes as a little-endian scalar of 64 nibbles and adds up
     * precomputed table points for it. The result is null when the final curve check fails.
     */
    public static ResourceHolder decodePoint(byte[] bytes) {
        final byte[] digits = new byte[64];
        // The low nibble goes to the even slot and the high nibble to the odd slot, so byte 0x9A
        // gives digits 10 then 9.
        for (int j = 0; j < 32; ++j) {
            digits[2 * j] = (byte) (bytes[j] & 0xF);
            digits[1 + 2 * j] = (byte) ((bytes[j] & 0xFF) >> 4 & 0xF);
        }
        // Recentres each nibble into -8..7 and pushes the excess up. A 9 with no incoming carry
        // becomes -7 and carries 1 into the next digit.
        int carry = 0;
        for (int j = 0; j < 63; ++j) {
            final int tmp = (byte) (digits[j] + carry);
            digits[j] = (byte) tmp;
            carry = tmp + 8 >> 4;
            digits[j] = (byte) (tmp - (carry << 4));
        }
        // The last digit takes the remaining carry unchanged. It stays at most 8 only while the
        // top nibble of bytes[31] is at most 7.
        digits[63] += carry;
        final DynamicHolder accumulator = new DynamicHolder(20);
        final TaggedHolder4 cached = new TaggedHolder4();
        // Odd digits go first, using table rows 0 to 31 (i / 2). Their sum is scaled up before the
        // even digits are added on the same rows.
        for (int i = 1; i < 64; i += 2) {
            final LimbTriple precomputed = new LimbTriple();
            fillPrecomputed(precomputed, i / 2, digits[i]);
            TaggedHolder4.combineCoordinates(cached, accumulator);
            ladderStep(accumulator, cached, precomputed);
        }
        final ResourceHolder doubled = new ResourceHolder(10);
        // Four rounds of addPointsInto and squarePoint shift the odd-digit sum up by one nibble.
        // This is why the odd digits must be processed first.
        ResourceHolder.addPointsInto(accumulator, doubled);
        squarePoint(accumulator, doubled);
        ResourceHolder.addPointsInto(accumulator, doubled);
        squarePoint(accumulator, doubled);
        ResourceHolder.addPointsInto(accumulator, doubled);
        squarePoint(accumulator, doubled);
        ResourceHolder.addPointsInto(accumulator, doubled);
        squarePoint(accumulator, doubled);
        for (int i = 0; i < 64; i += 2) {
            final LimbTriple precomputed = new LimbTriple();
            fillPrecomputed(precomputed, i / 2, digits[i]);
            TaggedHolder4.combineCoordinates(cached, accumulator);
            ladderStep(accumulator, cached, precomputed);
        }
        final ResourceHolder result = new ResourceHolder(accumulator);
        // Check that the result lies on the curve
        final long[] x2 = new long[10];
        CliSetupUtils.feSquare(x2, (long[]) result.first);
        final long[] y2 = new long[10];
        CliSetupUtils.feSquare(y2, (long[]) result.second);
        final long[] z2 = new long[10];
        CliSetupUtils.feSquare(z2, (long[]) result.third);
        final long[] z4 = new long[10];
        CliSetupUtils.feSquare(z4, z2);
        final long[] lhs = new long[10];
        CliSetupUtils.feSub(lhs, y2, x2);
        CliSetupUtils.feMul(lhs, lhs, z2);
        final long[] rhs = new long[10];
        CliSetupUtils.feMul(rhs, x2, y2);
        CliSetupUtils.feMul(rhs, rhs, CurveConstants.CONST_A);
        CliSetupUtils.feAdd(rhs, rhs, z4);
        CliSetupUtils.feReduce(rhs, rhs);
        // MessageDigest.isEqual compares the two encodings without stopping at the first differing
        // byte. Callers get null on a mismatch and must check for it.
        if (!MessageDigest.isEqual(CliSetupUtils.encodeFieldToBytes(lhs), CliSetupUtils.encodeFieldToBytes(rhs))) {
            Logger3.logWarning("arithmetic error in scalar multiplication");
            return null;
        }
        return result;
    }

    /**
     * Selects the table entry for |digit| (1 to 8) from row index by touching all eight entries,
     * so the memory access does not depend on the digit. A zero digit copies nothing and leaves
     * limbs as constructed.
     */
    public static void fillPrecomputed(LimbTriple limbs, int index, byte digit) {
        // This is the sign bit of the byte: 1 for digits -8..-1, 0 otherwise.
        final int negative = (digit & 0xFF) >> 7;
        // Takes the absolute value without a branch. For digit -3 it computes -3 - (-3 << 1) = 3;
        // for 5 the mask is 0 and 5 stays.
        final int magnitude = digit - ((-negative & digit) << 1);
        limbs.conditionalCopy(CurveConstants.PRECOMPUTED[index][0], arrayType(magnitude, 1));
        limbs.conditionalCopy(CurveConstants.PRECOMPUTED[index][1], arrayType(magnitude, 2));
        limbs.conditionalCopy(CurveConstants.PRECOMPUTED[index][2], arrayType(magnitude, 3));
        limbs.conditionalCopy(CurveConstants.PRECOMPUTED[index][3], arrayType(magnitude, 4));
        limbs.conditionalCopy(CurveConstants.PRECOMPUTED[index][4], arrayType(magnitude, 5));
        limbs.conditionalCopy(CurveConstants.PRECOMPUTED[index][5], arrayType(magnitude, 6));
        limbs.conditionalCopy(CurveConstants.PRECOMPUTED[index][6], arrayType(magnitude, 7));
        limbs.conditionalCopy(CurveConstants.PRECOMPUTED[index][7], arrayType(magnitude, 8));
        // For a negative digit swap the first two coordinates and negate the third
        final long[] yCopy = Arrays.copyOf(limbs.limbsY, 10);
        final long[] xCopy = Arrays.copyOf(limbs.limbsX, 10);
        long[] negatedZ = Arrays.copyOf(limbs.limbsZ, 10);
        for (int i = 0; i < negatedZ.length; ++i) {
            negatedZ[i] = -negatedZ[i];
        }
        ArgbUtils.copyIf(limbs.limbsX, yCopy, negative);
        ArgbUtils.copyIf(limbs.limbsY, xCopy, negative);
        ArgbUtils.copyIf(limbs.limbsZ, negatedZ, negative);
    }
}
