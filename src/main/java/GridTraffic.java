/*
 * Builds the simulator window: a control panel with Begin, Run and Stop radio buttons and density
 * and turning sliders, an output row of labelled text fields, and below them a scrollable Street
 * map that holds a TrafficGraphic. Every button, slider and output field is passed to the
 * TrafficGraphic constructor. After construction this class only keeps the two slider fractions
 * current, so any later change to those fields must come through the references TrafficGraphic
 * holds. Once layout is done, the constructor asks the graphic for its car count and shows that
 * count and the density derived from it. main builds the frame, makes closing it end the program,
 * and shows it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GridTraffic extends JFrame implements TrafficConstants
{
	private TrafficGraphic myTrafficGraphic;
	private JTextField tfCarNo, tfDensity, tfTurn, tfFlow, tfChgLane, tfSpeed;
	private JRadioButton beginButton, runButton, stopButton;
	private JSlider densitySlider, pturnSlider;
	/**
	 * Slider positions as fractions from 0.0 to 1.0. The constructor overwrites density with the
	 * car count divided by siteNo, so density no longer matches the slider until the slider is
	 * moved.
	 */
	private float density, pturn;

	public GridTraffic( String str )
	{
		super(str);
		Container  c;

		c = getContentPane(  );
		c.setLayout( new BorderLayout() );

		ImageIcon imUpDir = new ImageIcon( "duke2.gif"  ),
		imSelected = new ImageIcon( "dukeWave.gif"  ),
		imPressed = new ImageIcon( "dukeWaveRed.gif"  );

		JPanel control = new JPanel(  );
		control.setBackground(new Color(255, 228, 212));
		control.setAlignmentX(0.0f)	;
       	// The titled frame goes outside and 5-pixel padding inside, so the controls don't touch
       	// the title line.
       	Border tb = BorderFactory.createTitledBorder( "Input Controls"  ),
               	b =  new CompoundBorder( tb, new EmptyBorder( 5, 5, 5, 5 )  );
        control.setBorder( b );

		// The group makes the three radio buttons exclusive, so selecting one deselects the
		// others; none is selected at start.
		ButtonGroup bg = new ButtonGroup(  );

		beginButton = new JRadioButton(
			"Begin",
			imUpDir  );
		beginButton.setSelectedIcon( imSelected  );
		beginButton.setPressedIcon( imPressed  );
		beginButton.setRolloverIcon( imPressed  );
		beginButton.setToolTipText( "Reset the System"  );
		bg.add( beginButton  );
		control.add( beginButton  );

		runButton = new JRadioButton(
			"Run",
			imUpDir  );
		runButton.setSelectedIcon( imSelected  );
		runButton.setPressedIcon( imPressed  );
		runButton.setRolloverIcon( imPressed  );
		runButton.setToolTipText( "Click to Run"  );
		bg.add( runButton  );
		control.add( runButton );

		stopButton = new JRadioButton(
			"Stop",
			imUpDir  );
		stopButton.setSelectedIcon( imSelected  );
		stopButton.setPressedIcon( imPressed  );
		stopButton.setRolloverIcon( imPressed  );
		stopButton.setToolTipText( "Stop the Animation"  );
		bg.add( stopButton  );
		control.add( stopButton  );

    	JPanel densitySet = new JPanel(  );
    	densitySet.setBackground(new Color(255, 228, 212));
        densitySet.setLayout( new BoxLayout( densitySet, BoxLayout.Y_AXIS )  );
        densitySet.setBorder( new TitledBorder( "Density"  )  );

    	// The range 0 to 200 with a start of 100 maps through /200 to fractions in steps of 0.005,
    	// so 100 gives 0.5; a major tick every 20 marks each tenth.
    	densitySlider = new JSlider( JSlider.HORIZONTAL, 0, 200, 100  );
        densitySlider.setMajorTickSpacing( 20  );
        densitySlider.setPaintTicks( true  );
    	densitySlider.setToolTipText("Pick Density");
    	densitySlider.setPreferredSize(new Dimension(80, 30));
		densitySlider.addChangeListener(
            new ChangeListener()
            {
				public void stateChanged( ChangeEvent e )
				{
					density = densitySlider.getValue()/200.0f;
				}
			}
    	);
		// A ChangeListener fires only on later changes, so the starting fraction (100/200 = 0.5)
		// is set here directly.
		this.density = densitySlider.getValue()/200.0f;
		densitySet.add( densitySlider  );

    	JPanel turning = new JPanel(  );
    	turning.setBackground(new Color(255, 228, 212));
    	turning.setLayout( new BoxLayout( turning, BoxLayout.Y_AXIS )  );
    	turning.setBorder( new TitledBorder( "Turning"  )  );

		pturnSlider = new JSlider( JSlider.HORIZONTAL,
                                  	0, 200, 100  );
        pturnSlider.setMajorTickSpacing( 20  );
        pturnSlider.setPaintTicks( true  );
    	pturnSlider.setToolTipText("Pick Turning Possibility 0--1");
    	pturnSlider.setPreferredSize(new Dimension(80, 30));
		pturnSlider.addChangeListener(
    		new ChangeListener(  )
            {
			  public void stateChanged( ChangeEvent e )
				{
					// Same mapping as density: a slider at 40 gives pturn 0.2, inside the
					// tooltip's 0 to 1 range.
					pturn = pturnSlider.getValue()/200.0f;
				}
			});
		this.pturn = pturnSlider.getValue()/200.0f;
		turning.add( pturnSlider  );

		// Adding a component that control already holds first removes it, so each button stays in
		// the panel once, in the same order, followed by the two slider panels.
		control.add( beginButton  );
		control.add( runButton );
		control.add( stopButton  );
		control.add( densitySet );
		control.add( turning );

//--------------------------------------------------------------------------
		JPanel output = new JPanel(  );
		output.setBackground(Color.pink);
		Border bpo = BorderFactory.createTitledBorder( "Output"  ),
				cpo =  new CompoundBorder( bpo, new EmptyBorder( 5, 5, 5, 5 )  );
		output.setBorder( cpo );

		tfCarNo = new JTextField(  "", 6  );
		JPanel carNo = new JPanel(  );
		carNo.setLayout( new BoxLayout( carNo, BoxLayout.Y_AXIS  )  );
		carNo.setBorder( new TitledBorder( "Car No"  )  );
		carNo.setBackground(Color.pink);
		carNo.add( tfCarNo  );

		tfDensity = new JTextField(Float.toString(this.density), 6);
		JPanel densityOut = new JPanel(  );
		densityOut.setLayout( new BoxLayout( densityOut, BoxLayout.Y_AXIS  )  );
		densityOut.setBorder( new TitledBorder( "Density"  )  );
		densityOut.setBackground(Color.pink);
		densityOut.add( tfDensity  );

		tfTurn = new JTextField(Float.toString(this.pturn), 6);
		JPanel turnRate = new JPanel(  );
		turnRate.setLayout( new BoxLayout( turnRate, BoxLayout.Y_AXIS  )  );
		turnRate.setBorder( new TitledBorder( "Turn Rate"  )  );
		turnRate.setBackground(Color.pink);
		turnRate.add( tfTurn  );

		// Velocity and time fields are locals; outside the layout, the only reference to them is
		// the one passed to TrafficGraphic.
		JTextField tfVelocity = new JTextField(  "0.0", 6  );
		JPanel averageV = new JPanel(  );
		averageV.setLayout( new BoxLayout( averageV, BoxLayout.Y_AXIS  )  );
		averageV.setBorder( new TitledBorder( "Average V"  )  );
		averageV.setBackground(Color.pink);
		averageV.add( tfVelocity  );

        tfFlow = new JTextField( "0.0", 6  );
		JPanel flowRate = new JPanel(  );
		flowRate.setLayout( new BoxLayout( flowRate, BoxLayout.Y_AXIS  )  );
		flowRate.setBorder( new TitledBorder( "Flow Rate"  )  );
		flowRate.setBackground(Color.pink);
		flowRate.add( tfFlow  );

        tfChgLane = new JTextField( "0", 6  );
		JPanel chgLane = new JPanel(  );
		chgLane.setLayout( new BoxLayout( chgLane, BoxLayout.Y_AXIS  )  );
		chgLane.setBorder( new TitledBorder( "Chng Lane"  )  );
		chgLane.setBackground(Color.pink);
		chgLane.add( tfChgLane  );

        JPanel  time = new JPanel(  );
        JTextField tfTime = new JTextField( "0", 6  );
		time.setLayout( new BoxLayout( time, BoxLayout.Y_AXIS  )  );
		time.setBorder( new TitledBorder( "Time(sec)"  )  );
		time.setBackground(Color.pink);
		time.add( tfTime  );

		output.add( carNo );
		output.add( densityOut );
		output.add( turnRate );
		output.add( averageV );
		output.add( flowRate );
		output.add( chgLane );
		output.add( time );

//-----------------------------------------------------------------------

		JPanel p2 = new JPanel(  );
		p2.setLayout( new GridLayout( 2, 1 )  );
		p2.add( control );
		p2.add( output );

//-----------------------------------------------------------------------

		myTrafficGraphic = new TrafficGraphic(
            beginButton, runButton, stopButton,
            tfCarNo, tfDensity, tfTurn, tfVelocity,
			tfFlow, tfChgLane, tfTime,
            densitySlider, pturnSlider  );
		// 2200+20 by 1600+20 matches Street's preferred size: the 2200x1600 map drawn at a
		// 10-pixel inset, with the same margin on the far sides.
		myTrafficGraphic.setMaximumSize(new Dimension(2200+20, 1600+20));
		Street street = new Street(  );
		street.setMaximumSize(new Dimension(2200+20, 1600+20));
		// A 1x1 grid stretches the graphic over the whole street panel, which paints the map
		// before its child is drawn.
		street.setLayout( new GridLayout( 1, 1 )  );
      	street.add(myTrafficGraphic);
      	street.setBorder(
            BorderFactory.createCompoundBorder(
				BorderFactory.createRaisedBevelBorder(  ),
                BorderFactory.createLoweredBevelBorder(  )  )  );

		// The street prefers 2220x1620, far larger than the 700x600 frame, so the scroll pane
		// shows scroll bars.
		JScrollPane jp = new JScrollPane(  );
		jp.setViewportView( street );
		jp.setMaximumSize(new Dimension(2200+20, 1600+20));

		c.add( p2, "North"  );
		c.add( jp, "Center"  );

		// pack sizes the frame from preferred sizes, but main later replaces that with
		// setSize(700, 600).
		pack(  );
		int carNum = myTrafficGraphic.getCarNo(  );
		tfCarNo.setText( Integer.toString(carNum  ) );
		// Cars per site. The cast makes this a float division; integer division would give 0
		// whenever carNum is less than siteNo.
		this.density = (float)carNum/siteNo;
		String sDensity = Float.toString(this.density);
		// This truncates and does not round: 1/3f prints as 0.33333334 and is shown as 0.333333.
		if (sDensity.length()>=8) {
			tfDensity.setText(sDensity.substring(0, 8));
		} else {
			tfDensity.setText( sDensity  );
		}
	}

	public static void main( String[] arg )
	{
		GridTraffic mainFrame
        	= new GridTraffic( "Simulations of City Traffic" );

		mainFrame.addWindowListener(
        	new WindowAdapter(  )
            {
            	public void windowClosing( WindowEvent e )
            	{
                	// The program exits here; by default a JFrame would only be hidden when
                	// closed.
                	System.exit( 0 );
            	}
        	}  );
        mainFrame.setSize( 700, 600  );
		mainFrame.show(  );
	}
}
