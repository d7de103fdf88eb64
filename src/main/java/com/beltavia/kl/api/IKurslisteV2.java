/*
 * Reads one tax year's Kursliste, finding securities by number, by ISIN, or by institution name
 * filtered by instrument type and year, and reports a timestamp for the list.
 */
package com.beltavia.kl.api;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Schnittstelle einer Kursliste. Unterstützt alle Instrumente.
 */
public interface IKurslisteV2 {
  int getTaxYear();

  List<SecurityDto> findSecurityByNumber(String number);
  
  List<SecurityDto> findSecurityByISIN(String isin);

  List<SecurityDto> findSecurityByInstitutionName(String name, InstrumentTypeFilter instrumentTypeFilter, int stichtagJahr);

  LocalDateTime getKLTimeStamp(); 
}
