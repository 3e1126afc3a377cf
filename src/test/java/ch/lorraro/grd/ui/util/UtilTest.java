package ch.lorraro.grd.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

	@Test
	public void floatTextFieldKeepsTheLastAcceptedTextOnEnterAndFocusLoss() {
		final FloatTextField field = new FloatTextField(0.5f);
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
		field.focusLost(null);
		assertEquals("0.25", field.getText());
	}
}
