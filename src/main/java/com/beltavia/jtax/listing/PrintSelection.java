/*
 * Pairs a form model and its tree layout item with a list of page numbers, a selected flag, an
 * optional Pageable and an optional PageSequence. Pages are added one at a time and keep their
 * insertion order, which toArray and toString both follow. Two selections count as the same when
 * they hold the identical model and layout objects, whatever their pages, flag or order.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormTreeItem;

import java.awt.print.Pageable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* modell und layout einer auswahl, ausserdem die seitennummern
*/
public final class PrintSelection
{
	private static final Logger logger = LoggerFactory
	.getLogger(PrintSelection.class.getName());

	private Form model;

	private FormTreeItem layout;

	/**
	 * addPage does not check for duplicates, so a page added twice appears twice in toArray and
	 * toString.
	 */
	private List<Integer> pageNumbers;

	private boolean selected;

	private Pageable pageable = null; 
	
	private PageSequence order;

	/**
	* baut eine auswahl auf. benötigt layout infos
	*/
	public PrintSelection(Form model, FormTreeItem item)
	{
		this.model = model;

		this.layout = item;
		this.pageNumbers = new ArrayList<>();
		selected = false;
		pageable = null;
	}

	/**
	 * Drops the model, layout, pages and pageable, but keeps the selected flag and the page order.
	 */
	public void clear()
	{
		this.model = null;
		this.layout = null;
		this.pageNumbers.clear();
		this.pageable = null;
	}

	public Form getModel()
	{
		return model;
	}

	public int[] toArray()
	{
		int[] result = new int[pageNumbers.size()];

		int i = 0;
		for (Iterator it = pageNumbers.iterator(); it.hasNext();)
		{
			Number n = (Number) it.next();
			result[i++] = n.intValue();
		}
		return result;
	}

	/**
	 * Compares by reference rather than equals, and ignores pages, the selected flag, pageable and
	 * order.
	 */
	public boolean sameAs(PrintSelection opponent)
	{
		if (this.getModel() != opponent.getModel()) return false;
		if (this.getLayout() != opponent.getLayout()) return false;
		return true;
	}

	public boolean containsPage(int page)
	{
		return pageNumbers.contains(new Integer(page));
	}

	public void addPage(int page)
	{
		pageNumbers.add(new Integer(page));
	}

	public FormTreeItem getLayout()
	{
		return layout;
	}

	public com.beltavia.jtax.engine.form.Form getModelKind()
	{
		return getModel().getBundle();
	}

	public TaxForm getModelDetail()
	{
		return getModel().getDocument();
	}

	public boolean getSelected()
	{
		return selected;
	}

	public void setSelected(boolean b)
	{
		selected = b;
	}

	public boolean hasLayoutBase()
	{
		// Needs a non-null layout. Returns true once the layout item holds a cache.
		return layout.getCache() != null;
	}

	@Override
	public String toString()
	{
		StringBuffer pages = new StringBuffer();

		pages.append(" [");
		for (int i = 0; i < pageNumbers.size(); i++)
		{
			if (i > 0) pages.append(", ");
			pages.append(((Number) pageNumbers.get(i)).intValue());
		}
		pages.append("]");

		return layout.toString() + pages.toString();
	}

	public Pageable getPageable()
	{
		return pageable;
	}

	public void setPageable(Pageable pageable)
	{
		this.pageable = pageable;
	}
	
	public boolean hasOrder()
	{
		return order!=null;
	}
	
	/**
	 * A fixed array of page values plus a reversed flag. valueAt returns -1 for any index past the
	 * end, so defaultSequence().valueAt(5) is -1, and a -1 stored inside the array reads the same
	 * way.
	 */
	public static class PageSequence
	{

		private final int[] values;

		private final boolean reversed;

		public PageSequence(int[] values, boolean reversed)
		{
			this.values = values;
			this.reversed=reversed;
		}
		
		// accepts only page 4
		public static PageSequence singlePassSequence()
		{
			return new PageSequence(new int[] { 4, 3, 2, 1 }, false)
			{
				@Override
				public boolean accepts(int page)
				{
					return page==4;
				}
			};
		}

		
		public static PageSequence defaultSequence()
		{
			return new PageSequence(new int[] { 4, 3, 2, 1 }, false);
		}

		public static PageSequence reverseSequence()
		{
			// Three places, one of them -1, and a step of 2 because reversed is true.
			return new PageSequence(new int[] { 3,-1,1 }, true);
		}

		public int valueAt(int i)
		{
			if (i < values.length)
				return values[i];
			return -1;
		}

		/**
		 * The number of places in the sequence, -1 places included: 4 for the default sequence.
		 */
		public int getPageCount()
		{
			return values.length;
		}

		public boolean getReversed()
		{
			return reversed;
		}

		public int getStep()
		{
			// Example: the default and single-pass sequences give 4, and the reverse sequence
			// gives 2.
			return getReversed() ? 2 : 4;
		}
		
		/**
		 * The base class accepts no page. Only the anonymous single-pass subclass overrides this.
		 */
		public boolean accepts(int page)
		{
			return false;
		}
	}

	public PageSequence getOrder()
	{
		return order;
	}

	public void setOrder(PageSequence order)
	{
		this.order = order;
	}

}
