/*
 * Declares an empty interface with no methods, constants or supertypes, so implementing it
 * requires nothing.
 */
package com.taldevia.util.resources;

public interface UtilResources {

}
