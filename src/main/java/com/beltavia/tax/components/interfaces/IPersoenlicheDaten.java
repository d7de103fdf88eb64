/*
 * Groups the persons of a return: two taxpayer slots, plus lists of children, supported persons
 * and persons in need of care.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * The persons of a tax return: the taxpayers, children, supported persons and persons in need of
 * care.
 */
public interface IPersoenlicheDaten {

	ISteuerpflichtige getSteuerpflichtige1();

	ISteuerpflichtige getSteuerpflichtige2();

	List<IKind> getKinder();

	List<IUnterstuetztePerson> getUnterstuetztePersonen();

	List<IPflegebeduerftigePerson> getPflegebeduerftigePersonen();
}
