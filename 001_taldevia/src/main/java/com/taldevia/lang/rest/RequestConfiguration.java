/*
 * Holds a base URL, multi-valued query parameters, headers and a media type for REST calls, filled
 * fluently through header and queryParam. Parameters and headers are kept in TreeMaps, so they are
 * iterated in sorted key order. path derives a new configuration with a longer URL. asFullUrl
 * renders the URL and parameters as one string, leaving out headers and media type.
 */
package com.taldevia.lang.rest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.core.MediaType;

public class RequestConfiguration {

    private String url = null;

    private final Map<String, List<String>> parameters = new TreeMap<>();

    private MediaType mediaType = MediaType.valueOf("application/json");

    private final Map<String, String> headers = new TreeMap<>();

    public RequestConfiguration(String anUrl) {
        this.url = anUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return this.mediaType;
    }

    public Map<String, List<String>> getAllParameters() {
        return this.parameters;
    }

    public String getParameter(String aKey) {
        List<String> values = getParameters(aKey);
        if (values != null && values.size() > 0) {
            return values.get(0);
        }
        return null;
    }

    public List<String> getParameters(String aKey) {
        return this.parameters.get(aKey);
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public RequestConfiguration header(String aKey, String aValue) {
        this.headers.put(aKey, aValue);
        return this;
    }

    /**
     * The first value for a key creates its list and later values append to it, so a repeated key
     * keeps its values in insertion order.
     */
    public RequestConfiguration queryParam(String aKey, String aValue) {
        if (!this.parameters.containsKey(aKey)) {
            this.parameters.put(aKey, new ArrayList<>());
        }
        this.parameters.get(aKey).add(aValue);
        return this;
    }

    /**
     * The child gets its own maps, but putAll copies the list references, so a queryParam on the
     * child for an existing key also changes this instance.
     */
    public RequestConfiguration path(String aPath) {
        RequestConfiguration aConfiguration = new RequestConfiguration(this.url + '/' + aPath);
        aConfiguration.mediaType = this.mediaType;
        aConfiguration.parameters.putAll(this.parameters);
        aConfiguration.headers.putAll(this.headers);
        return aConfiguration;
    }

    public String asFullUrl() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.getUrl());
        buffer.append('?');
        if (this.parameters != null && this.parameters.size() > 0) {
            for (String aKey : this.parameters.keySet()) {
                List<String> values = this.getParameters(aKey);
                for (String aValue : values) {
                    buffer.append('&');
                    buffer.append(aKey);
                    buffer.append('=');
                    buffer.append(URLEncoder.encode(aValue));
                }

            }
        }
        return buffer.toString();
    }

}
