/*
 * Marker type whose package anchors the lookup of the encoding resource.
 */
package com.taldevia.util.html.resources;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

@DartIgnore
public interface HTMLResources {

}
