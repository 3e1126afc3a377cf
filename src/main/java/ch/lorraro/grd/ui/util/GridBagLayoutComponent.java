/*
 * Gives a Swing component a grid-bag layout and one helper that places a child at a cell span with
 * given weights, always stretched to fill its cells.
 */
package ch.lorraro.grd.ui.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;

/**
 * A component laid out by a {@link GridBagLayout}; each added component fills its cells.
 */
public class GridBagLayoutComponent extends JComponent {
	private static final long serialVersionUID = 201212121200L;

	public GridBagLayoutComponent() {
		setLayout(new GridBagLayout());
	}

	public void addComponent(final Component comp, final int gridx, final int gridy,
			final int gridwidth, final int gridheight, final double weightx, final double weighty) {
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		// BOTH makes the child grow to its cells' full width and height instead of keeping its
		// preferred size.
		gbc.fill = GridBagConstraints.BOTH;
		add(comp, gbc);
	}
}
