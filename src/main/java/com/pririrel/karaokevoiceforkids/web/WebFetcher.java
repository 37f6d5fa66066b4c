/*
 * Fetches the body of a URL over HTTP GET as one string, using the Apache HttpClient; download
 * builds and runs the request, then hands the content stream to readStream.
 */
package com.pririrel.karaokevoiceforkids.web;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebFetcher {
    /**
     * Joins lines with no separator, so line breaks are dropped; the finally block closes the
     * stream even when a read throws.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        String result = "";
        try {
            while ((line = br.readLine()) != null) {
                result = result + line;
            }
        } finally {
            is.close();
        }

        return result;
    }

    public static String download(String url) {
        String data = "";

        try {
            HttpClient httpClient = new DefaultHttpClient();
            // Only spaces are percent-encoded; any other character that URI rejects throws and
            // lands in the catch.
            URI uri = new URI(url.replace(" ", "%20"));
            Log.e("my webservice", "" + uri);
            HttpGet getMethod = new HttpGet(uri);
            HttpResponse httpResponse = httpClient.execute(getMethod);
            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream is = httpEntity.getContent();
            if (is != null) {
                data = readStream(is);
            } else {
                // A null content stream returns this literal text instead of an empty string.
                data = "Did not work!";
            }
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }
        return data;
    }


}
