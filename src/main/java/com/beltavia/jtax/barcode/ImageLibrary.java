/*
 * Keeps a map from image name to file name under a base directory, and loads and caches image
 * bytes from that directory on demand. Only the name map is persisted. write() emits a version tag
 * and the sorted name/file pairs as one length-prefixed block. read() takes that block and tries
 * the versioned layout first, then falls back to the older layout that stored bytes inline. toXml
 * and fromXml express the same map as XML. The copy constructor runs write and then read, so a
 * copy gets the directory and the name map but an empty byte cache.
 */
package com.beltavia.jtax.barcode;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.XmlUtils;

public class ImageLibrary
{
	// #######################################################################################################
	// data area
	// #######################################################################################################
	private static final Logger logger = LoggerFactory.getLogger( ImageLibrary.class );

	/**
	 * Written first by write(). readVersioned compares against it to tell the current layout from
	 * the legacy one.
	 */
	private static String VERSION = "Version2";

	static final String ROOT_TAG = "imageLibrary";

	static final String IMAGES_TAG = "images";

	static final String IMAGE_TAG = "image";

	static final String IMAGE_NAME_TAG = "imageName";

	static final String FILE_NAME_TAG = "fileName";

	private String directory;

	/**
	 * Keys are image names and values are file names relative to directory. addImage and legacy
	 * entries map a name to itself.
	 */
	private Map<String, String> imageNames = new HashMap<String, String>();

	/**
	 * Cache keyed by image name, filled lazily by getImageBytes and never persisted.
	 */
	private Map<String, byte[]> imageBytes = new HashMap<String, byte[]>();

	// #######################################################################################################
	// constructor area
	// #######################################################################################################

	public ImageLibrary( String dir )
	{
		directory = dir;
	}

	public ImageLibrary( ImageLibrary imageLibrary )
	{
		this( imageLibrary.getDirectory() );
		try
		{
			ByteArrayOutputStream bais = new ByteArrayOutputStream();
			DataOutputStream s = new DataOutputStream( bais );
			imageLibrary.write( s );

			DataInputStream dis = new DataInputStream( new ByteArrayInputStream( bais.toByteArray() ) );
			this.read( dis );
			dis.close();
			dis = null;
			s.close();
			s = null;
		}
		catch ( IOException e )
		{
			// After a failure, the copy keeps whatever entries read() had already added.
			logger.warn( "Unable to clone ImageLibrary object.", e );
		}
	}

	// #######################################################################################################
	// methods area
	// #######################################################################################################

	public String getDirectory()
	{
		return directory;
	}

	public void clear()
	{
		imageNames.clear();
		imageBytes.clear();
	}

	public int size()
	{
		return imageNames.size();
	}

	public void addImage( String name )
	{
		imageNames.put( name, name );
	}

	public static Image readImage( InputStream s ) throws IOException
	{
		return ImageIO.read( s );
	}

	public Image getImage( String id )
	{
		// Only names present in the map are loaded. A missing file or undecodable data is logged
		// and gives null.
		if ( hasImage( id ) )
		{
			try
			{
				byte bytes[] = this.getImageBytes( id );
				return readImage( new ByteArrayInputStream( bytes ) );
			}
			catch ( Exception ex )
			{
				logger.warn( "Unable to create image (id = " + id + ").", ex );
				return null;
			}
		}
		return null;
	}

	public byte[] getImageBytes( String id )
	{
		try
		{
			byte[] bytes = imageBytes.get( id );
			// A missing or empty cached array triggers a read from disk. Example: name "logo"
			// mapped to a blank file name falls back to the file "logo" in directory.
			if ( bytes == null || bytes.length == 0 )
			{
				String fileName = imageNames.get( id );
				if ( TextUtils.isBlank( fileName ) )
				{
					fileName = id;
				}
				bytes = IoUtils.readFileBytes( new File( directory, fileName ) );
				// Cached so later calls skip the file. On an error, null is returned and nothing
				// is cached.
				imageBytes.put( id, bytes );
			}
			return bytes;
		}
		catch ( Exception ex )
		{
			logger.warn( "Unable to get bytes for image: " + id, ex );
			return null;
		}
	}

	public boolean hasImage( String name )
	{
		return imageNames.containsKey( name );
	}

	public void removeUnused( List<String> names )
	{
		String[] keys = getImageNames();
		for ( int i = 0 ; i < keys.length ; i++ )
		{
			// Keeps only names that appear in the given list, matched with equals through indexOf.
			if ( names.indexOf( keys[i] ) == -1 )
				imageNames.remove( keys[i] );
		}
	}

	/**
	 * Returns a sorted snapshot; changing the array does not change the map.
	 */
	public String[] getImageNames()
	{
		String[] keys = new String[0];
		keys = imageNames.keySet().toArray( keys );
		Arrays.sort( keys );
		return keys;
	}

	// #######################################################################################################
	// io area
	// #######################################################################################################

	public void write( DataOutputStream s ) throws IOException
	{
		// The content is built in memory first so that its byte length can prefix it and the
		// reader can take exactly this block.
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream( bais );

		out.writeUTF( VERSION );
		out.writeInt( size() );

		String[] keys = new String[0];
		keys = imageNames.keySet().toArray( keys );
		// Sorting makes the output independent of HashMap iteration order.
		Arrays.sort( keys );

		String value = null;
		for ( int i = 0 ; i < keys.length ; i++ )
		{
			value = imageNames.get( keys[i] );
			out.writeUTF( keys[i] );
			out.writeUTF( value );
		}

		out.flush();
		out.close();
		out = null;
		byte[] bytes = bais.toByteArray();
		s.writeInt( bytes.length );
		s.write( bytes );
		s.flush();
	}

