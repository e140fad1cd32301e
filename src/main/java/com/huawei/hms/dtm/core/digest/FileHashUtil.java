/*
 * Computes SHA-256 digests of files and input streams and returns them as lowercase hex strings.
 * The public methods fix the algorithm to SHA-256 and hand off to private workers. These workers
 * read the data in 8192-byte chunks into a MessageDigest and encode the result with toHexString.
 * The file path first checks the algorithm name against SAFE_ALGORITHMS and requires an existing,
 * non-empty file; the stream path skips both checks. Both workers close the stream they read, and
 * they log failures instead of throwing.
 */
package com.huawei.hms.dtm.core.digest;

import android.text.TextUtils;

import com.huawei.hms.dtm.core.util.IoUtils;
import com.huawei.hms.dtm.core.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取文件 SHA 摘要  hash 值
 *
 */
public final class FileHashUtil {

    /**
     * 计算字节数组long
     */
    private static final int ARRAY_LENGTH = 8192;

    /**
     * 默认HexDigits
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * SHA-256算法
     */
    private static final String SHA_256 = "SHA-256";

    /**
     * SHA-384算法
     */
    private static final String SHA_384 = "SHA-384";

    /**
     * SHA-512算法
     */
    private static final String SHA_512 = "SHA-512";

    /**
     * SAFE_ALGORITHMS
     */
    private static final String[] SAFE_ALGORITHMS = new String[]{
        SHA_256,
        SHA_384,
        SHA_512
    };


    /**
     * SHA摘要算法
     *
     * @param file 文件
     * @return 返回值
     */
    public static String getFileSha256(File file) {
        // Returns "" for a null, missing or zero-length file, null when reading fails, and
        // otherwise a 64-character hex string.
        return computeFileHash(file, SHA_256);
    }

    /**
     * 检查文件是否有效
     */
    private static boolean isFileValid(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // A zero-length file is rejected here, so this path never hashes an empty file.
        if (file.length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 计算文件SHA摘要值，未读到内容或读取失败时返回null
     */
    private static String computeFileHash(File file, String algorithm) {
        // retValue stays null unless a digest is produced, so exceptions and a read that yields no
        // bytes both return null, while the precondition checks below return "".
        String retValue = null;

        // 要确保算法是安全的
        if (TextUtils.isEmpty(algorithm) || !isSupportedAlgorithm(algorithm)) {
            Logger.error("", "algorithm is empty or not safe");
            return "";
        }

        // 确保文件是有效的
        if (!isFileValid(file)) {
            Logger.error("", "file is not valid");
            return "";
        }

        FileInputStream fileInputStream = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            fileInputStream = new FileInputStream(file);

            byte[] buffer = new byte[ARRAY_LENGTH];
            int length;
            // Records whether any bytes were read; if none arrive despite the earlier length
            // check, no digest is taken and retValue stays null.
            boolean calLength = false;
            // read returns -1 at end of file, and this loop also stops on a zero count.
            while ((length = fileInputStream.read(buffer)) > 0) {
                calLength = true;
                messageDigest.update(buffer, 0, length);
            }
            if (calLength) {
                byte[] array = messageDigest.digest();
                retValue = toHexString(array);
            }

        } catch (NoSuchAlgorithmException e) {
            Logger.error("", "NoSuchAlgorithmException in fileSHAEncrypt");
        } catch (IOException e) {
            Logger.error("", "IOException in fileSHAEncrypt");
        } finally {
            // Runs on every path, including after an exception.
            IoUtils.closeQuietly(fileInputStream);
        }

        return retValue;
    }

    /**
     * 输入流文件摘要
     *
     * @param inputStream 输入流
     * @return 返回值
     */
    public static String getStreamSha256(InputStream inputStream) {
        // A null stream gives "" without reaching the worker; otherwise the stream is closed by
        // computeStreamHash, so callers must not read it afterwards.
        return inputStream == null ? "" : computeStreamHash(inputStream, SHA_256);
    }

    /**
     * SHA摘要算法
     */
    private static String computeStreamHash(InputStream inputStream, String algorithm) {
        if (inputStream == null) {
            return "";
        }
        // Starting from "" means a read or algorithm failure returns "", while an empty stream
        // still yields the digest of zero bytes.
        String retValue = "";
        byte[] byteBuffer = new byte[ARRAY_LENGTH];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            int numRead = 0;
            // Unlike the file loop, a zero-byte read does not end this loop; only -1 (end of
            // stream) does.
            while ((numRead = inputStream.read(byteBuffer)) >= 0) {
                if (numRead > 0) {
                    messageDigest.update(byteBuffer, 0, numRead);
                }
            }
            byte[] array = messageDigest.digest();
            retValue = toHexString(array);
        } catch (IOException e) {
            Logger.error("", "inputstraem exception");
        } catch (NoSuchAlgorithmException e) {
            Logger.error("", "inputstraem exception");
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return retValue;
    }

    /**
     * 字节数组转十六进制字符串
     *
     * @param array 字节数组
     * @return 结果
     */
    private static String toHexString(byte[] array) {
        // Each byte becomes two hex characters, so the capacity is exact. For byte 0xA3 (-93), (b
        // >> 4) & 0x0f is 10, giving 'a', and b & 0x0f is 3, giving "a3". The mask is needed
        // because >> sign-extends negative bytes.
        StringBuilder buffer = new StringBuilder(array.length * 2);
        for (byte b : array) {
            buffer.append(HEX_DIGITS[(b >> 4) & 0x0f]);
            buffer.append(HEX_DIGITS[b & 0x0f]);
        }
        return buffer.toString();
    }

    /**
     * 安全算法
     */
    private static boolean isSupportedAlgorithm(String algo) {
        // equals is case-sensitive, so "sha-256" is refused.
        for (String safeAlgo : SAFE_ALGORITHMS) {
            if (safeAlgo.equals(algo)) {
                return true;
            }
        }
        return false;
    }
}
