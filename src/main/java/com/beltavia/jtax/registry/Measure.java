/*
 * Component type whose single method yields one double value.
 */
package com.beltavia.jtax.registry;

public interface Measure extends Component
{
    double measure();
}
