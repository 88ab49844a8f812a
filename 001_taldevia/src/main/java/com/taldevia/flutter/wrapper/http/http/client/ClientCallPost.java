/*
 * Builds a POST request. Chained setters record URL, headers, body and encoding, and call hands
 * them to Client.post, returning its Future<Response>. Fields stay null until set and are passed
 * as they are, so unset options reach the client as null. State is kept after call, so the same
 * builder can send again.
 */
package com.taldevia.flutter.wrapper.http.http.client;

import com.taldevia.flutter.dart.dart_async.Future;
import com.taldevia.flutter.dart.dart_convert.Encoding;
import com.taldevia.flutter.dart.dart_core.ListFactory;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.MapEntry;
import com.taldevia.flutter.dynamic;
import com.taldevia.flutter.http.http.Client;
import com.taldevia.flutter.http.http.Response;

public class ClientCallPost {
    private String _url = null ;
    private Map<String, String> _headers = null ;
    private dynamic _body = null ;
    private Encoding _encoding = null ;

    public ClientCallPost url(String url){
        this._url = url;
        return this;
    }
    /**
     * Allocates the map on first use. Every call appends one pair, and nothing here ever removes
     * pairs.
     */
    public ClientCallPost headers(String key, String value){
        if (this._headers==null)this._headers = new Map<>();
        this._headers.addEntries(ListFactory.filled(1,new MapEntry<String, String>(key,value)));
        return this;
    }
    public ClientCallPost body(dynamic body){
        this._body = body;
        return this;
    }
    public ClientCallPost encoding(Encoding encoding){
        this._encoding = encoding;
        return this;
    }
    public Future<Response> call(Client client) {
        return client.post(
                this._url,
                Client.ClientCallPostParams.instance()
                .headers(this._headers)
                .body(this._body)
                .encoding(this._encoding)
                );
    }
}
