package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.Mergeable;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class ListMerger
{
  private static final Logger LOGGER = LoggerFactory.getLogger(ListMerger.class);
  
  // Adds new items by merge id; items whose merge id already exists are merged into the existing one
  public static <T> void merge(List<T> origin, List<T> additional) throws MergeException
  {
    if (!additional.isEmpty())
    {
      // Indexes origin by merge id. Non-mergeable origin items stay but are never matched, and
      // when ids repeat the last item wins.
      HashMap<Object, Mergeable> map = new HashMap<>();
      for (Object childOrigin : origin)
      {
        if (childOrigin instanceof Mergeable)
        {
          Mergeable mergeableOrigin = (Mergeable) childOrigin;
          map.put(mergeableOrigin.getMergeId(), mergeableOrigin);
        }
      }
      
      for (Object childAdditional : additional)
      {
        if (childAdditional instanceof Mergeable)
        {
          Mergeable mergeableAdditional = (Mergeable) childAdditional;
          String id = mergeableAdditional.getMergeId();
          if (!map.containsKey(id))
          {
            origin.add((T) childAdditional);
            // Recording the new item means a later item with the same id in the same list merges
            // into it.
            map.put(id, mergeableAdditional);
          }
          else
          {
            try
            {
              map.get(id).mergeIn(childAdditional);
            }
            catch (MergeException ex)
            {
              // Each enclosing merge prepends its id, so a nested failure carries the path from the
              // outer to the inner level.
              ex.prependIdToPath(mergeableAdditional.getMergeId());
              throw ex;
            }
          }
        }
        else
        {
          // Aborts the merge. Items added or merged before this one keep those changes.
          throw new MergeException(childAdditional.getClass().getName(),
              " is not mergeable.");
        }
      }
    }
  }
}
