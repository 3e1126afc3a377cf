/*
 * Text field for a float that is held to the range 0 to 1 on edit. Pressing Enter or leaving the
 * field parses the text, keeps it as lastValue if it lies in range, and otherwise restores
 * lastValue. getValue falls back to lastValue when the current text does not parse.
 */
package ch.lorraro.grd.ui.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Ein überschriebenes {@link JTextField}, um Koordinaten oder Float-Werte
 * darstellen zu können. Der Wert wird beim Verlassen des Feldes überprüft, und
 * wenn nötig wiederhergestellt.
 */
public class FloatTextField extends JTextField implements FocusListener,
		ActionListener {
	private static final long serialVersionUID = 201009011435L;

	// Felder
	private String lastValue;

	// Konstruktoren
	public FloatTextField() {
		this(0);
	}

	public FloatTextField(final float f) {
		super(String.valueOf(f), 4);
		addFocusListener(this);
		addActionListener(this);
		lastValue = getText();
	}

	// Methoden
	public float getValue() {
		try {
			return Float.parseFloat(getText());
		} catch (final NumberFormatException e) {
			return Float.parseFloat(lastValue);
		}
	}

	/**
	 * lastValue is not updated here, so a value outside 0 to 1, e.g. 2.0, stays until the next
	 * Enter or focus loss reverts it.
	 */
	public void setValue(final float f) {
		setText(String.valueOf(f));
	}

	@Override
	public void focusGained(final FocusEvent e) {
	}

	@Override
	public void focusLost(final FocusEvent e) {
		validateText();
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		validateText();
	}

	private void validateText() {
		final String text = getText();
		try {
			final float val = Float.parseFloat(text);
			if (0 <= val && val <= 1)
				lastValue = getText();
			else
				setText(lastValue);
		} catch (final NumberFormatException e) {
			setText(lastValue);
		}
	}
}
