package com.taldevia.lang.io;

import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

import java.io.File;

/**
 * A callback that receives a file.
 *
 */
@DartTypeDef
public interface FileConsumer {
    /**
     * Handle the given file.
     *
     * @param file the file to handle
     */
    @DartName(name = "typedef_callback")
    void consume(File file);

}
