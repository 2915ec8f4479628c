package com.torvifen.warehouse.util;

import java.io.IOException;

/**
 * A checked IOException subtype that carries no message and no cause.
 */
public class DecodingException extends IOException {
    public DecodingException() {
    }
}
