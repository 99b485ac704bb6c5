// Stand-in for Fast Android Networking's Priority (library not served by any registry here):
// the order in which queued requests are started, highest first.
package com.androidnetworking.common;

public enum Priority {
    /** Image loads of ANImageLoader. */
    MEDIUM,
    HIGH
}
