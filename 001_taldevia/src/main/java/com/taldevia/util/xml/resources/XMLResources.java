/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.taldevia.util.xml.resources;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

@DartIgnore
public interface XMLResources {
	
}
