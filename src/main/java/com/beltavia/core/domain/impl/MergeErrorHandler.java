/*
 * Collects merge errors, warnings and infos, stamps each with the current base source id, parent
 * path and the caller's merge id, and renders them as a sorted text report. Callers set a base
 * source id, which resets the level and path. As they walk the tree, they push parent ids with
 * addParentId and trim the path back with setLevel. The handler also maps base source ids to
 * extending ones, and it owns a constraint declarations object into which other constraints are
 * merged.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.jaxb.ConstraintDeclarationsType;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class MergeErrorHandler implements IErrorHandler {
  private final static String ERROR = " --> Error: ";
  private final static String WARNING = " --> Warning: ";
  private final static String INFO = " --> Info: ";
  /**
   * A single shared comparator that holds no state; it orders messages by source id and node path,
   * ignoring case, with nulls first.
   */
  private final static SortingComparator SORTING_COMPARATOR = new SortingComparator();
 
  private final List<MergeError> m_errors;
  private final List<MergeError> m_warnings;
  private final List<MergeError> m_infos;
  private final String m_rootId;
  private final Map<String, String> m_extendSourceIdMapping;
  private String m_baseSourceId;
  /**
   * Holds parent ids in traversal order; setLevel trims it to m_level entries, so index i holds
   * the parent at depth i.
   */
  private List<String> m_parentPath;
  private int m_level;
  /**
   * Assigned only in the constructor; later constraints are merged into it rather than replacing
   * it.
   */
  private IMergeable m_constraints;
  
  public MergeErrorHandler(String rootId_p) {
    m_rootId = rootId_p;
    m_errors = new LinkedList<MergeError>();
    m_warnings = new LinkedList<MergeError>();
    m_infos = new LinkedList<MergeError>();
    m_extendSourceIdMapping = new HashMap<String, String>();
    m_baseSourceId = null;
    m_parentPath = new LinkedList<String>();
    m_level = 0;
    m_constraints = createConstraints();
  }

  @Override
  public void addParentId( String parentId_p ) {
    m_parentPath.add( parentId_p );
  }

  @Override
  public int getLevel() {
    return m_level;
  }

  @Override
  public void setLevel( int level_p ) {
    // Example: with four parent ids, setLevel(2) removes index 2 until two remain. A negative
    // level clamps to 0 and clears the path. Raising the level adds no entries.
    m_level = Math.max( 0, level_p);  // min level-value is 0
    while ( m_parentPath.size() > m_level ) {
        m_parentPath.remove(m_level);
    }
  }

  @Override
  public String getRootId() {
    return m_rootId;
  }

  @Override
  public boolean hasErrors() {
    return m_errors.size() > 0;
  }

  @Override
  public boolean hasReport() {
    return m_errors.size() > 0 || m_warnings.size() > 0 || m_infos.size() > 0;
  }

  @Override
  public String getReport( boolean errorsOnly_p ) {
    // Returns null rather than an empty string when nothing was recorded.
    if(hasReport()) {
      StringBuilder sb = new StringBuilder();
      // The stored lists are sorted in place, and errors are copied first so warnings and then
      // infos can be appended after them.
      List<MergeError> report = new LinkedList<MergeError>(sortBySourceAndMergeId( m_errors ));
      if(!errorsOnly_p) {
        report.addAll( sortBySourceAndMergeId(m_warnings));
        report.addAll( sortBySourceAndMergeId( m_infos ));
      }
    
      sb.append('\n');
      for(MergeError e : report) {
        String msgType = getMessageType( e );
        sb.append(e.getSourceIdAndNodePath())
            .append(msgType)
            .append(e.getMessage())
            .append('\n');
      }
      return sb.toString();
    } else {
      return null;
    }
  }

  @Override
  public void addError( String mergeId_p, MergeError e_p ) {
    // Null messages are silently ignored; otherwise the type is forced to ERROR before the shared
    // attributes are stamped.
    if(null != e_p) {
      e_p.setMsgType( MergeError.MsgType.ERROR );
      setCommonAttributes(mergeId_p, e_p);
      
      m_errors.add(e_p);
    }
  }

  @Override
  public void addWarning( String mergeId_p, MergeError e_p ) {
    if(null != e_p) {
      e_p.setMsgType( MergeError.MsgType.WARNING );
      setCommonAttributes(mergeId_p, e_p);

      m_warnings.add(e_p);
    }
  }

  @Override
  public void addInfo( String mergeId_p, MergeError e_p ) {
    if( null != e_p ) {
      e_p.setMsgType( MergeError.MsgType.INFO );
      setCommonAttributes(mergeId_p, e_p);

      m_infos.add(e_p);
    }
  }

  @Override
  public void setBaseSourceId( String baseSourceId_p ) {
    m_baseSourceId = baseSourceId_p;
    // Starting a new source restarts traversal, so the level and parent path are cleared.
    m_level = 0;
    m_parentPath.clear();
  }

  @Override
  public void addExtendSourceId( String baseSourceId_p, String extendSourceId_p ) {
    m_extendSourceIdMapping.put(baseSourceId_p, extendSourceId_p);
  }

  @Override
  public String getExtendSourceId( String baseSourceId_p ) {
    if(null != baseSourceId_p) {
      return m_extendSourceIdMapping.get( baseSourceId_p );
    } 
    return null;
  }

  @Override
  public IMergeable getConstraints() {
    return m_constraints;
  }
  
  @Override
  public void setConstraints( IMergeable constraints ) {
    // Merge problems found while combining constraints are reported to this handler itself.
    m_constraints.mergeIn( this, constraints);
  }

  private IMergeable createConstraints() {
    // Each constraint section starts empty so that later merges have a target for every kind.
    ConstraintDeclarations constraints = new ConstraintDeclarations();
    constraints.setConstraintsDecimal(new ConstraintDeclarationsType.ConstraintsDecimal());
    constraints.setConstraintsDate(new ConstraintDeclarationsType.ConstraintsDate());
    constraints.setConstraintsString(new ConstraintDeclarationsType.ConstraintsString());
    constraints.setConstraintsArray(new ConstraintDeclarationsType.ConstraintsArray());
    constraints.setConstraintsArrayEntry(new ConstraintDeclarationsType.ConstraintsArrayEntry());
    return constraints;
  }
  
  private void setCommonAttributes( String mergeId_p, MergeError e_p ) {
    e_p.setBaseSourceId(m_baseSourceId);
    // The path is captured as a string when the message is added, so later changes to m_parentPath
    // don't alter stored messages.
    e_p.setParentPath( getParentPath() );
    e_p.setMergeId(mergeId_p);
  }

  private String getParentPath() {
    StringBuilder sb = new StringBuilder();
    for ( String parentId : m_parentPath ) {
      if(null == parentId)
      {
          // Entries after the first null are dropped: the path ["a", null, "b"] yields "a/".
          break; // bail out if parent-path not maintained
      }
      sb.append(parentId).append("/");
    }
    return sb.toString();
  }

  private String getMessageType( MergeError e_p ) {
    MergeError.MsgType msgType = e_p.getMsgType();
    // A missing message type falls back to the error label.
    if(null != msgType) {
      switch(msgType) {
      case WARNING:
        return WARNING;
      case INFO:
        return INFO;
      default:
        return ERROR;
      }
    }
    return ERROR;
  }

  private Collection<? extends MergeError> sortBySourceAndMergeId( List<MergeError> entries_p ) {
    // Null or empty input yields an empty list, which the report's addAll accepts unchanged.
    if(null != entries_p && entries_p.size() > 0) {
      Collections.sort( entries_p, SORTING_COMPARATOR );
      return entries_p;
    }
    return Collections.<MergeError>emptyList();
  }

  private static final class SortingComparator implements Comparator<MergeError> {
    @Override
    public int compare( MergeError lh, MergeError rh) {
      // Null messages sort before non-null ones; the same rule then applies to their ids.
      if(null == lh && null == rh) {
        return 0;
      }
      else if(null == rh) {
        return 1;
      }
      else if(null == lh) {
        return -1;
      }
      // compare source-id & node-path
      final String lhId = lh.getSourceIdAndNodePath();
      final String rhId = rh.getSourceIdAndNodePath();
      if(null == lhId && null == rhId) {
        return 0;
      }
      else if(null == rhId) {
        return 1;
      }
      else if(null == lhId) {
        return -1;
      }
      return lhId.compareToIgnoreCase(rhId);
    }
  }
}
