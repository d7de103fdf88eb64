package com.beltavia.jtax.form2;

import com.beltavia.jtax.util2.TextUtils;

/** Holds path and valid flag */
public class PathInfo {
	
	private String path;
	/**
	 * The flag selects the common forms folder when BaseFormLoader opens the path.
	 */
	private boolean valid;
	
	public PathInfo( final String path, final boolean valid ) {
		this.path = path;
		this.valid = valid;
	}
	
	public String getPath( ){
		return path;
	}
	
	public boolean isValid( ) {
		return valid;
	}
	
	/** Checks if the path is blank */
	public boolean isEmpty( ) {
		return TextUtils.isBlank( path );
	}
}
