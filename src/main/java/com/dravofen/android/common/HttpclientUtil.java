package com.dravofen.android.common;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以表单方式提交 HTTP POST 请求。
 */
public class HttpclientUtil {

    /**
     * Posts the map as an application/x-www-form-urlencoded form (entries with a null value are
     * left out) and returns the reply body decoded with the same charset. The address goes through
     * AppContext.serverUrl, so the server setting can point it elsewhere. Any I/O failure, an HTTP
     * error status included, is thrown as a network AppException.
     */
    public static String post(String url, Map<String, String> params, String charset) throws AppException {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), charset));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(AppContext.serverUrl(url)).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            try (OutputStream out = con.getOutputStream()) {
                out.write(form.toString().getBytes(charset));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            } finally {
                con.disconnect();
            }
            return reply.toString(charset);
        } catch (IOException e) {
            throw AppException.network(e);
        }
    }
}
