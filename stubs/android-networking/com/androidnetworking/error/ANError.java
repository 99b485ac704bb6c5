// Stand-in for Fast Android Networking's ANError (library not served by any registry here): the
// failure handed to a request's listener, either an I/O failure or a reply with an error status.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
