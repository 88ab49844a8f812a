/*
 * Reads text lines from an input stream one at a time through the Iterator interface, where
 * hasNext does the actual read and next only returns the line it cached. Callers must alternate
 * hasNext and next, then call terminate to close the stream.
 */
package com.taldevia.util.file;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.logging.Logger;

@DartIgnore
public class FileLineIterator implements Iterator<String> {

    private static final Logger logger =Util.getLogger(FileLineIterator.class);

    private final BufferedReader reader;
    private String currentLine = null;

    public FileLineIterator(InputStream aStream) {
        this.reader = createReader(aStream);
    }

    private static BufferedReader createReader(InputStream aStream) {
        // Bytes are decoded with the platform default charset.
        return new BufferedReader(new InputStreamReader(aStream));
    }

    @Override
    public boolean hasNext() {
        try {
            // Each call consumes a line, so calling hasNext twice skips one.
            this.currentLine = this.reader.readLine();
            return this.currentLine != null;
        } catch (IOException e) {
            Util.logError(logger, e);
        }
        // A read failure is logged and ends iteration as if the stream had ended.
        return false;
    }

    @Override
    public String next() {
        return this.currentLine;
    }

    @Override
    public void remove() {
    }

    /**
     * Reaching the end does not close the reader, so callers must close it here.
     */
    public void terminate() throws IOException {
        this.reader.close();
    }
}
