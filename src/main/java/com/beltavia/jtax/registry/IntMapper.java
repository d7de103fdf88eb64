/*
 * Component type that maps one int value to another int.
 */
package com.beltavia.jtax.registry;

public interface IntMapper extends Component
{
    int mapValue(int v); 
}
