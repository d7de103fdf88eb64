package com.beltavia.core.domain.util;

import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.xml.XmlUnmarshaller;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This utility class provides a number of convenience methods in support of debugging.
 *
 */
@Deprecated
public final class DebugUtils
{

	private static final Logger LOGGER = LoggerFactory.getLogger( DebugUtils.class );



	/**
	 * This method takes a throwable and returns a string having its stack trace.
	 *
	 * @param throwable_
	 *            The throwable to convert to its stack trace.
	 *
	 * @return A string containing the stack trace of the passed throwable.
	 */
	public static String stackTraceToString( final Exception throwable_ )
	{
		// A null argument returns null rather than an empty string.
		if ( null != throwable_ )
		{
			final StringWriter _stringWriter = new StringWriter();
			// A PrintWriter built on a Writer writes straight into the StringWriter, so the text
			// is complete when read back.
			throwable_.printStackTrace( new PrintWriter( _stringWriter ) );
			return ( _stringWriter.toString() );
		}
		return ( null );
	}



	/**
	 * Appends the serialised object to the passed StringBuilder.
	 *
	 * Note: The StringBuilder will be created if it is null.
	 *
	 * @param stringBuilder_
	 *            The StringBuilder to append the serialised object to.
	 * @param object_
	 *            The object to be serialised.
	 * @param log_
	 *            If true the serialised object will be logged to the INFO level.
	 */
	public static void appendObject( StringBuilder stringBuilder_, final Object object_, final boolean log_ )
	{
		// A builder created here is local to this call, so its contents reach only the log, never
		// the caller.
		if ( null == stringBuilder_ )
		{
			stringBuilder_ = new StringBuilder();
		}
		appendItem( stringBuilder_, object_ );
		if ( log_ )
		{
			// Logs the object's toString first, then the whole builder, which may hold earlier
			// text as well as this XML.
			LOGGER.info( String.valueOf( object_ ) );
			LOGGER.info( stringBuilder_.toString() );
		}
	}



	/**
	 * Appends the serialisation of the objects in the passed list to the StringBuilder.
	 *
	 * Note: If the StringBuilder is null it will be created.
	 *
	 * @param stringBuilder_
	 *            The StringBuilder to append serialised objects to.
	 * @param list_
	 *            The list of objects to appended as a serialised string.
	 * @param log_
	 *            If true the serialised list will be logged to the INFO level.
	 */
	public static void appendList( StringBuilder stringBuilder_, final List<?> list_, final boolean log_ )
	{
		if ( null == stringBuilder_ )
		{
			// As in appendObject, a builder created here is seen only through the log.
			stringBuilder_ = new StringBuilder();
		}
		appendListItems( stringBuilder_, list_ );
		if ( log_ )
		{
			LOGGER.info( stringBuilder_.toString() );
		}
	}



	/**
	 * Iterates the list to appnd the serialised items to the passed StringBuilder.
	 *
	 * Note: This assumes that the StringBuilder exists and has been checked for null.
	 *
	 * @param stringBuilder_
	 *            The StringBuilder to append to.
	 * @param list_
	 *            The list to be serialised.
	 *
	 * @return The serialisation of the list.
	 */
	private static String appendListItems( final StringBuilder stringBuilder_, final List<?> list_ )
	{
		if ( null != list_ )
		{
			for ( final Object _item : list_ )
			{
				appendItem( stringBuilder_, _item );
			}
		}
		return ( stringBuilder_.toString() );
	}



	/**
	 * Appends the serialised representation of an object to the StringBuilder.
	 *
	 * Note: It is assumed that StringBuilder, if present, has been checked for null.
	 *
	 * @param stringBuilder_
	 *            StringBuilder to receive the serialised string.
	 * @param object_
	 *            The object to be serialised.
	 *
	 * @return The string representing the serialised object.
	 */
	private static String appendItem( StringBuilder stringBuilder_, final Object object_ )
	{
		if ( null == stringBuilder_ )
		{
			stringBuilder_ = new StringBuilder();
		}
		// A null object or a failed encoding gives null, which StringBuilder.append writes as the
		// text null.
		stringBuilder_.append( toXml( object_ ) );
		// Returns the builder's full contents, not just the text appended by this call.
		return ( stringBuilder_.toString() );
	}



	/**
	 * This method takes an object and returns it as xml.
	 *
	 * @param object_
	 *            The object to be serialised.
	 *
	 * @return The object as xml, or null if there is none.
	 */
	private static String toXml( final Object object_ )
	{
		if ( null != object_ )
		{
			final Class<?> _clazz = object_.getClass();
			try
			{
				@SuppressWarnings( "unused" )
				final XmlUnmarshaller _marshaller =
						new XmlUnmarshaller( DomainModel.class, null );

				// A new JAXBContext is built on every call from the object's runtime class, which
				// must be bindable by JAXB.
				final JAXBContext _context = JAXBContext.newInstance( _clazz );
				final StringWriter _writer = new StringWriter();
				final Marshaller _marshaller1 = _context.createMarshaller();
				_marshaller1.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE );
				_marshaller1.marshal( object_, _writer );
				return ( _writer.toString() );
			}
			catch ( final Exception exception_ )
			{
				// Any failure, including a class JAXB cannot handle, is logged and becomes a null
				// result instead of being thrown.
				LOGGER.error( "Encoding of object class=<{}> failed", _clazz, exception_ );
			}
		}
		return ( null );
	}

}
