/*
 * Holds one merge message with its severity and location, and formats that location for reports.
 * Instances come only from the static create methods, which use "Merge not supported" when the
 * message is null. The base source id, parent path and merge id are set afterwards and read when
 * the location is formatted.
 */
package com.beltavia.core.domain;

public class MergeError{
		
		private static final String FILE = "File: ";
		private static final String PATH = "Path: ";
		
		private final String m_message;
        private final String m_extendSourceId;
        private String m_baseSourceId;
        private String m_mergeId;
        private String m_path;
        private String m_parentPath;
		private MsgType m_msgType;

        public enum MsgType { ERROR, WARNING, INFO}

        private MergeError(final String path, final String message, final String extendSourceId)
        {
            m_message = message;
            m_path = path;
            m_extendSourceId = extendSourceId;
            m_baseSourceId = null;
            m_parentPath = null;
			m_msgType = null;
        }

        /**
         * A message whose type was never set counts as an error.
         */
        public MsgType getMsgType() { return null == m_msgType ? MsgType.ERROR :m_msgType; }

        public void setMsgType(final MsgType msgType) { m_msgType = msgType; }

        public String getMessage()
        {
            return m_message;
        }

        public String getSourceIdAndNodePath()
        {
            if(null == m_path)
            {
                // Without a given path, it is built once and cached; parent path "a/b/" and merge
                // id "c" give "a/b/c".
                m_path = m_parentPath + m_mergeId;
            }
	        if(null == m_baseSourceId)
	        {
	           return PATH + m_path;
	        }
	        // The extending source id wins over the base one, e.g. "File: ext.xml Path: /a/b/c";
	        // without a base id only "Path: a/b/c" is returned.
	        return FILE + (null == m_extendSourceId ? m_baseSourceId : m_extendSourceId) + " " + PATH + "/" + m_path;
        }

        public String getExtendSourceId()
        {
            return m_extendSourceId;
        }

        public void setBaseSourceId(final String baseSourceId )
        {
            m_baseSourceId = baseSourceId;
        }

        public void setParentPath(final String parentPath)
        {
            m_parentPath = parentPath;
        }

        public void setMergeId(final String mergeId)
        {
            m_mergeId = mergeId;
        }

        public static MergeError create(final String message)
        {
            return create(null, message, null);
        }

        public static MergeError create(final String path, final String message, final String extendSourceId)
        {
            return new MergeError(path, null==message ? "Merge not supported" : message, extendSourceId);
        }
}
