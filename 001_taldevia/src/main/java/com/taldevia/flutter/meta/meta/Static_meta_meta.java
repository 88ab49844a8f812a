/*
 * Exposes one static marker field per annotation name. Each field is typed by an empty nested
 * class or by Immutable or Required, and all start as null, so code that dereferences one throws
 * NullPointerException.
 */
package com.taldevia.flutter.meta.meta;

public class Static_meta_meta {
/**
 * Typed by Immutable rather than by an underscore class, so it can carry a reason string; required
 * below is typed by Required for the same reason.
 */
public static Immutable immutable = null;
public static _Protected _protected = null;
public static _Factory factory = null;
public static _Sealed sealed = null;
public static _Experimental experimental = null;
public static _AlwaysThrows alwaysThrows = null;
public static _OptionalTypeArgs optionalTypeArgs = null;
public static _Literal literal = null;
public static _VisibleForTesting visibleForTesting = null;
public static _Checked checked = null;
public static _IsTest isTest = null;
public static _IsTestGroup isTestGroup = null;
public static _MustCallSuper mustCallSuper = null;
public static _NonVirtual nonVirtual = null;
public static Required required = null;
public static _Virtual virtual = null;
public static _VisibleForOverriding visibleForOverriding = null;

  /**
   * Each nested class serves as the type of one static field above, and none declares a member.
   */
  public static class _Factory {}

  public static class _IsTestGroup {}

  public static class _VisibleForOverriding {}

  public static class _Experimental {}

  public static class _Protected {}

  public static class _MustCallSuper {}

  public static class _IsTest {}

  public static class _Virtual {}

  public static class _Checked {}

  public static class _Literal {}

  public static class _OptionalTypeArgs {}

  public static class _VisibleForTesting {}

  public static class _AlwaysThrows {}

  public static class _NonVirtual {}

  public static class _Sealed {}
}
