/*
 * Builds the control panel for a radial gradient held by a RadialGradientProtector: spinners for
 * center, focus and radius, adjust toggles for center and focus, and a cycle-mode combo box, each
 * seeded from the protector's current state. Every widget listener writes its new value straight
 * into the protector. An observer on the protector pulls the two adjust flags and the four center
 * and focus values back into the widgets. Radius and cycle mode are only written, never refreshed
 * by that observer. A spinner given a value equal to its current one fires no change, so the
 * observer's refresh does not echo back into the protector.
 */
package ch.lorraro.grd.ui;

import ch.lorraro.grd.protector.RadialGradientProtector;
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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Diese Klasse implementiert die Steuerelemente für den Radial Gradienten.
 */
public class CtrlRadialGradient extends JComponent {
	private static final long serialVersionUID = 201008311126L; // (vers. YYYYMMDDHHMM)

	public CtrlRadialGradient(final RadialGradientProtector rgp) {
		// Layouts, grundsätzlicher Aufbau
		super();
		this.setLayout(new BorderLayout());
		this.setBorder(new EmptyBorder(5, 5, 5, 5));
		final GridBagLayoutComponent cmpPosition = new GridBagLayoutComponent();

		// Komponenten
		final PercentSpinner spnCenterX = new PercentSpinner(Math.round(rgp.getCenterX()), rgp.isCenterXPerc());
		final PercentSpinner spnCenterY = new PercentSpinner(Math.round(rgp.getCenterY()), rgp.isCenterYPerc());
		final PercentSpinner spnFocusX = new PercentSpinner(Math.round(rgp.getFocusX()), rgp.isFocusXPerc());
		final PercentSpinner spnFocusY = new PercentSpinner(Math.round(rgp.getFocusY()), rgp.isFocusYPerc());
		final PercentSpinner spnRadius = new PercentSpinner(Math.round(rgp.getRadius()), rgp.isRadiusPerc());
		final JToggleButton tbnCenterAdjust = new JToggleButton("Adjust");
		final JToggleButton tbnFocusAdjust = new JToggleButton("Adjust");
		final JComboBox cboCycleMethod = new JComboBox(CycleMode.values());
		// The selection is made before the item listener below is attached, so it does not call
		// setCycleMode during construction.
		cboCycleMethod.setSelectedItem(rgp.getCycleMode());

		// Komponenten plazieren und gewichten
		cmpPosition.addComponent(new JLabel(" Center X"), 1, 1, 1, 1, 0, 0);
		cmpPosition.addComponent(new JLabel(" Center Y"), 2, 1, 1, 1, 0, 0);
		cmpPosition.addComponent(spnCenterX, 1, 2, 1, 1, 0.1, 0);
		cmpPosition.addComponent(spnCenterY, 2, 2, 1, 1, 0.1, 0);
		cmpPosition.addComponent(tbnCenterAdjust, 4, 2, 1, 1, 0, 0);
		cmpPosition.addComponent(Box.createVerticalStrut(10), 1, 3, 1, 1, 0, 0);
		cmpPosition.addComponent(new JLabel(" Focus X"), 1, 4, 1, 1, 0, 0);
		cmpPosition.addComponent(new JLabel(" Focus Y"), 2, 4, 1, 1, 0, 0);
		cmpPosition.addComponent(spnFocusX, 1, 5, 1, 1, 0.1, 0);
		cmpPosition.addComponent(spnFocusY, 2, 5, 1, 1, 0.1, 0);
		cmpPosition.addComponent(tbnFocusAdjust, 4, 5, 1, 1, 0, 0);
		cmpPosition.addComponent(Box.createVerticalStrut(10), 1, 6, 1, 1, 0, 0);
		cmpPosition.addComponent(cboCycleMethod, 1, 7, 4, 1, 0, 0);
		cmpPosition.addComponent(Box.createVerticalStrut(10), 1, 8, 1, 1, 0, 0);
		cmpPosition.addComponent(new JLabel(" Radius"), 1, 9, 1, 1, 0, 0);
		cmpPosition.addComponent(spnRadius, 1, 10, 1, 1, 0.1, 0);
		cmpPosition.addComponent(Box.createVerticalStrut(10), 1, 11, 1, 1, 0, 0);
		cmpPosition.addComponent(Box.createHorizontalStrut(5), 3, 1, 1, 6, 0, 0);
		cmpPosition.addComponent(Box.createHorizontalGlue(), 5, 1, 1, 6, 1, 0);

		// Komponenten zum Element hinzufügen
		this.add(cmpPosition, BorderLayout.NORTH);
		// The fraction container is built from the same protector instance as the controls above.
		this.add(new CmpFractionContainer(rgp), BorderLayout.CENTER);

		// Listeners auf die Spinner
		spnRadius.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				// Sends the integer and the spinner's percent flag together, so typing 50% and
				// typing 50 lead to different calls.
				rgp.setRadius(spnRadius.getIntValue(), spnRadius.isPercent());
			}
		});
		spnCenterX.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				rgp.setCenterX(spnCenterX.getIntValue(), spnCenterX.isPercent());
			}
		});
		spnCenterY.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				rgp.setCenterY(spnCenterY.getIntValue(), spnCenterY.isPercent());
			}
		});
		spnFocusX.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				rgp.setFocusX(spnFocusX.getIntValue(), spnFocusX.isPercent());
			}
		});
		spnFocusY.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				rgp.setFocusY(spnFocusY.getIntValue(), spnFocusY.isPercent());
			}
		});

		// Listeners auf andere UI-Komponenten
		tbnCenterAdjust.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// After the write, both toggles are re-read from the protector so they show
				// whatever flags it now holds, even if it did not keep the clicked state or also
				// changed the other flag.
				rgp.setCenterAdjust(tbnCenterAdjust.isSelected());
				tbnCenterAdjust.setSelected(rgp.isCenterAdjust());
				tbnFocusAdjust.setSelected(rgp.isFocusAdjust());
			}
		});
		tbnFocusAdjust.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				rgp.setFocusAdjust(tbnFocusAdjust.isSelected());
				tbnCenterAdjust.setSelected(rgp.isCenterAdjust());
				tbnFocusAdjust.setSelected(rgp.isFocusAdjust());
			}
		});
		cboCycleMethod.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent e) {
				// A combo box change fires DESELECTED for the old item and SELECTED for the new
				// one; this check limits setCycleMode to one call per change.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					rgp.setCycleMode((CycleMode) cboCycleMethod.getSelectedItem());
				}
			}
		});

		// Observer an Protector anhängen
		rgp.addObserver(new Observer() {

			@Override
			public void update(final Observable o, final Object arg) {
				// UI-Komponenten nachziehen
				tbnCenterAdjust.setSelected(rgp.isCenterAdjust());
				tbnFocusAdjust.setSelected(rgp.isFocusAdjust());
				// Only center and focus are refreshed here; if the protector now holds 30.4, the
				// spinner shows 30.
				spnCenterX.setIntValue(Math.round(rgp.getCenterX()));
				spnCenterY.setIntValue(Math.round(rgp.getCenterY()));
				spnFocusX.setIntValue(Math.round(rgp.getFocusX()));
				spnFocusY.setIntValue(Math.round(rgp.getFocusY()));
			}
		});
	}
}
