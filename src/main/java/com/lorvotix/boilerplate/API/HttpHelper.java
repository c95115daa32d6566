/*
 * Sends one HTTPS request and stores the outcome as a Connection that get() returns. Callers build
 * the helper with a URL and method, chain the setters for body and header parameters, then call
 * run(). On the main thread, run() hands executeRequest to an AsyncTask and blocks until it
 * finishes. Otherwise it calls executeRequest directly. For POST, Bitmap or File values switch the
 * request to multipart, and other methods put the parameters in the query string. The response
 * code is then turned into a ReturnCode and the body is read as text.
 */
package com.lorvotix.boilerplate.API;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import com.lorvotix.boilerplate.utilities.LogUtil;
import com.lorvotix.boilerplate.utilities.classes.BasicNameValuePair;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
    private static final String TAG = HttpHelper.class.getSimpleName();
    /**
     * Sent as User-Agent on every request.
     */
    private final String USER_AGENT = "okhttp/2.4.0";
    private Connection.DataType dataType;
    private String requestUrl;
    private JSONObject headerParams;
    private JSONObject requestParams;
    private Connection connection;

    /**
     * Only stores the URL and method, and no network work happens until run().
     */
    public HttpHelper(String url, Connection.DataType dataType) throws InterruptedException, ExecutionException, IOException, JSONException {
        requestUrl = url;
        this.dataType = dataType;
    }

    public HttpHelper setRequestParams(JSONObject params) {
        this.requestParams = params;
        return this;
    }

    public HttpHelper setHeaderParams(JSONObject params) {
        this.headerParams = params;
        return this;
    }

    /**
     * Exceptions differ by path: the AsyncTask path catches them and returns a Connection with
     * ERROR_7, while the direct path lets them reach the caller. get() on the task blocks the
     * calling thread until the request completes.
     */
    public void run() throws ExecutionException, InterruptedException, IOException, JSONException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            set(new HttpAsync().execute().get());
        } else {
            set(executeRequest());
        }
    }

    /**
     * Builds the connection for the chosen method, sets method and headers, writes a POST body,
     * then reads the status and body into a new Connection. That Connection is stored in
     * this.connection and also returned.
     */
    private Connection executeRequest() throws InterruptedException, ExecutionException, IOException, JSONException {
        HttpsURLConnection urlConnection = null;
        String params = "";

        if (dataType == Connection.DataType.POST) {
            URL url = new URL(requestUrl);
            ArrayList<BasicNameValuePair> bitmaps = new ArrayList<>();
            ArrayList<BasicNameValuePair> files = new ArrayList<>();
            ArrayList<BasicNameValuePair> formFields = new ArrayList<>();

            if (requestParams != null) {
                Iterator<String> iterator = requestParams.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = requestParams.get(key);

                    // Bitmap and File values must stay as objects for the multipart parts, and
                    // every other value is turned into text with String.valueOf.
                    if (value instanceof Bitmap) {
                        bitmaps.add(new BasicNameValuePair(key, value));
                    } else if (value instanceof File) {
                        files.add(new BasicNameValuePair(key, value));
                    } else {
                        formFields.add(new BasicNameValuePair(key, String.valueOf(value)));
                    }
                }

                // check for files to send as multi part
                if (bitmaps.size() > 0 || files.size() > 0) {
                    // The multipart helper is given every part in turn, and its get() supplies the
                    // connection that the shared code below configures and reads.
                    MultipartUtility multipart = new MultipartUtility(url, null);

                    for (BasicNameValuePair pair : bitmaps) {
                        multipart.addBitmapPart(pair.getName(), (Bitmap) pair.getValue());
                    }

                    for (BasicNameValuePair pair : files) {
                        multipart.addFilePart(pair.getName(), (File) pair.getValue());
                    }

                    for (BasicNameValuePair pair : formFields) {
                        multipart.addFormField(pair.getName(), String.valueOf(pair.getValue()));
                    }

                    urlConnection = multipart.get();
                } else {
                    for (BasicNameValuePair pair : formFields) {
                        params = params + pair.getName() + "=" + URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8") + "&";
                    }

                    params.substring(0, params.length() - 1);

                    urlConnection = (HttpsURLConnection) url.openConnection();
                }
            } else {
                urlConnection = (HttpsURLConnection) url.openConnection();
            }
        } else {
            // Values are appended URL-encoded, each prefixed with '&'. For example {a:1,b:2} gives
            // "url?&a=1&b=2".
            if (requestParams != null) {
                Iterator<String> iterator = requestParams.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = requestParams.getString(key);
                    params = params + "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
                }
            }
            // The cast to HttpsURLConnection means a plain http URL throws ClassCastException
            // here.
            URL url = new URL(requestUrl + (params.length() > 0 ? "?" + params : ""));
            urlConnection = (HttpsURLConnection) url.openConnection();
        }


        // Every branch above opens a connection, so urlConnection is set here unless one failed
        // to open.
        if (urlConnection != null) {
            urlConnection.setRequestMethod(dataType.name());
            // Only POST writes a body, so output is enabled only for POST.
            if (dataType == Connection.DataType.POST) {
                urlConnection.setDoOutput(true);
            } else {
                urlConnection.setDoOutput(false);
            }

            urlConnection.setRequestProperty("User-Agent", USER_AGENT);
            // These defaults are set before the header parameters, so a header parameter with the
            // same name replaces them.
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");


            if (headerParams != null) {
                Iterator<String> keys = headerParams.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each header value is cast to String, so a non-string JSON value such as a
                    // number throws ClassCastException.
                    urlConnection.setRequestProperty(key, (String) headerParams.get(key));
                }
            }
            // Sends the JSON text of requestParams as the body, for example {"a":1} is written as
            // that exact text in UTF-8.
            if (requestParams != null && dataType == Connection.DataType.POST) {
                //write
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(requestParams.toString());
                writer.flush();
                writer.close();
                os.close();
            }

            //read the received info
            InputStream inStream;
            // Reading the status code is what sends the request and waits for the response.
            int code = urlConnection.getResponseCode();
            Connection connection = new Connection();

            if (code >= 200 && code < 300) {
                connection.setResult(Connection.ReturnCode.SUCCESS);
                inStream = new BufferedInputStream(urlConnection.getInputStream());
            } else {
                InputStream errorStream = urlConnection.getErrorStream();
                // getErrorStream can return null, for example when the server sends no body, so an
                // empty stream stands in and the body reads as "".
                inStream = new BufferedInputStream(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]));

                // Gaps in these ranges fall through to ERROR_6. For example 403 matches none of
                // them, and neither does a 1xx code.
                if (code >= 300 && code < 403) {
                    connection.setResult(Connection.ReturnCode.ERROR_1);
                } else if (code == 404) {
                    connection.setResult(Connection.ReturnCode.ERROR_8);
                } else if (code >= 405 && code < 500) {
                    connection.setResult(Connection.ReturnCode.ERROR_2);
                } else if (code >= 500) {
                    connection.setResult(Connection.ReturnCode.ERROR_3);
                } else {
                    connection.setResult(Connection.ReturnCode.ERROR_6);
                }
            }

            BufferedReader in = new BufferedReader(new InputStreamReader(inStream));

            String line;
            StringBuilder data = new StringBuilder();

            // Every line, including the last, gets "\n" appended, so a body "ok" is stored as
            // "ok\n" and CRLF endings become LF.
            while ((line = in.readLine()) != null) {
                data.append(line).append("\n");
            }

            LogUtil.longInfo(TAG, "URL - " + urlConnection.getURL().toString() + "\n\rCode - " + code + "\n\rData - " + data.toString());

            in.close();
            connection.setData(data.toString());
            connection.setResponseHeaders(urlConnection.getHeaderFields());
            // Storing the result lets get() read it even when run() went through the direct path.
            this.connection = connection;
        }
        return this.connection;
    }

    public Connection get() {
        return connection;
    }

    public void set(Connection connection) {
        this.connection = connection;
    }

    /**
     * Runs executeRequest off the main thread and turns any exception into a Connection holding
     * it, with ERROR_7.
     */
    private class HttpAsync extends AsyncTask<Void, Void, Connection> {

        public HttpAsync() {
        }

        @Override
        protected Connection doInBackground(Void... params) {
            Connection connection;
            try {
                connection = executeRequest();
            } catch (Exception e) {
                connection = new Connection();
                connection.setException(e);
                connection.setResult(Connection.ReturnCode.ERROR_7);
            }

            return connection;
        }
    }
}
