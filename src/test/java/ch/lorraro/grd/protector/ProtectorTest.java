/*
 * Tests the linear and radial gradient protectors over one Model: how stops become the paint, when
 * the paint is null, how points are held in pixels or percent and follow the mouse, and how stops
 * and the selection are kept.
 */
package ch.lorraro.grd.protector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.lorraro.grd.Fraction;
import ch.lorraro.grd.Model;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.geom.Point2D;

import org.junit.Test;

public class ProtectorTest {

	/**
	 * Starts at 300 by 200 pixels, so percent values in these tests are taken of those sizes.
	 */
	private final Model model = new Model();
	private final LinearGradientProtector lgp = new LinearGradientProtector(model);
	private final RadialGradientProtector rgp = new RadialGradientProtector(model);

	@Test
	public void paintSpreadsCoincidingStopsLeavesOutDisabledOnesAndNeedsTwo() {
		for (final MultipleGradientProtector mgp : new MultipleGradientProtector[] { lgp, rgp }) {
			mgp.addFraction(new Fraction(0.5f, Color.WHITE));
			mgp.addFraction(new Fraction(1f, Color.BLACK));
			final Fraction disabled = new Fraction(0.2f, Color.GRAY);
			disabled.setEnabled(false);
			mgp.addFraction(disabled);
			// The three starting stops plus the added 0.5 and 1 give coinciding pairs at 0.5 and
			// 1, which are expected to be spread 0.001 apart, while the disabled 0.2 is left out.
			assertArrayEquals(new float[] { 0f, 0.5f, 0.501f, 0.999f, 1f },
					((MultipleGradientPaint) mgp.getPaint()).getFractions(), 1e-6f);

			final Fraction[] fractions = mgp.getFractions();
			// Disabling all but the first leaves one enabled stop, fewer than two, so no paint can
			// be built.
			for (int i = 1; i < fractions.length; i++)
				fractions[i].setEnabled(false);
			assertNull(mgp.getPaint());
		}
	}

	@Test
	public void paintIsNullForEqualPointsOrARadiusThatIsNotPositive() {
		lgp.setStartX(30, false);
		lgp.setStartY(20, false);
		// End at 10% of 300 and 10% of 200 is (30, 20), the same point as the start given in
		// pixels.
		lgp.setEndX(10, true);
		lgp.setEndY(10, true);
		assertNull(lgp.getPaint());
		rgp.setRadius(0, false);
		assertNull(rgp.getPaint());
	}

	@Test
	public void pointsArePixelsOrPercentAndMoveOnlyPreviewsUntilClick() {
		// Moving the center in pixels still leaves the starting radius of 120.
		rgp.setCenterX(30, false);
		assertEquals(120, ((RadialGradientPaint) rgp.getPaint()).getRadius(), 0);
		rgp.setCenterAdjust(true);
		// While adjusting, a move sets the center: x was set in pixels so reads back 120, y reads
		// back 50 of 200 pixels as 25, as if kept in percent.
		rgp.move(120, 50);
		assertEquals(120, rgp.getCenterX(), 0);
		assertEquals(25, rgp.getCenterY(), 0);
		assertTrue(rgp.isCenterAdjust());

		// A click fixes the point and ends adjusting, so the following move no longer changes the
		// paint.
		rgp.click(150, 40);
		assertFalse(rgp.isCenterAdjust());
		rgp.move(0, 0);
		assertEquals(new Point2D.Float(150, 40), ((RadialGradientPaint) rgp.getPaint()).getCenterPoint());
	}

	@Test
	public void stopsStaySortedAndTheSelectionFollowsEachStopsFlag() {
		final Fraction[] f = rgp.getFractions();
		// 0.756 is expected to be kept as 0.76, and the stops to be re-sorted with f[0] now
		// between f[1] and f[2].
		f[0].setFraction(0.756f);
		assertEquals(0.76f, f[0].getFraction(), 0f);
		assertArrayEquals(new Fraction[] { f[1], f[0], f[2] }, rgp.getFractions());

		// Each stop's own selected flag must agree with the protector's selection list;
		// setSelection replaces the whole selection.
		rgp.setSelection(f[0]);
		rgp.addSelection(f[2]);
		rgp.removeSelection(f[0]);
		assertFalse(f[0].isSelected());
		assertArrayEquals(new Fraction[] { f[2] }, rgp.getSelection());
		rgp.setSelection(f[1]);
		assertFalse(f[2].isSelected());
		assertTrue(f[1].isSelected());
		assertArrayEquals(new Fraction[] { f[1] }, rgp.getSelection());

		rgp.addSelection(f[0]);
		rgp.addSelection(f[2]);
		// Removing every selected stop leaves none; the removed stops become inactive and no code
		// is produced.
		rgp.removeSelectedFractions();
		assertEquals(0, rgp.getFractions().length);
		assertEquals(0, rgp.getSelection().length);
		assertFalse(f[1].isActive());
		assertEquals("", rgp.getCode());
	}
}
