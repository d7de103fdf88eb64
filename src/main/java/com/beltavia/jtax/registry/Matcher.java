/*
 * Component type that tests a name, alone or together with an int min and max.
 */
package com.beltavia.jtax.registry;

public interface Matcher extends Component
{
    boolean matches(String name);
    
    boolean matchesRange(String name, int min, int max);
}
