/*
 * Declares a box shadow type that extends Shadow with a spread radius, plus a builder for named
 * construction parameters. As written, every method returns null, both constructors have empty
 * bodies and every field starts as null, so toPaint, lerp, scale and equality all give callers
 * null.
 */
package com.taldevia.flutter.libraries.painting;

import com.taldevia.flutter.dart.dart_ui.Color;
import com.taldevia.flutter.dart.dart_ui.Offset;
import com.taldevia.flutter.dart.dart_ui.Paint;
import com.taldevia.flutter.dart.dart_ui.Shadow;

public class BoxShadow extends Shadow {
public Double spreadRadius = null;
@Override
public Paint toPaint() { return null; }
public static BoxShadow lerp(BoxShadow a, BoxShadow b, Double t) {return null; }
public Integer _hashCode = null;
@Override
public BoxShadow scale(Double factor) {return null; }
public Boolean operator_equals(Object other) {return null; }
@Override
public String toString() {return null; }
public BoxShadow(BoxShadowCreateParams namedParams) { }
public BoxShadow() { }

  /**
   * Builder for named constructor arguments: instance() returns null and each setter returns null,
   * so a chained call such as instance().color(c) throws NullPointerException at the first setter.
   */
  public static class BoxShadowCreateParams {
    public static BoxShadowCreateParams instance() {
      BoxShadowCreateParams namedParams = null;
      return namedParams;
    }


          public BoxShadowCreateParams color(Color color) {
        return null;
      }
        
          public BoxShadowCreateParams offset(Offset offset) {
        return null;
      }
        
          public BoxShadowCreateParams blurRadius(Double blurRadius) {
        return null;
      }
        
          public BoxShadowCreateParams spreadRadius(Double spreadRadius) {
        return null;
      }
      }    
}
