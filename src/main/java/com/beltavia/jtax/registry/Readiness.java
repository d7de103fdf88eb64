/*
 * Component type whose single method reports readiness as a boolean.
 */
package com.beltavia.jtax.registry;

public interface Readiness extends Component
{
    boolean isReady();
}
