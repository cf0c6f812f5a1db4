/*
 * Drives the simulator's main window through Swing: each test builds a fresh frame, flattens its
 * component tree into one list, and then finds radio buttons by their text and sliders or text
 * fields by the titled border of the panel around them. Every click, slider change and field read
 * runs through invokeAndWait, so an assertion sees the window only after the event thread has
 * handled the action. The tests check the values shown at start, a rebuild from the sliders with
 * Begin, and the clock under Run, Stop and Begin.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs through the main window as GridTraffic builds it: its own buttons, sliders and fields,
 * found by their titles. Needs a display (xvfb-run).
 */
public class GridTrafficTest
{
	private GridTraffic frame;
	/**
	 * Filled once in open, so it reflects the component tree as it stood right after the frame was
	 * built.
	 */
	private List<Component> parts = new ArrayList<Component>();

	@Before
	public void open() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> frame = new GridTraffic("Simulations of City Traffic"));
		collect(frame.getContentPane());
	}

	@After
	public void close() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/**
	 * Walks the tree depth first, adding each parent before its children, so find returns the
	 * first match in that order.
	 */
	private void collect(Container c)
	{
		for (Component k : c.getComponents())
		{
			parts.add(k);
			collect((Container)k);
		}
	}

	/**
	 * A radio button by its text; a field or slider by the title of the panel that holds it.
	 */
	private <T> T find(Class<T> type, String name)
	{
		for (Component k : parts)
			if (type.isInstance(k) && (name == null || name.equals(label(k))))
				return type.cast(k);
		// A failed lookup fails the test with the name that was sought.
		throw new AssertionError(name);
	}

	private static String label(Component k)
	{
		if (k instanceof JRadioButton)
			return ((JRadioButton)k).getText();
		// For anything other than a radio button, the title comes from the parent's border;
		// without a titled border the label is null and can match no name.
		Border b = ((JComponent)k.getParent()).getBorder();
		return b instanceof TitledBorder ? ((TitledBorder)b).getTitle() : null;
	}

	private void click(String button) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> find(JRadioButton.class, button).doClick());
	}

	private void slide(String slider, int value) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> find(JSlider.class, slider).setValue(value));
	}

	private String text(String field) throws Exception
	{
		// A one-element array lets the lambda hand the text back, since a captured local must stay
		// effectively final.
		String[] s = new String[1];
		SwingUtilities.invokeAndWait(() -> s[0] = find(JTextField.class, field).getText());
		return s[0];
	}

	@Test
	public void startShowsTheCarsOfTheFirstTraffic() throws Exception
	{
		// A null name skips the label check and takes the first graphic found.
		int cars = find(TrafficGraphic.class, null).getCarNo();
		assertTrue(cars > 1000 && cars < 1500);
		assertEquals(Integer.toString(cars), text("Car No"));
		String density = text("Density");
		assertTrue(density.length() <= 8);
		// The shown density is the car count over 2500, so 1250 cars would read 0.5.
		assertEquals(cars / 2500f, Float.parseFloat(density), 1e-6f);
	}

	@Test
	public void beginBuildsTrafficFromTheSliders() throws Exception
	{
		// Density 0 leaves the grid empty, and Turning 40 reads back as a turn rate of 0.2, so
		// sliders appear to scale by 1/200.
		slide("Density", 0);
		slide("Turning", 40);
		click("Begin");
		assertEquals("0", text("Car No"));
		assertEquals("0.0", text("Density"));
		assertEquals("0.2", text("Turn Rate"));
		assertEquals("NaN", text("Average V"));
		assertEquals("0.0", text("Flow Rate"));
		assertEquals("0", text("Chng Lane"));
		// At Density 200 the density reads 1.0 with 2500 cars, and the average speed reads 0.0.
		slide("Density", 200);
		click("Begin");
		assertEquals("2500", text("Car No"));
		assertEquals("1.0", text("Density"));
		assertEquals("0.0", text("Average V"));
	}

	@Test
	public void runAdvancesTimeStopHoldsItBeginResetsIt() throws Exception
	{
		String cars = text("Car No");
		click("Run");
		// Polls every 50 ms, for up to five seconds, until the clock leaves 0.
		long end = System.currentTimeMillis() + 5000;
		while (text("Time(sec)").equals("0") && System.currentTimeMillis() < end)
			Thread.sleep(50);
		click("Stop");
		String time = text("Time(sec)");
		assertTrue(Integer.parseInt(time) > 0);
		assertEquals(cars, text("Car No"));
		// After more than a second of waiting, an unchanged clock shows that Stop held it.
		Thread.sleep(1100);
		assertEquals(time, text("Time(sec)"));
		click("Begin");
		assertEquals("0", text("Time(sec)"));
	}
}
