/*
 * Converts a string to bytes and back using the platform's default charset.
 */
package com.torvifen.warehouse.util;

import javax.crypto.SecretKey;

public class BytesCodec {

    public static byte[] encode(String value, SecretKey key) {
        return value.getBytes();
    }

    public static String decode(byte[] value, SecretKey key) {
        return new String(value);
    }
}
