/*
 * Sends asynchronous JSON HTTP requests through a JAX-RS (Jersey) client and wraps each pending
 * response in a Promise. Each request method first turns a RequestConfiguration into an
 * Invocation.Builder carrying its URL, repeated query parameters and headers, then starts the
 * async call. The response body is later read as text or bytes through the IO helper. One static
 * Client, configured with Jersey logging properties, is shared by all instances.
 */
package com.taldevia.lang.rest;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.logging.LoggingFeature;
import org.json.JSONObject;

@DartIgnore
public class JavaRestInterface implements LangRestInterface {

    public static final Logger logger = Logger.getLogger(LoggingFeature.DEFAULT_LOGGER_NAME);

    private static ClientConfig createClientConfig() {
        ClientConfig aConfig = new ClientConfig();
        // Sets Jersey's logging level to INFO and uses the default logger name, the same name the
        // public logger field looks up.
        aConfig.property(LoggingFeature.LOGGING_FEATURE_LOGGER_LEVEL, Level.INFO.getName());
        aConfig.property(LoggingFeature.LOGGING_FEATURE_LOGGER_NAME, LoggingFeature.DEFAULT_LOGGER_NAME);
        return aConfig;
    }

    /**
     * Created once when the class loads and shared by every request from every instance; nothing
     * in this class closes it.
     */
    private static final Client client = ClientBuilder.newClient(createClientConfig());

    private static WebTarget createTarget(String anUrl) {
        return client.target(anUrl);
    }

    private static Invocation.Builder build(RequestConfiguration aConfiguration) {
        WebTarget target = createTarget(aConfiguration.getUrl());
        if (!aConfiguration.getAllParameters().isEmpty()) {
            for (String aKey : aConfiguration.getAllParameters().keySet()) {
                List<String> values = aConfiguration.getParameters(aKey);
                for (String aValue : values) {
                    // WebTarget is immutable, so queryParam returns a new target that must be
                    // reassigned; a key with values a and b yields ?key=a&key=b.
                    target = target.queryParam(aKey, aValue);
                }
            }
        }
        // Every request, including DELETE and GET, declares that it accepts application/json.
        Invocation.Builder invocationBuilder = target.request("application/json");
        if (!aConfiguration.getHeaders().isEmpty()) {
            for (String aKey : aConfiguration.getHeaders().keySet()) {
                // Adds one header for each key in the headers map, in the map's iteration order.
                invocationBuilder = invocationBuilder.header(aKey , aConfiguration.getHeaders().get(aKey));
            }
        }
        return invocationBuilder;
    }

    public Promise<Response> delete(RequestConfiguration aConfiguration) {
        Invocation.Builder invocationBuilder = build(aConfiguration);
        // async().delete() returns a plain Future, so Promise's Future constructor is chosen,
        // which waits for the response on a pool thread.
        return new Promise<>(invocationBuilder.async().delete());
    }

    public Promise<Response> get(RequestConfiguration aConfiguration) {
        Invocation.Builder invocationBuilder = build(aConfiguration);
        return new Promise<>(invocationBuilder.async().get());
    }

    public Promise<Response> post(RequestConfiguration aConfiguration, JSONObject aData) {
        Invocation.Builder invocationBuilder = build(aConfiguration);
        // The body is sent as the JSON object's toString form; a null aData throws
        // NullPointerException after the builder is made but before any request is started.
        return new Promise<>(invocationBuilder.async().post(Entity.entity(aData.toString(), "application/json")));
    }


    public String getResponseDataAsString(Response aResponse) throws Exception {
        // The entity is cast to InputStream, so a Response whose entity is some other type fails
        // here with ClassCastException.
        return JavaInterface.getInstance().getIOInterface().getStreamContent((InputStream) aResponse.getEntity());
    }

    public byte[] getResponseDataAsByteArray(Response aResponse) throws Exception {
        return JavaInterface.getInstance().getIOInterface().getStreamData((InputStream) aResponse.getEntity());
    }

}
