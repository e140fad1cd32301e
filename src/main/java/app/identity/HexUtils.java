/*
 * Converts bytes to uppercase hex, two characters per byte; an empty array gives an empty string.
 */
package app.identity;

public final class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            // Masking after the shift removes sign extension, so byte -1 yields "FF".
            builder.append(HEX_DIGITS[(b >> 4) & 0b1111]).append(HEX_DIGITS[b & 0b1111]);
        }
        return builder.toString();
    }
}
