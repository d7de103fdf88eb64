/*
 * Holds a form's top-level controls and its element groups in two separate lists. Most lookups,
 * collectors and renames walk the control list and hand the work to each control recursively.
 * write() emits one count followed by every control and then every group. read() rebuilds them
 * through readControl, which picks a concrete class from a leading type byte and sends type 19
 * into the group list. The cached bounds are recomputed only at the end of read() or through
 * setBounds. Subclasses supply the document, style, page size and cloning.
 */
package com.beltavia.jtax.barcode;

import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.chart.style.BaseStyle;

public abstract class ControlContainer implements ControlModel
{

	private static final Logger logger = LoggerFactory.getLogger( ControlContainer.class );

	/**
	 * Top-level controls in form order. addControl recreates this list if it is null, but the
	 * other methods use it directly.
	 */
	protected List<AbstractControl> controls = new ArrayList<AbstractControl>();

	/**
	 * Kept apart from controls and always counted after them in getVisibleCount, getVisibleControl
	 * and write().
	 */
	protected List<ElementGroup>	groups	 = new ArrayList<ElementGroup>();

	protected boolean				expanded = false;

	/**
	 * Cached union of control bounds, set by read() and setBounds. addControl and removeControl do
	 * not update it.
	 */
	private Rectangle2D				bounds;

	@Override
	public abstract Object clone();

	public abstract Document2 getDocument();

	public abstract Theme getStyle( int offset );

	public abstract int indexInDocument();

