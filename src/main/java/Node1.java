import java.awt.Point;

public class Node1 extends Node
{
	protected float pturn;
	protected boolean connectTo[];
	
	
	public Node1(Point arg, float pt)
	{
		super(arg);
		pturn = pt;
		connectTo = new boolean [4];
		for(int i=0;i<4;i++)
		{
			connectTo[i] = false;
		}
	}
	
	/**
	 * dir is 1 to 4, and connectTo is indexed by dir-1.
	 */
	public boolean getConnect(int dir)
	{
		return connectTo[dir-1];
	}
	
	public void setConnect(int dir, boolean set)
	{
		connectTo[dir-1] = set;	
	}
	
	// turn the waiting car onto a connected crossing direction
	private void turnDecide()
	{
		// A north or south car turns east if connected, else west. An east or west car turns
		// north, else south. With neither connected, the direction stays.
		switch(cross.getDirection())
		{
			case NORTH :
			{
				if(connectTo[1])
				{
					cross.setDirection( EAST );
				} 
				else if(connectTo[3])
				{
					cross.setDirection( WEST );	
				}
				break;
			}
			case EAST :
			{
				if(connectTo[0])
				{
					cross.setDirection( NORTH );
				}
				else if(connectTo[2])
				{
					cross.setDirection( SOUTH );
				}
				break;
			}
			case SOUTH :
			{
				if(connectTo[1])
				{
					cross.setDirection( EAST );
				}	
				else if(connectTo[3])
				{
					cross.setDirection( WEST );
				}
				break;
			}
			case WEST :
			{
				if(connectTo[0])
				{
					cross.setDirection( NORTH );
				}
				else if(connectTo[2])
				{
					cross.setDirection( SOUTH ); 
				}
				break;
			}
		}
	}
	
	public void update()
	{
		// A forbid set during the last step is cleared only once the node is empty.
		if( (cross == null) && forbid )
		{
			forbid = false;	
		}
					
		if( cross != null )
		{
			cross.incWaitTime();
			
			// On the first tick the car turns with probability pturn. After that, every 18th tick
			// forces a turn and the count restarts at 1, so the next forced turn comes 17 updates
			// later.
			if (cross.getWaitTime() == 1)
			{
				if( (float)Math.random()<=pturn )
				{
					this.turnDecide();
				}
			}
			else if( (cross.getWaitTime()/MaxWaitTime)*MaxWaitTime == cross.getWaitTime() )
			//wait all the loop, put the turnDecide in the latter part of the loop
			{
				
				this.turnDecide();
				cross.resetWaitTime();
				cross.incWaitTime(); 
			}
		}
	}
}
