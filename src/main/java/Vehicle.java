/*
 *Class Vehicle定义车辆特性：颜色、朝向、车速、等待时间
 */

public class Vehicle
	implements TrafficConstants
{

	/**
	 * Colour code 1 to 8, mapped to a Color by TrafficGraphic.
	 */
	private int carColor;
	/**
	 * Zeroed by Traffic.getSumV after each read, so it holds speed since the last sample.
	 */
	private int velocity;
	/**
	 * Starts at 0; raised by incWaitTime and cleared by resetWaitTime.
	 */
	private int waitTime;
	private int direction;

	public Vehicle(int velocity, int direction, int carColor)
	{
		this.direction = direction;
		this.velocity = velocity;
		this.carColor = carColor;
		waitTime = 0;
	}

	public int getColor()
	{
		return carColor;
	}

	public int getDirection()
	{
		return direction;
	}

	public int getVelocity()
	{
		return velocity;
	}

	public int getWaitTime()
	{
		return waitTime;
	}

	public void incWaitTime()
	{
		waitTime++;
	}

	public void resetWaitTime()
	{
		waitTime = 0;
	}

	public void setDirection(int direction)
	{
		this.direction = direction;
	}

	public void setVelocity(int velocity)
	{
		this.velocity = velocity;
	}
}
