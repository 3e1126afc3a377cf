/*
 * Assembles the main view from three components built on one shared Protector. The gradient
 * preview and the code component are stacked in a padded panel that fills the center, and the
 * control component sits on the east side.
 */
package ch.lorraro.grd.ui;

import ch.lorraro.grd.protector.Protector;
import ch.lorraro.grd.ui.util.GridBagLayoutComponent;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class View extends GridBagLayoutComponent {
	private static final long serialVersionUID = 201008301836L; // (vers. YYYYMMDDHHMM)

	public View(final Protector protector) {
		super();
		// Replaces the layout installed by the superclass so that the BorderLayout constraints
		// used below take effect.
		setLayout(new BorderLayout());
		final CmpCode cmpCode = new CmpCode(protector);
		final CmpCtrl cmpCtrl = new CmpCtrl(protector);
		final CmpGradient cmpGradient = new CmpGradient(protector);
		
		// Gradient-Preview Panel
		final JPanel pnlGradient = new JPanel(new BorderLayout());
		pnlGradient.add(cmpGradient, BorderLayout.CENTER);
		
		// CmpGradient und CmpCode gruppieren
		final JPanel pnl = new JPanel(new BorderLayout());
		pnl.add(pnlGradient, BorderLayout.CENTER);
		pnl.add(cmpCode, BorderLayout.SOUTH);
		pnl.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		// UI-Komponenten hinzufügen
		add(pnl, BorderLayout.CENTER);
		add(cmpCtrl, BorderLayout.EAST);
	}
}
