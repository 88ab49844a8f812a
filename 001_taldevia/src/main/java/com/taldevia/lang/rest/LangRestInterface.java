/*
 * Declares REST calls that each return a Promise of a JAX-RS Response, plus reading a Response's
 * body as a String or as bytes.
 */
package com.taldevia.lang.rest;

import javax.ws.rs.core.Response;

import org.json.JSONObject;

public interface LangRestInterface {

    /**
     * Only post takes a request body, as a JSONObject.
     */
    public Promise<Response> get(RequestConfiguration aConfiguration);

    public Promise<Response> post(RequestConfiguration aConfiguration, JSONObject aData);

    public Promise<Response> delete(RequestConfiguration aConfiguration);

    public String getResponseDataAsString(Response aResponse) throws Exception;

    public byte[] getResponseDataAsByteArray(Response aResponse) throws Exception;
}
