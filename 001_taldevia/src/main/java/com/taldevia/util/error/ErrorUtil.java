/*
 * Turns a Throwable into text: a message that falls back to the class name when it is empty or
 * null and, for Error subclasses, gains a class-name prefix; the stack trace captured as a string;
 * or both joined by a newline.
 */
package com.taldevia.util.error;

import com.taldevia.util.string.StringUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorUtil {

  public static String formatError(Throwable e) {
    return getErrorMessage(e) + "\n" + getErrorTraces(e);
  }

  public static String getErrorMessage(Throwable e) {
    String aMessage = e.getMessage();
    if (StringUtil.isEmptyOrNull(aMessage)) {
      aMessage = e.getClass().getName();
    }
    if (e instanceof Error) {
      aMessage = e.getClass().getName() + ": " + aMessage;
    }

    return aMessage;
  }

  public static String getRecursiveErrorMessage(Throwable e) {
    String aMessage = e.getMessage();
    if (StringUtil.isEmptyOrNull(aMessage)) {
      aMessage = e.getClass().getName();
    }
    if (e.getCause() != null) {
      // Cause messages are joined with no separator, so message "a" with cause "b" gives "ab".
      aMessage = aMessage + getRecursiveErrorMessage(e.getCause());
    }

    return aMessage;
  }

  public static String getErrorTraces(Throwable e) {
    StringWriter aWriter = new StringWriter();
    e.printStackTrace(new PrintWriter(aWriter));

    return aWriter.toString();
  }
}
