/*
 * Marker interface with no methods that bounds the types an extension point stores.
 */
package com.beltavia.core.util.extension;

public interface IExtension
{

}
