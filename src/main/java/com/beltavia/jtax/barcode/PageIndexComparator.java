/*
 * Orders controls by the position of the table column each belongs to, looked up through the table
 * given at construction. Controls with no column go after those with a column, and two controls
 * without columns compare equal.
 */
package com.beltavia.jtax.barcode;

import java.util.Comparator;

public class PageIndexComparator implements Comparator
{

	private TableControl2 table;

	public PageIndexComparator( TableControl2 table )
	{
		this.table = table;
	}

	public int compareByPage( AbstractControl c1, AbstractControl c2 )
	{
		return comparePageIndex( table, c1, c2 );
	}

	public static int comparePageIndex( TableControl2 table, AbstractControl c1, AbstractControl c2 )
	{
		Column column1 = table.getColumnInfo( c1 );
		Column column2 = table.getColumnInfo( c2 );
		if ( column1 == null || column2 == null )
		{
			if ( column1 == column2 )
			{
				return 0;
			}
			// Example: column1 null and column2 present gives 1, so c1 sorts last.
			return column1 == null ? 1 : -1;
		}

		int page1 = column1.getPosition();
		int page2 = column2.getPosition();

		if ( page1 < page2 )
		{
			return -1;
		}
		if ( page1 > page2 )
		{
			return 1;
		}
		return 0;
	}

	@Override
	public int compare( Object o1, Object o2 )
	{
		return compareByPage( (AbstractControl) o1, (AbstractControl) o2 );
	}
}
