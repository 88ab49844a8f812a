/*
 * Builds an http Response from raw bytes under the IWrapper contract. Chained setters fill fields,
 * and buildInstance passes body bytes and status code as positional arguments to
 * ResponseFactory.bytes. Request, headers, redirect flag, connection flag and reason phrase are
 * carried in a params object. Nothing is validated here, and unset fields are forwarded as null.
 */
package com.taldevia.flutter.wrapper.http.http.response;

import com.taldevia.flutter.dart.dart_core.List;
import com.taldevia.flutter.dart.dart_core.ListFactory;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.MapEntry;
import com.taldevia.flutter.http.http.BaseRequest;
import com.taldevia.flutter.http.http.Response;
import com.taldevia.flutter.http.http.ResponseFactory;
import com.taldevia.flutter.wrapper.IWrapper;

public class ResponseCreateBytes  implements IWrapper<Response> {
    private List<Integer> _bodyBytes = null ;
    private Integer _statusCode = null ;
    private BaseRequest _request = null ;
    private Map<String, String> _headers = null ;
    private Boolean _isRedirect = null ;
    private Boolean _persistentConnection = null ;
    private String _reasonPhrase = null ;

    /**
     * Adds a single byte per call to a list created on first use, so bodyBytes(1).bodyBytes(2)
     * yields [1, 2]. Bytes are never removed, so reusing the builder extends the same body.
     */
    public ResponseCreateBytes bodyBytes(Integer bodyBytes){
        if (this._bodyBytes == null)this._bodyBytes = new List<>();
        this._bodyBytes.add(bodyBytes);
        return this;
    }
    public ResponseCreateBytes statusCode(Integer statusCode){
        this._statusCode = statusCode;
        return this;
    }
    public ResponseCreateBytes request(BaseRequest request){
        this._request = request;
        return this;
    }
    /**
     * Each call adds one header pair. If this is never called, the map stays null and null is
     * forwarded.
     */
    public ResponseCreateBytes headers(String key,String value){
        if (this._headers==null)this._headers = new Map<>();
        this._headers.addEntries(ListFactory.filled(1,new MapEntry<String, String>(key,value)));
        return this;
    }
    public ResponseCreateBytes isRedirect(Boolean isRedirect){
        this._isRedirect = isRedirect;
        return this;
    }
    public ResponseCreateBytes persistentConnection(Boolean persistentConnection){
        this._persistentConnection = persistentConnection;
        return this;
    }
    public ResponseCreateBytes reasonPhrase(String reasonPhrase){
        this._reasonPhrase = reasonPhrase;
        return this;
    }

    /**
     * Reads the fields at build time, so each call reflects the latest setters and passes the
     * builder's own list and map objects, with no copies made here.
     */
    @Override
    public Response buildInstance() {
        return ResponseFactory.bytes(
                this._bodyBytes,
                this._statusCode,
                ResponseFactory.ResponseCreateBytesParams.instance()
                .request(this._request)
                .headers(this._headers)
                .isRedirect(this._isRedirect)
                .persistentConnection(this._persistentConnection)
                .reasonPhrase(this._reasonPhrase)
        );
    }

}
