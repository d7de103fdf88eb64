/*
 * Component type that maps a name string to another string.
 */
package com.beltavia.jtax.registry;

public interface Resolver extends Component
{
    String resolve(String name);
}
