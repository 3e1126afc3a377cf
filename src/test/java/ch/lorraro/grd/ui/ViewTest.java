/*
 * Builds a View on a fresh Protector as the program does and drives it like a user: typing into
 * spinners, clicking toggles, buttons and stop rows, picking combo items and sending mouse events
 * to the preview. Each test then checks the protector's paint and the generated code in the text
 * area. Components are found by exact class in the order they were added, so the tests depend on
 * that order within the View and its controls.
 */
package ch.lorraro.grd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.lorraro.grd.Fraction;
import ch.lorraro.grd.protector.Protector;
import ch.lorraro.grd.ui.util.PercentSpinner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.MultipleGradientPaint.CycleMethod;
import java.awt.RadialGradientPaint;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Test;

/**
 * What the program does, driven through a View on a Protector as the program joins them.
 */
public class ViewTest {

	private final Protector protector = new Protector();
	private final View view = new View(protector);
	/**
	 * The first CmpGradient found is taken as the preview that receives the mouse events.
	 */
	private final CmpGradient preview = find(view, CmpGradient.class).get(0);

	/** The components of exactly this class below the container, in the order they were added. */
	static <T> List<T> find(final Container c, final Class<T> type) {
		final List<T> ret = new ArrayList<T>();
		for (final Component child : c.getComponents()) {
			// Exact class comparison, so subclasses of the type are not collected.
			if (child.getClass() == type)
				ret.add(type.cast(child));
			// Searches depth-first, listing a match before the components inside it.
			if (child instanceof Container)
				ret.addAll(find((Container) child, type));
		}
		return ret;
	}

	/** A click on a stop's row, with Shift held where shift is set. */
	private static void click(final CmpGradientFraction row, final boolean shift) {
		// Calls the row's first action listener directly, so it must be the one that changes the
		// selection; Shift goes in the event's modifiers.
		row.getActionListeners()[0].actionPerformed(new ActionEvent(row, ActionEvent.ACTION_PERFORMED,
				"", shift ? ActionEvent.SHIFT_MASK : 0));
	}

	/** Types the text into the spinner's field and presses Enter. */
	private static void type(final PercentSpinner spinner, final String text) {
		// postActionEvent fires the field's action listeners as pressing Enter would.
		final JTextField field = (JTextField) spinner.getEditor();
		field.setText(text);
		field.postActionEvent();
	}

	private void mouse(final int id, final int x, final int y) {
		// Dispatched straight to the preview, which handles it before this returns.
		preview.dispatchEvent(new MouseEvent(preview, id, 0, 0, x, y, 1, false));
	}

	private String code() {
		return find(view, JTextArea.class).get(0).getText();
	}

	private CtrlLinearGradient linear() {
		return find(view, CtrlLinearGradient.class).get(0);
	}

	private CtrlRadialGradient radial() {
		// Index 1 of the first combo in the view selects the radial paint type.
		find(view, JComboBox.class).get(0).setSelectedIndex(1);
		return find(view, CtrlRadialGradient.class).get(0);
	}

	@Test
	public void startShowsTheDefaultLinearPaintCode() {
		// With the 300 by 200 preview, start (30, 20) and end (270, 180) are 10% and 90% of width
		// and height.
		assertEquals("new LinearGradientPaint(\n"
				+ "\t30.0f, 20.0f, 270.0f, 180.0f,\n"
				+ "\tnew float[] {0.0f, 0.5f, 1.0f},\n"
				+ "\tnew Color[] {new Color(255, 0, 0), new Color(0, 255, 0), new Color(0, 0, 255)},\n"
				+ "\tCycleMethod.REFLECT);", code());
	}

	@Test
	public void paintTypeComboSwitchesControlsPreviewAndCode() {
		final CtrlRadialGradient radial = radial();
		assertTrue(radial.isVisible());
		assertFalse(linear().isVisible());
		assertTrue(protector.getPaint() instanceof RadialGradientPaint);
		// Radial defaults: center (150, 100) is half of each size, radius 120, focus (225, 150) is
		// 75% of each.
		assertTrue(code().startsWith("new RadialGradientPaint(\n\t150.0f, 100.0f, 120.0f, 225.0f, 150.0f,"));
	}

	@Test
	public void typedStartXIsTakenInPixels() {
		// The first spinner is start x; "40" without a percent sign is taken as 40 pixels.
		type(find(linear(), PercentSpinner.class).get(0), "40");
		assertEquals(40, ((LinearGradientPaint) protector.getPaint()).getStartPoint().getX(), 0);
		assertTrue(code().contains("\t40.0f, 20.0f,"));
	}

	@Test
	public void linearAdjustMovesThePointLiveAndReleaseSetsIt() {
		final List<JToggleButton> adjust = find(linear(), JToggleButton.class);
		// Turning on the start toggle after the end toggle turns the end toggle off.
		adjust.get(1).doClick();
		adjust.get(0).doClick();
		assertFalse(adjust.get(1).isSelected());

		// Moves while adjusting change the paint at once and keep the toggle on.
		mouse(MouseEvent.MOUSE_MOVED, 60, 50);
		assertEquals(new Point2D.Float(60, 50), ((LinearGradientPaint) protector.getPaint()).getStartPoint());
		assertTrue(adjust.get(0).isSelected());

		// Release fixes the point and clears the toggle, so later moves are ignored.
		mouse(MouseEvent.MOUSE_RELEASED, 90, 40);
		assertEquals(new Point2D.Float(90, 40), ((LinearGradientPaint) protector.getPaint()).getStartPoint());
		assertFalse(adjust.get(0).isSelected());
		mouse(MouseEvent.MOUSE_MOVED, 10, 10);
		assertEquals(new Point2D.Float(90, 40), ((LinearGradientPaint) protector.getPaint()).getStartPoint());
	}

