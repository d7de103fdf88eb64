package com.beltavia.jtax.xml.registry;

/** Markierung für Komponenten, die in einem {@link ComponentStore} abgelegt werden. */
public interface Component2 {

}
