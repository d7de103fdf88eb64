package com.beltavia.module.domain.ch.impl;

import com.beltavia.tax.data.IAddressable;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;

/**
 * A {@link ResourceBundle} resolving municipality zip code and municipality name for some
 * municipality key.
 */
public class ResourceMunicipality extends AbstractResourceAddressable {

  /** the name of this resource provider */
  public static final String NAME = "municipality";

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
   * Keys are "municipality." plus the id, e.g. id 261 gives "municipality.261". Without a provider
   * the lookup stays empty.
   */
  @Override
  protected void initializeLookup(final IModuleData data) {
    final IWGemeindeProvider prov = data.getWGemeinden();
    if (prov != null) {
      for (final IWGemeinde gemeinde : prov.getWGemeinden()) {
        final String key = "municipality." + Integer.toString(gemeinde.getId());
        m_key2gemeinde.put(key, gemeinde);
      }
    }
  }

}
