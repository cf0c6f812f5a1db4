/*
 * Paints the static city map behind the traffic graphic: a black 2200x1600 outline, white dashed
 * lines, a grid of gray blocks and white direction arrows. Each arrow is a seven-point polygon
 * written into the shared xPoly/yPoly buffers by a def*Arrow method. Each define must be followed
 * by its fillPolygon before the next define overwrites the buffers. The fixed preferred size, also
 * returned as the minimum, keeps the panel at full size inside a scroll pane.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class Street extends JPanel implements TrafficConstants
{

	private int xPoly[], yPoly[];

	public Street(  )
	{
		xPoly = new int[7];
		yPoly = new int[7];
	}

	/**
	 * Tip at x+32; the head base at x+18 spans y+8 to y+20, and the shaft y+12 to y+17 runs back
	 * to x+8. The other three methods draw the same shape rotated.
	 */
	private void defEArrow( int x, int y )
	{
		xPoly[0] = x+32;
		xPoly[1] = x+18;
		xPoly[2] = x+18;
		xPoly[3] = x+8;
		xPoly[4] = x+8;
		xPoly[5] = x+18;
		xPoly[6] = x+18;

		yPoly[0] = y+14;
		yPoly[1] = y+20;
		yPoly[2] = y+17;
		yPoly[3] = y+17;
		yPoly[4] = y+12;
		yPoly[5] = y+12;
		yPoly[6] = y+8;
	}

	private void defNArrow( int x, int y )
	{
		xPoly[0] = x+14;
		xPoly[1] = x+20;
		xPoly[2] = x+17;
		xPoly[3] = x+17;
		xPoly[4] = x+12;
		xPoly[5] = x+12;
		xPoly[6] = x+8;

		yPoly[0] = y+8;
		yPoly[1] = y+22;
		yPoly[2] = y+22;
		yPoly[3] = y+32;
		yPoly[4] = y+32;
		yPoly[5] = y+22;
		yPoly[6] = y+22;
	}

	private void defSArrow( int x, int y )
	{
		xPoly[0] = x+14;
		xPoly[1] = x+20;
		xPoly[2] = x+17;
		xPoly[3] = x+17;
		xPoly[4] = x+12;
		xPoly[5] = x+12;
		xPoly[6] = x+8;

		yPoly[0] = y+32;
		yPoly[1] = y+18;
		yPoly[2] = y+18;
		yPoly[3] = y+8;
		yPoly[4] = y+8;
		yPoly[5] = y+18;
		yPoly[6] = y+18;
	}

	private void defWArrow( int x, int y )
	{
		xPoly[0] = x+8;
		xPoly[1] = x+20;
		xPoly[2] = x+20;
		xPoly[3] = x+32;
		xPoly[4] = x+32;
		xPoly[5] = x+20;
		xPoly[6] = x+20;

		yPoly[0] = y+14;
		yPoly[1] = y+20;
		yPoly[2] = y+17;
		yPoly[3] = y+17;
		yPoly[4] = y+12;
		yPoly[5] = y+12;
		yPoly[6] = y+8;
	}

	public Dimension getMinimumSize(  )
	{
		return getPreferredSize(  );
	}

	public Dimension getPreferredSize(  )
	{
		return new Dimension( 2200+20, 1600+20 );
	}

	public void paintComponent( Graphics g )
	{
		super.paintComponent( g  );
                              
		g.setColor( Color.black );
		g.drawRect( 10, 10, 2200, 1600 );

		g.setColor( Color.white );
		// Dashes 15 pixels long every 30 pixels, on one vertical line every Bx pixels from x=210;
		// the gray blocks drawn next cover any dash that falls on a block.
		for( int i=210; i<2200; i+=Bx )
		for( int j=10; j<1600; j+=30 )
			g.drawLine( i, j, i, j+15 );

		int blockW = 180,
        	h=140,
        	x = 10,
        	y = 10;
		g.setColor( Color.gray );

		// x steps by 220 and y by 160, giving ten columns (x=10 to 1990) by ten rows (y=10 to
		// 1450) of 180x140 blocks, with 40-pixel gaps between columns and 20-pixel gaps between
		// rows.
		while( x < 2210 )
		{
			while( y < 1610 )
			{
				g.fillRect( x, y, blockW, h );
		        y += h+20;
			}
			x += blockW+40;
			y = 10;
		}
                              
		g.setColor( Color.white );
		for( int it=0;it<5;it++ )
		{
			int originX = 210+Bx*(2*it+1)-48;
			for( int jy=0;jy<10;jy++ )
			{
				defNArrow( originX, 10+jy*By );
				g.fillPolygon( xPoly, yPoly, 7 );
			}
		} 
                              
		for( int it=0;it<5;it++ )
		{
			int originX = 10+Bx*(2*it+1)-68;
			for( int jy=0;jy<10;jy++ )
			{
				defSArrow( originX, 10+jy*By );
				g.fillPolygon( xPoly, yPoly, 7 );
			}
		} 
                              
		for( int it=0;it<5;it++ )
		{
			int originY = 10+By*(2*it+1)-48;
			for( int jy=0;jy<10;jy++ )
			{
				defEArrow( 10+Bx*jy, originY );
				g.fillPolygon( xPoly, yPoly, 7 );
			}
		} 
                              
		for( int it=0;it<5;it++ )
		{
			int originY = 170+By*(2*it+1)-48;
			for( int jy=0;jy<10;jy++ )
			{
				defWArrow( 10+Bx*jy, originY );
				g.fillPolygon( xPoly, yPoly, 7 );
			}
 		} 
	}
}
