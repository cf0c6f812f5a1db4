/*
 * Runs a whole grid built from two 0.5 settings for many steps, checking that the number of cars
 * stays the same and that reading the speed sum clears it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The whole grid over many steps.
 */
public class TrafficTest
{
	@Test
	public void stepsNeitherLoseNorDoubleACar()
	{
		Traffic traffic = new Traffic(0.5f, 0.5f);
		for (int step = 0; step < 500; step++)
		{
			traffic.updateTraffic();
			// The count is compared after each step, so a lost or doubled car fails at the step
			// where it happens.
			assertEquals(traffic.getCarNo(), traffic.computeForDraw());
		}
	}

	@Test
	public void getSumVClearsTheVelocitiesItSums()
	{
		Traffic traffic = new Traffic(0.5f, 0.5f);
		traffic.updateTraffic();
		assertTrue(traffic.getSumV() > 0);
		assertEquals(0, traffic.getSumV());
	}
}
