/*
 * Collects a URL and headers through chained setters, then issues a GET on the supplied Client and
 * returns its Future. Fields are read only when call runs.
 */
package com.taldevia.flutter.wrapper.http.http.client;

import com.taldevia.flutter.dart.dart_async.Future;
import com.taldevia.flutter.dart.dart_core.ListFactory;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.MapEntry;
import com.taldevia.flutter.http.http.Client;
import com.taldevia.flutter.http.http.Response;

public class ClientCallGet {
    private String _url = null;
    private Map<String, String> _headers = null;

    public ClientCallGet url(String url) {
        this._url = url;
        return this;
    }

    /**
     * Creates the map on first use, so without any header call null is passed. Each call adds one
     * pair, wrapped by ListFactory.filled with a count of 1.
     */
    public ClientCallGet headers(String key, String value) {
        if (this._headers == null)
            this._headers = new Map<>();
        this._headers.addEntries(ListFactory.filled(1, new MapEntry<String, String>(key, value)));
        return this;
    }

    public Future<Response> call(Client client) {
        return client.get(
                this._url,
                Client.ClientCallGetParams.instance()
                .headers(this._headers));
    }
}
