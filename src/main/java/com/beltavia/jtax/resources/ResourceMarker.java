/*
 * Declares an interface with no members, so it can serve only as a type tag.
 */
package com.beltavia.jtax.resources;

public interface ResourceMarker {
  
  
}
