/*
 * Component type whose single method reports availability as a boolean.
 */
package com.beltavia.jtax.registry;

public interface Availability extends Component
{
    boolean isAvailable();
}
