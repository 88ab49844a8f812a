/*
 * Static, stateless converters whose parameters are Dart-side wrapper types and whose return types
 * are Java, JAX-RS or org.json types. Every method returns null whatever its argument, so callers
 * always receive null. No state is shared and no call order is needed.
 */
package com.taldevia.lang.flutter.taldevia.util;

import com.taldevia.flutter.dart.dart_core.DateTime;
import com.taldevia.flutter.dart.dart_core.List;
import com.taldevia.flutter.dart.dart_io.FileSystemEntity;
import com.taldevia.flutter.dart.dart_typed_data.Uint8List;
import com.taldevia.flutter.dynamic;
import com.taldevia.flutter.file.file.FileSystem;
import com.taldevia.flutter.http.http.Response;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Dart to Java conversion
 *
 */
public class DartToJava {

    public static <T> T[] toArray(List<T> values) {
        return null;
    }

    public static <K, V> Map<K, V> toMap(com.taldevia.flutter.dart.dart_core.Map<K, V> value) {
        return null;
    }

    /**
     * Kept apart from toFuture because it maps the element type as well as the future, from the
     * http Response to the JAX-RS Response.
     */
    public static Future<javax.ws.rs.core.Response> toFutureResponse(com.taldevia.flutter.dart.dart_async.Future<Response> values) {
        return null;
    }

    public static <T> java.util.List<T> toList(List<T> values) {
        return null;
    }

    public static <T> Future<T> toFuture(com.taldevia.flutter.dart.dart_async.Future<T> value) {
        return null;
    }

    /**
     * The separate names are needed because both parameters erase to List, so two overloads with
     * the same name would clash.
     */
    public static File[] toIoFileArray(List<FileSystemEntity> value) {
        return null;
    }

    public static File[] toFileArray(List<com.taldevia.flutter.file.file.FileSystemEntity> value) {
        return null;
    }

    public static File toFile(FileSystem value) {
        return null;
    }

    /**
     * Overloads by the static argument type: this one takes the file package's FileSystemEntity,
     * and the next takes the dart_io one.
     */
    public static File toFile(com.taldevia.flutter.file.file.FileSystemEntity value) {
        return null;
    }

    public static File toFile(FileSystemEntity value) {
        return null;
    }

    public static javax.ws.rs.core.Response toResponse(Response value) {
        return null;
    }

    public static byte[] toBytes(Uint8List value) {
        return null;
    }

    public static Date toDate(DateTime value) {
        return null;
    }

    public static JSONObject toJSONObject(dynamic value) {
        return null;
    }

}
