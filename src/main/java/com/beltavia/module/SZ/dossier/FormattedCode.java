/*
 * Gives ReferenceBuilder its suffix: the default code for the sequence, zero-padded and cut to its
 * last three characters, so a code of 7 gives "007".
 */
package com.beltavia.module.SZ.dossier;

import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.module.SZ.forms.SzConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormattedCode extends com.beltavia.tax.messages.ReferenceBuilder {

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(FormattedCode.class);

	private int sequence;

	public FormattedCode(int sequence) {
		this.sequence = sequence;
	}

	@Override
	protected String getSuffix() {
		return TextUtils.right("000" + SzConstants.getDefaultCode(sequence), 3);
	}
}
