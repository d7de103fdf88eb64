package com.beltavia.jtax.listing;

import com.beltavia.jtax.paint.RenderedPage;

import java.util.Comparator;

/**
 * Orders listing pages by form tab order, with -1 pages after indexed ones. Example: tab orders 2,
 * -1, 0 sort to 0, 2, -1.
 */
public class PageComparator implements Comparator
{

	public int comparePages(RenderedPage a, RenderedPage b)
	{
		try
		{
			if (!(a.isListing() && b.isListing()))
			{
				// listing pages come before non-listing pages
				return Boolean.compare(b.isListing(), a.isListing());
			}

			int indexA = a.getForm().getTabOrder();
			int indexB = b.getForm().getTabOrder();

			// both without index: order does not matter
			if ( indexA == -1 && indexB == -1) return 0;

			// entries with an index come first
			if ( indexA == -1 && indexB != -1) return 1;
			if ( indexA != -1 && indexB == -1) return -1;

			if (indexA < indexB)
				return -1;
			else if (indexA > indexB)
				return 1;
			else
				return 0;
		}
		catch (Throwable e)
		{
			// order does not matter
			return 1;
		}
	}

	public PageComparator()
	{
	}

	@Override
	public int compare(Object a, Object b)
	{
		// The casts are outside the try, so arguments that are not RenderedPage throw
		// ClassCastException.
		return comparePages((RenderedPage) a, (RenderedPage) b);
	}
}
