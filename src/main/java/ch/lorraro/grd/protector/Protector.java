/*
 * Offers a fixed pair of gradient protectors over one model that both share, and delegates paint,
 * code and pointer input to whichever one is selected. Any change in either protector, and any
 * size or selection change, is re-announced to this object's observers, so a view needs to observe
 * only this object.
 */
package ch.lorraro.grd.protector;

import ch.lorraro.grd.Model;

import java.awt.Paint;
import java.util.Observable;
import java.util.Observer;

public class Protector extends Observable {

	private Model model = new Model();
	
	private PaintProtector[] paints;
	
	private int selection = 0;

	public Protector() {
		// The getters below rely on these positions: index 0 holds the linear protector and index
		// 1 the radial one.
		paints = new PaintProtector[] {
			new LinearGradientProtector(model),
			new RadialGradientProtector(model)
		};
		
		// One observer is shared by both protectors, so a change in the protector that is not
		// selected also triggers a notification.
		Observer observer = new Observer() {
			
			@Override
			public void update(Observable o, Object arg) {
				changeAndNotify();
			}
		};
		
		for (PaintProtector pp: paints) {
			pp.addObserver(observer);
		}
		
	}
	
	private void changeAndNotify() {
        setChanged();
        notifyObservers();
	}
	
	public LinearGradientProtector getLinearGradientProtector() {
		return (LinearGradientProtector) paints[0];
	}
	
	public RadialGradientProtector getRadialGradientProtector() {
		return (RadialGradientProtector) paints[1];
	}

	public Paint getPaint() {
		return paints[selection].getPaint();
	}
	
	public String getCode() {
		return paints[selection].getCode();
	}
	
	public String[] getPaintNames() {
		String[] ret = new String[paints.length];
		for (int i = 0; i < paints.length; i++)
			ret[i] = paints[i].getName();
		return ret;
	}
	
	public int getSelection() {
		return selection;
	}
	
	/**
	 * The index is stored unchecked and is used directly to index paints.
	 */
	public void setSelection(int selectedIndex) {
		selection = selectedIndex;
		changeAndNotify();
	}

	public int getWidth() {
		return model.getWidth();
	}
	
	public int getHeight() {
		return model.getHeight();
	}
	
	public void setSize(int width, int height) {
		// Resizing changes the pixel result of every percent coordinate in both protectors.
		model.setSize(width, height);
		changeAndNotify();
	}

	public void move(int x, int y) {
		paints[selection].move(x, y);
	}
	
	public void click(int x, int y) {
		paints[selection].click(x, y);
	}
}
