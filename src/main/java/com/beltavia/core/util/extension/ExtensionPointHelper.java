/*
 * Keeps one extension object per extension interface in a map, so callers can register, look up
 * and drop an implementation by its interface class. Adding under a class already present replaces
 * the earlier extension, and looking up an absent class yields null.
 */
package com.beltavia.core.util.extension;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtensionPointHelper implements IExtensionPoint
{
    @SuppressWarnings("unused")
    private static final Logger LOGGER = LoggerFactory.getLogger(ExtensionPointHelper.class);
    
    private final Map<Class<? extends IExtension>, IExtension> m_extensionMap = new HashMap<>();

    @Override
    public <T extends IExtension> T getExtension(final Class<T> extensionInterface)
    {
    	// The cast holds as long as entries come in through addExtension, whose signature pairs
    	// each Class<T> key with a T value.
    	@SuppressWarnings("unchecked")
        T result = (T) m_extensionMap.get(extensionInterface);
        return result;
    }

    @Override
    public <T extends IExtension> void addExtension(final Class<T> extensionInterface, T extension)
    {
        m_extensionMap.put(extensionInterface, extension);
    }

    @Override
    public <T extends IExtension> void removeExtension(final Class<T> extensionInterface)
    {
        m_extensionMap.remove(extensionInterface);
    }
}
