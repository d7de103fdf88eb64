/*
 * Declares one upgrade step on a document model, given the data as originally read.
 */
package com.beltavia.core.domain.api;

import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.domain.UpgradeLevelTooLowException;

public interface IUpgrader
{
	public void upgrade(final IDocumentModel model, final IDataModel original) throws UpgradeLevelTooLowException;
}
