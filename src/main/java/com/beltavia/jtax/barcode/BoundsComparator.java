/*
 * Orders controls on a page by the left edge of their raw bounds and, where the left edges are
 * equal, by the top edge, so smaller x comes first, then smaller y. A container with children is
 * placed by its first child's raw bounds instead of its own. When ascending is true, controls
 * without bounds go after those that have bounds. The no-argument constructor sets ascending to
 * false.
 */
package com.beltavia.jtax.barcode;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BoundsComparator implements Comparator
{
	
	private static final Logger logger = LoggerFactory.getLogger( BoundsComparator.class );
	boolean ascending = true;

	public BoundsComparator()
	{
		this( false );
	}

	public BoundsComparator( boolean ascending )
	{
		this.ascending = ascending;
	}

	public int compareBounds( AbstractControl c1, AbstractControl c2 )
	{
		// Example: c1 without bounds and c2 with bounds gives 1. If neither has bounds, the result
		// is 0 and no rectangles are compared.
		if ( ascending )
		{
			if ( !c1.hasBounds() )
			{
				return c2.hasBounds() ? 1 : 0;
			}
			if ( !c2.hasBounds() )
			{
				return -1;
			}
		}

		Rectangle2D.Float rect1 = c1.getRawBounds();
		Rectangle2D.Float rect2 = c2.getRawBounds();
		// A container with children is placed by its first child, so an empty container falls back
		// to its own raw bounds.
		if ( c1.isContainer() && c1.getChildCount() > 0 )
		{
			rect1 = c1.getChild( 0 ).getRawBounds();
		}
		if ( c2.isContainer() && c2.getChildCount() > 0 )
		{
			rect2 = c2.getChild( 0 ).getRawBounds();
		}

		if ( isBefore( rect1, rect2 ) )
		{
			return -1;
		}
		if ( isAfter( rect1, rect2 ) )
		{
			return 1;
		}
		return 0;
	}

	private static boolean isBefore( Rectangle2D r1, Rectangle2D r2 )
	{
		if ( r1.getMinX() < r2.getMinX() )
		{
			return true;
		}
		else if ( r1.getMinX() == r2.getMinX() && r1.getMinY() < r2.getMinY() )
		{
			return true;
		}
		return false;
	}

	private static boolean isAfter( Rectangle2D r1, Rectangle2D r2 )
	{
		if ( r1.getMinX() > r2.getMinX() )
		{
			return true;
		}
		else if ( r1.getMinY() > r2.getMinY() )
		{
			return true;
		}
		return false;
	}

	@Override
	public int compare( Object o1, Object o2 )
	{
		return compareBounds( (AbstractControl) o1, (AbstractControl) o2 );
	}
}
