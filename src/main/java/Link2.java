/**
 * Two-lane road built from two Link1 lanes between matching subNodes of two Node2s. update decides
 * moves first and applies them afterwards, as Link1 does, and also lets a blocked car step
 * sideways into the other lane. changeLane counts those steps and passby counts the cars, zero to
 * two, that left into the toNodes this tick.
 */
public class Link2 implements TrafficConstants
{
	public Link1 subLink[];
	private int length, direct, changeLane;
	private int passby;
	
	public Link2(Node2 fNodes, Node2 tNodes, int dir, int len)
	{
		length = len;
		direct = dir;
		
		changeLane = 0;
		passby = 0;
		subLink = new Link1[2];
		for(int i=0; i<2; i++)
		{
			subLink[i] = new Link1(fNodes.subNode[i],
			                              tNodes.subNode[i],
																		dir,
																		len);
		}
	}
	
	public int getChangeLane()
	{
		return changeLane;
	}
	
	public int getDirect()
	{
		return direct;
	}
	
	public int getLength()
	{
		return length;
	}
	
	public int getPassby()
	{
		return passby;
	}
	
	private void resetChangeLane()
	{
		changeLane = 0;
	}
	
	public void update()
	{
		this.resetChangeLane();
		passby = 0;
		int moved[][] = new int[2][length];
		for(int i=0; i<length; i++)
		{
			moved[0][i] = 0;
			moved[1][i] = 0;
		}
		
		for(int i=0; i<2; i++)
		{
			Vehicle car = subLink[i].getSite( 0 );
			if( car != null)
			if( (subLink[i].getToNode().getStatus() == null)&& (!subLink[i].getToNode().getForbid()) )
			{
				moved[i][0] = 1;
				car.setVelocity( 1 );
			}
		}
		
		for(int i=0; i<2; i++)
		for(int j=1; j<length; j++)
		{
			Vehicle car = subLink[i].getSite( j );
			if( car != null )
			if(subLink[i].getSite( j-1 ) == null )
			{
				car.setVelocity( 1 );
				moved[i][j] = 1;
			}
			
			else
			{
				// blocked: change lane if the other lane is free around this site
				if( j<length-1 )
				if( subLink[1-i].getSite( j )==null )
				if( subLink[1-i].getSite( j-1 )==null )
				if( subLink[1-i].getSite( j+1 )==null )
				{ 
					moved[i][j] = -1;
					changeLane++;
				}
			}
		}
		
		// Entry from the fromNodes runs before any decided move is applied, so it fills only a
		// last site that was already empty.
		for(int i=0; i<2; i++)
		{
			subLink[i].updateFmNd();
		}
		for(int i=0; i<2; i++)
		{
			if( moved[i][0] == 1 )
			{
				Vehicle car = subLink[i].getSite( 0 );
				subLink[i].getToNode().setStatus( car );
				subLink[i].setSite( null, 0 );
				passby++;
			}
		}
		
		for(int i=0; i<2; i++)
		for(int j=1; j<length; j++)
		if( moved[i][j] == 1 )
		{
			Vehicle car = subLink[i].getSite( j );
			subLink[i].setSite( car, j-1 );
			subLink[i].setSite( null, j );
		}
		else 
		if( moved[i][j] == -1 )
		{
			Vehicle car = subLink[i].getSite( j );
			subLink[1-i].setSite( car, j );
			subLink[i].setSite( null, j );
		}
	}
}
