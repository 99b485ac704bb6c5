/*
 * Fixed integer ids for the names _all, bed, eventHandler and item.
 */
package com.uh.rdsp;

public class BR {
    public static final int _all = 0;
    public static final int bed = 1;
    public static final int eventHandler = 2;
    public static final int item = 3;
}
