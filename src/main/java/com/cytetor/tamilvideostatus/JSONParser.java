/*
 * Sends a blocking HTTP request with form parameters and returns the answer parsed as a
 * JSONObject. makeHttpRequest builds the form with encode and attaches it to the query string, or
 * to the body for POST. It then reads the whole response with read and parses it. Any failure
 * gives null, and a connection once opened is disconnected in every case.
 */
package com.cytetor.tamilvideostatus;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Plain HTTP for the notification screens: sends the params and reads the answer as JSON.
 */
public class JSONParser {

    /**
     * Applies to both the connect and the read step, 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Sends params as a url-encoded form ("POST") or as the query string (any other method) and
     * parses the answer as a JSONObject. Null when the request or the parsing fails. Blocks, so
     * call it off the main thread.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            String form = encode(params);
            boolean post = "POST".equalsIgnoreCase(method);
            if (!post && !form.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (post) {
                // The length is taken in bytes, which setFixedLengthStreamingMode needs before the
                // output stream is opened.
                byte[] body = form.getBytes("UTF-8");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            // HttpURLConnection throws IOException from getInputStream for error statuses, so an
            // HTTP error answer also ends as null.
            return new JSONObject(read(connection.getInputStream()));
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Each name and value is percent-encoded as UTF-8 and the pairs are joined by '&', e.g.
     * ("q","a b"), ("k",null) gives "q=a+b&k=". A null value becomes empty, and a null list gives
     * "".
     */
    private static String encode(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Collects the bytes in 4 KB chunks until -1 and decodes once at the end, so a UTF-8
            // character split across two chunks stays whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            // The stream is closed even when reading throws.
            in.close();
        }
    }
}
