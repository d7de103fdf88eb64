/*
 * Runs Expr.main with no arguments and expects it to print false. System.out goes to a buffer and
 * is restored in the finally block, even if main throws.
 */
package com.beltavia.utc.calc.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ExprTest
{
	@Test
	void mainPrintsTheChainsValue()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut( new PrintStream( buf, true ) );
		try
		{
			Expr.main( new String[0] );
		}
		finally
		{
			System.setOut( out );
		}
		assertEquals( "false", buf.toString().trim() );
	}

}
