package com.beltavia.module.domain.ch.impl;

import com.beltavia.tax.data.IAddressable;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;

/**
 * A {@link ResourceBundle} resolving tax municipality zip code and name for some
 * tax municipality key.
 */
public class ResourceTaxMunicipality extends AbstractResourceAddressable {

  /** the name of this resource provider */
  public static final String NAME = "taxMunicipality";

  /**
   * Yields zip and name joined by a space. Unknown keys give null, which ResourceBundle.getObject
   * turns into a MissingResourceException unless a parent has the key.
   */
  @Override
  protected Object handleGetObject(final String key) {
    final IAddressable gemeinde = m_key2gemeinde.get(key);
    return gemeinde == null ? null : (gemeinde.getPlz() + " " + gemeinde.getName());
  }

  /**
   * Keys are "taxMunicipality." plus the id, e.g. id 261 gives "taxMunicipality.261". Without a
   * provider the lookup stays empty.
   */
  @Override
  protected void initializeLookup(final IModuleData data) {
    final IVGemeindeProvider prov = data.getVGemeinden();
    if (prov != null) {
      for (final IVGemeinde gemeinde : prov.getVGemeinden()) {
        final String key = "taxMunicipality." + Integer.toString(gemeinde.getId());
        m_key2gemeinde.put(key, gemeinde);
      }
    }
  }

}