	// refreshes every control and group
	protected void refresh()
	{
		for ( int j = 0 ; j < controls.size() ; j++ )
		{
			 controls.get( j ).onUpdate();
		}
		// Groups update only after every control has updated.
		for ( int j = 0 ; j < groups.size() ; j++ )
		{
			groups.get( j ).onUpdate();
		}
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	public void setExpanded( boolean expanded )
	{
		this.expanded = expanded;
	}

	public abstract float getStoredPageWidth();

	public abstract float getStoredPageHeight();

	public abstract String getContextMessageCode();

	public void addControl( AbstractControl control )
	{
		if ( controls == null )
		{
			controls = new ArrayList<AbstractControl>();
		}
		controls.add( control );
		// Links the control back to this container. addGroupItem does the same for groups.
		control.setForm( this );
	}

	public int getControlCount()
	{
		return controls.size();
	}

	public int getVisibleCount()
	{
		int result = 0;
		for ( int i = 0 ; i < getControlCount() ; i++ )
		{
			if ( !getControl( i ).isHidden() )
			{
				result++;
			}
		}
		// Every group counts as visible, whatever its state. Example: 5 controls with 2 hidden,
		// plus 1 group, gives 4.
		result += getGroupCount();
		return result;
	}

	public AbstractControl getControl( int offset )
	{
		// An out-of-range offset, including a negative one, returns null instead of throwing.
		try
		{
			return controls.get( offset );
		}
		catch ( IndexOutOfBoundsException ex )
		{
			return null;
		}
	}

	/**
	 * Visible offsets cover the unhidden controls first and then the groups. Example: with 4
	 * controls of which 1 is hidden, offsets 0 to 2 map to visible controls and offset 3 maps to
	 * group 0.
	 */
	public AbstractControl getVisibleControl( int offset )
	{
		int cnt = 0;
		for ( int i = 0 ; i < getControlCount() ; i++ )
		{
			if ( !getControl( i ).isHidden() )
			{
				cnt++;
			}
		}

		if ( offset < cnt )
		{
			// Starts at -1 so that the first visible control matches offset 0.
			cnt = -1;
			for ( int i = 0 ; i < getControlCount() ; i++ )
			{
				if ( !getControl( i ).isHidden() )
				{
					cnt++;
					if ( cnt == offset )
					{
						return getControl( i );
					}
				}
			}
		}
		else
		{
			return getGroup( offset - cnt );
		}

		return null;
	}

	public int indexOfControl( AbstractControl control )
	{
		return controls.indexOf( control );
	}

	public int indexOfGroup( AbstractControl control )
	{
		return groups.indexOf( control );
	}

	/**
	 * The two lists are indexed separately, so the result does not show which list it came from.
	 */
	public int indexOfAny( AbstractControl control )
	{
		int result = controls.indexOf( control );
		if ( result == -1 )
		{
			result = groups.indexOf( control );
		}
		return result;
	}

	/**
	 * Returns the first top-level index whose subtree contains the name, checked through
	 * findControl2 for containers, or whose path matches the name ignoring case.
	 */
	public int findControlIndex( String name )
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			if ( controls.get( i ).isContainer() )
			{
				int k = controls.get( i ).findControl2( name );
				if ( k != -1 )
				{
					return i;
				}
			}
			if ( controls.get( i ).getPath().equalsIgnoreCase( name ) )
			{
				return i;
			}
		}
		return -1;
	}

	public int indexOfIdentifier( String id )
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			if ( controls.get( i ).getValue().equals( id ) )
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first non-null result of each top-level control's own findControl, in list
	 * order.
	 */
	public AbstractControl findControl( String name )
	{
		AbstractControl control = null;
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			control = controls.get( i ).findControl( name );
			if ( control != null )
			{
				return control;
			}
		}
		return null;
	}

	/**
	 * Applies replaceType(tm, lm) to top-level controls only. Groups are not visited.
	 */
	public void shiftBy( int tm, int lm )
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			controls.get( i ).replaceType( tm, lm );
		}
	}

	public void collectNames( List<String> names )
	{
		collectNamesFiltered( names, true );
	}

	/**
	 * When includeHidden is false, any top-level control whose type isHiddenType accepts is
	 * skipped, together with everything beneath it.
	 */
	public void collectNamesFiltered( List<String> names, boolean includeHidden )
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			if ( includeHidden || !isHiddenType( getControl( i ).getType() ) )
			{
				controls.get( i ).collectNames( names );
			}
		}
	}

	public boolean isHiddenType( int t )
	{
		return t == 11 || t == 22 || t == 17 || t == 16;
	}

	public void collectControls( List<AbstractControl> names )
	{
		collectControlsFiltered( names, true );
	}

	public void collectControlsFiltered( List<AbstractControl> names, boolean includeHidden )
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			if ( includeHidden || !isHiddenType( getControl( i ).getType() ) )
			{
				controls.get( i ).collectControls( names );
			}
		}
	}

	public void collectAnnotations( List<BaseStyle> names )
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			controls.get( i ).collectStates( names );
		}
	}

	public void collectEntries( List<AbstractControl> names )
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			controls.get( i ).collectAll( names );
		}
	}

	public void removeControlAt( int offset )
	{
		if ( offset < 0 || offset >= controls.size() )
		{
			// Out-of-range offsets are ignored without notice.
			return;
		}
		controls.remove( offset );
	}

	/**
	 * Tries the top-level list first, then asks each control in turn to remove the target from its
	 * own subtree, stopping at the first success.
	 */
	public boolean removeControl( AbstractControl control )
	{
		if ( controls.remove( control ) )
			return true;

		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			if ( controls.get( i ).removeControlRecursive( control ) )
				return true;
		}

		return false;
	}

	public AbstractControl addGroup( List<AbstractControl> controls )
	{
		if ( groups == null )
		{
			groups = new ArrayList<ElementGroup>();
		}
		// The new group receives this container and the passed list through its constructor.
		// setForm is not called here, unlike in addGroupItem.
		ElementGroup group = new ElementGroup( this, defaultGroupName(), controls );
		groups.add( group );
		return group;
	}

	public void addGroupItem( ElementGroup group )
	{
		if ( groups == null )
		{
			groups = new ArrayList<ElementGroup>();
		}
		groups.add( group );
		group.setForm( this );
	}

	public int getGroupCount()
	{
		return groups.size();
	}

	public AbstractControl getGroup( int offset )
	{
		try
		{
			return groups.get( offset );
		}
		catch ( IndexOutOfBoundsException ex )
		{
			return null;
		}
	}

	private String defaultGroupName()
	{
		return "Group";
	}

	public boolean removeGroupItem( AbstractControl group )
	{
		// For type 19 the children are detached before the group leaves the list.
		if ( group.getType() == 19 )
		{
			ElementGroup eg = (ElementGroup) group;
			eg.detachChildren();
		}
		return groups.remove( group );
	}

	public boolean removeGroup( AbstractControl group )
	{
		return removeGroupControlOptionally( group, false );
	}

	/**
	 * Children are unregistered only when unregister is true and the type is 19. removeGroup
	 * passes false, so it only drops the group from the list.
	 */
	public boolean removeGroupControlOptionally( AbstractControl group, boolean unregister )
	{
		if ( unregister && group.getType() == 19 )
		{
			ElementGroup eg = (ElementGroup) group;
			eg.unregisterChildren();
		}
		return groups.remove( group );
	}

	public ElementGroup copyGroup( ElementGroup group )
	{
		// The copy joins the group list, and its children are also added to the flat control list.
		// Nested type-19 children are expanded down to their leaves by flattenInto.
		ElementGroup copy = group.copy2();
		addGroupItem( copy );
		for ( int i = 0 ; i < copy.getChildCount() ; i++ )
		{
			AbstractControl child = copy.getChild( i );
			flattenInto( child );
		}
		return copy;
	}

	/**
	 * Add the controls within a ContainerControl element as
	 * contained within this ControlContainer using flattening.
	 */
	protected void flattenInto( AbstractControl child )
	{
		// Type-19 entries are recursed into, so only other types reach addControl, each taking
		// this container as its form.
		if ( child.getType() == 19 )
		{
			for ( int j = 0 ; j < child.getChildCount() ; j++ )
			{
				AbstractControl gchild = child.getChild( j );
				if ( gchild.getType() == 19 )
				{
					flattenInto( gchild );
				}
				else
				{
					addControl( gchild );
				}
			}
			
			// cleanup
			child = null;
		}
		else
		{
			addControl( child );
		}
	}

	public void logPages()
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			String id = controls.get( i ).getControlId();
			logger.info( "page > " + id );
			// Calls onLoaded on each top-level control after logging its id. Groups are not
			// visited.
			controls.get( i ).onLoaded();
		}
	}

	// #######################################################################################################
	// constructor/write/read area
	// #######################################################################################################

	public void write( DataOutputStream s ) throws IOException
	{
		// One count covers both lists, so read() consumes exactly this many records. Groups are
		// written after the controls.
		s.writeInt( controls.size() + groups.size() );

		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			controls.get( i ).writeTo( s );
		}
		for ( int i = 0 ; i < groups.size() ; i++ )
		{
			groups.get( i ).writeTo( s );
		}
		s.flush();
	}

	/**
	 * Reads one type byte, builds the matching control with parent as its container, and lets
	 * AbstractControl.readControl fill in the rest. Some types use the three-argument overload
	 * with true. An unknown type is logged and yields null, and nothing after its type byte is
	 * consumed.
	 */
	public static AbstractControl readControl( DataInputStream s, ControlContainer parent ) throws IOException
	{
		int ct = -1;
		AbstractControl control = null;

		// readByte is signed, so byte values above 127 arrive negative and reach the default
		// branch.
		ct = s.readByte();
		switch ( ct )
		{
			case 1:
			{
				control = new BoxedTextField( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 2:
			{
				control = new OutputField( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 3:
			{
				control = new TextField( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 4:
			{
				control = new ValueCell( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 5:
			{
				control = new FormulaProperties( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 6:
			{
				control = new FormField( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 7:
			{
				control = new RadioGroup( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 8:
			{
				control = new ColumnControl( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 9:
			{
				control = new TableControl2( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 10:
			{
				control = new TextElement( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 11:
			{
				control = new FormulaCell( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 12:
			{
				control = new QrCodeElement( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 13:
			{
				control = new Pdf417Barcode( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 14:
			{
				control = new BarCodeProperties( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 15:
			{
				control = new BarCodeElement( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 16:
			{
				control = new OvalBorderShape( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 17:
			{
				control = new LineElement( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 18:
			{
				control = new BreakControl( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			case 19:
			{
				control = new ElementGroup( parent, true );
				AbstractControl.readControl( s, control );
				break;
			}
			case 20:
			{
				control = new Spacer( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 21:
			{
				control = new ImageElement( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 22:
			{
				control = new TextBoxShape( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 23:
			{
				control = new LayoutHelper( parent );
				AbstractControl.readControl( s, control );
				break;
			}
			case 24:
			{
				control = new QrCodeBarcode( parent );
				AbstractControl.readControl( s, control, true );
				break;
			}
			default:
				logger.warn( "Unknown control type: " + ct );
		}

		return control;
	}

	public void read( DataInputStream s ) throws IOException
	{
		int count = s.readInt();

		AbstractControl control = null;		
		for ( int i = 0 ; i < count ; i++ )
		{
			control = readControl( s, this );
			// Null results from unknown type bytes are skipped and not stored.
			if (control != null)
			{
				// Type-19 records go to the group list through addGroupItem, and all others go to
				// the control list through addControl.
				if ( control.getType() == 19 )
				{
					this.addGroupItem( (ElementGroup) control );
				}
				else
				{
					this.addControl( control );
				}
			}
		}
		
		// Runs after every record is added, so the bounds cover all controls that were read.
		bounds = computeBounds();
	}

	@Override
	public boolean isPrintable( int type )
	{
		return true;
	}

	public void replaceText( String text, String value )
	{
		// Collects every control in the tree, hidden types included, and applies
		// renameControl(text, value) to each.
		List<AbstractControl> list = new ArrayList<AbstractControl>();
		collectControls( list );

		for ( AbstractControl control : list )
		{
			control.renameControl( text, value );
		}
	}

	public void replaceSuffix( String text, String value )
	{
		List<AbstractControl> list = new ArrayList<AbstractControl>();
		collectControls( list );

		for ( AbstractControl control : list )
		{
			control.renameControl( text, value );
		}
	}

	public void replaceFormat( String text, String value )
	{
		// Collects the same full tree as the rename methods, but calls replaceReference on each
		// control.
		List<AbstractControl> list = new ArrayList<AbstractControl>();
		collectControls( list );

		for ( AbstractControl control : list )
		{
			control.replaceReference( text, value );
		}
	}

	public boolean hasControlNamed( String path )
	{
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			if ( controls.get( i ).containsPath( path ) )
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasPageBreak()
	{
		AbstractControl control = null;
		// Returns true as soon as one top-level TextBoxShape reports isHiddenPurpose. Nested
		// controls are not examined.
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			control = controls.get( i );
			if ( control instanceof TextBoxShape )
			{
				if ( ( (TextBoxShape) control ).isHiddenPurpose() )
				{
					return true;
				}
			}
		}
		return false;
	}

	public float getPageWidth()
	{
		return getStoredPageWidth();
	}

	public float getPageHeight()
	{
		return getStoredPageHeight();
	}

	public final Rectangle2D computeBounds()
	{
		// The union starts from a zero rectangle at (0,0), so the result always includes the
		// origin. Example: a single control at (10,20) with size 5x5 gives (0,0,15,25).
		Rectangle2D.Float bounds = new Rectangle2D.Float();
		AbstractControl control = null;
		for ( int i = 0 ; i < controls.size() ; i++ )
		{
			control = controls.get( i );
			if ( control.hasBounds() )
			{
				Rectangle2D.union( bounds, control.getBounds(), bounds );
			}
		}
		return bounds;
	}

	public Rectangle2D getBounds()
	{
		return bounds;
	}

	protected void setBounds( Rectangle2D bounds )
	{
		this.bounds = bounds;
	}

	public void sortControls()
	{
		// With ascending false, controls lacking bounds are not pushed to the end.
		// Collections.sort is stable, so controls with equal tab orders keep their order.
		Collections.sort( controls, new PositionComparator( false ) );
	}

	public void sortGroups()
	{
		Collections.sort( groups, new PositionComparator( false ) );
	}

	/**
	 * Orders controls by tab order, using a container's first child's tab order when it has
	 * children. A tab order of -1 sorts after every other value.
	 */
	public static class PositionComparator implements Comparator
	{
		boolean	ascending = true;

		public PositionComparator()
		{
			this( false );
		}
		
		public PositionComparator( boolean ascending )
		{
			this.ascending = ascending;
		}
		
		public int comparePositions( AbstractControl c1, AbstractControl c2 )
		{
			// Only when ascending is true are controls without bounds sent after those with
			// bounds. The flag never reverses the tab-order comparison.
			if (ascending)
			{
				if (!c1.hasBounds())
				{
					return c2.hasBounds() ? 1 : 0;
				}
				if (!c2.hasBounds())
				{
					return -1;
				}
			}
			
			int t1 = c1.getTabOrder();
			int t2 = c2.getTabOrder();
			if ( c1.isContainer() && c1.getChildCount() > 0 )
			{
				t1 = c1.getChild( 0 ).getTabOrder();
			}
			if ( c2.isContainer() && c2.getChildCount() > 0 )
			{
				t2 = c2.getChild( 0 ).getTabOrder();
			}
			// Example: t1 = -1 and t2 = 3 returns 1, so c1 goes after c2. Two -1 values compare
			// equal.
			if ( t1 == -1 && t2 == -1 )
			{
				return 0;
			}
			else if ( t1 == -1 && t2 != -1 )
			{
				return 1;
			}
			else if ( t1 != -1 && t2 == -1 )
			{
				return -1;
			}
			if ( t1 < t2 )
			{
				return -1;
			}
			if ( t1 > t2 )
			{
				return 1;
			}
			return 0;
		}

		@Override
		public int compare( Object o1, Object o2 )
		{
			return comparePositions( (AbstractControl) o1, (AbstractControl) o2 );
		}
	}

	public boolean replaceControl( AbstractControl control, AbstractControl newControl )
	{
		// Every group is asked to replace the control before the top-level list is checked. The
		// return value reflects only the control list and its subtrees, not the groups.
		for ( ElementGroup g : groups )
		{
			g.replaceChild( control, newControl );
		}
		int offset = controls.indexOf( control );
		if ( offset != -1 )
		{
			controls.set( offset, newControl );
			return true;
		}
		for ( AbstractControl c : controls )
		{
			if ( c.replaceChild( control, newControl ) )
			{
				return true;
			}
		}
		return false;
	}

}
