/*
 * Steps single roads directly, without a grid, to pin down how Link1 moves cars cell by cell, lets
 * the head car leave into the end node and admits a car from the start node, and how Link2 moves a
 * blocked car into its other lane. Cells are counted from the exit, so cell 0 holds the head car
 * and the highest cell is the entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import org.junit.Test;

/**
 * The rules of the one-lane and two-lane roads.
 */
public class LinkTest
{
	/**
	 * The second argument is the turn probability, kept at 0 so no car turns on its own.
	 */
	private static Node1 node()
	{
		return new Node1(new Point(0, 0), 0f);
	}

	private static Vehicle car(int direction)
	{
		return new Vehicle(0, direction, 1);
	}

	@Test
	public void carAdvancesOnlyIntoACellEmptyAtTheStartOfTheStep()
	{
		// The second car does not move into cell 1, although the first car leaves it in the same
		// step, because moves are judged on the cells as they stood when the step began.
		Link1 link = new Link1(node(), node(), 2, 3);
		Vehicle first = car(2), second = car(2);
		link.setSite(first, 1);
		link.setSite(second, 2);
		link.update();
		assertSame(first, link.getSite(0));
		assertNull(link.getSite(1));
		assertSame(second, link.getSite(2));
		assertEquals(1, first.getVelocity());
		assertEquals(0, second.getVelocity());
	}

	@Test
	public void headCarLeavesOnlyIntoAnEmptyNodeThatIsNotForbidden()
	{
		Node1 to = node();
		Link1 link = new Link1(node(), to, 2, 2);
		Vehicle head = car(2);
		link.setSite(head, 0);
		// A forbidden end node holds the head car; once the node is allowed but occupied, it still
		// holds it; only an empty, allowed node takes it.
		to.setForbid(true);
		link.update();
		assertSame(head, link.getSite(0));
		assertEquals(0, link.getPassby());

		to.setStatus(car(2));
		to.setForbid(false);
		link.update();
		assertSame(head, link.getSite(0));

		to.setStatus(null);
		link.update();
		assertSame(head, to.getStatus());
		assertNull(link.getSite(0));
		assertEquals(1, link.getPassby());
		// Taking a car counts one pass-by and marks the node forbidden.
		assertTrue(to.getForbid());
	}

	@Test
	public void carEntersAfterWaitingMoreThanOneTickHeadingAlongTheLink()
	{
		Node1 from = node();
		Link1 link = new Link1(from, node(), 2, 2);
		Vehicle car = car(2);
		from.setStatus(car);
		from.setForbid(false);
		// One tick of waiting is not enough to enter, and a car heading 3 is refused by this road.
		car.incWaitTime();
		link.update();
		assertSame(car, from.getStatus());

		car.incWaitTime();
		car.setDirection(3);
		link.update();
		assertSame(car, from.getStatus());

		car.setDirection(2);
		link.setSite(car(2), 1);
		link.update();
		assertSame(car, from.getStatus());

		// The car in cell 1 moved to cell 0 in the previous step, but entry was judged on cell 1
		// as it stood then, so the waiting car gets in only now.
		link.update();
		assertSame(car, link.getSite(1));
		assertNull(from.getStatus());
		assertTrue(from.getForbid());
	}

	/**
	 * Lane 0 of a three-cell road with cars in cells 0 and 1, and its head unable to leave.
	 */
	private static Link2 jammedRoad(Vehicle blocked)
	{
		// The end node's lane-0 cell is taken, so the car in cell 0 cannot leave and the car
		// behind it in cell 1 is stuck.
		Node2 to = new Node2(new Point(0, 0), 0f, 3);
		Link2 road = new Link2(new Node2(new Point(0, 0), 0f, 3), to, 3, 3);
		to.subNode[0].setStatus(car(3));
		road.subLink[0].setSite(car(3), 0);
		road.subLink[0].setSite(blocked, 1);
		return road;
	}

	@Test
	public void blockedCarChangesLaneButNotFromTheEntryCell()
	{
		Vehicle blocked = car(3), entering = car(3);
		Link2 road = jammedRoad(blocked);
		road.subLink[0].setSite(entering, 2);
		// The stuck car moves to lane 1 in the same cell, while the car in entry cell 2 stays in
		// lane 0 even though lane 1's cell 2 is free.
		road.update();
		assertSame(blocked, road.subLink[1].getSite(1));
		assertNull(road.subLink[0].getSite(1));
		assertSame(entering, road.subLink[0].getSite(2));
		assertNull(road.subLink[1].getSite(2));
		assertEquals(1, road.getChangeLane());
	}

	@Test
	public void blockedCarKeepsItsLaneWhenTheOtherIsTaken()
	{
		Vehicle blocked = car(3);
		Link2 road = jammedRoad(blocked);
		// A car one cell behind, on the entry side, in lane 1 is enough to keep the stuck car in
		// lane 0.
		road.subLink[1].setSite(car(3), 2);
		road.update();
		assertSame(blocked, road.subLink[0].getSite(1));
		assertEquals(0, road.getChangeLane());
	}
}
