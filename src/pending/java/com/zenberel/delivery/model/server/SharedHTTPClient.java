/*
 * Sends form-encoded GET or POST requests and multipart POST requests over HttpURLConnection, and
 * returns an HttpResponse holding the status code and, for a 200 status only, the body as a
 * string. execute and executeMultipart take a ServerRequest and pass its URL to sendRequest or
 * sendMultipart, which open the connection, write the headers and body, then inspect the status. A
 * 301, 302 or 303 with a non-empty Location header is resolved against the current URL, and the
 * same send method is called again recursively with the same inputs. Any exception inside a send
 * is logged and turns into a null result, so callers must check for null.
 */
package com.zenberel.delivery.model.server;

import android.text.TextUtils;

import ru.mibetec.base.logging.Logger;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;

import ru.mibetec.base.utils.AppSettingsNavigator;
import ru.mibetec.base.utils.StreamUtils;

public class SharedHTTPClient {

    // Response codes that are followed manually via the Location header
    public static int[] redirectCodes = {301, 302, 303};

    /**
     * Chooses GET when the request method is null or equals "GET" in any case, and POST otherwise,
     * so a method such as "PUT" is sent as POST. For GET, buildUrl has already put the params in
     * the query string; for POST they go in the body. params must not be null, because it is
     * iterated outside any try block.
     */
    public static HttpResponse execute(ServerRequest request, List<NameValuePair> params, List<NameValuePair> headers) {
        MethodType methodType = MethodType.POST;
        if (request.getMethod() == null || request.getMethod().equalsIgnoreCase("GET")) {
            methodType = MethodType.GET;
        }

        String url = buildUrl(request, params);
        return sendRequest(url, methodType, params, headers);
    }

    /**
     * Builds the form body from params even for GET but writes it only for POST, so a GET url must
     * already carry its query. headers is iterated inside the try, so a null list yields a null
     * response rather than a thrown exception.
     */
    public static HttpResponse sendRequest(String url, MethodType methodType, List<NameValuePair> params, List<NameValuePair> headers) {
        HttpResponse response = new HttpResponse();
        DataOutputStream stream = null;

        String encodedParams = buildQueryString(params);
        try {
            URL obj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) obj.openConnection();
            // Waits at most 15 seconds to connect and 60 seconds for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setDoInput(true);
            connection.setDoOutput(methodType != MethodType.GET);
            connection.setRequestMethod(methodType.getValue());
            // Redirects are handled by hand below, so the Location can be logged and the same
            // method and body resent.
            connection.setInstanceFollowRedirects(false);

            // addRequestProperty appends rather than replaces, so a header name given twice is
            // sent with both values.
            for (NameValuePair nameValuePair : headers) {
                connection.addRequestProperty(nameValuePair.getName(), nameValuePair.getValue());
            }

            if (methodType == MethodType.POST) {
                stream = new DataOutputStream(connection.getOutputStream());
                // The body is the UTF-8 bytes of the encoded params, for example a=x+y&c=1. This
                // method sets no Content-Type, which leaves it to the headers list or the
                // connection's default.
                stream.write(encodedParams.getBytes("UTF-8"));
            }

            // getResponseCode sends the request and blocks until the status line arrives.
            int responseCode = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // Only 301, 302 and 303 with a non-empty Location are followed. A relative Location
            // such as "../b" is resolved against the current URL before the recursive call.
            if (AppSettingsNavigator.contains(redirectCodes, responseCode) && !TextUtils.isEmpty(location)) {
                Logger.debug("Location redirect: " + location);
                response = sendRequest(new URL(obj, location).toString(), methodType, params, headers);
            } else {
                response.setResponseCode(responseCode);
                // Any other status, such as 201 or 204, gets only its code set, and the body is
                // left unset.
                if (responseCode == 200) {
                    String result = StreamUtils.readString(connection.getInputStream());
                    response.setBody(result);
                }
            }
        } catch (Exception e) {
            Logger.error("Failed to perform " + url + " request", e);
            // A null result marks a transport or parse failure. An HTTP error status still returns
            // a non-null response carrying its code.
            response = null;
        } finally {
            // Only the request body stream is closed here, and a failure while closing is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }

        return response;
    }

    /**
     * Uses the request URL as is, without adding any query string, and sends it as a multipart
     * POST.
     */
    public static HttpResponse executeMultipart(ServerRequest request, List<NameValuePair> headers, MultipartEntity entity) {
        String url = request.getUrl();
        return sendMultipart(url, headers, entity);
    }

    public static HttpResponse sendMultipart(String url, List<NameValuePair> headers, MultipartEntity entity) {

        HttpResponse response = new HttpResponse();
        OutputStream stream = null;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);

            connection.setDoInput(true);
            connection.setDoOutput(true);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            // Content-Type is taken from the entity, so it matches the boundary the entity writes.
            connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
            connection.setInstanceFollowRedirects(false);

            // Caller headers are added after the fixed ones with addRequestProperty, so they add
            // values rather than replace Connection, Cache-Control or Content-Type.
            for (NameValuePair nameValuePair : headers) {
                connection.addRequestProperty(nameValuePair.getName(), nameValuePair.getValue());
            }

            stream = connection.getOutputStream();
            // writeTo streams the whole multipart body before the status is read.
            entity.writeTo(stream);

            int responseCode = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (AppSettingsNavigator.contains(redirectCodes, responseCode) && !TextUtils.isEmpty(location)) {
                Logger.debug("Location redirect: " + location);
                // A redirect writes the same entity again to the resolved URL.
                response = sendMultipart(new URL(urlObj, location).toString(), headers, entity);
            } else {
                response.setResponseCode(responseCode);
                if (responseCode == 200) {
                    String result = StreamUtils.readString(connection.getInputStream());
                    response.setBody(result);
                }
            }

        } catch (Exception e) {
            Logger.error("Failed to perform " + url + " request", e);
            response = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }

        return response;
    }

    /**
     * Joins pairs as name=value separated by &, and skips any pair whose name or value is null.
     * Only the value is URL-encoded as UTF-8, so names must already be URL-safe. Example: (a,"x
     * y"), (b,null), (c,"1") gives a=x+y&c=1, and an empty list gives an empty string.
     */
    private static String buildQueryString(List<NameValuePair> queryParams) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair p : queryParams) {
            if (p.getName() == null || p.getValue() == null) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append("&");
            }
            sb.append(p.getName());
            sb.append("=");
            try {
                sb.append(URLEncoder.encode(p.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a standard charset on every Java platform, so this wrapping is not
                // expected to fire.
                throw new RuntimeException(e);
            }
        }
        return sb.toString();
    }

    /**
     * Repeats execute's method choice. For GET it appends "?" and the query only when the query is
     * non-empty, so url "u" with no params stays "u". POST URLs are returned unchanged.
     */
    private static String buildUrl(ServerRequest request, List<NameValuePair> params) {
        MethodType methodType = MethodType.POST;
        if (request.getMethod() == null || request.getMethod().equalsIgnoreCase("GET")) {
            methodType = MethodType.GET;
        }
        String url = request.getUrl();

        String encodedParams = buildQueryString(params);

        if (methodType == MethodType.GET) {
            if (encodedParams.length() > 0) {
                url = url + "?" + encodedParams;
            }
            Logger.debug("Executing request: curl " + url);
        }
        return url;
    }

    /**
     * Maps each method to the string passed to setRequestMethod.
     */
    private static enum MethodType {
        POST("POST"), GET("GET");

        private String value;

        MethodType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
