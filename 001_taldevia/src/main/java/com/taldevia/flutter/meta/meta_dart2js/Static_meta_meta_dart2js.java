/*
 * Declares two static inlining markers, each typed by an empty nested class and initialised to
 * null.
 */
package com.taldevia.flutter.meta.meta_dart2js;

public class Static_meta_meta_dart2js {
public static _NoInline noInline = null;
public static _TryInline tryInline = null;

  public static class _NoInline {}

  public static class _TryInline {}
}
