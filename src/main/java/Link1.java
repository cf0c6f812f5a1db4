/**
 * One-lane road between two Node1 crossings, held as an array of sites where site[0] is next to
 * toNode and site[length-1] next to fromNode. update decides every move from occupancy at the
 * start of the tick and then applies the moves. A car therefore only advances into a site that was
 * empty at the start of the tick, and the front car leaves only into an empty, unforbidden toNode.
 */
public class Link1 implements TrafficConstants
{
	protected Node1 fromNode, toNode;		//正常移动，Node对应的相连的路口
	protected int length, direct;
	private int passby;
	private Vehicle [] site;
	
	public Link1(Node1 fNode, Node1 tNode)
	{
		fromNode = fNode;
		toNode = tNode;
		int fX = fNode.getPosition().x;
		int fY = fNode.getPosition().y;
		int tX = tNode.getPosition().x;
		int tY = tNode.getPosition().y;

		// Screen y grows downward, so a larger toNode y means SOUTH. Only x equality is tested, so
		// a diagonal pair counts as EAST or WEST. With a 20-pixel siteLength, nodes at y=100 and
		// y=220 give SOUTH and six sites.
		if(fX == tX)
		{
			if(fY < tY)
			{
				direct = SOUTH;		//通往南方
				length = (tY - fY) /siteLength;
			}
			else
			{	
				direct = NORTH;		//通往北方
				length = (fY - tY) /siteLength;
			}
		}

		else if(fX < tX)
		{
			direct = EAST;
			length = (tX - fX) /siteLength;
		}

		else
		{
			direct = WEST;
			length = (fX - tX) /siteLength;
		}
	     
		passby = 0;
		site = new Vehicle[length];
		for(int i=0; i<length; i++)
			site[i] = null;
		
	}
	
	public Link1(Node1 fNode, Node1 tNode, int dir, int len)
	{
		fromNode = fNode;
		toNode = tNode;
		direct = dir;
		length = len;
		passby = 0;
		site = new Vehicle [length];
		for(int i=0; i<length; i++)
			site[i] = null;
	}
	
	public int getDirect()
	{
		return direct;
	}
	
	public Node1 getFromNode()
	{
		return fromNode;
	}
	
	public int getLength()
	{
		return length;
	}
	
	public int getPassby()
	{
		return passby;
	}
	
	public Vehicle getSite(int i)
	{
		return site[i];
	}
	
	public Node1 getToNode()
	{
		return toNode;
	}
	
	public void setSite(Vehicle car, int i)
	{
		site[i] = car;
	}
	
	public void update()
	{
		int [] moved = new int [length];
		for(int i=0; i<length; i++)
			moved[i] = 0;
		passby = 0;
		
		// Move the vehicle to the toNode.                    
		if(site[0]!= null)
		{
			if((toNode.getStatus() == null) && (!toNode.getForbid()))
			{
				moved[0] = 1;
				site[0].setVelocity(1);
			}
		}
		
		//Car i can move
		for(int i=1; i<length; i++)
		{
			if(site[i]!= null)
			if(site[i-1]==null)
			{
				 site[i].setVelocity(1);
			 	 moved[i] = 1;
		    }	
		}
		//Update the vehicle from fromnode,	
		this.updateFmNd();
		
		// Make actual movement.
		for( int i=length-1; i>=1; i-- )
		{
			if( site[i] != null )
				if( moved[i] == 1 )
				{
					this.setSite( site[i], i-1 );
	 	    site[i] = null;
				}
		}
		
		//push the vehicle to toNode
		if(moved[0]==1)
		{
			toNode.setStatus( site[0] );
			site[0] =  null;
			passby = 1;
		}
	}
	
	public void updateFmNd()
	{
		Vehicle car = null;
		
		
		// The car must have waited more than one tick, past Node1's turn decision at wait time 1.
		// Setting forbid keeps the node closed this tick; Node1.update clears it once the node is
		// empty.
		if( ( car = fromNode.getStatus() ) != null )
		if( ( site[length-1] == null )  &&( car.getWaitTime()>1 ) )
		{
			// only a car heading along this link enters it
			if( car.getDirection() == direct)
			{	
				car.setVelocity( 1 );
				this.setSite( car, length - 1 );
				fromNode.setForbid( true );
				fromNode.setStatus( null );	
			}
		}
	}		
}
