/*
 * Spinner that holds an int together with a percent flag, shown as text such as 40 or 40%. The
 * model stores both and fires a change only when one of them actually changes. The spinner
 * forwards model changes to the editor, which rewrites its text from the model. Typed text goes
 * the other way: the editor parses it into the flag and the value, or restores the model's text if
 * it does not fit.
 */
package ch.lorraro.grd.ui.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Ein Spinner, welcher einen Zahlenwert darstellt. Der Spinner kann sowohl einen
 * absoluten Wert als auch einen prozentualen Wert annehmen.
 */
public class PercentSpinner extends JSpinner {
	private static final long serialVersionUID = 201008311540L; // (vers. YYYYMMDDHHMM)
	
	// Felder
	private PercentSpinnerModel model;
	private PercentSpinnerEditor editor;
	
	// Konstruktoren
	public PercentSpinner(final int value, final boolean perc) {
		model = new PercentSpinnerModel(value, perc);
		editor = new PercentSpinnerEditor(model);
		setModel(model);
		setEditor(editor);
		// Registering the editor as a change listener keeps its text in step when the arrows or
		// setIntValue change the model.
		addChangeListener(editor);
	}
	
	// Methoden
	public int getIntValue() {
		return model.value;
	}

	public void setIntValue(final int i) {
		model.setValue(i);
	}
	
	public boolean isPercent() {
		return model.percent;
	}
	
	public void setPercent(final boolean b) {
		model.setPercent(b);
	}
	
	// Innere Klasse
	private static class PercentSpinnerEditor extends JFormattedTextField
	implements ChangeListener, PropertyChangeListener, ActionListener {
		private static final long serialVersionUID = 201008311617L;

		// Felder
		private PercentSpinnerModel model;
		
		public PercentSpinnerEditor(final PercentSpinnerModel model) {
			this.model = model;
			setText(model.getText());
			addPropertyChangeListener(this);
			addActionListener(this);
		}

		@Override
		public void actionPerformed(final ActionEvent event) {
			update();
		}

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			update();
		}
		
		private void update() {
			final String text = this.getText();
			// Accepts an optional minus, digits and an optional trailing percent sign. For
			// example, 40% sets percent to true and the value to 40, while 4.5 or "40 %" is
			// rejected and the text is reset.
			if (text.matches("\\-?\\d+%?")) {
				final boolean perc = model.isPercent();
				if (text.contains("%"))
					model.setPercent(true);
				else
					model.setPercent(false);
				try {
					model.setValue(text);
				} catch (final NumberFormatException e) {
					// A number beyond the int range brings back the old mode and text.
					model.setPercent(perc);
					setText(model.getText());
				}
			}
			else
				setText(model.getText());
		}

		@Override
		public void stateChanged(final ChangeEvent e) {
			setText(model.getText());
		}
	}
	
	// Innere Klasse
	private static class PercentSpinnerModel extends AbstractSpinnerModel {
		// Felder
		private int value;
		private boolean percent;
		
		// Konstruktoren
		public PercentSpinnerModel(final int value, final boolean perc) {
			this.value = value;
			percent = perc;
		}
		
		// Methoden
		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public void setValue(final Object value) {
			String text = value.toString();
			if (text.contains("%"))
				text = text.substring(0, text.indexOf("%"));
			// JSpinner's arrows pass an Integer here, whose text has no percent sign, so only the
			// value changes and the flag is left as it was.
			final int val = Integer.parseInt(text);
			if (this.value != val) {
				this.value = val;
				fireStateChanged();
			}
		}

		@Override
		public Object getNextValue() {
			// Steps by one with no bounds; the percent flag is kept.
			return value + 1;
		}

		@Override
		public Object getPreviousValue() {
			return value - 1;
		}
		
		public boolean isPercent() {
			return percent;
		}

		public void setPercent(final boolean b) {
			if (percent != b) {
				percent = b;
				fireStateChanged();
			}
		}
		
		public String getText() {
			return String.valueOf(value) + (isPercent() ? "%" : "");
		}
	}
}
