/*
 * Carries an optional reason string; neither constructor sets it, so it stays null.
 */
package com.taldevia.flutter.meta.meta;

public class Immutable {


  public String reason = null;
  public Immutable(String reason) { }

  
  public Immutable() { }

  
}
