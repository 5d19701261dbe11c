/*
 * Singleton client that runs each request on a new background thread against baseUrl plus a path.
 * It parses the JSON reply with Gson into the requested class and posts success or failure to the
 * main thread. Uploads stream a file as the request body and post progress as they go.
 */
package com.cmstop.ctmediacloud;

import android.os.*;

import com.cmstop.ctmediacloud.base.UploadSubscriber;
import com.google.gson.Gson;

import java.io.*;
import java.net.*;

public class CTMediaCloudRequest {
    private static final CTMediaCloudRequest instance = new CTMediaCloudRequest();
    /**
     * Set at app startup and joined directly to paths such as "service", so it must already end
     * with the separator the server expects.
     */
    public static String baseUrl;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CTMediaCloudRequest getInstance() {
        return instance;
    }

    public <T> void requestServiceData(Class<T> cls, UploadSubscriber<T> subscriber) {
        request("service", null, cls, subscriber);
    }

    public <T> void requestRongMeiOrLanYueHomeList(int menuid, int page, int pageSize, Class<T> cls,
                                                   UploadSubscriber<T> subscriber) {
        // For example, menuid 5, page 1 and pageSize 20 give
        // "rongmei?menuid=5&page=1&pagesize=20".
        request("rongmei?menuid=" + menuid + "&page=" + page + "&pagesize=" + pageSize, null, cls, subscriber);
    }

    public <T> void requestMemberTheme(String memberId, Class<T> cls, UploadSubscriber<T> subscriber) {
        request("theme?memberid=" + memberId, null, cls, subscriber);
    }

    public <T> void uploadAccountThumb(String memberId, String path, Class<T> cls, UploadSubscriber<T> subscriber) {
        request("thumb?memberid=" + memberId, new File(path), cls, subscriber);
    }

    private <T> void request(String path, File upload, Class<T> cls, UploadSubscriber<T> subscriber) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                if (upload != null) send(connection, upload, subscriber);
                // Any status other than 200 becomes an exception and takes the failure path.
                if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
                T result = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), cls);
                handler.post(() -> subscriber.onSuccess(result));
            } catch (Exception e) {
                // Network, status and parse errors all reach onFailure on the main thread.
                handler.post(() -> subscriber.onFailure(e));
            }
        }).start();
    }

    private void send(HttpURLConnection connection, File upload, UploadSubscriber<?> subscriber) throws IOException {
        long total = upload.length();
        // Turning output on makes HttpURLConnection send a POST with the file as its body.
        connection.setDoOutput(true);
        try (InputStream in = new FileInputStream(upload); OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            long sent = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                // A new local holds the running total because the posted lambda needs an
                // effectively final value. For example, a 20000-byte file reports 8192, then
                // 16384, then 20000.
                long current = sent += n;
                handler.post(() -> subscriber.onLoading(total, current));
            }
        }
    }
}
