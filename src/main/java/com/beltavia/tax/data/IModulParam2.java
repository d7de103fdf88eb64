package com.beltavia.tax.data;

/**
 * Parameter, die einzelnen Kantonen gehören, aber mit Calculatoren nichts zu
 * tun haben.
 * 
 *
 */
public interface IModulParam2 extends IModulParam
{

    /**
     * Cantonal limit. The federal limit comes from the next method, so the two can differ.
     */
    double getGewinnsteuerGrenzeFuerJPMitIdeellemZweck();

    double getGewinnsteuerGrenzeBundFuerJPMitIdeellemZweck();

    /**
     * Liefert einen Betrag, der bis zu diesem Betrag steuerbefreit ist .
     * 
     */
    double getKapitalsteuerGrenzeFuerJPMitIdeellemZweck();

    /**
     * Liefert zurück, ob der Minimalsteuerbetrag Kapital überhaupt vernachlässigt
     * wird.
     * 
     */
    boolean getIgnoreMinimalsteuerKapitalFuerJPMitIdeellemZweck();

}
