/*
 * Tests how Node1 turns a waiting car and how Node2 moves a car across from one of its two cells
 * to the other.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Point;

import org.junit.Test;

/**
 * Turning in a crossing cell, and crossing from one cell of a pair to the other.
 */
public class NodeTest
{
	private static Vehicle waitIn(Node1 node, int direction)
	{
		Vehicle car = new Vehicle(0, direction, 1);
		node.setStatus(car);
		return car;
	}

	@Test
	public void everyEighteenthTickForcesATurnToAConnectedDirection()
	{
		Node1 node = new Node1(new Point(0, 0), 0f);
		// With turn probability 0 and only direction 2 connected, 17 updates leave the car heading
		// 1, and the 18th turns it, after which its wait count reads 1.
		node.setConnect(2, true);
		Vehicle car = waitIn(node, 1);
		for (int tick = 1; tick < 18; tick++)
			node.update();
		assertEquals(1, car.getDirection());
		node.update();
		assertEquals(2, car.getDirection());
		assertEquals(1, car.getWaitTime());
	}

	@Test
	public void withNoConnectedTurnTheDirectionStays()
	{
		Node1 node = new Node1(new Point(0, 0), 0f);
		Vehicle car = waitIn(node, 2);
		for (int tick = 1; tick <= 18; tick++)
			node.update();
		assertEquals(2, car.getDirection());
	}

	@Test
	public void firstTickTurnsWithProbabilityPturn()
	{
		// Probability 1 turns the car on the first update, toward the only connected direction.
		Node1 node = new Node1(new Point(0, 0), 1f);
		node.setConnect(3, true);
		Vehicle car = waitIn(node, 2);
		node.update();
		assertEquals(3, car.getDirection());
	}

	@Test
	public void carCrossesInItsDirectionAfterWaitingMoreThanOneTick()
	{
		// A car heading 2 moves from cell 0 to cell 1 on its second update, while in a node built
		// with 4 a car heading 4 goes from cell 1 to cell 0.
		Node2 east = new Node2(new Point(0, 0), 0f, 2);
		Vehicle car = waitIn(east.subNode[0], 2);
		east.update();
		assertSame(car, east.subNode[0].getStatus());
		east.update();
		assertSame(car, east.subNode[1].getStatus());
		assertNull(east.subNode[0].getStatus());

		Node2 west = new Node2(new Point(0, 0), 0f, 4);
		car = waitIn(west.subNode[1], 4);
		west.update();
		west.update();
		assertSame(car, west.subNode[0].getStatus());
	}

	@Test
	public void carCrossesOnlyIntoAFreeCell()
	{
		Node2 east = new Node2(new Point(0, 0), 0f, 2);
		Vehicle car = waitIn(east.subNode[0], 2);
		// Even with forbid cleared, an occupied target cell keeps the car where it is.
		waitIn(east.subNode[1], 2);
		east.subNode[1].setForbid(false);
		east.update();
		east.update();
		assertSame(car, east.subNode[0].getStatus());
	}
}
