/*
 * Component type with paired start and stop calls that take and return nothing.
 */
package com.beltavia.jtax.registry;

public interface Lifecycle extends Component
{
    void start();

    void stop();
}
