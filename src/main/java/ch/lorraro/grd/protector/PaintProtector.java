/*
 * Base for each paint type: it names the paint, builds it, emits its source, and handles pointer
 * input.
 */
package ch.lorraro.grd.protector;

import java.awt.Paint;
import java.util.Observable;

public abstract class PaintProtector extends Observable {

	public abstract String getName();

	public abstract Paint getPaint();

	public abstract String getCode();

	public abstract void move(int x, int y);

	public abstract void click(int x, int y);

	/**
	 * Observable sends nothing unless setChanged comes first.
	 */
	protected void fireStateChanged() {
		setChanged();
		notifyObservers();
	}
}
