package com.beltavia.jtax.qr;

import java.math.BigInteger;

/**
 * Module grid for one QR symbol. Each cell holds UNSET or a code whose bits 4 to 7 decide the
 * color: any of them set means dark. The light codes stay below 16, so a cell can be tested for
 * darkness and still tell which pattern wrote it.
 */
class QrMatrix
{
	private int[][]	modules		= null;
	private int	version			= 0;
	private int	reserved1		= 0;
	private int	reserved2		= 0;
	private int	reserved3		= 0;
	private int	height			= 0;
	private int	reserved4		= 0;
	private int	width			= 0;

	// Magic numbers
	private static int	UNSET				= -1;
	/**
	 * Light codes are 0, 1, 3, 4, 5 and 6. Dark codes are 16, 32, 48, 64, 80 and 96. Codes must
	 * stay distinct, because applyMask and drawAlignments compare exact values. By the bit test
	 * PATTERN_LIGHT reads dark and PATTERN_CENTER reads light.
	 */
	private static int	LIGHT				= 0;
	private static int	DARK				= 16;
	private static int	TIMING_ODD			= 1;
	private static int	TIMING_EVEN			= 32;
	private static int	PATTERN_CENTER		= 3;
	private static int	PATTERN_LIGHT		= 48;
	private static int	FINDER_LIGHT		= 4;
	private static int	FINDER_DARK			= 64;
	private static int	FORMAT_OFF			= 5;
	private static int	FORMAT_ON			= 80;
	private static int	VERSION_OFF			= 6;
	private static int	VERSION_ON			= 96;

	// Tables with magic numbers
	int[][]	ALIGNMENT_POSITIONS			= {
		{ 0 },
		{ 1, 0 },
		{ 2, 1, 6, 18 },
		{ 3, 1, 6, 22 },
		{ 4, 1, 6, 26 },
		{ 5, 1, 6, 30 },
		{ 6, 1, 6, 34 },
		{ 7, 6, 6, 22, 38 },
		{ 8, 6, 6, 24, 42 },
		{ 9, 6, 6, 26, 46 },
		{ 10, 6, 6, 28, 50 },
		{ 11, 6, 6, 30, 54 },
		{ 12, 6, 6, 32, 58 },
		{ 13, 6, 6, 34, 62 },
		{ 14, 13, 6, 26, 46, 66 },
		{ 15, 13, 6, 26, 48, 70 },
		{ 16, 13, 6, 26, 50, 74 },
		{ 17, 13, 6, 30, 54, 78 },
		{ 18, 13, 6, 30, 56, 82 },
		{ 19, 13, 6, 30, 58, 86 },
		{ 20, 13, 6, 34, 62, 90 },
		{ 21, 22, 6, 28, 50, 72, 94 },
		{ 22, 22, 6, 26, 50, 74, 98 },
		{ 23, 22, 6, 30, 54, 78, 102 },
		{ 24, 22, 6, 28, 54, 80, 106 },
		{ 25, 22, 6, 32, 58, 84, 110 },
		{ 26, 22, 6, 30, 58, 86, 114 },
		{ 27, 22, 6, 34, 62, 90, 118 },
		{ 28, 33, 6, 26, 50, 74, 98, 122 },
		{ 29, 33, 6, 30, 54, 78, 102, 126 },
		{ 30, 33, 6, 26, 52, 78, 104, 130 },
		{ 31, 33, 6, 30, 56, 82, 108, 134 },
		{ 32, 33, 6, 34, 60, 86, 112, 138 },
		{ 33, 33, 6, 30, 58, 86, 114, 142 },
		{ 34, 33, 6, 34, 62, 90, 118, 146 },
		{ 35, 46, 6, 30, 54, 78, 102, 126, 150 },
		{ 36, 46, 6, 24, 50, 76, 102, 128, 154 },
		{ 37, 46, 6, 28, 54, 80, 106, 132, 158 },
		{ 38, 46, 6, 32, 58, 84, 110, 136, 162 },
		{ 39, 46, 6, 26, 54, 82, 110, 138, 166 },
		{ 40, 46, 6, 30, 58, 86, 114, 142, 170 }
	};
	
	/**
	 * 32 codes of 15 bits, indexed by ecc << 3 | mask and parsed in base 2 by drawFormatBits.
	 */
	String[]	FORMAT_CODES				= { 
		"101010000010010",
		"101000100100101",
		"101111001111100",
		"101101101001011",
		
		"100010111111001",
		"100000011001110",
		"100111110010111",
		"100101010100000",
		
		"111011111000100",
		"111001011110011",
		"111110110101010",
		"111100010011101",
		
		"110011000101111",
		"110001100011000",
		"110110001000001",
		"110100101110110",
		
		"001011010001001",
		"001001110111110",
		"001110011100111",
		"001100111010000",
		
		"000011101100010",
		"000001001010101",
		"000110100001100",
		"000100000111011",
		
		"011010101011111",
		"011000001101000",
		"011111100110001",
		"011101000000110",
		
		"010010010110100",
		"010000110000011",
		"010111011011010",
		"010101111101101" };
	
	/**
	 * Indexed by version - 7, covering versions 7 to 40. The largest value, 167017, fits in 18
	 * bits.
	 */
	int[]VERSION_CODES = { 
		31892, 34236, 39577, 42195, 48118, 51042, 55367, 58893, 63784, 68472, 
		70749, 76311, 79154, 84390, 87683, 92361, 96236, 102084, 102881, 110507, 
		110734, 117786, 119615, 126325, 127568, 133589, 136944, 141498, 145311, 150283, 
		152622, 158308, 161089, 167017 };