	public void read( DataInputStream s ) throws IOException
	{
		// The whole block is read before parsing, so the same bytes can be parsed again by the
		// legacy reader.
		int len = s.readInt();
		byte[] bytes = readBytes( s, len );

		boolean ok = false;
		DataInputStream dis = new DataInputStream( new ByteArrayInputStream( bytes ) );
		ok = readVersioned( dis );
		dis.close();
		dis = null;

		// The legacy reader runs only when readVersioned returns false, either on a tag mismatch
		// or when it runs out of bytes.
		if ( !ok )
		{
			dis = new DataInputStream( new ByteArrayInputStream( bytes ) );
			readLegacy( dis );
			dis.close();
			dis = null;
		}
	}

	private boolean readVersioned( DataInputStream s )
	{
		try
		{
			String vstring = s.readUTF();
			if ( !VERSION.equals( vstring ) )
			{
				return false;
			}
			int size = s.readInt();
			String name = null;
			String filename = null;
			for ( int i = 0 ; i < size ; i++ )
			{
				name = s.readUTF();
				filename = s.readUTF();
				imageNames.put( name, filename );
			}
		}
		catch ( IOException ex )
		{
			return false;
		}
		return true;
	}

	// older format: name followed by the embedded image bytes, which are skipped
	private boolean readLegacy( DataInputStream s )
	{
		try
		{
			int size = s.readInt();
			String key;
			for ( int i = 0 ; i < size ; i++ )
			{
				key = s.readUTF();
				readBytes( s, s.readInt() );
				// A legacy name maps to itself, because that layout stored no separate file name.
				imageNames.put( key, key );
			}
		}
		catch ( IOException ex )
		{
			return false;
		}
		return true;
	}

	/**
	 * Reads up to len bytes in chunks of at most 8192 and stops early at end of stream. Example:
	 * len 20000 takes reads of up to 8192, 8192 and 3616 bytes. Initial capacity is capped so that
	 * a large length is not allocated up front.
	 */
	private static byte[] readBytes( DataInputStream s, int len ) throws IOException
	{
		if ( len < 0 )
		{
			throw new IOException( "Invalid length: " + len );
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream( Math.min( len, 8192 ) );
		byte[] buf = new byte[8192];
		int remaining = len;
		while ( remaining > 0 )
		{
			int n = s.read( buf, 0, Math.min( buf.length, remaining ) );
			if ( n < 0 )
			{
				break;
			}
			out.write( buf, 0, n );
			remaining -= n;
		}
		return out.toByteArray();
	}

	/** 
	 * 讀取指定資料流的單筆資料轉為影像物件
	 * 
	 * @param is
	 * @throws IOException 
	 */
	public static void readLibrary( InputStream is ) throws IOException
	{
		// Decodes one image from the stream and discards it; nothing is stored in any library.
		readImage( is );
	}

	public boolean isEmpty()
	{
		return imageNames.size() == 0;
	}

	/**
	 * Resolves path against directory, using the canonical form and falling back to the absolute
	 * path if canonicalization fails.
	 */
	public String resolvePath( String path )
	{
		try
		{
			return ( new File( directory, path ) ).getCanonicalPath();
		}
		catch ( IOException e )
		{
			return ( new File( directory, path ) ).getAbsolutePath();
		}
	}

	public String toXml()
	{
		int indentLevel = 0;
		StringBuffer sb = new StringBuffer();
		// An empty library yields an empty string rather than an empty root element.
		if ( size() > 0 )
		{
			sb.append( XmlUtils.openTag( ROOT_TAG, indentLevel ) + "\r\n" );
			sb.append( XmlUtils.openTag( IMAGES_TAG, indentLevel + 1 ) + "\r\n" );
			Map.Entry entry = null;
			StringBuffer attributes = null;
			// Entries come out in HashMap order, unlike the sorted order used by write().
			for ( Iterator i = imageNames.entrySet().iterator() ; i.hasNext() ; )
			{
				entry = (Map.Entry) i.next();
				attributes = new StringBuffer();
				attributes.append( XmlUtils.attribute( IMAGE_NAME_TAG, (String) entry.getKey() ) );
				attributes.append( XmlUtils.attribute( FILE_NAME_TAG, (String) entry.getValue() ) );
				sb.append( XmlUtils.emptyTag( IMAGE_TAG, attributes.toString(), indentLevel + 2 ) );
			}
			sb.append( XmlUtils.closeTagIndented( IMAGES_TAG, indentLevel + 1 ) );
			sb.append( XmlUtils.closeTagIndented( ROOT_TAG, indentLevel ) );
		}
		return sb.toString();
	}

	public boolean fromXml( Node node )
	{
		try
		{
			// Both maps are cleared first, so an exception mid-parse leaves a partial map and
			// returns false. A node without the root tag leaves the library empty and returns
			// true.
			imageNames.clear();
			imageBytes.clear();

			Element element = (Element) XmlUtils.findDescendant( node, ROOT_TAG );
			if ( element != null )
			{
				Element imgElement = (Element) XmlUtils.getChild( element, IMAGES_TAG );
				if ( imgElement != null )
				{
					for ( Node imgNode : XmlUtils.getChildrenByName( imgElement, IMAGE_TAG ) )
					{
						if ( imgNode != null )
						{
							String name = XmlUtils.getAttribute( imgNode, IMAGE_NAME_TAG );
							String filename = XmlUtils.getAttribute( imgNode, FILE_NAME_TAG );
							imageNames.put( name, filename );
						}
					}
				}
			}
			return true;
		}
		catch ( Exception ex )
		{
			logger.warn( "Unexpected.", ex );
			return false;
		}
	}
	
}
