/*
 * Contract for an object that holds extensions keyed by their interface class, with get, add and
 * remove by that class.
 */
package com.beltavia.core.util.extension;

public interface IExtensionPoint
{
    <T extends IExtension> T getExtension(final Class<T> extensionInterface);

    <T extends IExtension> void addExtension(final Class<T> extensionInterface, final T extension);

    <T extends IExtension> void removeExtension(final Class<T> extensionInterface);
}
