import java.awt.Point;

/**
 * Two Node1 cells, one per lane. The second sits 20 px lower for NORTH or SOUTH, otherwise 20 px
 * to the right.
 */
public class Node2 implements TrafficConstants 
{
	
	public Node1 subNode[];
	private int directTo;

	public Node2(Node1 n1, Node1 n2, int dt)
	{
		subNode = new Node1[2];
		subNode[0] = n1;
		subNode[1] = n2;
		
		directTo = dt;
		
	}
	
	public Node2(Point p, float pt, int dt)
	{
		Point p2;
		if(dt==NORTH||dt==SOUTH) p2 = new Point(p.x, p.y+siteLength);
		else  p2 = new Point(p.x+siteLength, p.y);
		subNode = new Node1[2];
		subNode[0] = new Node1(p, pt);
		subNode[1] = new Node1(p2, pt);
		
		directTo = dt;
		
	}
	
	public void update()
	{
		subNode[0].update();
		subNode[1].update();
		
		int from;
		// For EAST or SOUTH a car crosses from subNode[0] to subNode[1], otherwise the other way.
		// Only a car heading directTo that has waited more than one tick moves, and both cells
		// stay forbidden.
		if (directTo==EAST||directTo==SOUTH)
		{
			from = 0;
		}
		else 
		{
			from = 1;
		}
		Vehicle car = subNode[from].getStatus();
		
		if( car != null)
		if( car.getDirection() == directTo )
		if( car.getWaitTime() > 1 )
		if( subNode[1-from].getStatus() == null )
     	if( !subNode[1-from].getForbid() )
 		{
 			car.setVelocity( 1 );
 			subNode[1-from].setStatus( car );
 			subNode[1-from].setForbid(true);
 			subNode[from].setStatus( null );
 			subNode[from].setForbid( true );
 		}
	}
}
