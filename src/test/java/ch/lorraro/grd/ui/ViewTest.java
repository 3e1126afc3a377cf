package ch.lorraro.grd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.lorraro.grd.Fraction;
import ch.lorraro.grd.protector.Protector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.MultipleGradientPaint;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The jobs of the program, driven through a View on a Protector as the program joins them.
 */
public class ViewTest {

	private final Protector protector = new Protector();
	private final View view = new View(protector);

	/** The components of exactly this class below the container, in the order they were added. */
	static <T> List<T> find(final Container c, final Class<T> type) {
		final List<T> ret = new ArrayList<T>();
		for (final Component child : c.getComponents()) {
			if (child.getClass() == type)
				ret.add(type.cast(child));
			if (child instanceof Container)
				ret.addAll(find((Container) child, type));
		}
		return ret;
	}

	/** A click on a stop's row, with Shift held where shift is set. */
	private static void click(final CmpGradientFraction row, final boolean shift) {
		row.getActionListeners()[0].actionPerformed(new ActionEvent(row, ActionEvent.ACTION_PERFORMED,
				"", shift ? ActionEvent.SHIFT_MASK : 0));
	}

	private String code() {
		return find(view, JTextArea.class).get(0).getText();
	}

	@Test
	public void startShowsTheDefaultLinearPaintCode() {
		assertEquals("new LinearGradientPaint(\n"
				+ "\t30.0f, 20.0f, 270.0f, 180.0f,\n"
				+ "\tnew float[] {0.0f, 0.5f, 1.0f},\n"
				+ "\tnew Color[] {new Color(255, 0, 0), new Color(0, 255, 0), new Color(0, 0, 255)},\n"
				+ "\tCycleMethod.REFLECT);", code());
	}

	@Test
	public void stopsAreAddedSelectedAndRemovedDownToNone() {
		final CtrlLinearGradient linear = find(view, CtrlLinearGradient.class).get(0);
		final List<CmpGradientFraction> rows = find(linear, CmpGradientFraction.class);
		click(rows.get(0), false);
		click(rows.get(1), true);
		click(rows.get(2), true);
		click(rows.get(1), false);
		assertEquals(2, protector.getLinearGradientProtector().getSelection().length);
		assertFalse(rows.get(1).isSelected());
		click(rows.get(1), true);

		final List<JButton> buttons = find(linear, JButton.class);
		buttons.get(1).doClick();
		assertEquals("", code());
		assertTrue(find(linear, CmpGradientFraction.class).isEmpty());

		buttons.get(0).doClick();
		final Fraction added = find(linear, CmpGradientFraction.class).get(0).getFraction();
		assertEquals(1f, added.getFraction(), 0f);
		assertEquals(Color.BLACK, added.getColor());
		assertTrue(code().contains("new float[] {1.0f}"));
	}

	@Test
	public void stopIsEditedByItsControls() {
		final CmpGradientFraction row = find(view, CmpGradientFraction.class).get(1);
		find(row, JSpinner.class).get(0).setValue(0.53);
		assertEquals(0.53f, row.getFraction().getFraction(), 0f);

		find(row, JSlider.class).get(1).setValue(100);
		assertEquals(new Color(100, 255, 0), find(row, JPanel.class).get(0).getBackground());

		find(row, JCheckBox.class).get(0).doClick();
		assertEquals(2, ((MultipleGradientPaint) protector.getPaint()).getFractions().length);
	}
}
