/*
 * Builds a grid road network that wraps around at its edges and fills it with cars at random. It
 * then advances the cars one step at a time and turns their positions into rectangles for drawing.
 * The constructor lays out 10 by 20 intersection sites and pairs them into 10 by 10 intersections.
 * It joins them with horizontal Link1 links and vertical Link2 links, each Link2 carrying two
 * Link1 lanes, and then seeds cars. updateTraffic moves nodes and links and tallies pass-bys and
 * lane changes; computeForDraw must run after it to refresh forDraw before getDraw is read.
 */
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

/*
 *Class Traffic定义路网上车辆
 */

public class Traffic
	implements TrafficConstants
{
//变量定义
	private Node1 subNodes[][];
	private Node2 myNode[][];
	private Vector hLink;
	private Vector vLink;
	/**
	 * Every vehicle created, wherever it sits; getSumV walks this list.
	 */
	private Vector myCar;
	private int carNo = 0;
	private int sumV = 0;
	private int changeLaneNo;
	private int passby;
	/**
	 * One row per car: x, y, width, height, colour code.
	 */
	private int forDraw[][];

	public Traffic(float density, float pturn)
   {
		subNodes = new Node1[XBlock][2 * YBlock];
		myNode = new Node2[XBlock][YBlock];
		vLink = new Vector();
		hLink = new Vector();
		myCar = new Vector();
		changeLaneNo = 0;
		passby = 0;
		int dir = 0, color = 0;
		int startX = 200;
		int startY = 160;
		for (int i = 0; i < XBlock; i++)
			for (int j = 0; j < 2 * YBlock; j++)
			{
				// Integer division tests for an even column; j = 5 gives 5/2*2 = 4, so it is odd
				// and shifted right.
				if (j == j / 2 * 2)
					subNodes[i][j] = new Node1(new Point(startX + Bx * (j / 2), startY + By * i), pturn);
				else
					subNodes[i][j] = new Node1(new Point(startX + Bx * (j / 2) + siteLength, startY + By * i), pturn);
				// Each site is filled with probability density; dir cycles directions 1 to 4 and
				// color cycles colours 1 to 8.
				if ((float) Math.random() <= density)
				{
					dir++;
					color++;
					if (dir > WEST)
						dir -= WEST;
					if (color > 8)
						color -= 8;
					Vehicle vt = new Vehicle(0, dir, color);
					myCar.addElement(vt);
					subNodes[i][j].setStatus(vt);
					carNo++;
				}
			}

		// Five passes of two rows each fill all 10 rows; even rows face EAST and odd rows WEST.
		for (int i = 0; i < YBlock / 2; i++)
			for (int j = 0; j < YBlock; j++)
			{
				myNode[2 * i][j] = new Node2(subNodes[2 * i][2 * j], subNodes[2 * i][2 * j + 1], EAST);
				myNode[2 * i + 1][j] = new Node2(subNodes[2 * i + 1][2 * j], subNodes[2 * i + 1][2 * j + 1], WEST);
			}

		// Each pass builds an eastbound row 2i and a westbound row 2i+1. Lx = 9 links join odd
		// column 2j+1 to even column 2j+2, and a tenth joins column 19 back to column 0, so each
		// row is a ring.
		for (int i = 0; i < YBlock / 2; i++)
		{
			for (int j = 0; j < Lx; j++)
			{
				hLink.addElement(new Link1(subNodes[2 * i][2 * j + 1], subNodes[2 * i][2 * j + 2], EAST, Lx));
				hLink.addElement(new Link1(subNodes[2 * i + 1][2 * j + 2], subNodes[2 * i + 1][2 * j + 1], WEST, Lx));
			}
			hLink.addElement(new Link1(subNodes[2 * i][19], subNodes[2 * i][0], EAST, Lx));
			hLink.addElement(new Link1(subNodes[2 * i + 1][0], subNodes[2 * i + 1][19], WEST, Lx));

			// Marks the exit side of each intersection site that starts a link: odd columns east,
			// even columns west.
			for (int j = 0; j < XBlock; j++)
			{
				subNodes[2 * i][2 * j + 1].setConnect(EAST, true);
				subNodes[2 * i + 1][2 * j].setConnect(WEST, true);
			}
		}

		// Columns follow the same ring pattern: even columns of myNode run SOUTH, odd ones NORTH,
		// and row 9 wraps to row 0.
		for (int i = 0; i < YBlock / 2; i++)
		{
			for (int j = 0; j < Lx; j++)
			{
				vLink.addElement(new Link2(myNode[j][2 * i], myNode[j + 1][2 * i], SOUTH, Ly));
				vLink.addElement(new Link2(myNode[j + 1][2 * i + 1], myNode[j][2 * i + 1], NORTH, Ly));
			}
			vLink.addElement(new Link2(myNode[9][2 * i], myNode[0][2 * i], SOUTH, Ly));
			vLink.addElement(new Link2(myNode[0][2 * i + 1], myNode[9][2 * i + 1], NORTH, Ly));

			for (int j = 0; j < XBlock; j++)
				for (int k2 = 0; k2 < 2; k2++)
				{
					myNode[j][2 * i].subNode[k2].setConnect(SOUTH, true);
					myNode[j][2 * i + 1].subNode[k2].setConnect(NORTH, true);
				}

		}

		// Cars on links take the link's direction, and the colour keeps cycling from where the
		// node pass stopped.
		Link1 tp;
		for (Enumeration e = hLink.elements(); e.hasMoreElements();)
		{
			tp = (Link1)e.nextElement();
			int direct = tp.getDirect();
			int length = tp.getLength();
			for (int j = 0; j < length; j++)
			{
				if ((float) Math.random() <= density)
				{
					color++;
					if (color > 8)
						color -= 8;
					Vehicle vt = new Vehicle(0, direct, color);
					myCar.addElement(vt);
					tp.setSite(vt, j);
					carNo++;
				}
			}
		}

		Link2 tp2;
		for (Enumeration e = vLink.elements(); e.hasMoreElements();)
		{
			tp2 = (Link2)e.nextElement();
			int direct = tp2.getDirect();
			int length = tp2.getLength();
			for (int i1 = 0; i1 < 2; i1++)
				for (int j = 0; j < length; j++)
				{
					if ((float) Math.random() <= density)
					{
						color++;
						if (color > 8)
							color -= 8;
						Vehicle vt = new Vehicle(0, direct, color);
						myCar.addElement(vt);
						tp2.subLink[i1].setSite(vt, j);
						carNo++;
					}
				}

		}

		// Sized to the number of cars placed above.
		forDraw = new int[carNo][5];
	}
//计算车辆显示参数
	public int computeForDraw()
	{
		// Clears old rows, then fills rows for intersection cars, horizontal links and both lanes
		// of vertical links in that order, returning the rows filled.
		for (int i = 0; i < carNo; i++)
		{
			for (int j = 0; j < 5; j++)
				forDraw[i][j] = 0;

		}

		int c = 0;
		for (int i = 0; i < XBlock; i++)
			for (int j = 0; j < 2 * YBlock; j++)
			{
				Vehicle car;
				if ((car = subNodes[i][j].getStatus()) != null)
				{
					int m = subNodes[i][j].getPosition().x;
					int n = subNodes[i][j].getPosition().y;
					forDraw[c][4] = car.getColor();
					// Vertical cars are drawn 8 wide and 12 tall, others 12 wide and 8 tall; the 4
					// and 6 offsets centre them on the site.
					if (car.getDirection() == NORTH || car.getDirection() == SOUTH)
					{
						forDraw[c][0] = m - 4;
						forDraw[c][1] = n - 6;
						forDraw[c][2] = carWid;
						forDraw[c][3] = carLen;
					} else
					{
						forDraw[c][0] = m - 6;
						forDraw[c][1] = n - 4;
						forDraw[c][2] = carLen;
						forDraw[c][3] = carWid;
					}
					c++;
				}
			}

		Link1 tp;
		for (Enumeration e = hLink.elements(); e.hasMoreElements();)
		{
			tp = (Link1)e.nextElement();
			c = computeLink(tp, c);
		}

		Link2 tp2;
		for (Enumeration e = vLink.elements(); e.hasMoreElements();)
		{
			tp2 = (Link2)e.nextElement();
			for (int j = 0; j < 2; j++)
				c = computeLink(tp2.subLink[j], c);

		}

		return c;
	}

	/**
	 * Appends one row per occupied lane site from index i and returns the next free index. Sites
	 * are walked from the last index down, each one siteLength further from the from-node, so the
	 * last index is drawn next to it.
	 */
	private int computeLink(Link1 tp, int i)
	{
		int c = i;
		int m = tp.getFromNode().getPosition().x;
		int n = tp.getFromNode().getPosition().y;
		Vehicle car;
		switch (tp.getDirect())
		{
		case NORTH:
			m -= 4;
			n -= 6;
			for (int j = tp.getLength() - 1; j >= 0; j--)
			{
				n -= siteLength;
				if ((car = tp.getSite(j)) != null)
				{
					forDraw[c][4] = car.getColor();
					forDraw[c][0] = m;
					forDraw[c][1] = n;
					forDraw[c][2] = carWid;
					forDraw[c][3] = carLen;
					c++;
				}
			}

			break;

		// The ring link from column 19 starts at x = 200 + 220*9 + 20 = 2200 and is moved to 0, so
		// its first site is drawn at 0 - 6 + 20 = 14.
		case EAST:
			//环路最后一段从左边界开始绘制
			if (m >= 2190)
				m -= 2200;
			m -= 6;
			n -= 4;
			for (int j = tp.getLength() - 1; j >= 0; j--)
			{
				m += siteLength;
				if ((car = tp.getSite(j)) != null)
				{
					forDraw[c][4] = car.getColor();
					forDraw[c][0] = m;
					forDraw[c][1] = n;
					forDraw[c][2] = carLen;
					forDraw[c][3] = carWid;
					c++;
				}
			}

			break;

		// A from-node at y 1600 (YBlock*By) or more is moved up by 1600; 1600 becomes 0, so the
		// first site is drawn at 14.
		case SOUTH:
			//环路最后一段从上边界开始绘制
			if (n >= 1590)
				n -= 1600;
			m -= 4;
			n -= 6;
			for (int j = tp.getLength() - 1; j >= 0; j--)
			{
				n += siteLength;
				if ((car = tp.getSite(j)) != null)
				{
					forDraw[c][4] = car.getColor();
					forDraw[c][0] = m;
					forDraw[c][1] = n;
					forDraw[c][2] = carWid;
					forDraw[c][3] = carLen;
					c++;
				}
			}

			break;

		case WEST:
			m -= 6;
			n -= 4;
			for (int j = tp.getLength() - 1; j >= 0; j--)
			{
				m -= siteLength;
				if ((car = tp.getSite(j)) != null)
				{
					forDraw[c][4] = car.getColor();
					forDraw[c][0] = m;
					forDraw[c][1] = n;
					forDraw[c][2] = carLen;
					forDraw[c][3] = carWid;
					c++;
				}
			}

			break;
		}
		return c;
	}
//获取当前路网上的车辆数
	public int getCarNo()
	{
		return carNo;
	}
//获取当前变换车道次数
	public int getChangeLane()
	{
		return changeLaneNo;
	}
//获取车辆显示参数
	public int getDraw(int i, int j)
	{
		return forDraw[i][j];
	}
//计算车流量
	public float getFlow()
	{
		// Mean pass-bys per link for the last step: with 100 links of each kind, passby = 50 gives
		// 0.25.
		int num = hLink.size() + vLink.size();
		return (float) passby / num;
	}
//获取当前路网上车辆总速度
	public int getSumV()
	{
		// Reading zeroes each velocity, so a second call before cars move again returns 0.
		sumV = 0;
		for (Enumeration e = myCar.elements(); e.hasMoreElements();)
		{
			Vehicle car = (Vehicle)e.nextElement();
			sumV += car.getVelocity();
			car.setVelocity(0);
		}

		return sumV;
	}
//更新路网车辆状态
	public void updateTraffic()
	{
		// XBlock bounds both loops; it equals YBlock, so all 10 by 10 intersections update.
		for (int i = 0; i < XBlock; i++)
			for (int j = 0; j < XBlock; j++)
				myNode[i][j].update();

		// Both counters hold this step only; lane changes come from vertical links alone.
		changeLaneNo = 0;
		passby = 0;
		Link2 tp2;
		for (Enumeration e = vLink.elements(); e.hasMoreElements();)
		{
			tp2 = (Link2)e.nextElement();
			tp2.update();
			passby += tp2.getPassby();
			changeLaneNo += tp2.getChangeLane();
		}

		Link1 tp;
		for (Enumeration e = hLink.elements(); e.hasMoreElements();)
		{
			tp = (Link1)e.nextElement();
			tp.update();
			passby += tp.getPassby();
		}

	}
}
