/*
 * Packs ints into byte arrays in big- or little-endian order, reads ints, longs, floats and
 * doubles back out of byte ranges, and computes 16-bit and 8-bit additive checksums. Every method
 * is static and keeps no state. Most range readers copy b[start, end) into a temporary array and
 * then read fixed positions from it, so end - start must be at least the width they read. The
 * checksum methods hand their final byte order to the two-byte packers below, and makeChecksum
 * builds on StringUtil.bytesToHexStr.
 */
package com.vellario.wear.sdk.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class NumberUtil {

    //Calculate checksum two bytes Sigma
    public static byte[] checkSum(byte[] data) {
        // Each byte is summed as unsigned 0..255, and only bits 8..15 of the sum are kept below,
        // so carries past 16 bits are dropped. Example: bytes 01 02 sum to 3, giving high 0x00 and
        // low 0x03, which invert to FF FC.
        int checkSum = 0;
        for (int i = 0; i < data.length; i++) {
            int n = data[i];
            n &= 0xff;
            checkSum += n;
        }
        int hight = (checkSum >> 8) & 0xff;
        int low = checkSum & 0xff;
        hight = ~hight;
        low = ~low;
        // High byte first; checkSumLH returns the same two bytes in the opposite order.
        return new byte[]{(byte) hight, (byte) low};
    }

    /**
     * Same sum and inversion as checkSum, but low byte first: bytes 01 02 give FC FF.
     */
    public static byte[] checkSumLH(byte[] data) {
        int checkSum = 0;
        for (int i = 0; i < data.length; i++) {
            int n = data[i];
            n &= 0xff;
            checkSum += n;
        }
        int hight = (checkSum >> 8) & 0xff;
        int low = checkSum & 0xff;
        hight = ~hight;
        low = ~low;
        return new byte[]{(byte) low, (byte) hight};
    }


    /**
     * Calculating dial checksum
     */
    public static byte[] checkSumDial(byte[] data) {
        int source1 = 0;
        for (int i = 0; i < data.length; i++) {
            int n = data[i];
            n &= 0xff;
            source1 += n;
        }
        // Precedence makes this ((sum >> 16) + sum) & 0xffff, which folds the carry above 16 bits
        // back into the low 16. Example: a sum of 0x10001 folds to 0x0002 and the result is FF FD,
        // where checkSum on the same sum gives FF FE.
        source1 = (source1 >> 16) + source1 & 0xffff;
        // After the fold source1 fits in 16 bits, so source1 >> 16 is 0 here and number is the
        // bitwise complement of source1; it equals -1 only when the folded sum is 0.
        int number = ~(source1 + (source1 >> 16));
        byte[] tt = new byte[2];
        if (number == -1) {
            tt[0] = (byte) 0xff;
            tt[1] = (byte) 0xff;
        } else {
            // intToByteDial writes bits 8..15 first, then bits 0..7.
            tt = intToByteDial(number);
        }
        return tt;
    }

    /**
     * Same folded sum as checkSumDial, but dialIntToByte2LH puts the low byte first, so a folded
     * sum of 2 gives FD FF.
     */
    public static byte[] checkSumDialLH(byte[] data) {
        int source1 = 0;
        for (int i = 0; i < data.length; i++) {
            int n = data[i];
            n &= 0xff;
            source1 += n;
        }
        source1 = (source1 >> 16) + source1 & 0xffff;
        int number = ~(source1 + (source1 >> 16));
        byte[] tt = new byte[2];
        if (number == -1) {
            tt[0] = (byte) 0xff;
            tt[1] = (byte) 0xff;
        } else {
            tt = dialIntToByte2LH(number);
        }
        return tt;
    }


    /**
     * Big-endian: 0x12345678 becomes 12 34 56 78.
     */
    public static byte[] intToByte4(int i) {
        byte[] targets = new byte[4];
        targets[3] = (byte) (i & 0xFF);
        targets[2] = (byte) (i >> 8 & 0xFF);
        targets[1] = (byte) (i >> 16 & 0xFF);
        targets[0] = (byte) (i >> 24 & 0xFF);
        return targets;
    }

    /**
     * Little-endian: 0x12345678 becomes 78 56 34 12.
     */
    public static byte[] intToByte4HighEnd(int i) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (i & 0xFF);
        targets[1] = (byte) (i >> 8 & 0xFF);
        targets[2] = (byte) (i >> 16 & 0xFF);
        targets[3] = (byte) (i >> 24 & 0xFF);
        return targets;
    }

    /**
     * Returns the decimal text of n in the platform default charset, not its binary form: 42 gives
     * the bytes of the characters 4 and 2.
     */
    public static byte[] intToBytes(int n) {
        return String.valueOf(n).getBytes();
    }

    /**
     * Produces three bytes, the low 24 bits of t in big-endian order; each += narrows to byte and
     * keeps only the low 8 bits of the masked value. Example: 0x123456 gives 12 34 56.
     */
    public static byte[] longToByte8(long t) {
        byte[] tt = new byte[3];
        for (int i = 0; i < 3; i++) {
            tt[i] += t >>> ((2 - i) * 8) & 0xffff;
        }
        return tt;
    }

    /**
     * Big-endian low 16 bits: 0x1234 gives 12 34, and higher bits are dropped.
     */
    public static byte[] unsignedShortToByte2(int s) {
        byte[] targets = new byte[2];
        targets[0] = (byte) (s >> 8 & 0xFF);
        targets[1] = (byte) (s >> 0 & 0xFF);

        return targets;
    }

    /**
     * Low byte first: 0x1234 gives 34 12.
     */
    public static byte[] unsignedShortToByte2HighEnd(int s) {
        byte[] targets = new byte[2];
        targets[1] = (byte) (s >> 8 & 0xFF);
        targets[0] = (byte) (s & 0xFF);
        return targets;
    }

    public static byte[] intToByteDial(int i) {
        byte[] targets = new byte[2];
        targets[1] = (byte) (i & 0xFF);
        targets[0] = (byte) (i >> 8 & 0xFF);
        return targets;
    }

    /**
     * Low byte first, low 16 bits only.
     */
    public static byte[] dialIntToByte2LH(int i) {
        byte[] targets = new byte[2];
        targets[0] = (byte) (i & 0xFF);
        targets[1] = (byte) (i >> 8 & 0xFF);
        return targets;
    }

    public static byte[] intToByte2High(int i) {
        byte[] targets = new byte[2];
        targets[1] = (byte) (i & 0xFF);
        targets[0] = (byte) (i >> 8 & 0xFF);
        return targets;
    }

    public static byte[] intToByte2HighDial(int i) {
        byte[] targets = new byte[2];
        targets[0] = (byte) ((i >> 8) & 0xff);
        targets[1] = (byte) (i & 0xff);
        return targets;
    }

    public static byte[] intToByteArray(int i) {
        byte[] targets = new byte[4];
        targets[3] = (byte) (i & 0xFF);
        targets[2] = (byte) ((i >> 8) & 0xFF);
        targets[1] = (byte) ((i >> 16) & 0xFF);
        targets[0] = (byte) ((i >> 24) & 0xFF);
        return targets;
    }


    /**
     * Reads the first four range bytes as a little-endian IEEE 754 float bit pattern; a range
     * narrower than 4 throws ArrayIndexOutOfBoundsException.
     */
    public static float arrayToFloat(byte[] b, int start, int end) {
        int size = end - start;

        byte[] tmp = new byte[size];
        System.arraycopy(b, start, tmp, 0, size);

        int accum = 0;
        accum = accum | (tmp[0] & 0xff) << 0;
        accum = accum | (tmp[1] & 0xff) << 8;
        accum = accum | (tmp[2] & 0xff) << 16;
        accum = accum | (tmp[3] & 0xff) << 24;
        return Float.intBitsToFloat(accum);
    }

    /**
     * Big-endian signed int from the first four range bytes; adding 256 to a negative byte makes
     * it unsigned before shifting. Example: FF FF FF FE gives -2.
     */
    public static int byteToInt(byte[] b, int start, int end) {
        int size = end - start;

        byte[] tmp = new byte[size];
        System.arraycopy(b, start, tmp, 0, size);

        int value = (tmp[0] < 0 ? tmp[0] + 256 : tmp[0]) << 24
                | (tmp[1] < 0 ? tmp[1] + 256 : tmp[1]) << 16
                | (tmp[2] < 0 ? tmp[2] + 256 : tmp[2]) << 8
                | (tmp[3] < 0 ? tmp[3] + 256 : tmp[3]);
        return value;
    }

    /**
     * Little-endian unsigned read straight from data[start, end) with no copy: byte j is weighted
     * by 256 to the power j, so 34 12 gives 0x1234. Results beyond int range wrap, because +=
     * narrows the long term back to int.
     */
    public static int parseNumberHighEnd(byte[] data, int start, int end) {
        int value = 0;
        for (int i = start, j = 0; i < end; i++, j++) {
            int v = (data[i] & 0xFF);
            if (j == 0) {
                value += v;
            } else {
                value += (long) (v * Math.pow(256, j));
            }
        }
        return value;
    }

    /**
     * Big-endian unsigned 16-bit read of the first two range bytes, giving 0..65535.
     */
    public static int byteToIntShort(byte[] b, int start, int end) {
        int size = end - start;

        byte[] tmp = new byte[size];
        System.arraycopy(b, start, tmp, 0, size);

        int value = (tmp[0] < 0 ? tmp[0] + 256 : tmp[0]) << 8
                | (tmp[1] < 0 ? tmp[1] + 256 : tmp[1]);
        return value;
    }

    /**
     * Writes value big-endian into cmd[start, end) only when the range is 4 or 2 bytes wide; any
     * other width leaves cmd unchanged.
     */
    public static void setIntData(byte[] cmd, int start, int end, int value) {
        int size = end - start;

        byte[] tmp;

        if (size == 4) {
            tmp = NumberUtil.intToByte4(value);
        } else if (size == 2) {
            tmp = NumberUtil.unsignedShortToByte2(value);
        } else {
            return;
        }
        System.arraycopy(tmp, 0, cmd, start, tmp.length);
    }

    /**
     * Little-endian counterpart of setIntData that also accepts a 1-byte range; value is narrowed
     * to int first, so only its low 32 bits are written.
     */
    public static void setIntDataHighEnd(byte[] cmd, int start, int end, long value) {
        int size = end - start;

        byte[] tmp;

        if (size == 4) {
            tmp = NumberUtil.intToByte4HighEnd((int) value);
        } else if (size == 2) {
            tmp = NumberUtil.unsignedShortToByte2HighEnd((int) value);
        } else if (size == 1) {
            // Writes the value as one byte.
            tmp = new byte[]{(byte) value};
        } else {
            return;
        }
        System.arraycopy(tmp, 0, cmd, start, tmp.length);
    }

    /**
     * The range must be exactly 8 bytes wide, because byteArrayToLong reads a whole long from it.
     */
    public static long byteToLong(byte[] b, int start, int end) {
        int size = end - start;

        byte[] tmp = new byte[size];
        System.arraycopy(b, start, tmp, 0, size);

        return byteArrayToLong(tmp);
    }

    public static long byteArrayToLong(byte[] b) {
        // Reads b as a big-endian long; b must hold exactly 8 bytes, since more overflows the
        // buffer and fewer leave too little to read after flip.
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(b, 0, b.length);
        ((Buffer) buffer).flip();//need flip
        return buffer.getLong();
    }

    /**
     * Little-endian IEEE 754 double from the first eight range bytes; the range must be at least 8
     * wide.
     */
    public static double bytes2Double(byte[] arr, int start, int end) {
        int size = end - start;

        byte[] tmp = new byte[size];
        System.arraycopy(arr, start, tmp, 0, size);

        long value = 0;
        for (int i = 0; i < 8; i++) {
            value |= ((long) (tmp[i] & 0xff)) << (8 * i);
        }
        return Double.longBitsToDouble(value);
    }

    /**
     * Unsigned binary text without leading zeros: 5 gives 101, and a negative value gives all 32
     * digits.
     */
    public static String intToBinary32(int data, int count) {
        return Integer.toBinaryString(data);
    }

    public static String intToHex(int num) {
        return Integer.toHexString(num);
    }

    //累加和校验
    public static String makeChecksum(byte[] datas) {
        // bytesToHexStr returns null for null or empty input, which yields an empty result here.
        String sVal = StringUtil.bytesToHexStr(datas);
        if (sVal == null || sVal.equals("")) {
            return "";
        }
        // bytesToHexStr separates the bytes with spaces
        sVal = sVal.replace(" ", "");

        int len = sVal.length();
        int sumNum = 0;

        for (int i = 0; i < len; ) {
            // Each two-character slice is one byte's value; i advances by 2 inside the substring
            // argument.
            sumNum += Integer.parseInt(sVal.substring(i, i += 2), 16);
        }
        // Keeps the low 8 bits of the sum as lowercase hex padded to two digits: F0 20 sums to
        // 0x110 and gives 10, while 01 02 gives 3, padded to 03.
        String verify = Integer.toHexString(sumNum % 256);
        if (verify.length() < 2) {
            return "0" + verify;
        }

        return verify;
    }
}
