/*
 * Widens AppController with builders that turn an AbstractControl into a label or text setting,
 * both allowed to throw. It also adds access to the component and panel factories, a third
 * resolveModel overload, a selection setter and a saving flag.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode2.Labeled;
import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.settings.LabelSetting;
import com.beltavia.jtax.settings.TextSetting;

public interface ExtendedAppController extends AppController {

	public LabelSetting buildNode(AbstractControl arg) throws Exception;
	public TextSetting buildLeaf(AbstractControl arg) throws Exception;
	public ComponentFactory getComponentFactory();
	public PanelFactory getPanelFactory();
	public void resolveModel(Labeled model);
	public void setSelectionModel(TransferSettings selection);
	public boolean isSaving();
}
