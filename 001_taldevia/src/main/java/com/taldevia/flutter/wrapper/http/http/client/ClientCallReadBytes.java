/*
 * Builds a readBytes request. URL and headers are set by chained calls, and call forwards them to
 * Client.readBytes, which yields the body as a Future<Uint8List> rather than a Response.
 */
package com.taldevia.flutter.wrapper.http.http.client;

import com.taldevia.flutter.dart.dart_async.Future;
import com.taldevia.flutter.dart.dart_core.ListFactory;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.MapEntry;
import com.taldevia.flutter.dart.dart_typed_data.Uint8List;
import com.taldevia.flutter.http.http.Client;

public class ClientCallReadBytes {
    private String _url = null ;
    private Map<String, String> _headers = null ;

    public ClientCallReadBytes url(String url){
        this._url = url;
        return this;
    }
    /**
     * The map exists only after the first header is added. With no header set, call passes null.
     */
    public ClientCallReadBytes headers(String key, String value){
        if (this._headers==null)this._headers = new Map<>();
        this._headers.addEntries(ListFactory.filled(1,new MapEntry<String, String>(key,value)));
        return this;
    }
    public Future<Uint8List> call(Client client) {
        return client.readBytes(
                this._url,
                Client.ClientCallReadBytesParams.instance()
                .headers(this._headers)
                );
    }
}
