package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IGemeindeParameters;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The first two constructors start with exactly one part. removeTeil never removes index 0, the
 * main part.
 */
public class JPGemeindeSplit
	implements IJPGemeindeSplit
{
	/**
	 * List of all split parts
	 */
	private final ArrayList<IJPTeil> m_parts;
	
	
	/**
	 * Constructs a new GemeindeSplit item where a
	 * single gemeinde-split item has been added. With
	 * this constructor, the new item is attached to
	 * an empty parameter set (there is no initial config
	 * for the split item).
	 * 
	 * @param mainCommunityId: Id of the gemeinde that should be added
	 * as first item.
	 */
	public JPGemeindeSplit(int mainCommunityId)
	{
		m_parts = new ArrayList<IJPTeil>(1);
		JPSplitPart part = new JPSplitPart(mainCommunityId);
		m_parts.add(part);
	}

	/**
	 * Constructs a new GemeindeSplit item where a
	 * single gemeinde-split item has been added. With
	 * this constructor, the new item is a copy of
	 * an already prepared parameter set.
	 * Any additional item has to be added using the
	 * addTeil method.
	 * 
	 * @param mainTeil: an already prepared parameter set for the first item/joint year.
	 */
	public JPGemeindeSplit(IJPGemeindeSplit.IJPTeil mainTeil)
	{
		m_parts = new ArrayList<IJPTeil>(1);
		// The given part is copied, so later changes to mainTeil do not affect this split.
		m_parts.add(cloneTeil(mainTeil));
	}

	/**
	 * Constructs a new GemeindeSplit item where all
	 * the parameters have been cloned from the source 
	 * item. If a parameter does not implement the
	 * interface IClonable, the parameter object is not cloned, but
	 * just a reference to the original object is used.
	 * The cloned object is independent in the number
	 * of parts. So any change to the number of items
	 * will NOT affect the source object.
	 * 
	 * @param src: Clonable object for creating the new split object
	 */
	public JPGemeindeSplit(IJPGemeindeSplit src)
	{
		m_parts = new ArrayList<IJPTeil>(src.size());
		for (int i = 0; i < src.size(); i++)
		{
			// Every part is copied into a new JPSplitPart, and a null part stays null. Later
			// changes to the number of parts in src do not affect this split.
			m_parts.add(i, cloneTeil(src.getTeil(i)));
		}
	}
	
	
	//##################################################################//
	// Methods of IJPGemeindeSplit
	//##################################################################//


	public List<IJPTeil> getTeilen()
	{
		// The list is read-only, but the parts in it are the live objects.
		return Collections.unmodifiableList(m_parts);
	}
	
	public IJPTeil getTeil(int index)
	{
		return m_parts.get(index);
	}

	public int size()
	{
		return m_parts.size();
	}

	public IJPTeil addTeil(int taxCommunityId)
	{
		JPSplitPart newPart = new JPSplitPart(taxCommunityId);
		m_parts.add(newPart);
		return newPart;
	}
	
	public IJPTeil addTeil(IJPTeil teil)
	{
		// Stored as given, without copying, unlike the constructors.
		m_parts.add(teil);
		return teil;
	}
	
	public void removeTeil(int index)
	{
		// Index 0 is the main part and cannot be removed. For example, with 3 parts only 1 and 2
		// are valid.
		if (index < 1 || index >= m_parts.size())
		{
			throw new IndexOutOfBoundsException("index for parts should be in range 1.." + (m_parts.size()-1)
					+ ", but was " + index);
		}
		// remove part.
		m_parts.remove(index);
	}
	
	
	//##################################################################//
	// Substructures
	//##################################################################//
	
	private static final class JPSplitPart
		implements IJPTeil
	{
		/**
		 * Id of the gemeinde
		 */
		private final int m_gemeindeId;
		/**
		 * Parameters
		 */
		private final GemeindeParameters m_params;

		
		JPSplitPart(int vGemeindeId)
		{
			m_gemeindeId = vGemeindeId;
			m_params = new GemeindeParameters();
		}

		/**
		 * Copies the id and builds a new GemeindeParameters from src's parameters, which clones
		 * IClonable parameters and shares the rest.
		 */
		JPSplitPart(IJPTeil src)
		{
			m_gemeindeId = src.getGemeindeId();
			// Clone the part-parameter config.
			m_params = new GemeindeParameters(src.p());
		}
		
		public final int getGemeindeId()
		{
			return m_gemeindeId;
		}

		public final IGemeindeParameters p()
		{
			return m_params;
		}
		
		public String toString()
		{
			StringBuilder bld = new StringBuilder("{\n  GemeindeId:");
			bld.append(m_gemeindeId);
			bld.append(",\n  Params:");
			bld.append(m_params.toString());
			bld.append("\n");
			return bld.toString();
		}

		/* (non-Javadoc)
		 * @see com.beltavia.tax.components.interfaces.IClonable#cloneObject()
		 */
		
		public JPSplitPart cloneObject()
		{
			return new JPSplitPart(this);
		}
	}
	
	/**
	 * Always returns a JPSplitPart, whatever class src has; null gives null.
	 */
	public static IJPTeil cloneTeil(IJPTeil src)
	{
		if (src != null)
		{
			return new JPSplitPart(src);
		}
		return null;
	}
	
	/**
	 * Creates a new IJPTeil item for the given gemeinde.
	 * @param gemeindeId : Id of the gemeinde the teil object
	 * represents
	 * @return a new object for the given id
	 */
	public static IJPTeil createTeil(int gemeindeId)
	{
		return new JPSplitPart(gemeindeId);
	}
	
	public String toString()
	{
		StringBuilder bld = new StringBuilder("{\n");
		String comma = "";
		for (IJPTeil ijpTeil : m_parts)
		{
			bld.append(comma);
			comma = ",\n";
			bld.append(ijpTeil.toString());
		}
		bld.append("\n}");
		
		return bld.toString();
	}

	/* (non-Javadoc)
	 * @see com.beltavia.tax.components.interfaces.IClonable#cloneObject()
	 */
	
	public JPGemeindeSplit cloneObject()
	{
		return new JPGemeindeSplit(this);
	}
}
