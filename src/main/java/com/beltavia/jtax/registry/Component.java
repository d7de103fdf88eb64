package com.beltavia.jtax.registry;

/**
 * marker interface for components.
 */
public interface Component
{

}
