/*
 * Formats byte arrays as hex text, integer lists and decoded strings, parses hex and binary text
 * back into bytes, and reads big-endian ints from byte arrays. All methods are static and
 * independent of each other. NumberUtil.makeChecksum depends on the space-separated form that
 * bytesToHexStr produces.
 */
package com.vellario.wear.sdk.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {

    /**
     * 数字前补0到指定长度
     *
     * @param sourceDate   目标数字
     * @param formatLength 补0后的长度
     * @return 补0后的数字文本
     */
    public static String fillZero(int sourceDate, int formatLength) {
        // The width counts a minus sign: 42 with length 5 gives 00042 and -42 gives -0042, while
        // longer numbers are not cut.
        return String.format("%0" + formatLength + "d", sourceDate);
    }

    public static List<String> bytesToStringArrayList(byte[] send) {
        List<String> receive = new ArrayList<>();
        for (int i = 0; i < send.length; i++) {
            // Uppercase, two digits per byte; negative bytes print as their unsigned value, so -1
            // gives FF.
            receive.add(String.format("%02X", send[i]));
        }
        return receive;
    }

    /**
     * Lowercase pairs joined by single spaces: 0A FF gives 0a ff. Null or empty input returns
     * null, not an empty string.
     */
    public static String bytesToHexStr(byte[] send) {
        StringBuilder sb = new StringBuilder();
        if (send != null && send.length > 0) {
            for (int i = 0; i < send.length; i++) {
                String tmp = Integer.toHexString((int) send[i] & 0xFF);
                if (tmp.length() < 2) {
                    sb.append(" 0" + tmp);
                } else {
                    sb.append(" " + tmp);
                }
            }
            // Each pair was given a leading space, and trim removes the first one.
            return sb.toString().trim();
        } else {
            return null;
        }
    }

    /**
     * Hex of b[start, end) with no separators; the copy is never null, so null comes back only for
     * an empty range.
     */
    public static String bytesToHexStrNotEmpty(byte[] b, int start, int end) {
        int size = end - start;

        byte[] tmp = new byte[size];
        System.arraycopy(b, start, tmp, 0, size);

        StringBuilder sb = new StringBuilder();
        if (tmp != null && tmp.length > 0) {
            for (int i = 0; i < tmp.length; i++) {
                String hex = Integer.toHexString(tmp[i] & 0xFF);
                if (hex.length() < 2) {
                    sb.append("0" + hex);
                } else {
                    sb.append(hex);
                }
            }
            return sb.toString().trim();
        } else {
            return null;
        }
    }


    public static List<Integer> bytesToArrayList(byte[] send) {
        List<Integer> receive = new ArrayList<>();
        for (int i = 0; i < send.length; i++) {
            receive.add(((int) send[i] & 0xFF));
        }
        return receive;
    }

    public static String byteToString(byte[] b, int start, int end) {
        int size = end - start;

        byte[] tmp = new byte[size];
        System.arraycopy(b, start, tmp, 0, size);

        // Decodes with the platform default charset; trim also strips zero bytes and other control
        // characters at both ends, so zero-padded fixed-width fields come back without their
        // padding.
        String value = new String(tmp).trim();
        return value;
    }

    /**
     * Odd-length input gets a leading 0, so abc parses as 0a bc; characters that are not hex throw
     * NumberFormatException.
     */
    public static byte[] hexToByteArray(String inHex) {
        int hexLen = inHex.length();
        byte[] result;
        if (hexLen % 2 == 1) {
            hexLen++;
            result = new byte[(hexLen / 2)];
            inHex = "0" + inHex;
        } else {
            result = new byte[(hexLen / 2)];
        }
        int j = 0;
        for (int i = 0; i < hexLen; i += 2) {
            result[j] = hexToByte(inHex.substring(i, i + 2));
            j++;
        }
        return result;
    }

    /**
     * Big-endian: reads b[0..3], so b needs at least four bytes.
     */
    public static int byteArray4ToInt(byte b[]) {
        return b[3] & 0xff | (b[2] & 0xff) << 8 | (b[1] & 0xff) << 16
                | (b[0] & 0xff) << 24;
    }

    /**
     * Unsigned big-endian 16-bit: FF FF gives 65535.
     */
    public static int byte2int(byte[] res) {
        int targets = (res[0] << 8) & 0xff00
                | (res[1] & 0xff);
        return targets;
    }

    public static byte hexToByte(String inHex) {
        // Values from 0x80 to 0xff wrap to negative bytes: ff gives -1.
        return (byte) Integer.parseInt(inHex, 16);
    }

    /**
     * Only 4- or 8-character strings are parsed; null or any other length gives 0, and non-binary
     * characters throw NumberFormatException.
     */
    public static byte BitToByte(String byteStr) {
        if (byteStr == null) {
            return 0;
        }
        byte re;
        int len;
        len = byteStr.length();
        if (len != 4 && len != 8) {
            return 0;
        }
        if (len == 8) {// 8 bit处理
            if (byteStr.charAt(0) == '0') {// 正数
                re = (byte) Integer.parseInt(byteStr, 2);
            } else {// 负数
                // A leading 1 marks a negative two's-complement byte: 11111111 parses as 255, and
                // subtracting 256 gives -1.
                re = (byte) (Integer.parseInt(byteStr, 2) - 256);
            }
        } else {// 4 bit处理
            // Four binary digits always fit in 0..15.
            re = (byte) Integer.parseInt(byteStr, 2);
        }
        return re;
    }


    public static void transLog(int max, byte[] dataHolder, int curCount, String msg) {
        if (dataHolder.length == 0) {
            return;
        }

        if (curCount >= dataHolder.length) {
        }

    }


    public static String addSymbol(String msg) {
        // Puts ':' after every two chars and then drops the trailing one: "a1b2" becomes "a1:b2".
        // An empty msg gives an empty string.
        msg = msg.replaceAll("(.{2})", "$1:");
        return msg.endsWith(":") ? msg.substring(0, msg.length() - 1) : msg;
    }

    /**
     * 把int转成byte
     */
    public static byte[] intToBytes(int n) {
        // Keeps only the low 8 bits: 0x1234 gives 34.
        return new byte[]{
                (byte) (0xFF & n),
        };
    }

}
