/*
 * Shows one gradient stop as a toggle button containing an enable checkbox, a position slider and
 * spinner, red, green and blue sliders and spinners, and a colour swatch. Every control writes its
 * value straight into the Fraction. The Fraction's observer then runs update, which pushes all
 * values back into every control, so sliders and spinners stay in step through the model rather
 * than through each other. update also mirrors the fraction's selection onto the toggle and
 * removes the row from its parent once the fraction is no longer active.
 */
package ch.lorraro.grd.ui;

import ch.lorraro.grd.Fraction;
import ch.lorraro.grd.ui.util.GridBagLayoutComponent;
import ch.lorraro.grd.ui.util.SmartSpinnerNumberModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CmpGradientFraction extends JToggleButton {

	private static final long serialVersionUID = 201008311736L;

	private Fraction fraction;

	private JCheckBox cbxActive;
	private JSpinner spnFrac, spnRed, spnGreen, spnBlue;
	private JSlider sldFrac, sldRed, sldGreen, sldBlue;
	private JPanel pnlColor;

	public CmpGradientFraction(final Fraction fraction) {
		this.fraction = fraction;

		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(0, 5, 0, 5));
		setAlignmentX(LEFT_ALIGNMENT);

		// Null layout and no children: the panel exists only to show its background as the current
		// colour.
		pnlColor = new JPanel(null);
		pnlColor.setBackground(fraction.getColor());

		cbxActive = new JCheckBox("", fraction.isEnabled());
		cbxActive.setOpaque(false);

		spnFrac = new JSpinner(new SmartSpinnerNumberModel(fraction
				.getFraction(), 0.0, 1.0, 0.01));
		// The slider works in whole percent, 0 to 100, while the fraction runs from 0.0 to 1.0:
		// 0.374 is rounded to 37.
		sldFrac = new JSlider(0, Fraction.MAX_FRAC,
				Math.round(fraction.getFraction() * Fraction.MAX_FRAC));
		sldFrac.setOpaque(false);

		spnRed = new JSpinner(new SpinnerNumberModel(fraction.getRed(), 0, 255,
				1));
		spnGreen = new JSpinner(new SpinnerNumberModel(fraction.getGreen(), 0,
				255, 1));
		spnBlue = new JSpinner(new SpinnerNumberModel(fraction.getBlue(), 0,
				255, 1));

		sldRed = new JSlider(0, 255, fraction.getRed());
		sldGreen = new JSlider(0, 255, fraction.getGreen());
		sldBlue = new JSlider(0, 255, fraction.getBlue());

		sldRed.setOpaque(false);
		sldGreen.setOpaque(false);
		sldBlue.setOpaque(false);

		GridBagLayoutComponent cmpColor = new GridBagLayoutComponent();
		// first row: active, percentage, [color]
		cmpColor.addComponent(cbxActive, 1, 0, 1, 1, 0, 0);
		cmpColor.addComponent(sldFrac, 2, 0, 1, 1, 1, 0);
		cmpColor.addComponent(spnFrac, 3, 0, 1, 1, 0, 0);
		// The swatch starts in the checkbox's cell but spans three columns, so it sits behind the
		// whole first row. Components added later are painted underneath earlier ones, which is
		// why the checkbox and the fraction slider are made non-opaque: the colour shows through
		// them.
		cmpColor.addComponent(pnlColor, 1, 0, 3, 1, 0, 0);
		// second row: red
		cmpColor.addComponent(new JLabel("Red: "), 1, 1, 1, 1, 0, 0);
		cmpColor.addComponent(sldRed, 2, 1, 1, 1, 1, 0);
		cmpColor.addComponent(spnRed, 3, 1, 1, 1, 0, 0);
		// third row: green
		cmpColor.addComponent(new JLabel("Green: "), 1, 2, 1, 1, 0, 0);
		cmpColor.addComponent(sldGreen, 2, 2, 1, 1, 1, 0);
		cmpColor.addComponent(spnGreen, 3, 2, 1, 1, 0, 0);
		// fourth row: blue
		cmpColor.addComponent(new JLabel("Blue: "), 1, 3, 1, 1, 0, 0);
		cmpColor.addComponent(sldBlue, 2, 3, 1, 1, 1, 0);
		cmpColor.addComponent(spnBlue, 3, 3, 1, 1, 0, 0);

		Component southFiller = Box.createVerticalStrut(5);
		// Empty listeners still matter. A component with a mouse listener receives mouse events
		// itself, so clicks on these 5-pixel margins are not passed on to the toggle button and do
		// not change the selection.
		southFiller.addMouseListener(new MouseAdapter() {
		});

		Component northFiller = Box.createVerticalStrut(5);
		northFiller.addMouseListener(new MouseAdapter() {
		});

		add(northFiller, BorderLayout.NORTH);
		add(cmpColor, BorderLayout.CENTER);
		add(southFiller, BorderLayout.SOUTH);

		// Runs on every change to the fraction, including changes made by this row's own controls.
		fraction.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				CmpGradientFraction.this.update();
			}
		});
		sldFrac.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The divisor is cast to float so that integer division does not truncate every
				// slider position to 0 or 1.
				fraction.setFraction(sldFrac.getValue() / (float) Fraction.MAX_FRAC);
			}
		});
		sldRed.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				fraction.setRed(sldRed.getValue());
			}
		});
		sldGreen.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				fraction.setGreen(sldGreen.getValue());
			}
		});
		sldBlue.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				fraction.setBlue(sldBlue.getValue());
			}
		});
		spnRed.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The model was built from int arguments, so its value is an Integer and the cast
				// holds.
				fraction.setRed((Integer) spnRed.getValue());
			}
		});
		spnGreen.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				fraction.setGreen((Integer) spnGreen.getValue());
			}
		});
		spnBlue.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				fraction.setBlue((Integer) spnBlue.getValue());
			}
		});
		spnFrac.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				fraction.setFraction(((Double) spnFrac.getValue()).floatValue());
			}
		});
		cbxActive.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fraction.setEnabled(cbxActive.isSelected());
			}
		});
	}

	/**
	 * Setting values here fires the controls' change listeners only when a value actually differs,
	 * because the Swing slider and spinner models skip equal values. Values already equal to the
	 * fraction's therefore cause no write-back.
	 */
	private void update() {

		// update color values in spinners
		spnRed.setValue(fraction.getRed());
		spnGreen.setValue(fraction.getGreen());
		spnBlue.setValue(fraction.getBlue());

		// update color values in sliders
		sldRed.setValue(fraction.getRed());
		sldGreen.setValue(fraction.getGreen());
		sldBlue.setValue(fraction.getBlue());

		// update fraction value in slider and spinner
		sldFrac.setValue(Math.round(fraction.getFraction() * Fraction.MAX_FRAC));
		// Widened to double to match the Double the spinner's listener casts its value to.
		spnFrac.setValue((double) fraction.getFraction());

		pnlColor.setBackground(fraction.getColor());

		// The toggle's pressed look follows the fraction's selection, which the container changes
		// through the protector when the row is clicked.
		setSelected(fraction.isSelected());

		// The parent check avoids a null dereference when the row is already detached, for example
		// on a further notification after removal.
		if (!fraction.isActive() && getParent() != null)
			getParent().remove(this);

		repaint();
	}

	public Fraction getFraction() {
		return fraction;
	}

	/**
	 * Capping the maximum size at the preferred size stops the container's vertical BoxLayout from
	 * stretching rows to fill spare height.
	 */
	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

}