	/**
	 * The data area must be UNSET before any pattern is drawn, because placeData later fills only
	 * the cells still UNSET.
	 */
	public QrMatrix(int height, int width ,int version)
	{
		this.version = version;
		this.modules = new int[height][width];
		this.reserved4 = 0;
		this.reserved3 = 0;
		this.width = width;
		this.height = height;

		//Prefill with UNSET
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				this.modules[y][x] = UNSET;
			}
		}

		drawFinder(0, 0);
		// Light separators along the inner sides of each finder.
		drawLine(7, 0, 7, 7,  QrMatrix.PATTERN_CENTER);//Quite zone
		drawLine(0, 7, 7, 7,  QrMatrix.PATTERN_CENTER);//Quite zone

		drawFinder(height - 7, 0);
		drawLine(height - 8, 0, height - 8, 7,  QrMatrix.PATTERN_CENTER); //Quite zone
		drawLine(height - 8, 7, height - 1, 7,  QrMatrix.PATTERN_CENTER); //Quite zone
		
		
		drawFinder(0, width - 7);
		drawLine(7, width - 8, 7, width - 1,  QrMatrix.PATTERN_CENTER); //Quite zone
		drawLine(0, width - 8, 7, width - 8,  QrMatrix.PATTERN_CENTER); //Quite zone

		
		
		drawAlignments(version);
		
		// Add format bits and timing patterns
		drawFormatBits(this.modules, -1);
		// Format cells were just reserved with blank bits, and version cells, for version 7 and
		// up, are reserved here. Neither is UNSET afterwards, so placeData skips them. The real
		// bits are written in embedFormatAndMask.
		drawVersionBits(this.modules, version, true);


		// Timing patterns on column 6 and row 6, from index 8 to size-9. Even indices get
		// TIMING_EVEN, which reads dark.
		for (int y = 8; y < height - 8; y++)
		{
			if (y % 2 == 0)
				this.setModule(y, 6, QrMatrix.TIMING_EVEN); 
			else
				this.setModule(y, 6, QrMatrix.TIMING_ODD);	
		}
		
		for (int x = 8; x < width - 8; x++)
		{
			if (x % 2 == 0)
				this.setModule(6, x, QrMatrix.TIMING_EVEN);
			else
				this.setModule(6, x, QrMatrix.TIMING_ODD);
		}

	} // QrMatrix

	public void setModule(int y, int x, int value)
	{
		if ( y == 13 && x == 01)
		{
			int i = 0;
		}
		
		this.setCell(this.modules,y,x,value);
	}
	private void setCell(int[][]cells, int y, int x, int value)
	{
		cells[y][x] = value;
	}

	public int getModule(int y, int x)
	{
		return this.modules[y][x];
	}

	protected boolean isDark(int y, int x)
	{
		// UNSET is -1, which has every bit set and would pass the 0xF0 test. It has to be caught
		// first, and it counts as light.
		if (this.modules[y][x] == UNSET)
			return false;
		
		return ((this.modules[y][x] & 0xF0) > 0 ? true : false);
	}

	protected boolean isDarkAt(int[][]cells, int y, int x)
	{
		if (cells[y][x] == UNSET)
			return false;
		
		return ((cells[y][x] & 0xF0) > 0 ? true : false);
	}

	private boolean isFullDark(int v)
	{
		if (v == UNSET)
			return false;

		return (v == DARK ? true : false);
	}
	
	protected boolean isDarkValue(int v)
	{
		if (v == UNSET)
			return false;

		return ((v & 0xF0) > 0 ? true : false);
	}

	protected int getHeight()
	{
		return this.height;
	}

	public int getWidth()
	{
		return this.width;
	}

	/**
	 * (y, x) is the top-left corner. The 7x7 dark square gets a 5x5 light square and then a 3x3
	 * dark core written over it.
	 */
	private void drawFinder(int y, int x)
	{
		fillRect(y, x, y + 6, x + 6, QrMatrix.FINDER_DARK);
		fillRect(y + 1, x + 1, y + 5, x + 5, QrMatrix.FINDER_LIGHT);
		fillRect(y + 2, x + 2, y + 4, x + 4, QrMatrix.FINDER_DARK);		
	}
	
	
	/**
	 * Each fill overwrites the previous one, so the order produces the rings.
	 */
	private void drawAlignment(int y, int x)
	{
		fillRect(y, x, y + 4, x + 4, QrMatrix.PATTERN_LIGHT);
		fillRect(y + 1, x + 1, y + 3, x + 3,  QrMatrix.PATTERN_CENTER);
		fillRect(y + 2, x + 2, y + 2, x + 2,  QrMatrix.PATTERN_LIGHT);		
	}
	
	/**
	 * Each row of ALIGNMENT_POSITIONS is indexed by version, and from index 2 on it lists center
	 * coordinates; every pair of them is a candidate center. Version 2 lists 6 and 18, giving
	 * (6,6), (6,18), (18,6) and (18,18). The first three land on finder cells and are skipped.
	 * Version 1 lists none, so nothing is drawn. This must run after the finders are drawn.
	 */
	private void drawAlignments(int version)
	{
		//Get center
		for (int y = 2; y < this.ALIGNMENT_POSITIONS[version].length; y++)
		{	
			for (int x = 2; x < this.ALIGNMENT_POSITIONS[version].length; x++)			
			{
				//Skip finders
				if ( this.modules[this.ALIGNMENT_POSITIONS[version][x]][this.ALIGNMENT_POSITIONS[version][y]] == QrMatrix.FINDER_LIGHT)
					continue;
				if ( this.modules[this.ALIGNMENT_POSITIONS[version][x]][this.ALIGNMENT_POSITIONS[version][y]] == QrMatrix.FINDER_DARK)
					continue;
				
				// The center minus 2 is the top-left corner of the 5x5 pattern, so a center at 18
				// covers 16 to 20.
				this.drawAlignment(
					this.ALIGNMENT_POSITIONS[version][x]+1-3, 
					this.ALIGNMENT_POSITIONS[version][y]+1-3);			
			}
		}
	}
	
	
	/**
	 *  Detects uniform block or not
	 *  XX
	 *  XO = 0
	 *  
	 *  XX
	 *  XX = 1
	 * 	
	 *  
	 * */
	private int uniformBlock(int y, int x, int[][]cells)
	{
		// A 2x2 block does not fit from the last row or column.
		if (y >= cells.length -1)
			return 0;
		if (x >= cells[y].length -1)
			return 0;			

		//Light block
		if  (isDarkValue(cells[y][x]) == false &&
			isDarkValue(cells[y+1][x]) == false &&
			isDarkValue(cells[y][x+1]) == false &&
			isDarkValue(cells[y+1][x+1]) == false)
			return 1;
		
		//Dark block
		if  (isDarkValue(cells[y][x]) == true &&
			isDarkValue(cells[y+1][x]) == true &&
			isDarkValue(cells[y][x+1]) == true &&
			isDarkValue(cells[y+1][x+1]) == true)
			return 1;
		
		//None uniform
		return 0;
	}

	
	/**
	 *  Measure rectangle.
	 *  
	 *  Set visisted to true for all cells that exceed the top and left border. 
	 *  They will never be measured again.  
	 *  
	 *  QQQQ
	 *  QQMM
	 *  QQMM
	 *  QQMM
	 *  QQMM
	 *  
	 *  QQQQQQQQ
	 *  QQMMMMMM
	 *  QQMMMMMM
	 *  QQMMMMMM
	 *  
	 */
	private int[] measureRectangle(int y, int x,  int cells[][], boolean[][]visited)
	{
		// Returns {rows, columns} of a same-colored rectangle starting at (y, x), or {0, 0} when
		// no 2x2 block starts there. Claimed cells go into visited so no cell counts toward two
		// rectangles. The start cell is marked even when no block is found.
		int[]data = new int[2];
		data[0]=0;
		data[1]=0;
				
		if (y > this.height-2)
			return data;		
		if (x > this.width-2)
			return data;		
		
		//Ignore a visted cell, caught by another rectangle
		if (visited[y][x] == true)
			return data;
		
		visited[y][x] = true;
		
		//Size must be at least 2+2
		if (	
			(isDarkValue(cells[y+1][x])==isDarkValue(cells[y][x])) &&
			(isDarkValue(cells[y][x+1])==isDarkValue(cells[y][x])) &&
			(isDarkValue(cells[y+1][x+1])==isDarkValue(cells[y][x])) &&
			visited[y+1][x] == false &&
			visited[y][x+1] == false &&
			visited[y+1][x+1] == false
			)
		{
			data[0] = 2;
			data[1] = 2;
			visited[y+1][x] = true;
			visited[y][x+1] = true;
			visited[y+1][x+1] = true;
		}
		else
		{
			return data;
		}
		
		boolean growV=true;
		boolean growH=true;
		
		// Grows one row down and one column right in turn, while the new edge has the same color
		// and no visited cell. A direction that fails once is not tried again.
		while ((growV == true || growH == true))
		{
			if (x+data[1] >= this.width)
				break;
			if (y+data[0] >= this.height)
				break;
			
			if (growV == true)
			{
				if (y+data[0] >= this.height)
					break;
				
				//Can i grow down?
				for (int i = 0; i < data[1];i++)
				{
					if (visited[y+data[0]][x+i] == true)
						growV = false;
					if (isDarkValue(cells[y][x]) != isDarkValue(cells[y+data[0]][x+i]))
						growV = false;
				}
				
				//Change state and extend
				if (growV == true)
				{
					for (int i = 0; i < data[1];i++)
					{
						visited[y+data[0]][x+i] = true;
					}					
					data[0]++;
				}
			}
			
			if (growH == true)
			{
				if (x+data[1] >= this.width)
					break;
				
				//Can i grow right
				for (int i = 0; i < data[0];i++)
				{
					if (visited[y+i][x+data[1]] == true)
						growH = false;
					if (isDarkValue(cells[y][x]) != isDarkValue(cells[y+i][x+data[1]]))
						growH = false;
				}
				
				//Change state and extend
				if (growH == true)
				{
					for (int i = 0; i < data[0];i++)
					{
						visited[y+i][x+data[1]] = true;
					}
					data[1]++;
				}
			}
		}
		
		return data;
	}
	

	/**
	 *  From this point down left:
	 *  . . . . . .   <- check 4 x dots
	 *  X O O O O O
	 *  O X O O O X
	 *  O X X X O X
	 *  O X O X O X
	 *  O O O O O X
	 *  X X X X X X	 **********Watch the row contents
	 *  $ . . . . .   <- Check for 1x dot
	 *  
	 *  No . before allowed (clear zone) 
	 *  Dots before take on color of rect 
	 *  .X              
	 *  XO
	 *  .OXOXXOX
	 *  
	 *  = false
	 *  
	 *  .   .X
	 *  X   OO
	 *  O   OOO
	 *  .O . OXOXXOX
	 *  
	 *  = true
	 *   
	 *      Full light in this direction 
	 *      -----------No dot before!
	 *      |      !-------must be dark		 	
	 *      |      |  !-------must be dark
	 *      |      |  |   
	 *      X O X X X O X
	 *          |      |
	 *      !---        !---- no changing need	 		
	 *  
	 *  
	 * 	XXXXXXX
	 * 	OOOOOO.	<- No dots anywhere, match must end at stopper	
	 * 	XOOOOOO
	 * 	XOXXXOX
	 * 	XOXXXOX	
	 * 	XOOOOOO
	 * 	XXXXXXX 
	 *	.OOOOOO	<- No dots anywhere, match must end at stopper
	 *	 ^$				
	 */
	private boolean hasFinderVertical(int y, int x, int[][]cells)
	{
		// Matches dark, light, three dark, light, dark over rows y to y+6, with a light cell or
		// the grid edge on each side. The first test keeps y+6 inside the grid.
		if (y >= cells.length-6)
			return false;		

		//clear before?
		boolean topClear=false;
		if (y==0)
			topClear=true;
		 else
			topClear=(isDarkValue(cells[y-1][x]))?false:true;
		
		//clear after?
		boolean bottomClear=true;
		if (y>=cells.length-7)
			bottomClear=true;		
		else
			bottomClear=(isDarkValue(cells[y+7][x]))?false:true;			
		
		//Any direction is ok!
		if (topClear && 
			isDarkValue(cells[y][x]) && 
			!isDarkValue(cells[y+1][x]) && 
			isDarkValue(cells[y+2][x]) && 
			isDarkValue(cells[y+3][x]) && 
			isDarkValue(cells[y+4][x]) && 
			!isDarkValue(cells[y+5][x]) && 
			isDarkValue(cells[y+6][x]) &&
			bottomClear
			)
			return true;
		else
			return false;
	}

	
	/**
	 *  Scans for full finder (first x line then y andy)
	 *  XXXXXXX
	 *  OOOOOOO
	 *  XOOOOON
	 *  XOXXXOO
	 *  XOXXXOO	
	 *  XOOOOOO
	 *  XXXXXXX
	 *   OOOOOO
     *   
     *   No <- checked before?
	 *  XXXXXXOO
	 *  ------^^
	 *   If no before/checked-before  
	 *   then what after must be clear
	 * 	 
	 *   X O O
	 *   X O O
	 *   X O O
	 *   X O X O
	 *   X X X O          
	 *   X O X O      
	 *   X O O O 
	 */
	private boolean hasFinderHorizontal(int y, int x, int[][]cells)
	{
		if (x >= cells[y].length-6)
			return false;		
		
		//clear before?
		boolean leftClear=false;
		if (x==0)
			leftClear=true;
		else
			leftClear=(isDarkValue(cells[y][x-1]))?false:true;
		
		
		//clear after?
		boolean rightClear=true;
		if (x>=cells[y].length-7)
			rightClear=true;		
		else
			rightClear=(isDarkValue(cells[y][x+7]))?false:true;			
		
		//Any direction is ok!
		if (leftClear && 
			isDarkValue(cells[y][x]) && 
			!isDarkValue(cells[y][x+1]) && 
			isDarkValue(cells[y][x+2]) && 
			isDarkValue(cells[y][x+3]) && 
			isDarkValue(cells[y][x+4]) && 
			!isDarkValue(cells[y][x+5]) && 
			isDarkValue(cells[y][x+6]) &&
			rightClear
			)
			return true;
		else
			return false;
	}	
	
	
	
	/**
	 *  Direction now down and right!!!
	 *  
	 *  for position 0,0
	 *  
	 *     First 4 dots must be clear
	 *     |   At this position must be dark
	 *     |   |   At this position must be dark
     *     |   |   |        All dots must be notset (full stop)
     *     |   |   |        |
	 *     .| X X O X X X X....
	 * 		^-- Either this is black and this white
	 *          or this is white and this black
	 *          O X O X O X O 
	 *          X O X O X O X
	 *          X O X O X O X    
	 *          O X O X O X O 
	 *          O O X O X O X
	 *          X O X O O O X
	 *          X O X O X X X
	 *          X O X O O O X
	 *          O X O X O X O 
	 *          X O X O X O X
	 *          X O X O X O X    
	 *          O X O X O X O 
	 *          O O X . . . .
	 *          ^^| this is dark but must have been light
	 *          |	
	 *          dissmiss if last reads ones read matches the first   
	 */
	private boolean hasFinderVerticalFull(int y, int x, int cells[][])
	{
		//No space@
		if (y >= cells.length-6)
			return false;
		
		//Up to four cells above must be light
		boolean topClear=true;
		// The same pattern as hasFinderVertical, but this one wants up to four light cells on one
		// side, and either side is enough. Past the grid edge counts as clear, so a pattern
		// touching the edge always passes this check.
		if (y==0)
		{
			topClear=true;
		}
		else //Check above is clar
		{
			topClear = (isDarkValue(cells[y-1][x]))?false:true;
			if (y>=2)
				topClear=(topClear && !isDarkValue(cells[y-2][x]))?true:false;
			if (y>=3)
				topClear=(topClear && !isDarkValue(cells[y-3][x]))?true:false;
			if (y>=4)
				topClear=(topClear && !isDarkValue(cells[y-4][x]))?true:false;
		}

		//No dots there
		boolean bottomClear=true;
		if (y>=cells.length-7)
		{
			bottomClear=true;
		}
		else //Check below is clar
		{
			bottomClear = (isDarkValue(cells[y+7][x]))?false:true;
			if (y<cells.length-8)
				bottomClear=(bottomClear && !isDarkValue(cells[y+8][x]))?true:false;
			if (y<cells.length-9)
				bottomClear=(bottomClear && !isDarkValue(cells[y+9][x]))?true:false;
			if (y<cells.length-10)
				bottomClear=(bottomClear && !isDarkValue(cells[y+10][x]))?true:false;
		}
		
		//Pattern matches
		if (
			isDarkValue(cells[y][x]) &&
			!isDarkValue(cells[y+1][x]) && 
			isDarkValue(cells[y+2][x]) && 
			isDarkValue(cells[y+3][x])  && 
			isDarkValue(cells[y+4][x]) && 
			!isDarkValue(cells[y+5][x]) && 
			isDarkValue(cells[y+6][x]) && 
			(topClear==true || bottomClear==true)
			)
		{
			return true;				
		}
		else
		{
			return false;
		}		
	}
	

	/**
	 *  Scans for full finder (first x line then y andy)
	 *  Mock
	 *  XXXXXXXOOOOOOOX Light before
	 *  OOOOOOOXXXXXXXX Light after
	 *  XOOOOOXOOOOOOOO Dark before
	 *  XOXXXOXOOOOOOOO Dark before
	 *  XOOOOOXOOOOOOOO Dark after
	 *  XXXXXXX <- Matches if | true or |
	 */
	private boolean hasFinderHorizontalFull(int y, int x, int[][]cells)
	{
		// The row form of hasFinderVerticalFull. x+6 must be inside the row.
		if (x >= cells[y].length-6)
			return false;		
		
		//clear before?
		boolean leftClear=true;
		if (x==0)
			leftClear=true;
		else
		{
			leftClear=(isDarkValue(cells[y][x-1]))?false:true;
			if (x>=2)
				leftClear=(leftClear && !isDarkValue(cells[y][x-2]))?true:false;		
			if (x>=3)
				leftClear=(leftClear && !isDarkValue(cells[y][x-3]))?true:false;
			if (x>=4)
				leftClear=(leftClear && !isDarkValue(cells[y][x-4]))?true:false;			
		}
		
		//clear after?
		boolean rightClear=true;
		if (x>=cells[y].length-7)
			rightClear=true;		
		else
		{
			rightClear=(isDarkValue(cells[y][x+7]))?false:true;
			if (x<cells.length-8)
				rightClear=(rightClear && !isDarkValue(cells[y][x+8]))?true:false;
			if (x<cells.length-9)
				rightClear=(rightClear && !isDarkValue(cells[y][x+9]))?true:false;
			if (x<cells.length-10)
				rightClear=(rightClear && !isDarkValue(cells[y][x+10]))?true:false;
		}
		
		//Any direction is ok!
		if (isDarkValue(cells[y][x]) &&
			!isDarkValue(cells[y][x+1]) && 
			isDarkValue(cells[y][x+2]) && 
			isDarkValue(cells[y][x+3]) &&  
			isDarkValue(cells[y][x+4]) && 
			!isDarkValue(cells[y][x+5]) && 
			isDarkValue(cells[y][x+6]) && 
			(leftClear==true || rightClear==true))
		{
			return true;				
		}
		else
		{
			return false;
		}		
	}	
	
	
	/** 
	 *  X = y
	 *  O = y
	 *  . = y+1 same color as x
	 *  l = length
	 *  
	 *  x
	 *  x
	 *  x.OOlXX.
	 *    d
	 *  d = 2
	 *  return l+d = 6
	 */
	private int countRunVertical(int y, int x, int[][]cells)
	{
		// Length of the same-colored run going down from (y, x), including the start cell, so it
		// is at least 1.
		int l = 1;

		//Find next
		int ny = y+1;
		while ( ny < cells.length)
		{
			if (isDarkValue(cells[ny][x]) == isDarkValue(cells[y][x]))
			{
				l++;
				ny++;
			}
			else
				break;	
		}
		return l;
	}

	/**
	 * 	x OO...
	 */
	private int countRunHorizontal(int y, int x, int[][]cells)
	{
		// Same as countRunVertical, going right along the row.
		int l = 1;

		//Find next
		int nx = x+1;
		while ( nx < cells[y].length)
		{
			if (isDarkValue(cells[y][nx]) == isDarkValue(cells[y][x]))
			{
				l++;
				nx++;
			}
			else
				break;	
		}
		return l;
	}

	
	
	/**
		x O...
		.O..
		OOX.
	*/
	private int runStartVertical(int y, int x, int[][]cells)
	{
		//Not the start of a run
		if ( y >= 1 && (isDarkValue(cells[y-1][x]) == isDarkValue(cells[y][x]) ) )
			return 0;

		// Reached only when y is 0 or the cell above has the other color, so each run is measured
		// once, from its first cell.
		return countRunVertical(y, x, cells);
	}
	
	/** 
		x O....
		.OOOX.
	*/
	private int runStartHorizontal(int y, int x, int[][]cells)
	{
		//Not the start of a run
		if ( x >= 1 && (isDarkValue(cells[y][x-1]) == isDarkValue(cells[y][x])) )
			return 0;

		// Reached only when x is 0 or the cell to the left has the other color.
		return countRunHorizontal(y, x, cells);
	}
	
	

	
	/**
	 * Scores all eight masks and returns the one with the lowest penalty
	 */
	private int chooseMask(int errorCorrection, int version)
	{
		// Scores all eight masks on copies. Format and version bits for each candidate are drawn
		// into its copy, so they are scored too. A level other than L, M, Q or H gets ecc 0, the
		// same as M.
		int[] s = new int[8];
		int[] n1 = new int[8];
		int[] n2 = new int[8];
		int[] n3 = new int[8];
		int[] n4 = new int[8];
		int ecc,fmt;

		
		//Generate masked version and score it		
		for (int i = 0; i < 8; i++)
		{
			ecc = 0;
			// The ecc bits are L=1, M=0, Q=3, H=2. embedFormatAndMask repeats this mapping, and
			// the two must agree.
			if (errorCorrection == ErrorCorrectionLevel.L)
				ecc = 1;
			if (errorCorrection == ErrorCorrectionLevel.M)
				ecc = 0;			
			if (errorCorrection == ErrorCorrectionLevel.Q)
				ecc = 3;
			if (errorCorrection == ErrorCorrectionLevel.H)
				ecc = 2;
			
			//Each bit still needs to be inserted.
			fmt = ecc << 3;
			// The result is the index into FORMAT_CODES: Q with mask 5 gives 24 | 5 = 29.
			fmt = fmt | i;
			int[][]masked = this.applyMask(i);

			drawFormatBits(masked, fmt);
			drawVersionBits(masked, version, false);
			
			//Score!
			n1[i] = 0;
			n2[i] = 0;
			n3[i] = 0;
			n4[i] = 0;
			int dark = 0;
			
			
			//Horizontal runs (dark + light) longer than 5 get 3 points plus 1 for each additional module
			for (int y = 0; y < this.height; y++)
			{
				for (int x = 0; x < this.width; x++)
				{
					int l = countRunHorizontal(y, x, masked);
					
					// A run of 7 scores 3 + 2 = 5. The skip below restarts counting after the run,
					// so each run counts once.
					if (l > 5)
						n1[i] += 3 + (l - 5);

					//Skip to the end of the run
					x += l - 1;
				}
			}
				

			//Vertical runs (dark + light) longer than 5 get 3 points plus 1 for each additional module
			for (int x = 0; x < this.width; x++)
			{
				for (int y = 0; y < this.height; y++)
				{
					int l = countRunVertical(y, x, masked);
					if (l > 5)
						n1[i] += 3 + (l - 5);

					//Skip to the end of the run
					y += l - 1;
				}
			}
			

			//Uniform blocks (dark or light) of 2x2 or larger get 3*(h-1)*(w-1) points
			boolean[][] visited = new boolean[this.height][this.width];			
			for (int x = 0; x < this.width; x++)
			{
				for (int y = 0; y < this.height; y++)
				{
					visited[y][x] = false;
				}
			}
					
			// Column-major scan. visited carries over between starts, so rectangles found earlier
			// claim their cells first.
			for (int x = 0; x < this.width; x++)
			{
				for (int y = 0; y < this.height; y++)
				{
					int[] data = this.measureRectangle(y, x, masked,visited);
					if (data[0] > 1 && data[1] > 1)
					{
						// A 3x4 block scores 3*2*3 = 18.
						n2[i] += 3 * (data[0] - 1)	* (data[1] - 1);
					}
				}
			}
			 			
			
			 
			// Scan both directions for 1:1:3:1:1 (ends with 4x dark or 4x white),
			// each gets 40 points
			for (int y = 0; y < this.height; y++)
			{
				for (int x = 0; x < this.width; x++)
				{
					if (isDarkValue(masked[y][x]))
						dark++;
					
					if ( this.hasFinderVerticalFull(y, x, masked))
					{
						n3[i] += 40;
					}
					
					if ( this.hasFinderHorizontalFull(y, x, masked))
					{
						n3[i] += 40;
					}
				}
			}
		
			 	
			//Deviation from fifty percent.
			int total = masked.length*masked[0].length;
			int nbrLen[] = {9,8,7,6,5,4,3,2,1,0,0,1,2,3,4,5,6,7,8,9,9};
			
			//How much percent from 50?					
			int diff = 0;
			// The percent is rounded down by integer division. For example, 250 dark cells of 441
			// gives 56, so diff is 6, k is 1 and the penalty is 10 points.
			int percent = 100*dark/total;
			if (percent >= 50)
				diff = percent-50;					
			if (percent < 50)
				diff = 50-percent;
			
			//If it's on a step point it's no deviation
			if (diff % 5 == 0 && diff > 0)
				diff--;
			
			//How many steps 5%,10%,15%... away from 
			int  k =  (int)Math.floor(diff/5);			
			// A diff that is a multiple of 5 was lowered by one, so diff 10 gives k = 1 and 10
			// points, not 20. A diff of 0 stays 0.
			n4[i] += (10*k);
		}
		

		//Total score for each mask
		for (int i = 0; i < 8; i++)
			s[i] = n1[i] + n2[i] + n3[i] + n4[i];
		
		
		
		
		//Find winner
		int winner = 0;
		// The comparison is strict, so ties go to the lowest mask index.
		for (int i = 1; i < 8; i++)
			if (s[winner] > s[i])
				winner = i;

		return winner ;
	}

	
	/**
	 *  Code that finds the mask identity
	 */
	@SuppressWarnings("unused")
	private int  chooseMaskDebug()
	{
		int[] s = new int[8];
		int[] n1 = new int[8];
		int[] n2 = new int[8];
		int[] n3 = new int[8];
		int[] n4 = new int[8];

		//Generate masked version and score it		
		for (int i = 0; i < 8; i++)
		{
			
			int[][]masked = this.applyMask(i);
			
			//Score the masks
			n1[i] = 0;
			n2[i] = 0;
			n3[i] = 0;
			n4[i] = 0;
			int dark = 0;
			
			for (int y = 0; y < this.height; y++)
			{
				for (int x = 0; x < this.width; x++)
				{
					if (isDarkValue(masked[y][x]))
						dark++;

					//Horizontal runs (dark + light) longer than 5 get 3 points plus 1 for each additional module
					int l = this.runStartHorizontal(y, x, masked);
					
					if (l > 5)
						n1[i] += 3 + (l - 5);

					//Vertical runs (dark + light) longer than 5 get 3 points plus 1 for each additional module
					l = this.runStartVertical(y, x, masked);
					if (l > 5)
						n1[i] += 3 + (l - 5);

					// Scan both directions for 1:1:3:1:1 (ends with 4x dark or 4x white),
					// each gets 40 points
					if ( this.hasFinderVertical(y, x, masked))
						n3[i] += 40;
					if ( this.hasFinderHorizontal(y, x, masked))
						n3[i] += 40;

					//Each uniform 2x2 block (dark or light) gets 3 points
					if (this.uniformBlock(y, x, masked) > 0)
						n2[i] += 3;

				}
			}

			//Deviation from fifty percent.
			int total = masked.length*masked[0].length;
			int[] nbrLen = new int[]{9,8,7,6,5,4,3,2,1,0,0,1,2,3,4,5,6,7,8,9,9};
			
			//How much percent from 50?					
			int diff = 0;
			int percent = 100*dark/total;
			if (percent >= 50)
				diff = percent-50;					
			if (percent < 50)
				diff = 50-percent;
			
			//If it's on a step point it's no deviation
			if (diff % 5 == 0 && diff > 0)
				diff--;
			
			//How many steps 5%,10%,15%... away from 
			int  k =  (int)Math.floor(diff/5);			
			n4[i] += (10*k);
			System.out.println("Deviation="+(10*k));
			
		}

		//Total score for each mask
		for (int i = 0; i < 8; i++)
			s[i] = n1[i] + n2[i] + n3[i] + n4[i];
		
		//Find winner
		int winner = 0;
		for (int i = 1; i < 8; i++)
			if (s[winner] > s[i])
				winner = i;

		return winner ;
	}	
	
	
	/** 
	 *   Generates a masked version of the qr code
	 */
	private int[][] applyMask(int maskId)
	{
		// Returns a new grid and leaves this.modules as it is. Only cells holding LIGHT, DARK or
		// UNSET are rewritten; all others are copied, so function patterns and format and version
		// bits survive. UNSET counts as light, so no rewritten cell stays UNSET.
		int[][] m = new int[this.height][this.width];

		//Copy this qr code to m
		for (int y = 0; y < this.height; y++)
		{
			for (int x = 0; x < this.width; x++)
			{
				m[y][x] = this.modules[y][x];
			}
		}

		int mask = 0;

		//Mask out current version
		for (int y = 0; y < this.height; y++)
		{
			for (int x = 0; x < this.width; x++)
			{
				if (maskId == 0) 
					mask = (y + x) % 2;
				
				if (maskId == 1) 
					mask = y % 2;
				
				if (maskId == 2) 
					mask = x % 3;
				
				if (maskId == 3) 
					mask = (y + x) % 3;
				
				if (maskId == 4) 
					mask = (int)(Math.floor(y/2)+Math.floor(x/3)) % 2;
				
				if (maskId == 5) 
					mask = ((y*x) % 2) + ((y*x) % 3); 
				
				if (maskId == 6) 
					mask = (((y*x) % 2) + ((y*x) % 3)) % 2;
				
				if (maskId == 7) 
					mask = ( ((y*x) % 3) + ((y+x) % 2)) % 2;
				
				// A formula result of 0 marks a cell to flip. From here on, 1 means flip and 0
				// means keep.
				if (mask == 0)
					mask = 1;
				else 
					mask = 0;
				
				//Only data cells (light, dark or unset) are flipped
				boolean keepCell = true; 
				if (this.modules[x][y] == QrMatrix.LIGHT)
					keepCell = false;
				if (this.modules[x][y] == QrMatrix.DARK)
					keepCell = false;
				if (this.modules[x][y] == QrMatrix.UNSET)
					keepCell = false;
				
				if (keepCell == false)
				{
					//Light cells get new values as dark when mask=1
					if (!isDarkValue(this.modules[x][y]))
					{
						if ( mask == 0)
							m[x][y] = QrMatrix.LIGHT;
						else
							m[x][y] = QrMatrix.DARK;
					}
					else if (isDarkValue(this.modules[x][y]))
					{
						if ( mask == 1)
							m[x][y] = QrMatrix.LIGHT;
						else
							m[x][y] = QrMatrix.DARK;				
					}
				}
			}
		}
		
		return m;
	}

	/**
	 * Both corners are included. Nothing is drawn unless sy <= ey and sx <= ex.
	 */
	private void fillRect(int sy, int sx, int ey, int ex, int value)
	{
		for (int y = sy; y <= ey; y++)
		{
			for (int x = sx; x <= ex; x++)
			{
				this.setModule(y, x, value);
			}
		}
	}

	/**
	 * Vertical when sx equals ex, otherwise horizontal along row sy, in which case ey is not read.
	 * Both ends are included.
	 */
	private void drawLine(int sy, int sx, int ey, int ex, int value)
	{
		if (sx == ex)
		{
			for (int y = sy; y <= ey; y++)
			{
				setModule(y, sx, value);
			}
		}
		else
		{
			for (int x = sx; x <= ex; x++)
			{
				setModule(sy, x, value);
			}
		}
	}

	/** 
	 *   Draws the format bits, or blanks them when fmt is -1
	 */
	protected void drawFormatBits(int[][] modules, int fmt)
	{
		// fmt must be -1 for blank or 0 to 31. Each of the 15 bits is written twice: the first 8
		// along row 8 and up column 8 from the bottom, the other 7 along row 8 at the right and up
		// column 8 at the top.
		BitBuffer fmtBuffer = new BitBuffer();
		
		//Blank
		if (fmt == -1)
		{
			fmtBuffer.appendBits(0, 15);			
		}
		else
		{
			String value = FORMAT_CODES[fmt];
			fmtBuffer.appendBits(new BigInteger(value,2).intValue(),15);
		}
		
		// Row 8 takes columns 0 to 5, then 7 and 8, skipping timing column 6. Column 8 takes rows
		// height-1 down to height-8.
		for (int i = 0; i <= 7; i++)
		{
			int bitColor;
			if (fmtBuffer.readLast(1) != 0)
				bitColor = QrMatrix.FORMAT_ON;
			else
				bitColor = QrMatrix.FORMAT_OFF;
			
			// Vertical part
			if (i <= 5)
				setCell(modules,8, i,bitColor);
			else
				setCell(modules, 8, i + 1,bitColor);
			
			setCell(modules, this.height - 1 - i, 8,bitColor);
		}
		
		for (int i = 0; i < 7; i++)
		{
			int bitColor;
			if (fmtBuffer.readLast(1) != 0)
				bitColor = QrMatrix.FORMAT_ON;
			else
				bitColor = QrMatrix.FORMAT_OFF;

			// Horisontal part
			setCell(modules, 8, this.width - 7 + i,bitColor );

			// Column 8 takes row 7, then rows 5 down to 0, skipping timing row 6.
			if (i == 0)
				setCell(modules, 7 - i, 8,bitColor );
			else
				setCell(modules, 6 - i, 8,bitColor );
		}
		
		// This cell is FORMAT_ON for every fmt, including the blank -1.
		setCell(modules, 8, this.width - 8, QrMatrix.FORMAT_ON);
	}

	/** 
	 *   Pasted on but only works with version>=7
	 */
	protected void drawVersionBits(int [][]modules,int version, boolean blank)
	{
		// Versions below 7 carry no version bits.
		if (version < 7)
			return;
		
		BitBuffer fmtBuffer = new BitBuffer();
		
		//Blank
		if (blank == true)
		{
			fmtBuffer.appendBits(0, 18);			
		}
		else
		{
			int value = this.VERSION_CODES[version-7];
			fmtBuffer.appendBits(value,18);
		}
		
		
		for (int i = 0; i <= 17; i++)
		{
			int bitColor = QrMatrix.VERSION_OFF;
			if (fmtBuffer.readLast(1) == 1)
				bitColor = QrMatrix.VERSION_ON;
			
			
			// Bit i goes to row i/3, column i%3 of the 6x3 block left of the top-right finder, and
			// transposed into the block above the bottom-left finder. For example, i = 7 lands at
			// (2, width-10) and (height-10, 2).
			int col = i % 3;
			int row = (int)Math.floor(i/3);
			
			setCell(modules, row, this.width - 11 + col, bitColor);
			
			setCell(modules, this.height - 11 + col, row, bitColor);
		}
		
	}
	
	
	
	
	/** Determines mask, adds ecc + mask to modules and colors it on the matrix.
	 *  The masked result replaces modules.
	 */
	protected void embedFormatAndMask(int errorCorrectionLevel)
	{
		//Choose correct mask and do it
		int mask = 0;
		
		int ecc = 0;
		if (errorCorrectionLevel == ErrorCorrectionLevel.L)
			ecc = 1;
		if (errorCorrectionLevel == ErrorCorrectionLevel.M)
			ecc = 0;			
		if (errorCorrectionLevel == ErrorCorrectionLevel.Q)
			ecc = 3;
		if (errorCorrectionLevel == ErrorCorrectionLevel.H)
			ecc = 2;
		int fmt = ecc << 3;
		
		//Choose mask
		mask = this.chooseMask(errorCorrectionLevel,this.version);
		
		//Each bit still need to be inserted
		fmt = fmt | mask;		
		// The final bits go into modules before masking. applyMask copies these cells as they are,
		// so they carry into the result. Call this after placeData.
		drawFormatBits(this.modules,fmt);	
		drawVersionBits(this.modules, this.version, false);
		
		//Generate masked version and keep it
		int[][]masked = this.applyMask(mask);
		this.modules = masked;
	}

	/**
	 * Writes each byte most significant bit first, into UNSET cells only. Finders, separators,
	 * alignments, timing and the reserved format and version areas are therefore skipped. Both
	 * cursors start one past the right edge, on the last and second-to-last row.
	 */
	protected void placeData(int[] data)
	{	
		//Position cursor in both directions.
		//Stop cursor at: x<0 and set y=y-2
		//x is left and right limit
		//y is updated after x limit
		
		//The alternation is between the two cursors
		
		int[]flowControl = new int[3];
		int[]bottomCursor = new int[3];
		int[]curActive = null;

		//Set the defaults
		bottomCursor[0] = this.height-1;
		bottomCursor[1] = this.width ; //Start from right
		bottomCursor[2] = -1; //Counting right to left
		
		flowControl[0] = this.height-2;
		flowControl[1] = this.width;
		flowControl[2] = -1; //Counting right to left
		
		//Start a bottom going towards left
		boolean isPlacingTopOne = true;		
		
		boolean dataFinished = false;
		
		int bitCount=0;
		
		//Loop through all bytes to be placed
		for (int byteIndex = 0; byteIndex < data.length && bitCount >= 0;byteIndex++)
		{
			//Move through the user data bitwise
			//Value set to 256 for bitshifting
			int m = 0x0100;
			// m starts at 0x100 and is shifted before use, so the first bit tested is 0x80.
			for (int bitIndex = 0; bitIndex <= 7; bitIndex++)
			{
				bitCount++;
				m = (m >> 1);
				
				boolean foundNextValidCell = false;
				
				// The turn passes to the other cursor even when the cell reached is already taken,
				// so a rejected cell still uses up that cursor's turn.
				while (foundNextValidCell == false)
				{
					if (isPlacingTopOne == true)
					{
						curActive = bottomCursor;
						this.advanceCursor(bottomCursor);
					}	
					else
					{
						curActive = flowControl;
						this.advanceCursor(flowControl);
					}							
					
					//Take all none set cells
					if (this.modules[curActive[0]][curActive[1]] == QrMatrix.UNSET)
						foundNextValidCell = true;

					//Switch order
					isPlacingTopOne = !isPlacingTopOne;					
				}//While found next valid cell

				//Set dark or light based on what the the cursor bit is set to
				if ((data[byteIndex] & m) != 0)
				{
					setModule(curActive[0],curActive[1], QrMatrix.DARK);
				}
				else
				{
					setModule(curActive[0],curActive[1], QrMatrix.LIGHT);
				}
				
			}//For i
		}//For j
	}
	
	/**
	 * cur holds {row, column, step}. Each call moves one column in the step direction. On leaving
	 * either side, the column is clamped to the edge, the row moves up two and the direction
	 * flips, so each cursor sweeps every other row. From row 7 or 8 it moves up three instead, 8
	 * to 5 and 7 to 4, so row 6, which holds the timing pattern, is never entered. The loop body
	 * runs once.
	 */
	protected void advanceCursor(int[]cur)
	{
		boolean done = false;

		while (done == false)
		{
			//Move towards destination
			cur[1]+=cur[2];
			
			//Switch to an alternative colum when cursor gets 
			//past 0 or this.width
			if (cur[1] < 0)
			{
				//Step across left edge stopping at 0
				cur[1] = 0;
				
				if (cur[0] != 7 && cur[0] != 8 )
					cur[0]-=2;
				else
					cur[0]-=3;
				
				cur[2]=1; //Change direction now				
			}
							
			if (cur[1] >= this.width)
			{
				//reached end
				cur[1] = this.width-1;
				
				if (cur[0] != 7 && cur[0] != 8 )
					cur[0]-=2;
				else
					cur[0]-=3;
				
				cur[2]=-1;  //Change direction now								
			}
			
			//Break out
			done = true;
		}
	}
	public void printMatrix()
	{
		
		for (int y = 0; y < this.getWidth(); y++)
		{
			System.out.println("");
			for (int x = 0; x < this.getHeight(); x++)
			{
				if (isDark(x, y))
					System.out.print("X");
				else
					System.out.print(".");
			}
		}
	}
	
	private void previewMask(int maskToPreview) 
	{
		int[][]backup = this.modules;
		this.modules = applyMask(maskToPreview);
		this.modules = backup;		 
	}
	
	public void printCells(int[][]cells)
	{
		for (int y = 0; y < this.getWidth(); y++)
		{
			System.out.println("");
			for (int x = 0; x < this.getHeight(); x++)
			{
				if (this.isDarkAt(cells,x, y))
					System.out.print("X");
				else
					System.out.print(".");
			}
		}
	}
	
}
