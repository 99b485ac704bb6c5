package com.uh.rdsp.util;

/**
 * 参数检查
 */
public class NullUtil {

    /**
     * Returns the reference unchanged, or throws NullPointerException with the given message when
     * it is null.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
