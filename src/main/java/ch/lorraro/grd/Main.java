package ch.lorraro.grd;

import ch.lorraro.grd.protector.Protector;
import ch.lorraro.grd.ui.View;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the program: a View on a new Protector in a window.
 */
public class Main {

	public static void main(String[] args) {
		// Swing components must be built on the event dispatch thread, so the window is created
		// inside invokeLater.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final JFrame frame = new JFrame();
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(new View(new Protector()));
				// pack sizes the frame to the View's preferred size before it is shown.
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
