/*
 * Resolves a municipality and returns either its zip code or its city name, chosen by the third
 * argument. The inherited evaluation is cast to an IAddressable, and getAddressable maps an id to
 * a record from the module data's WGemeinden provider.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.tax.data.IAddressable;
import com.beltavia.tax.data.IModuleData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Function returning a municipality detail.
 */
public class FuncMunicipalityDetail extends AbstractAddressableFunction {
  private static final Logger     LOGGER = LoggerFactory.getLogger(FuncMunicipalityDetail.class.getName());

  /**
   * Constant describing the name of this function.
   */
  public static final String NAME = "municipalityDetail";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(taxYear, municipalityId, what)";
  }

  @Override
  protected int getMandatoryParams() {
    return 3;
  }

  @Override
  protected int getMaxParams() {
    return 3;
  }

  @Override
  protected Object evalImpl(final IDataContext context) {
    final IAddressable addressable = (IAddressable) super.evalImpl(context);
    final String kind = (String) getParam(2).eval(context);
    // Both null checks run before the switch, because switching on a null string throws; a kind
    // other than zip or city falls through to null.
    if (kind != null && addressable != null) {
      switch (kind) {
      case "zip":
        return addressable.getPlz();
      case "city":
        return addressable.getName();
      }
    }
    return null;
  }

  @Override
  protected IAddressable getAddressable(final IModuleData data, final int id) {
    return data.getWGemeinden().getWGemeinde(id);
  }


}
