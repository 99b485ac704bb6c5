// Stand-in for Fast Android Networking's ANRequest (library not served by any registry here): a
// multipart upload sent with OkHttp 3 on a worker thread; the reply body comes back as a String
// on the main thread.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.InternalNetworking;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest implements InternalNetworking.Cancellable {

    private final String url;
    private final Map<String, File> multipartFiles;
    private final Object tag;
    private final Priority priority;
    private volatile boolean cancelled;
    private Call call;

    private ANRequest(MultiPartBuilder builder) {
        url = builder.url;
        multipartFiles = builder.multipartFiles;
        tag = builder.tag;
        priority = builder.priority;
    }

    /**
     * Sends the request. The listener gets the body of a 2xx reply, or an ANError for any other
     * status or a failure; nothing at all once the request has been cancelled.
     */
    public void getAsString(final StringRequestListener listener) {
        InternalNetworking.register(tag, this);
        InternalNetworking.execute(priority, new Runnable() {
            @Override
            public void run() {
                String body = null;
                ANError error = null;
                try {
                    body = send();
                } catch (ANError e) {
                    error = e;
                } catch (IOException | RuntimeException e) {
                    error = new ANError(e);
                }
                final String result = body;
                final ANError failure = error;
                InternalNetworking.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        InternalNetworking.unregister(tag, ANRequest.this);
                        if (cancelled) {
                            return;
                        }
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    private String send() throws IOException, ANError {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> part : multipartFiles.entrySet()) {
            File file = part.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            body.addFormDataPart(part.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        Call current;
        synchronized (this) {
            if (cancelled) {
                throw new IOException("Canceled");
            }
            call = InternalNetworking.getClient().newCall(request);
            current = call;
        }
        try (Response response = current.execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                // An error status is reported here with the status code and body folded into the
                // message text; the library's ANError instead carries them as its error code and
                // error body.
                throw new ANError("HTTP " + response.code() + " from " + url + ": " + text);
            }
            return text;
        }
    }

    @Override
    public void cancel() {
        synchronized (this) {
            cancelled = true;
            if (call != null) {
                call.cancel();
            }
        }
    }

    public static class MultiPartBuilder {
        private final String url;
        private final Map<String, File> multipartFiles = new LinkedHashMap<>();
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        /** Adds a file part; the form field is named key, the file name is the file's own. */
        public MultiPartBuilder addMultipartFile(String key, File file) {
            multipartFiles.put(key, file);
            return this;
        }

        public MultiPartBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
