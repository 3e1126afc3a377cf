/*
 * Tests three input helpers: a float field that keeps its last accepted text, a spinner taking
 * pixel or percent text, and a number model whose steps stop at its bounds.
 */
package ch.lorraro.grd.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

public class UtilTest {

	@Test
	public void floatTextFieldKeepsTheLastAcceptedTextOnEnterAndFocusLoss() {
		final FloatTextField field = new FloatTextField(0.5f);
		// "1.5" and empty text are both expected to be refused, restoring "0.5".
		field.setText("1.5");
		field.postActionEvent();
		assertEquals("0.5", field.getText());
		field.setText("");
		field.postActionEvent();
		assertEquals("0.5", field.getText());
		field.setText("0.25");
		field.postActionEvent();
		assertEquals("0.25", field.getText());
		field.setText("x");
		// focusLost is called with null, so it must not read its event.
		field.focusLost(null);
		assertEquals("0.25", field.getText());
	}

	@Test
	public void percentSpinnerTakesPercentStepsByOneAndRefusesOtherText() {
		final PercentSpinner spinner = new PercentSpinner(10, false);
		final JTextField field = (JTextField) spinner.getEditor();
		field.setText("40%");
		field.postActionEvent();
		assertTrue(spinner.isPercent());
		// A percent value steps by one percent: 40% becomes 41%.
		spinner.setValue(spinner.getNextValue());
		assertEquals("41%", field.getText());
		field.setText("4x");
		field.postActionEvent();
		assertEquals("41%", field.getText());
		assertEquals(41, spinner.getIntValue());
	}

	@Test
	public void smartSpinnerStepsStopAtTheBounds() {
		final SmartSpinnerNumberModel fraction = new SmartSpinnerNumberModel(0.995, 0.0, 1.0, 0.01);
		// 0.995 + 0.01 would pass 1.0, so the next value is the maximum; likewise 0.005 - 0.01
		// gives 0.0 and 98 + 5 gives 100.
		assertEquals(1.0, fraction.getNextValue());
		fraction.setValue(0.005);
		assertEquals(0.0, fraction.getPreviousValue());
		assertEquals(100, new SmartSpinnerNumberModel(98, 0, 100, 5).getNextValue());
	}
}
