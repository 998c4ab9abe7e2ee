/*
 * Checks AesUtils' static helpers: encryption round trips for strings and bytes, hex conversion
 * both ways, and what main prints. A wrong or too-short key must give null rather than throw, and
 * main is checked by capturing System.out.
 */
package com.briderel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class AesUtilsTest {
    private static final String KEY = "0123456789abcdef";

    @Test
    public void stringsRoundTripThroughLowerCaseHex() throws Exception {
        String encrypted = AesUtils.encryptString("投注 12345", KEY);
        // The output is lower-case hex only, and 32 digits are 16 bytes, so this short text must
        // encrypt to a single 16-byte block.
        assertTrue(encrypted.matches("[0-9a-f]{32}"));
        assertEquals("投注 12345", AesUtils.decryptString(encrypted, KEY));
        assertNull(AesUtils.decryptString(encrypted, "fedcba9876543210"));
    }

    @Test
    public void bytesRoundTrip() throws Exception {
        byte[] data = {1, 2, 3, (byte) 0xff};
        byte[] encrypted = AesUtils.encryptBytes(data, KEY);
        // Four bytes go in and 16 come out, so the ciphertext is padded up to a whole block.
        assertEquals(16, encrypted.length);
        assertArrayEquals(data, AesUtils.decryptBytes(encrypted, KEY));
        assertNull(AesUtils.encryptBytes(data, "short"));
    }

    @Test
    public void hexConversionRejectsOddLength() {
        // bytesToHex writes upper case, unlike encryptString's output, and hexToBytes accepts
        // lower case.
        assertEquals("0AFF", AesUtils.bytesToHex(new byte[] {10, (byte) 0xff}));
        assertArrayEquals(new byte[] {10, (byte) 0xff}, AesUtils.hexToBytes("0aff".getBytes()));
        try {
            AesUtils.hexToBytes("abc".getBytes());
            // This line is inside the try but is not an IllegalArgumentException, so it escapes
            // the catch and fails the test.
            throw new AssertionError("odd length accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void mainPrintsTheSampleBytes() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            AesUtils.main(new String[0]);
        } finally {
            // Restored in finally so that a failing main does not leave later output going into
            // the buffer.
            System.setOut(out);
        }
        StringBuilder expected = new StringBuilder();
        // main must print each byte of this text, in the platform's default charset, as a signed
        // decimal, one per line.
        for (byte b : "你好".getBytes()) {
            expected.append(b).append(System.lineSeparator());
        }
        assertEquals(expected.toString(), printed.toString());
    }
}
