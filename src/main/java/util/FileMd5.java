/*
 * Computes a file's MD5 as lowercase hex by streaming it in 8 KB chunks. Any failure prints the
 * stack trace and returns an empty string.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * <p/>
 * 文件md5
 */

public class FileMd5 {

    public static String getMd5(File file) {
        try (InputStream is = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            StringBuilder md5 = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff and formatting with %02x gives two digits per byte. For
                // example, byte -1 becomes "ff" and byte 10 becomes "0a", so a 16-byte digest
                // gives 32 characters.
                md5.append(String.format("%02x", b & 0xff));
            }
            return md5.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
