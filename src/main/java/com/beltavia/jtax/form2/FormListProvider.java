/*
 * Declares what a source of Form objects must offer: closing and reloading it, listing its forms,
 * and building a form from a tree item, a template, an id or nothing at all, plus a preview
 * switch.
 */
package com.beltavia.jtax.form2;

import com.beltavia.jtax.listing.PaperSize;

import java.util.List;
import java.util.Locale;

/**Provides forms.
 *
 */
public interface FormListProvider  {
  void close();
  void reload();
  /**
   * FileFormList returns only regular-mode forms here.
   */
  List<Form> getForms();
  Form createForm(FormTreeItem item);
  Form createFormFromTemplate(String id, String name, String sortKey, Locale theLocale,
      PaperSize paperSize);
  Form createFormById(String id, String name, boolean isForced, Locale theLocale);
  Form createEmptyForm(Locale theLocale);
	void setPreview(boolean newValue);
}
