package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * The qualified participations of a taxpayer.
 */
public interface QualBeteiligungen extends List<IQualBeteiligung> {
}
