package com.beltavia.jtax.xml.registry;

/** Ablage für Komponenten, je Typ höchstens eine Instanz. */
public interface ComponentStore {

	<T extends Component2> T get(Class<T> type);

	<T extends Component2> void put(Class<T> type, T e);

	<T extends Component2> void remove(Class<T> type);
}
