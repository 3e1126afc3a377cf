package ch.lorraro.grd.ui;

import static org.junit.Assert.assertEquals;

import ch.lorraro.grd.protector.Protector;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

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
}
