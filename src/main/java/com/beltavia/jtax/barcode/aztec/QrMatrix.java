/*
 * Builds an Aztec-style module grid addressed by coordinates centred on the middle module, so rows
 * and columns run from a negative minimum to a positive maximum. The constructor marks every cell
 * UNSET, then draws the concentric finder rings and the corner orientation marks, and for
 * full-size symbols a reference grid on every sixteenth row and column. placeOuterBits then writes
 * bits from the front of a buffer onto the four sides of the ring just outside the finder.
 * placeDataBits spirals layers outward, taking bits from the buffer's end. The first steps past
 * cells holding grid values, the second past grid rows and columns by coordinate.
 */
package com.beltavia.jtax.barcode.aztec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class QrMatrix
{
	
	private static final Logger logger = LoggerFactory.getLogger(QrMatrix.class);
	
	/**
	 * Indexed [row - minRow][col - minCol]; setModule, getModule and getModuleAt apply that shift.
	 */
	private int[][] matrix = null;
	private int minRow = 0;
	private int maxRow = 0;
	private int minCol = 0;
	private int maxCol = 0;
	private boolean compact = false;
	
	
	/**
	 * The PATTERN values are kept apart from LIGHT and DARK so placeOuterBits can recognise
	 * reference-grid cells and step over them.
	 */
	protected static int UNSET = -1;
	protected static int LIGHT = 0;
	protected static int PATTERN_DARK = 2;
	protected static int DARK = 1;
	protected static int PATTERN_LIGHT = 3;
	protected static int ZERO_MODULE = LIGHT;
	protected static int ONE_MODULE = DARK;


	/**
	 * width sets the number of rows and height the number of columns; an odd size such as 15 gives
	 * coordinates -7..7.
	 */
	public QrMatrix(int width, int height, boolean compact)
	{
		matrix = new int[width][height];
		this.compact = compact;
		minCol = -1 * ((height-1) / 2);
		minRow = -1 * ((width-1) / 2);
		maxCol = ((height-1) / 2);
		maxRow = ((width-1) / 2);
		
		for(int row=0; row<width; row++)
		{
			for(int col=0; col<height; col++)
			{
				matrix[row][col] = UNSET;
			}		
		}
		
		this.drawFinderPatterns();
		this.drawFinderFrame();

		// Timing patterns are drawn in Full Size Version only
		if(!this.compact) 
			this.drawTimingPatterns();
	}

	
	/**
	 * Coordinates that fall outside the array after the shift throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setModule(int row, int col, int value)
	{
		this.matrix[row + Math.abs(minRow)	][col + Math.abs(minCol)] = value;
	}

	public int  getModule(int row, int col)
	{
		return this.matrix[row + Math.abs(minRow)][col + Math.abs(minCol)] ;
	}
	
	public int getMinRow()
	{
		return this.minRow;
	}
	
	public int getMinCol()
	{
		return this.minCol;
	}
	
	public int getMaxRow()
	{
		return this.maxRow;
	}

	public int getMaxCol()
	{
		return this.maxCol;
	}

	
	public int getModuleAt(int row, int col)
	{
		return this.matrix[row + Math.abs(this.minRow)][col + Math.abs(this.minCol)];
	}
	
	
	/**
	 * A cell's ring number is its Chebyshev distance from the centre plus one, and odd rings are
	 * dark. So the centre (1) and the outermost ring at distance 6 or 4 (7 or 5) are dark, and
	 * distance 1 is light.
	 */
	protected void drawFinderPatterns()
	{
		int max = 6;
		
		if(this.compact) max = 4; 
		
		for(int row=-1*max; row<=max; row++)
		{
			for(int col=-1*max; col<=max; col++)
			{
				int r = Math.abs(row);
				if(Math.abs(col) > r) r = Math.abs(col);
				r++;
				
				if (r % 2 == 0)
				{
					this.setModule(row, col, LIGHT);
				}
				else
				{
					this.setModule(row, col, DARK);
				}
			}
		}
	}
	
	/**
	 * After all writes, including the overwrite of (-max-1,-max), the four corners end with 3, 2,
	 * 1 and 0 dark cells around (-max-1,-max-1), (max+1,-max-1), (max+1,max+1) and (-max-1,max+1).
	 */
	protected void drawFinderFrame()
	{
		int max = 6;
		if(this.compact) max = 4;
		
		this.setModule(-1*max-1, -max, LIGHT);
		this.setModule(-1*max-1, max+1, LIGHT);
		
		this.setModule(-1*max, max+1, LIGHT);
		
		this.setModule(max+1, max+1, LIGHT);
		this.setModule(max+1, max, DARK);
		
		this.setModule(max+1, max+1, LIGHT);
		this.setModule(max+1, -1*max, DARK);

		this.setModule(max+1, -1*max-1, DARK);
		this.setModule(max, -1*max-1, LIGHT);

		this.setModule(-1*max, -1*max-1, DARK);
		this.setModule(-1*max-1, -1*max-1, DARK);

		this.setModule(-1*max-1, -1*max, DARK);
		
		
	}

	/**
	 * Java's % gives 0 for -16, so negative multiples of 16 and 0 count as grid lines. A cell is
	 * PATTERN_DARK where row+col is odd, e.g. (0,1) is dark and (0,2) light.
	 */
	protected void drawTimingPatterns()
	{
		
		for(int row=this.minRow; row<=this.maxRow; row++)
		{
			for(int col=this.minCol; col<=this.maxCol; col++)
			{
				if(row % 16 ==0 || col % 16 ==0)
				{
					if( (row + col + 1) % 2 ==0)
					{
						this.setModule(row, col, PATTERN_DARK);
					}
					else
					{
						this.setModule(row, col, PATTERN_LIGHT);
					}
				}
				
			}
			
		}

	}
	
	/**
	 * Prints one line per column, walking rows inside it; PATTERN values print as dots, since only
	 * DARK prints X.
	 */
	public void print()
	{
		for(int col=this.getMinCol(); col<=this.getMaxCol(); col++)
		{
			System.out.println("");
			for(int row=this.getMinRow(); row<=this.getMaxRow(); row++)
			{
				if(this.getModuleAt(row, col) == DARK)
					System.out.print("X");
				else if(this.getModuleAt(row, col) == 65)
					System.out.print("A");
				else if(this.getModuleAt(row, col) == 66)
					System.out.print("B");
				else
					System.out.print(".");
			}			
			
		}
		
	}
	
	/**
	 * Integer division means a remainder of data.length()/4 stays in the buffer. Bits come off the
	 * front one at a time, and an empty buffer reads as 1, so missing bits are drawn dark.
	 */
	public void placeOuterBits(BitBuffer data, boolean compact)
	{
		int max = 6;
		int segmentLength = data.length() / 4;
		if(compact) max = 4;
		
		int row = -max-1;
		int col = -max+1;
		
		for(int i=0; i<segmentLength; i++)
		{
			// Hitting a grid cell shifts the rest of the side one step: for a full symbol with
			// 10-bit segments, the first side covers -5..-1 and 1..5, stepping over 0.
			if(this.getModule(col+i, row) == PATTERN_DARK || this.getModule(col+i, row) == PATTERN_LIGHT)
			{
				col++;
			}
			
			
			if(data.readFirst(1) == 0)
			{
				this.setModule(col+i, row,  ZERO_MODULE);
			}
			else
			{
				this.setModule(col+i, row,  ONE_MODULE);
			}
		}
		
		
		row = -max+1;
		col = max+1;
		
		for(int i=0; i<segmentLength; i++)
		{
			if(this.getModule(col, row+i) == PATTERN_DARK || this.getModule(col, row+i) == PATTERN_LIGHT)
			{
				row++;
			}
			
			
			if(data.readFirst(1) == 0)
			{
				this.setModule(col, row+i,  ZERO_MODULE);
			}
			else
			{
				this.setModule(col, row+i,  ONE_MODULE);
			}
		}
		
		
		// The third and fourth sides run backwards. The full-size start of -max+2, with the skip,
		// gives 5..1 then -1..-5, mirroring the first side. Compact symbols have no grid and start
		// at -max+1.
		row = max+1;
		col = -max+2;
		if(compact) col = -max+1;
		
		for(int i=segmentLength-1; i>=0; i--)
		{
			if(this.getModule(col+i, row) == PATTERN_DARK || this.getModule(col+i, row) == PATTERN_LIGHT)
			{
				col--;
			}
			
			
			if(data.readFirst(1) == 0)
			{
				this.setModule(col+i, row,  ZERO_MODULE);
			}
			else
			{
				this.setModule(col+i, row,  ONE_MODULE);
			}
		}

		row = -max+2;
		if(compact) row = -max+1;
		col = -max-1;
		
		for(int i=segmentLength-1; i>=0; i--)
		{
			if(this.getModule(col, row+i) == PATTERN_DARK || this.getModule(col, row+i) == PATTERN_LIGHT)
			{
				row--;
			}
			
			
			if(data.readFirst(1) == 0)
			{
				this.setModule(col, row+i,  ZERO_MODULE);
			}
			else
			{
				this.setModule(col, row+i,  ONE_MODULE);
			}
		}
		
	}

	/**
	 * Each pass lays a two-cell-wide band down the left side, along the bottom, up the right and
	 * back along the top, then moves col and row out by 2, stopping once col passes minCol. Bits
	 * come from the buffer's end via readLast, which gives 0 once the buffer is empty, so unfilled
	 * cells are light.
	 */
	protected void placeDataBits(BitBuffer data, boolean compact)
	{
		int max = 6;
		if(compact) max = 4;
		
		int col = -max-3;
		int row = -max-1;
		int startCol = col;
		
		
		while(col >= minCol)
		{
			int lastCol = col;
			int col1 = col;
			int col2 = col +1;
			int row1 = row;
		
			// every 16th row and column belongs to the reference grid and is skipped
			if(col2 % 16 == 0) 
			{
				col2--;
				col1--;
				lastCol--;
			}
			if(col1 % 16 == 0) 
			{
				col1--;
				lastCol--;
			}

			
			// For the first full-size pass, col=-9 and row=-7, so bits=9 and the left band covers
			// rows -7..9 in columns -8 then -9, skipping row 0.
			int bits = Math.abs(row) + 2;
			if((row1 - 1) % 16 == 0 || (row1 - 2) % 16 ==0) bits++;


			for(; row1 <= bits; row1++)
			{
				// Grid rows are skipped only for full-size symbols; compact ones write every cell.
				if(row1 % 16 != 0 || compact)
				{
					this.setModule(row1,  col2, data.readLast(1));
					this.setModule(row1,  col1, data.readLast(1));
				}
			}
			
			int colEnd = Math.abs(col1);
			int bottomCol = col2 + 1;
			int bottomOuterRow = Math.abs(row) + 2;
			int bottomInnerRow = Math.abs(row) + 1;
			// A bottom row that lands on a grid line moves one further out; when the inner row
			// moves, the outer row moves with it.
			if(bottomInnerRow % 16 == 0)
			{
				bottomInnerRow++;
				bottomOuterRow++;
			}
			if(bottomOuterRow % 16 == 0)
			{
				bottomOuterRow++;
			}
			
			for(; bottomCol <= colEnd; bottomCol++)
			{
				if(bottomCol % 16 != 0 || compact)
				{
					this.setModule(bottomInnerRow,  bottomCol, data.readLast(1));
					this.setModule(bottomOuterRow,  bottomCol, data.readLast(1));
				}
			}
			
			int rightOuterCol = Math.abs(col);
			int rightInnerCol = Math.abs(col + 1);
			int rightRow = bottomInnerRow - 1;
			// Pushing the right columns past a grid line also decrements col, so the following
			// pass starts one further out as well.
			if(rightInnerCol % 16 == 0)
			{
				rightInnerCol++;
				rightOuterCol++;
				col--;
			}
			if(rightOuterCol % 16 == 0)
			{
				rightOuterCol++;
				col--;
			}

			for(; rightRow >= -1*bits; rightRow--)
			{
				if(rightRow % 16 != 0 || compact)
				{
					this.setModule(rightRow,  rightInnerCol, data.readLast(1));
					this.setModule(rightRow,  rightOuterCol, data.readLast(1));
				}
			}
			
			int topCol = rightInnerCol - 1;
			int topOuterRow = row - 2;
			int topInnerRow = row - 1;
			// Same for the top rows: row moves with them so the next pass stays in step.
			if(topInnerRow % 16 == 0)
			{
				topInnerRow--;
				topOuterRow--;
				row--;
			}
			if(topOuterRow % 16 == 0)
			{
				topOuterRow--;
				row--;
			}

			for(; topCol >= lastCol; topCol--)
			{
				if(topCol % 16 != 0 || compact)
				{
					this.setModule(topInnerRow,  topCol, data.readLast(1));
					this.setModule(topOuterRow,  topCol, data.readLast(1));
				}
			}

			col-= 2;
			row-= 2;
		}
		

		
		// Leftover bits mean the layers ran out before the buffer did; only a warning is logged.
		if(data.length() > 0)
		{
			logger.warn("Still " + data.length() + " bit to be placed on the barcode. Try selecting another configuration.");
		}

	}
	
	
}
