/*
 * Builds the paint-type chooser: a combo box on top and a card panel below, with one card of
 * linear-gradient controls and one of radial-gradient controls. Picking an entry only passes its
 * index to the protector. The visible card changes later, when the protector notifies its
 * observers and the card named at its current selection is shown. The protector's state therefore
 * drives the cards, not the combo box directly.
 */
package ch.lorraro.grd.ui;

import ch.lorraro.grd.protector.LinearGradientProtector;
import ch.lorraro.grd.protector.Protector;
import ch.lorraro.grd.protector.RadialGradientProtector;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class CmpCtrl extends JComponent {
	private static final long serialVersionUID = 201008311116L;

	/**
	 * Create the controls.
	 */
	public CmpCtrl(final Protector protector) {
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(5, 5, 0, 5));

		final JComboBox cbo = new JComboBox(protector.getPaintNames());

		final CardLayout cl = new CardLayout();
		final JPanel pnlctrls = new JPanel(cl);

		final String[] names = protector.getPaintNames();
		LinearGradientProtector lgp = protector.getLinearGradientProtector();
		RadialGradientProtector rgp = protector.getRadialGradientProtector();
		CtrlLinearGradient clg = new CtrlLinearGradient(lgp);
		CtrlRadialGradient crg = new CtrlRadialGradient(rgp);
		// Cards are keyed by the first two paint names, so name 0 must belong to the linear
		// controls and name 1 to the radial ones. getSelection must stay within the names array,
		// or the lookup in the observer below goes out of bounds.
		pnlctrls.add(clg, names[0]);
		pnlctrls.add(crg, names[1]);

		add(cbo, BorderLayout.NORTH);
		add(pnlctrls, BorderLayout.CENTER);

		cbo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				protector.setSelection(cbo.getSelectedIndex());
			}
		});

		protector.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				cl.show(pnlctrls, names[protector.getSelection()]);
			}
		});
	}

}
