/*
 * Assembles a MultipartFile from bytes under the IWrapper contract. Setters record the field name,
 * bytes, filename and media type, and buildInstance hands them to MultipartFileFactory.fromBytes.
 * Field and bytes go as positional arguments; filename and content type travel in a params object.
 */
package com.taldevia.flutter.wrapper.http.http.multipartfile;

import com.taldevia.flutter.dart.dart_core.List;
import com.taldevia.flutter.http.http.MultipartFile;
import com.taldevia.flutter.http.http.MultipartFileFactory;
import com.taldevia.flutter.http_parser.http_parser.MediaType;
import com.taldevia.flutter.wrapper.IWrapper;

public class MultipartFileCreateFromBytes  implements IWrapper<MultipartFile> {
    private String _field = null ;
    private List<Integer> _value = null ;
    private String _filename = null ;
    private MediaType _contentType = null ;
    public MultipartFileCreateFromBytes field(String field){
        this._field = field;
        return this;
    }
    /**
     * Appends one byte per call, creating the list on first use, so call order is byte order:
     * value(1).value(2) gives [1, 2]. If this is never called, null is passed as the bytes.
     */
    public MultipartFileCreateFromBytes value(Integer value){
        if (this._value == null)this._value = new List<>();
        this._value.add(value);
        return this;
    }

    public MultipartFileCreateFromBytes filename(String filename){
        this._filename = filename;
        return this;
    }

    public MultipartFileCreateFromBytes contentType(MediaType contentType){
        this._contentType = contentType;
        return this;
    }
    @Override
    public MultipartFile buildInstance() {
        return MultipartFileFactory.fromBytes(
                this._field,
                this._value,
                MultipartFileFactory.MultipartFileCreateFromBytesParams.instance()
                .filename(this._filename)
                .contentType(this._contentType)
        );
    }

}