	@Test
	public void radialSpinnersSetCenterFocusAndRadius() {
		final List<PercentSpinner> spinners = find(radial(), PercentSpinner.class);
		// Center x becomes 100 pixels, focus y 10% of 200 = 20 while focus x stays 225, radius 50.
		type(spinners.get(0), "100");
		type(spinners.get(3), "10%");
		type(spinners.get(4), "50");
		final RadialGradientPaint paint = (RadialGradientPaint) protector.getPaint();
		assertEquals(new Point2D.Float(100, 100), paint.getCenterPoint());
		assertEquals(new Point2D.Float(225, 20), paint.getFocusPoint());
		assertEquals(50, paint.getRadius(), 0);
	}

	@Test
	public void radialAdjustSetsTheFocusByMouse() {
		final List<JToggleButton> adjust = find(radial(), JToggleButton.class);
		adjust.get(0).doClick();
		adjust.get(1).doClick();
		assertFalse(adjust.get(0).isSelected());
		mouse(MouseEvent.MOUSE_RELEASED, 90, 40);
		assertEquals(new Point2D.Float(90, 40), ((RadialGradientPaint) protector.getPaint()).getFocusPoint());
		assertFalse(adjust.get(1).isSelected());
	}

	@Test
	public void cycleMethodComboSetsEachPaintTypesCycle() {
		find(linear(), JComboBox.class).get(0).setSelectedItem(CycleMode.REPEAT);
		assertEquals(CycleMethod.REPEAT, ((MultipleGradientPaint) protector.getPaint()).getCycleMethod());
		assertTrue(code().endsWith("CycleMethod.REPEAT);"));
		// radial() switches the paint type first, then the cycle combo inside the radial controls
		// is used.
		find(radial(), JComboBox.class).get(0).setSelectedItem(CycleMode.NO_CYBLE);
		assertEquals(CycleMethod.NO_CYCLE, ((MultipleGradientPaint) protector.getPaint()).getCycleMethod());
	}

	@Test
	public void stopsAreAddedSelectedAndRemovedDownToNone() {
		final CtrlLinearGradient linear = linear();
		final List<CmpGradientFraction> rows = find(linear, CmpGradientFraction.class);
		// Plain click selects row 0 alone, Shift-clicks add rows 1 and 2, then a plain click on
		// the already selected row 1 is expected to leave two stops with row 1 off; the last
		// Shift-click selects it again.
		click(rows.get(0), false);
		click(rows.get(1), true);
		click(rows.get(2), true);
		click(rows.get(1), false);
		assertEquals(2, protector.getLinearGradientProtector().getSelection().length);
		assertFalse(rows.get(1).isSelected());
		click(rows.get(1), true);

		final List<JButton> buttons = find(linear, JButton.class);
		// The second button removes the selected stops; with none left the code is empty.
		buttons.get(1).doClick();
		assertEquals("", code());
		assertTrue(find(linear, CmpGradientFraction.class).isEmpty());

		// The first button adds a stop; with no stops present it is expected at 1 in black.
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

		// The row's second slider is expected to make the stop's green (0, 255, 0) into (100, 255,
		// 0), shown on its first panel.
		find(row, JSlider.class).get(1).setValue(100);
		assertEquals(new Color(100, 255, 0), find(row, JPanel.class).get(0).getBackground());

		// Unchecking the first check box disables the stop, leaving two stops in the paint.
		find(row, JCheckBox.class).get(0).doClick();
		assertEquals(2, ((MultipleGradientPaint) protector.getPaint()).getFractions().length);
	}

	@Test
	public void codeFollowsEveryChange() {
		final CmpGradientFraction row = find(view, CmpGradientFraction.class).get(2);
		// Blue (0, 0, 255) becomes (128, 0, 255) in the code at once.
		find(row, JSpinner.class).get(1).setValue(128);
		assertTrue(code().contains("new Color(128, 0, 255)}"));
	}

	@Test
	public void resizingTheViewResizesThePreviewAndItsPixels() throws Exception {
		view.setSize(1000, 700);
		layout(view);
		// The empty task waits until the events queued before it have run, so the preview's new
		// size reaches the protector before the checks.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(preview.getWidth() > 300);
		assertEquals(preview.getWidth(), protector.getWidth());
		assertEquals(preview.getHeight(), protector.getHeight());
		// The start point stays at 10% of the new preview size.
		assertEquals(new Point2D.Float(preview.getWidth() * 10 / 100f, preview.getHeight() * 10 / 100f),
				((LinearGradientPaint) protector.getPaint()).getStartPoint());
	}

	private static void layout(final Container c) {
		// Lays out each container before its children, top-down, as no window is shown to do it.
		c.doLayout();
		for (final Component child : c.getComponents())
			if (child instanceof Container)
				layout((Container) child);
	}
}
