import java.awt.Point;

/**
 * A crossing cell holding at most one Vehicle; while forbid is true, no car may enter.
 */
public class Node implements TrafficConstants
{
	protected Point p;
	protected Vehicle cross;
	protected boolean forbid;	//forbid come in

	public Node(Point p0)
	{
		p = p0;
		cross = null;
		forbid = false;
	}
	
	public boolean getForbid()
	{
		return forbid;
	}
							
	public Point getPosition()
	{
		return p;
	}
							
	/**
	 * public Vehicle getStatus()
	 *
	 * Function: To get the vehicle stay in the node
	 * return :  if no vehicle return null otheriewise return
	 *           Vehicle
	 */						
	public Vehicle getStatus()
	{
		return cross;
	}
							
	/**
	 * public setForbid(boolean stat) 
	 * 
	 * function : set the stop attribute of a turn
	 * parameter: stat , true or false
	 *                 ,true mean can not go in cross
	 *                 ,false mean can go in;
	 * return:
	 * 
	 */  
							
	public void setForbid(boolean stat)
	{
		forbid = stat;
	}
							
							
	/**
	 * public void setStatus(Vehicle car)
	 *
	 * Function : to put a car in
	 * parameter:car 
	 * return :
	 *   
	 */
							
	public void setStatus(Vehicle car)
	{
		// A car makes the node forbidden and restarts its wait count. Null empties the node but
		// leaves forbid set until Node1.update clears it.
		cross = car;
		if( cross != null )
		{
			this.setForbid(true);
			cross.resetWaitTime();
		}
	}
}
