/*
 * Paints the protector's current Paint across the component and passes user input to the
 * protector. Resizes go to setSize, mouse moves and drags go to move, and button releases go to
 * click, all in component coordinates. Any protector notification triggers a repaint, so the
 * protector owns the gradient state and this component only draws it and relays input.
 */
package ch.lorraro.grd.ui;

import ch.lorraro.grd.protector.Protector;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.border.BevelBorder;

public class CmpGradient extends JComponent implements Observer {

	private static final long serialVersionUID = 201008301837L;

	private Protector protector;

	public CmpGradient(final Protector protector) {
		this.protector = protector;
		setBorder(new BevelBorder(BevelBorder.LOWERED));
		// Only the initial preferred size comes from the protector. After that the size flows the
		// other way, from resize events into the protector.
		setPreferredSize(new Dimension(protector.getWidth(), protector
				.getHeight()));
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				protector.setSize(CmpGradient.this.getWidth(),
						CmpGradient.this.getHeight());
			}
		});
		protector.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				CmpGradient.this.repaint();
			}
		});

		addMouseMotionListener(new MouseMotionListener() {
			public void mouseMoved(MouseEvent e) {
				protector.move(e.getX(), e.getY());
			}

			// Dragging is reported exactly like moving, so a held button does not change what the
			// protector receives.
			public void mouseDragged(MouseEvent e) {
				protector.move(e.getX(), e.getY());

			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				protector.click(e.getX(), e.getY());
			}
		});
	}

	@Override
	public void paintComponent(Graphics g) {
		Paint gp = protector.getPaint();
		// Painting happens on a copy of the Graphics, so the paint set here does not carry over to
		// the border painting that follows. The copy is disposed once the fill is done.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(gp);
		// Fills the full bounds, border area included. The bevel border is painted afterwards, on
		// top of the fill.
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}

	/**
	 * Repaints on a notification from any Observable this component has been added to as an
	 * observer.
	 */
	public void update(Observable o, Object arg) {
		repaint();
	}
}
