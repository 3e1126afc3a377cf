/*
 * Builds the linear-gradient editor. At the top are spinners for the start and end X and Y
 * coordinates, each with its own percent flag, an Adjust toggle for each point, and a cycle-mode
 * combo box; below them is the fraction list. Each control writes into the
 * LinearGradientProtector. The protector's observer copies the adjust states and rounded
 * coordinates back into the toggles and spinners. After either Adjust toggle is clicked, both are
 * re-read from the protector, so the protector alone decides which adjust modes end up on.
 */
package ch.lorraro.grd.ui;

import ch.lorraro.grd.protector.LinearGradientProtector;
import ch.lorraro.grd.ui.util.GridBagLayoutComponent;
import ch.lorraro.grd.ui.util.PercentSpinner;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CtrlLinearGradient extends JPanel {

	private static final long serialVersionUID = 201008301835L;

	public CtrlLinearGradient(final LinearGradientProtector lgp) {

		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(5, 5, 5, 5));

		GridBagLayoutComponent cmpPosition = new GridBagLayoutComponent();

		// The protector's coordinates are rounded to whole numbers for the spinners, so 12.6 shows
		// as 13.
		final PercentSpinner spnStartX = new PercentSpinner(Math.round(lgp
				.getStartX()), lgp.isStartXPerc());
		final PercentSpinner spnStartY = new PercentSpinner(Math.round(lgp
				.getStartY()), lgp.isStartYPerc());

		final PercentSpinner spnEndX = new PercentSpinner(
				Math.round(lgp.getEndX()), lgp.isEndXPerc());
		final PercentSpinner spnEndY = new PercentSpinner(
				Math.round(lgp.getEndY()), lgp.isEndYPerc());

		final JToggleButton tbnStartAdjust = new JToggleButton("Adjust");
		final JToggleButton tbnEndAdjust = new JToggleButton("Adjust");

		// CycleMode is used without an import, so it is a type in this package.
		final JComboBox cboCycleMethod = new JComboBox(CycleMode.values());
		cboCycleMethod.setSelectedItem(lgp.getCycleMode());

		cmpPosition.addComponent(new JLabel(" Start X"), 1, 1, 1, 1, 0, 0);
		cmpPosition.addComponent(new JLabel(" Start Y"), 2, 1, 1, 1, 0, 0);
		cmpPosition.addComponent(spnStartX, 1, 2, 1, 1, 0.1, 0);
		cmpPosition.addComponent(spnStartY, 2, 2, 1, 1, 0.1, 0);
		cmpPosition.addComponent(tbnStartAdjust, 4, 2, 1, 1, 0, 0);
		cmpPosition.addComponent(Box.createVerticalStrut(10), 1, 3, 1, 1, 0, 0);

		cmpPosition.addComponent(new JLabel(" End X"), 1, 4, 1, 1, 0, 0);
		cmpPosition.addComponent(new JLabel(" End Y"), 2, 4, 1, 1, 0, 0);
		cmpPosition.addComponent(spnEndX, 1, 5, 1, 1, 0.1, 0);
		cmpPosition.addComponent(spnEndY, 2, 5, 1, 1, 0.1, 0);
		cmpPosition.addComponent(tbnEndAdjust, 4, 5, 1, 1, 0, 0);
		cmpPosition.addComponent(Box.createVerticalStrut(10), 1, 6, 1, 1, 0, 0);

		cmpPosition.addComponent(cboCycleMethod, 1, 7, 4, 1, 0, 0);
		cmpPosition.addComponent(Box.createVerticalStrut(10), 1, 8, 1, 1, 0, 0);

		// A 5-pixel strut in column 3 separates the spinners from the Adjust buttons. Glue in
		// column 5 with weight 1 takes up the spare width, so the earlier columns keep their
		// natural size. Both span rows 1 to 6.
		cmpPosition.addComponent(Box.createHorizontalStrut(5), 3, 1, 1, 6, 0,
				0);
		cmpPosition.addComponent(Box.createHorizontalGlue(), 5, 1, 1, 6, 1, 0);

		add(cmpPosition, BorderLayout.NORTH);
		// The fraction list takes the remaining space in the centre; the position controls keep
		// their preferred height at the top.
		add(new CmpFractionContainer(lgp), BorderLayout.CENTER);

		spnStartX.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The number and its percent flag are sent together on every change, so the
				// protector always receives both.
				lgp.setStartX(spnStartX.getIntValue(), spnStartX.isPercent());
			}
		});
		spnStartY.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				lgp.setStartY(spnStartY.getIntValue(), spnStartY.isPercent());
			}
		});
		spnEndX.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				lgp.setEndX(spnEndX.getIntValue(), spnEndX.isPercent());
			}
		});
		spnEndY.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				lgp.setEndY(spnEndY.getIntValue(), spnEndY.isPercent());
			}
		});

		tbnStartAdjust.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The clicked toggle's state is applied first, and then both toggles are re-read.
				// The protector may refuse the change or alter the other point's adjust mode, and
				// without this the buttons could show a state the protector does not hold.
				lgp.setStartAdjust(tbnStartAdjust.isSelected());
				tbnStartAdjust.setSelected(lgp.isStartAdjust());
				tbnEndAdjust.setSelected(lgp.isEndAdjust());
			}
		});
		tbnEndAdjust.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lgp.setEndAdjust(tbnEndAdjust.isSelected());
				tbnStartAdjust.setSelected(lgp.isStartAdjust());
				tbnEndAdjust.setSelected(lgp.isEndAdjust());
			}
		});

		cboCycleMethod.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Changing the selection fires DESELECTED for the old item and SELECTED for the
				// new one. Only SELECTED is acted on, so the mode is set once per change.
				if (e.getStateChange() == ItemEvent.SELECTED)
					lgp.setCycleMode((CycleMode) cboCycleMethod
							.getSelectedItem());
			}
		});

		lgp.addObserver(new Observer() {

			public void update(Observable o, Object arg) {
				// Refreshes the controls after any change to the protector, whatever its source,
				// not only changes made through this panel.
				tbnStartAdjust.setSelected(lgp.isStartAdjust());
				tbnEndAdjust.setSelected(lgp.isEndAdjust());

				// Rounded again, as in the constructor, because the spinners hold whole numbers.
				spnStartX.setIntValue(Math.round(lgp.getStartX()));
				spnStartY.setIntValue(Math.round(lgp.getStartY()));
				spnEndX.setIntValue(Math.round(lgp.getEndX()));
				spnEndY.setIntValue(Math.round(lgp.getEndY()));
			}
		});
	}
}
