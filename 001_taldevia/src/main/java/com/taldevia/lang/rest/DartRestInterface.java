/*
 * Sends GET, POST and DELETE requests through Dart HTTP call wrappers, driven by a
 * RequestConfiguration. Each method builds the URL with buildUrl, copies the configuration's
 * headers onto a call builder, and runs the call on a new Client. It then converts the Dart future
 * into a Java Future of Response and wraps that in a Promise. The response readers convert a
 * Response back to its Dart form to read its text or bytes.
 */
package com.taldevia.lang.rest;

import com.taldevia.flutter.dart.dart_convert.Static_dart_dart_convert;
import com.taldevia.flutter.dart.dart_core.Uri;
import com.taldevia.flutter.dynamic;
import com.taldevia.flutter.http.http.Client;
import com.taldevia.flutter.wrapper.http.http.client.ClientCallDelete;
import com.taldevia.flutter.wrapper.http.http.client.ClientCallGet;
import com.taldevia.flutter.wrapper.http.http.client.ClientCallPost;
import com.taldevia.lang.flutter.taldevia.util.Dart;
import com.taldevia.lang.flutter.taldevia.util.DartToJava;
import com.taldevia.lang.flutter.taldevia.util.JavaToDart;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import javax.ws.rs.core.Response;

import org.json.JSONObject;

public class DartRestInterface implements LangRestInterface {

    /**
     * Only the first value of each query parameter is used, because getParameter returns just
     * that; for example a=[1,2] yields a=1. These values become the query of the parsed URL.
     */
    private String buildUrl(RequestConfiguration aConfiguration) {
        Uri aUri = Uri.parse(aConfiguration.getUrl());
        Map<String, dynamic> aQueryParameters = new HashMap<>();
        for(String param : aConfiguration.getAllParameters().keySet()) {
            aQueryParameters.put(param, Dart.dynamic(aConfiguration.getParameter(param)));
        }
        aUri = aUri.replace(Uri.UriCallReplaceParams.instance().queryParameters(JavaToDart.toMap(aQueryParameters)));
        return aUri.toString();
    }

    public Promise<Response> get(RequestConfiguration aConfiguration) {
        ClientCallGet builder = new ClientCallGet();

        String anUrl = buildUrl(aConfiguration);
        builder.url(anUrl);

        if (aConfiguration.getHeaders() != null) {
            for(String aKey : aConfiguration.getHeaders().keySet()) {
                String aValue = aConfiguration.getHeaders().get(aKey);
                builder.headers(aKey, aValue);
            }
        }

        // A new Client is made for every call, and the Dart future is converted into a
        // java.util.concurrent.Future before being wrapped.
        Future<Response> aResponseFuture = DartToJava.toFutureResponse(builder.call(new Client()));
        return new Promise<>(aResponseFuture);
    }

    public Promise<Response> post(RequestConfiguration aConfiguration, JSONObject aData) {
        ClientCallPost builder = new ClientCallPost();

        String anUrl = buildUrl(aConfiguration);
        builder.url(anUrl);
        // Content type comes from the configuration's media type, application/json unless changed,
        // and is added before the custom headers.
        builder.headers("content-type", aConfiguration.getMediaType().toString());

        if (aConfiguration.getHeaders() != null) {
            for(String aKey : aConfiguration.getHeaders().keySet()) {
                String aValue = aConfiguration.getHeaders().get(aKey);
                builder.headers(aKey, aValue);
            }
        }

        // The body is the JSON text of aData, passed as a Dart dynamic value.
        builder.body(Dart.dynamic(Static_dart_dart_convert.jsonEncode(aData)));

        Future<Response> aResponseFuture = DartToJava.toFutureResponse(builder.call(new Client()));
        return new Promise<>(aResponseFuture);
    }

    public Promise<Response> delete(RequestConfiguration aConfiguration) {
        ClientCallDelete builder = new ClientCallDelete();

        String anUrl = buildUrl(aConfiguration);
        builder.url(anUrl);

        if (aConfiguration.getHeaders() != null) {
            for(String aKey : aConfiguration.getHeaders().keySet()) {
                String aValue = aConfiguration.getHeaders().get(aKey);
                builder.headers(aKey, aValue);
            }
        }

        Future<Response> aResponseFuture = DartToJava.toFutureResponse(builder.call(new Client()));
        return new Promise<>(aResponseFuture);
    }


    /**
     * Converts the Response back to its Dart form and returns its body text.
     */
    public String getResponseDataAsString(Response aResponse) throws Exception {
        return JavaToDart.toResponse(aResponse).body;
    }

    public byte[] getResponseDataAsByteArray(Response aResponse) throws Exception {
        return DartToJava.toBytes(JavaToDart.toResponse(aResponse).bodyBytes);
    }

}
