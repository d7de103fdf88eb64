/*
 * Callback that receives anchor groups to collect; collectAll is passed through, and failures
 * surface as this package's two checked exceptions.
 */
package com.beltavia.jtax.anchors.collect;

import com.beltavia.jtax.page.anchor.AnchorGroup;

import java.util.List;

public interface AnchorsConsumer {

   /**
    * @throws CollectAnchorsException
    * @throws AnchorsException
    */
   void collect(List<AnchorGroup> allAnchors, boolean collectAll) throws CollectAnchorsException, AnchorsException;


}
