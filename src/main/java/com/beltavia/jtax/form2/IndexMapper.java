package com.beltavia.jtax.form2;

//-----------------------------------------------------------------------------

/**Eine Hilfs-Klasse zur Abbildung von Index Nummern.
 */
public interface IndexMapper {
  /**
   * This interface sets no range and no failure value for either index.
   */
  int mapIndex(int nativeIndex);
}
