// Stand-in for Fast Android Networking's StringRequestListener (library not served by any
// registry here): both methods are called on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {

    /** The reply body of a request that got a 2xx status. */
    void onResponse(String response);

    void onError(ANError anError);
}
