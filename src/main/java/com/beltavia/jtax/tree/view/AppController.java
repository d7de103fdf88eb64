/*
 * Declares what the tree view needs from the hosting application: grid size, status flags,
 * translation, lookups of documents, views and stores by name or path, state saving, and factories
 * for layouts, buttons and value converters. It links the package together: attachSync receives a
 * TreeNodeSync, getEntry yields a SettingsEntry and createSession yields a ValueConverter.
 * ExtendedAppController extends it with tree-building methods and access to the palette factories.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode2.Labeled;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.config.ColorStyled;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.declaration.DocumentHolder;
import com.beltavia.jtax.declaration.TaskState;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.forms.builder.FilterState;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.printinfo.FilterLabel;
import com.beltavia.jtax.printinfo.FilterResult;
import com.beltavia.jtax.ui.listing.printing.ActionResult;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.ui.listing.printing.ActionType;
import com.beltavia.jtax.listing.PagePainter;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.xml.registry.ComponentStore;

import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

public interface AppController {
	
	public int getRowCount();
	public int getColumnCount();
	public ComponentStore getDocumentModel();
	public boolean isReady();
	public boolean matchesRange(String range, int min, int max);
	public boolean isKnown(String name);
	/**
	 * Unlike the FormList overload below and the Labeled one in ExtendedAppController, this
	 * resolveModel returns a result; the static type of the argument decides which overload is
	 * called.
	 */
	public ActionType resolveModel(ActionType type);
	public boolean isEnabled();
	public void refresh();
	public boolean isDirty();
	public String translate(String key);
	public boolean isSupported(AbstractControl control);
	public boolean isAllowedIndex(int index);
	public Setting openEntry(String path, int index);
	public String formatByte(byte b);
	public ActionResult createLayout(boolean partial);
	public boolean isLoaded();
	public Attachment findStore(String path);
	public String getTitle();
	public String getPath();
	/**
	 * findDocument with loadDocument, and findView with loadView, come in pairs; each load variant
	 * adds an int argument and returns the same type as its find partner.
	 */
	public FilterResult findDocument(String name);
	public FilterResult loadDocument(String name, int embedder);
	public FilterLabel findView(String path);
	public FilterLabel loadView(String path, int index);
	public void setVisible(boolean state);
	public Date getLastModified();
	public DocumentHolder getSession();
	public String getUserName();
	public boolean isBusy();
	public void addRecord(String watermark, String footer, String header);
	public String getVersion();
	public Labeled getProjectStore();
	public void clearState();
	public void saveState();
	public ChoiceField applyStyle(ChoiceField source, FilterState state);
	/**
	 * The TreeNodeSync handed over holds its FormList until its clear() is called.
	 */
	public void attachSync(TreeNodeSync sync);
	public boolean isInitialized();
	public void resolveModel(FormList model);
	/**
	 * The entry is looked up by a string, and the returned SettingsEntry takes values through
	 * setValue keyed by ValueId.
	 */
	public SettingsEntry getEntry(String hash);
	public ActionStatus getOptions(boolean checked);
	public DescriptorWriter getStatusBar();
	public AttachmentsHolder getMenuBar();
	public TaskState createButton(ActionListener listener, ColorStyled colors);
	/**
	 * Builds a ValueConverter from the config, the localized resources and the index that the
	 * converter's setIndex takes.
	 */
	public ValueConverter createSession(AppConfig source, LocalizedResources resources, int index);
	public void setItems(List<RenderedPage> value, boolean checked);
	public boolean hasFeature(String name);
	public PagePainter getDataSource();
	public boolean isModified();
	public void setReadOnly(boolean flag);
	public boolean isReadOnly();
	public String[] getRecentFiles();

}
