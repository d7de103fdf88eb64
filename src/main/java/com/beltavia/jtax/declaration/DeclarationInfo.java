/*
 * Callers send the declaration or ask for its receipt through the two execute overloads and wait
 * on the getValue monitor, which the listener or callback notifies. getProvider hands out a new
 * print job on each call. release frees whatever the session holds.
 */
package com.beltavia.jtax.declaration;

import com.beltavia.efiling.client.model.ReceiptCallback;
import com.beltavia.efiling.client.model.TransmissionListener;

/**
 * A declaration as it is handed to the tax office electronically (an e-filing session): its title,
 * the print job for its data, the transmission and the receipt. getValue is the monitor the
 * listeners notify when the server has answered.
 */
public interface DeclarationInfo {

	boolean isAttached();

	boolean isSigned();

	/** the id of the transmission, "" before it is set up */
	String getCode();

	/** the monitor shared with the listeners */
	Object getValue();

	/** true when the server can be reached */
	boolean isReadOnly();

	/** Sends the declaration; true once the listener has the server's answer. */
	boolean execute(TransmissionListener listener);

	/** Asks for the receipt of the sent declaration; true once the callback has the answer. */
	boolean execute(ReceiptCallback holder);

	/** a new print job for the data of the transmission */
	AbstractPdfOfTaxDeclarationProvider getProvider();

	/** Frees the print jobs and files of the transmission. */
	void release();

	String getTitle();

	String getSubtitle();
}
