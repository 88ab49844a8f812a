package com.taldevia.lang.io;

import java.io.File;

/**
 * A filter that tells whether a file is accepted.
 *
 */
public interface FileAcceptor {

    /**
     * Returns true when the file is kept and false when it is left out.
     */
    boolean accept(File file);
}
