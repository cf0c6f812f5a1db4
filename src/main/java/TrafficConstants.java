/*
 *Interface TrafficConstants定义交通流CA模型参数以及全局变量
 */
public interface TrafficConstants
{

	/**
	 * Direction codes 1 to 4, stored in Vehicle and switched on when drawing.
	 */
	public static final int NORTH = 1;
	public static final int EAST = 2;
	public static final int SOUTH = 3;
	public static final int WEST = 4;
	public static final int carWid = 8;
	public static final int carLen = 12;
	public static final int siteLength = 20;
	public static final int XBlock = 10;
	public static final int YBlock = 10;
	public static final int Lx = 9;
	public static final int Ly = 7;
	/**
	 * Equals Traffic's total sites: 200 intersection sites, 100 horizontal links of 9 and 100
	 * vertical links of two 7-site lanes.
	 */
	public static final int siteNo = 2500;
	public static final int Bx = 220;
	public static final int By = 160;
	public static final int siteNo2Lane = 1600;
	public static final int MaxWaitTime = 18;
	/**
	 * Timer delay in milliseconds, so a step runs every half second.
	 */
	public static final int ONE_SECOND = 500;
}
