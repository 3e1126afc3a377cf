/*
 * Lists one toggle row per Fraction of a multiple-gradient protector in a vertical, scrolling
 * column, with Add and Remove buttons underneath. Add creates a new Fraction, registers it with
 * the protector first, and then appends its row. Remove only asks the protector to drop the
 * selected fractions and then relays out. A row leaves the column on its own, in
 * CmpGradientFraction.update, once its fraction reports itself inactive.
 */
package ch.lorraro.grd.ui;

import ch.lorraro.grd.Fraction;
import ch.lorraro.grd.protector.MultipleGradientProtector;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CmpFractionContainer extends JComponent {

	private MultipleGradientProtector mgp;
	private JPanel pnlFractions;

	public CmpFractionContainer(
			final MultipleGradientProtector mgp) {
		this.mgp = mgp;

		setLayout(new BorderLayout());

		pnlFractions = new JPanel();
		pnlFractions.setLayout(new BoxLayout(pnlFractions, BoxLayout.Y_AXIS));
		for (Fraction f : mgp.getFractions())
			addFraction(f);

		JPanel pnlButtons = new JPanel(new GridLayout(1, 2));
		final JButton btnAdd = new JButton("Add");
		final JButton btnRem = new JButton("Remove");
		pnlButtons.add(btnAdd);
		pnlButtons.add(btnRem);

		JScrollPane scrFractions = new JScrollPane(pnlFractions,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		add(scrFractions, BorderLayout.CENTER);
		add(pnlButtons, BorderLayout.SOUTH);

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				createNewFraction();
			}
		});
		btnRem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeFractions();
			}
		});
	}

	private void createNewFraction() {
		final Fraction fraction = new Fraction();
		mgp.addFraction(fraction);
		addFraction(fraction);
	}

	private void addFraction(final Fraction fraction) {
		final CmpGradientFraction cgf = new CmpGradientFraction(fraction);
		cgf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A click on a selected row deselects just that row. A Shift-click on an
				// unselected row adds it to the selection. A plain click makes it the only
				// selected row.
				if (fraction.isSelected()) // Toggle state was on
					mgp.removeSelection(fraction);
				else if ((e.getModifiers() & ActionEvent.SHIFT_MASK) != 0)
					mgp.addSelection(fraction);
				else
					mgp.setSelection(fraction);
			}
		});

		pnlFractions.add(cgf);

		// Adding a child does not lay out the box by itself, so without revalidate a new row can
		// stay invisible until something else triggers a layout.
		pnlFractions.revalidate();
	}

	private void removeFractions() {
		mgp.removeSelectedFractions();

		// Rows that removed themselves can leave their old pixels behind, so the area is repainted
		// as well as relaid out.
		pnlFractions.revalidate();
		pnlFractions.repaint();
	}

}
