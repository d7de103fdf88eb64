/*
 * Represents a path of segments such as a:0, written as /a:0/b:2/, used as the key of scopes.
 * Segment contents never change after construction. appendSegment builds children on a fresh
 * array, while getParent and getChildAt share the segment array and shorten only the depth. For
 * that reason every comparison, hash and string form uses just the first depth entries.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.Node;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the id and index of a scope in a scope hierarchy.
 * 
 */
public class PathImpl implements Node, Serializable {
	private static final long SERIAL_VERSION = 1l;
	private static final Logger logger = LoggerFactory.getLogger(PathImpl.class);
	public static final String PATH_SEPARATOR = "/";
	public static final String INDEX_SEPARATOR = ":";
	public static final PathImpl ROOT = new PathImpl(PATH_SEPARATOR);
	/**
	 * May be longer than depth when shared with a longer path; entries past depth are ignored
	 * everywhere.
	 */
	private final String[] segments;

	private final int depth;

	private Integer hashCache;
	
	/**
	 * Create a path from string representation.
	 * @param id the string representation
	 */
	public PathImpl(String id) {
		if(id == null || id.length() == 0) {
			throw new IllegalArgumentException("Empty path is not allowed!");
		}
		if(id.length() == 1 ) {
			// a single character is taken as the root
			segments = new String[0];
		} else {
			// The first character is dropped and the rest is split on /: /a:0/b:2/ gives [a:0,
			// b:2] because split discards trailing empty strings, so toString output parses back
			// to an equal path.
			segments = id.substring(1).split(PATH_SEPARATOR);
		}
		this.depth = segments.length;
	}
	
	/**
	 * Construct from actual segments
	 * @param segments the segments
	 * @param depth the actual length 
	 */
	private PathImpl(String[] segments, int depth) {
		this.segments = segments;
		this.depth = depth;
	}

	@Override
	public boolean hasChildren() {
		return this.depth > 0;
	}
	
	/**
	 * Append a segment to the path
	 * @param schema the schema id
	 * @param index the index
	 * @return the new scope id
	 */
	public PathImpl appendSegment(String schema, int index) {
		String[] newSegs = new String[this.depth + 1];
		// Copies only the first depth entries, so a child of a shortened path does not see
		// segments past that depth.
		System.arraycopy(segments, 0, newSegs, 0, depth);
		newSegs[depth] = schema + ":" + index;
		return new PathImpl(newSegs, depth+1);
	}
	
	@Override
	public Node getParent() {
		// Root has no parent and returns null; a depth-1 path returns the shared ROOT instance.
		if(hasChildren()) {
			if(depth > 1) {
				return new PathImpl(this.segments, depth-1);
			} else {
				return ROOT;
			}
		}
		return null;
	}

	@Override
	public List<Node> getChildren() {
		return Collections.singletonList((Node)this);
	}


	public String toString() {
		StringBuffer buf = new StringBuffer( PATH_SEPARATOR );
		for (int i = 0; i < depth; i++) {
			buf.append( segments[i] ).append( PATH_SEPARATOR );
		}
		return buf.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		} else if( obj instanceof PathImpl) {
			PathImpl other = (PathImpl)obj;
			if( other.depth != this.depth ) {
				return false;
			}
			for (int i = 0; i < this.depth; i++) {
				if (!other.segments[i].equals(this.segments[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Computed on first use from the first depth segments with multiplier 31, starting from 1;
		// this matches equals, so root hashes to 1.
		if( hashCache == null ) {
			int hash = 1;
			for(int i  = 0; i< this.depth; i++) {
				hash = hash*31 + segments[i].hashCode();
			}
			hashCache = new Integer(hash);
		}
		return hashCache;
	}

	@Override
	public boolean hasChild(String name, int index) {
		// index is a 1-based level: for /a:0/b:2/, hasChild(b, 2) tests b:2 against the prefix b:
		// and is true, while hasChild(b, 1) tests a:0 and is false.
		if( index > depth ) {
			return false;
		} else if( index <= 0 ) {
			return false;
		} else {
			return segments[index-1].startsWith(name + INDEX_SEPARATOR);
		}
	}
	
	@Override
	public Node getChildAt(int depth) {
		// A level larger than the depth is logged and clamped to the current depth, yielding a new
		// path equal to this one.
		if(depth > this.depth) {
			logger.warn("Truncation level is bigger than current level!");
			depth = this.depth;
		} else if (depth == this.depth ) {
			return this;
		}
		return new PathImpl(this.segments, depth);
	}

	@Override
	public boolean contains(Node that) {
		// True only for a strict prefix: /a:0/b:1/ contains /a:0/ and root, but not itself or any
		// longer path.
		if( that == null || this.depth <= that.getSize() ) {
			return false;
		}
		for(int i = 0; i < that.getSize(); i++) {
			if( !Objects.equals(getKeyAt(i), that.getKeyAt(i)) ) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int getSize() {
		return this.depth;
	}

	@Override
	public String getKeyAt(int index) {
		if(index < 0 || index >= this.depth) {
			logger.warn("Requested depth " + index + " is out of bounds. " +
					( depth > 0 
						? "Legal depths are in the range [0," + (depth-1) + "] (both inclusive)"
						: "The scope id is empty.")
				);
			return null;
		}
		return this.segments[index];
	}

	@Override
	public Node getChild(String relationship, int depth) {
		return appendSegment(relationship, depth);
	}

}
