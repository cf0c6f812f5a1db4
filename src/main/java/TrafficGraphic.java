/*
 * Swing panel that runs the simulation and draws it. Button clicks and timer ticks all arrive at
 * actionPerformed. The begin button rebuilds a Traffic from the two sliders and resets the
 * readouts, and the run and stop buttons start and stop the timer. Each tick advances the model
 * one step and refreshes its draw table and the speed, flow, lane-change and time fields.
 * paintComponent copies the table through getParams and fills one raised rectangle per car.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.Timer;

/*
 *Class TrafficGraphic为Traffic提供显示界面
 *参数包括：车辆数、车辆密度、车转向概率、交通流速、变向次数
 */

public class TrafficGraphic extends JPanel
	implements ActionListener, TrafficConstants
{

	private Traffic myTraffic;
	private int params[][];
	private Color colors[];
	private int carNo;
	private int velocitySum;
	private int t;
	private long time;
	private float density;
	private float pturn;
	private JRadioButton beginButton;
	private JRadioButton runButton;
	private JRadioButton stopButton;
	private JSlider densitySlider;
	private JSlider pturnSlider;
	private JTextField tfCarNo;
	private JTextField tfDensity;
	private JTextField tfTurn;
	private JTextField tfSpeed;
	private JTextField tfFlow;
	private JTextField tfChgLane;
	private JTextField tfTime;
	private Timer timer;

	public TrafficGraphic(JRadioButton beginButton, JRadioButton runButton, JRadioButton stopButton, JTextField tfCarNo, JTextField tfDensity, JTextField tfTurn, JTextField tfSpeed, JTextField tfFlow, JTextField tfChgLane, JTextField tfTime, JSlider densitySlider, JSlider pturnSlider)
	{
		setOpaque(false);
		this.runButton = runButton;
		this.runButton.addActionListener(this);
		this.beginButton = beginButton;
		this.beginButton.addActionListener(this);
		this.stopButton = stopButton;
		this.stopButton.addActionListener(this);
		this.densitySlider = densitySlider;
		this.pturnSlider = pturnSlider;
		this.tfCarNo = tfCarNo;
		this.tfDensity = tfDensity;
		this.tfTurn = tfTurn;
		this.tfSpeed = tfSpeed;
		this.tfFlow = tfFlow;
		this.tfChgLane = tfChgLane;
		this.tfTime = tfTime;
		// Slider values are divided by 200, so 100 gives 0.5.
		density = this.densitySlider.getValue() / 200F;
		pturn = this.pturnSlider.getValue() / 200F;
		myTraffic = new Traffic(density, pturn);
		carNo = myTraffic.computeForDraw();
		params = new int[carNo][5];
		colors = new Color[carNo];
		velocitySum = 0;
		// Calls actionPerformed every ONE_SECOND once started.
		timer = new Timer(ONE_SECOND, this);
		time = 0L;
		t = 0;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == beginButton)
		{
			density = densitySlider.getValue() / 200F;
			pturn = pturnSlider.getValue() / 200F;
			myTraffic = new Traffic(density, pturn);
			carNo = myTraffic.computeForDraw();
			velocitySum = 0;
			time = 0L;
			t = 0;
			tfCarNo.setText(Integer.toString(carNo));
			// Density is cars per siteNo sites; each readout is cut to 8 characters.
			String s = Float.toString((float)carNo / siteNo);
			if (s.length() >= 8)
				tfDensity.setText(s.substring(0, 8));
			else
				tfDensity.setText(s);
			s = Float.toString(pturn);
			if (s.length() >= 8)
				tfTurn.setText(s.substring(0, 8));
			else
				tfTurn.setText(s);
			// velocitySum is 0 here, so speed and flow start at 0.0; with carNo = 0 the float
			// division shows NaN.
			s = Float.toString((float)velocitySum / carNo);
			if (s.length() >= 8)
				tfSpeed.setText(s.substring(0, 8));
			else
				tfSpeed.setText(s);
			s = Float.toString((float)velocitySum / siteNo);
			if (s.length() >= 8)
				tfFlow.setText(s.substring(0, 8));
			else
				tfFlow.setText(s);
			tfChgLane.setText(Integer.toString(0));
			tfTime.setText(Long.toString(time));
			params = new int[carNo][6];
			colors = new Color[carNo];
			repaint();
		} else
		if (e.getSource() == timer)
		{
			// The update must precede computeForDraw so the drawn rows show the new positions.
			myTraffic.updateTraffic();
			// carNo keeps the count from the last reset, and only the text field shows this count.
			tfCarNo.setText(Integer.toString(myTraffic.computeForDraw()));
			repaint();
			// Average speed divides by the car count from the last reset.
			velocitySum = myTraffic.getSumV();
			String s = Float.toString((float)velocitySum / carNo);
			if (s.length() >= 8)
				tfSpeed.setText(s.substring(0, 8));
			else
				tfSpeed.setText(s);
			s = Float.toString(myTraffic.getFlow());
			if (s.length() >= 8)
				tfFlow.setText(s.substring(0, 8));
			else
				tfFlow.setText(s);
			tfChgLane.setText(Integer.toString(myTraffic.getChangeLane()));
			// Counts ticks, not seconds.
			tfTime.setText(Long.toString(++time));
		} else
		if (e.getSource() == runButton)
			timer.start();
		else
		if (e.getSource() == stopButton)
			timer.stop();
	}

	public int getCarNo()
	{
		return carNo;
	}

	public void getParams()
	{
		// Copies the first carNo rows of the draw table, then maps colour codes 1 to 8 to fixed
		// colours; any other code becomes blue.
		for (int i = 0; i < carNo; i++)
			for (int j = 0; j < 5; j++)
				params[i][j] = myTraffic.getDraw(i, j);

		for (int i = 0; i < carNo; i++)
		{
			switch (params[i][4])
			{
			case 1:
				colors[i] = Color.blue;
				break;

			case 2:
				colors[i] = Color.red;
				break;

			case 3:
				colors[i] = Color.yellow;
				break;

			case 4:
				colors[i] = Color.black;
				break;

			case 5:
				colors[i] = Color.cyan;
				break;

			case 6:
				colors[i] = Color.orange;
				break;

			case 7:
				colors[i] = Color.green;
				break;

			case 8:
				colors[i] = Color.pink;
				break;

			default:
				colors[i] = Color.blue;
				break;
			}
		}

	}

	public Dimension getPreferredSize()
	{
		return new Dimension(680, 500);
	}

	public void paintComponent(Graphics g)
	{
		getParams();
		for (int i = 0; i < carNo; i++)
		{
			g.setColor(colors[i]);
			// Each rectangle is shifted a further 4 pixels up and left.
			g.fill3DRect(params[i][0] - 4, params[i][1] - 4, params[i][2], params[i][3], true);
		}

	}
}
