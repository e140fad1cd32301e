/*
 * Both methods read hex digits in either case, most significant first.
 */
package common.util;

/**
 * Hex text to numbers and bytes.
 */
public final class HexConversions {
    private HexConversions() {
    }

    /**
     * The 64 low bits of the hex number, e.g. 32 hex digits keep the last 16.
     */
    public static long hexToLong(String hex) {
        long value = 0;
        for (char digit : hex.toCharArray()) {
            // Each digit shifts the value four bits left: "1F" gives 1, then 16 | 15 = 31.
            value = (value << 4) | Character.digit(digit, 16);
        }
        return value;
    }

    public static byte[] hexToBytes(String hex) {
        // Two digits make one byte, so an odd trailing digit is dropped; "0aFF" gives 10 and -1,
        // since 255 is cast to a signed byte.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
