package com.beltavia.core.domain.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This utility class provides additional methods to work with Booleans.
 *
 */
@Deprecated
public final class BooleanUtils2
{

	private static final Logger LOGGER = LoggerFactory.getLogger( BooleanUtils2.class );



	private BooleanUtils2()
	{
		// Default constructor.
		// Private as this class is a utility class and should not be instantiated.
	}



	/**
	 * This method takes a boolean object and returns it unboxed as boolean type, or false if it is null.
	 *
	 * @param boolean_
	 *            A {@link java.lang.Boolean} object to unbox.
	 * @return The boolean object unboxed as boolean type, or false if passed a null object.
	 */
	public static boolean unboxOrFalse( final Boolean boolean_ )
	{
		// Null maps to false, so a missing flag counts as not set. Any other value is unboxed as
		// is.
		return ( null == boolean_ ) ? ( false ) : ( boolean_ );
	}

}
