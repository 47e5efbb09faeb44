/*
 * Builds a multipart form POST from text fields and file parts and sends it asynchronously on
 * BaseModel.CLIENT, with the token from BaseModel.withToken attached. Both public entry points
 * fill a builder through form and addFile, then hand it to send. A malformed URL, an HTTP error
 * status and a network failure are all reported as UoloadFail on BaseModel.MAIN. A readable reply
 * goes to BaseModel.checkLogin before UploadSuccess is posted.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous multipart upload: form fields plus file parts, with the login token as BaseModel sends it.
 * The result is posted to the main thread through OnResultLisener.
 */
public class UploadMultiFile {

    public interface OnResultLisener {
        void UploadSuccess(String result);

        void UoloadFail(IOException e);
    }

    private final Context context;
    /**
     * Read on the main thread only when a result is delivered, so a listener set after the call
     * still gets it; null drops the outcome.
     */
    private OnResultLisener lisener;

    public UploadMultiFile(Context context) {
        this.context = context;
    }

    public void setOnResultLisener(OnResultLisener lisener) {
        this.lisener = lisener;
    }

    /** Posts params and each of filePaths as a part named fileKey. */
    public void MultiUploadfile(String url, HashMap<String, String> params, String fileKey, List<String> filePaths) {
        MultipartBody.Builder body = form(params);
        for (String path : filePaths) {
            // Each path adds one more part under the same fileKey, so the server receives the
            // field repeated.
            addFile(body, fileKey, new File(path));
        }
        send(url, body);
    }

    public void SingleUploadFile(String url, HashMap<String, String> params, File file, String fileKey) {
        MultipartBody.Builder body = form(params);
        addFile(body, fileKey, file);
        send(url, body);
    }

    private static MultipartBody.Builder form(HashMap<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null value are skipped, and a null map yields a form with no text
                // fields.
                if (e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        return body;
    }

    private static void addFile(MultipartBody.Builder body, String key, File file) {
        // OkHttp reads the file only when it writes the request, so an unreadable path shows up
        // later as a failed call, not here.
        body.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    private void send(String url, MultipartBody.Builder body) {
        Request.Builder rb;
        try {
            rb = new Request.Builder().url(url).post(body.build());
        } catch (IllegalArgumentException e) {
            fail(new IOException(e));
            return;
        }
        // The token is kept for the checkLogin call made with the reply.
        final String token = BaseModel.withToken(rb);
        BaseModel.CLIENT.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException such as "HTTP 500" and is reported
                    // as a failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final String result = response.body().string();
                    // Runs on OkHttp's callback thread, before the success is posted to the main
                    // thread.
                    BaseModel.checkLogin(context, result, token);
                    BaseModel.MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lisener != null) {
                                lisener.UploadSuccess(result);
                            }
                        }
                    });
                } catch (IOException e) {
                    fail(e);
                } finally {
                    // Closing in finally releases the response on every path, including the throw
                    // above.
                    response.close();
                }
            }
        });
    }

    private void fail(final IOException e) {
        BaseModel.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (lisener != null) {
                    lisener.UoloadFail(e);
                }
            }
        });
    }
}
