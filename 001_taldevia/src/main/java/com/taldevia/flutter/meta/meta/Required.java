/*
 * Carries an optional reason string; neither constructor sets it, so it stays null.
 */
package com.taldevia.flutter.meta.meta;

public class Required {


  public String reason = null;
  public Required(String reason) { }

  
  public Required() { }

  
}
