/*
 * Builds a multipart/form-data POST over HTTPS. The constructor opens the connection and its
 * output stream, each add method writes one part, and get() writes the closing boundary and
 * returns the connection. Headers and text go through the PrintWriter, while file and bitmap bytes
 * go straight to the underlying stream. Both are flushed in turn so the bytes arrive in the right
 * order. get() must come last, since closing the writer also closes the output stream.
 */
package com.lorvotix.boilerplate.API;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Writes a multipart/form-data request body to an HTTPS connection, part by part. get() ends the
 * body and hands the connection back for reading the reply.
 */
public class MultipartUtility {
    private static final String LINE_FEED = "\r\n";
    private final String boundary;
    private final HttpsURLConnection connection;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    /**
     * A null charset means UTF-8.
     */
    public MultipartUtility(URL url, String charset) throws IOException {
        // The boundary is the millisecond clock between === marks. It separates the parts, so it
        // must not occur inside any part's content.
        boundary = "===" + System.currentTimeMillis() + "===";
        connection = (HttpsURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // getOutputStream comes after the method and request properties are set, because opening
        // the stream starts the request and later changes to them are refused.
        outputStream = connection.getOutputStream();
        // Autoflush on a PrintWriter acts only on println, printf and format, not on append, so
        // every part flushes by hand.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset != null ? charset : "UTF-8"), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED)
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED)
                .append(LINE_FEED)
                .append(value).append(LINE_FEED);
        writer.flush();
    }

    public void addFilePart(String name, File file) throws IOException {
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        // A file name the JDK cannot map to a type, for example data.xyz, is sent as
        // application/octet-stream.
        writePartHeader(name, file.getName(), contentType != null ? contentType : "application/octet-stream");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                // File bytes bypass the writer and go raw to the stream. The header was flushed
                // first, so it arrives before them.
                outputStream.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        endPart();
    }

    /**
     * Sends the bitmap as a PNG file named after the field.
     */
    public void addBitmapPart(String name, Bitmap bitmap) throws IOException {
        writePartHeader(name, name + ".png", "image/png");
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        endPart();
    }

    public HttpsURLConnection get() {
        // The closing boundary is the boundary followed by two dashes, which marks the end of the
        // whole body.
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        writer.close();
        return connection;
    }

    private void writePartHeader(String name, String fileName, String contentType) {
        writer.append("--").append(boundary).append(LINE_FEED)
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED)
                .append("Content-Type: ").append(contentType).append(LINE_FEED)
                .append(LINE_FEED);
        writer.flush();
    }

    private void endPart() throws IOException {
        // The raw bytes are flushed before the writer adds the CRLF that ends the part, so the
        // line break cannot overtake the data.
        outputStream.flush();
        writer.append(LINE_FEED);
        writer.flush();
    }
}
