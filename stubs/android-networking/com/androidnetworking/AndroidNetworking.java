// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served by
// any registry here): the entry points the app calls. The requests themselves are carried out by
// the served OkHttp 3.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.InternalNetworking;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /**
     * Sets up the shared OkHttp client. Requests made before this use a client with the same
     * settings, built on first use.
     */
    public static void initialize(Context context) {
        InternalNetworking.initialize();
    }

    /**
     * Starts a multipart POST to url. The returned builder collects the file parts, tag and
     * priority; build().getAsString(listener) sends it.
     */
    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }

    /**
     * Cancels every running or queued request set up with this tag. A cancelled request calls
     * none of its listener's methods afterwards.
     */
    public static void forceCancel(Object tag) {
        InternalNetworking.cancel(tag);
    }
}
