/*
 * Component type that turns a value into a string, optionally with LocalizedResources or a subject
 * string.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.resources.LocalizedResources;

public interface Describer extends Component
{
    String describeIn(Object value, LocalizedResources resource);

    String describeAs(Object value, String subject);

    String describe(Object value);
}
