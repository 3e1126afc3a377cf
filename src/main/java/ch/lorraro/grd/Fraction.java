package ch.lorraro.grd;

import java.awt.Color;
import java.util.Observable;

/**
 * A fraction has a position within a gradient and an associated color.
 * The fraction and the color may be changed to update the associated gradient preview.
 * Every change of the state is propagated to the observers.
 *
 */
public class Fraction extends Observable implements Comparable<Fraction> {

	/**
	 * Scale for setFraction rounding: positions are kept to steps of 1/MAX_FRAC, e.g. 0.456f
	 * becomes 0.46f.
	 */
	public static final int MAX_FRAC = 100;
	
	/**
	 * The position of this fraction within the gradient.
	 */
	private float fraction;
	
	/**
	 * Color values
	 */
	private int red, green, blue;
	
	/**
	 * Cleared by MultipleGradientProtector when the fraction is removed, so observers can tell a
	 * removed fraction from a live one.
	 */
	private boolean active = true;
	/**
	 * Disabled fractions stay in the list but are skipped when the paint is built.
	 */
	private boolean enabled = true;
	/**
	 * Mirrors membership in the owning protector's selection list; addSelection and
	 * removeSelection keep the two in step.
	 */
	private boolean selected;
	
	/**
	 * The default constructor of a fraction is the fraction 1f with the color black.
	 */
	public Fraction() {
		// Color components are copied, so later changes to the passed Color have no effect here.
		this(1f, Color.BLACK);
	}
	
	/**
	 * Create a fraction at assigned position with assigned color.
	 * @param fraction
	 * @param color
	 */
	public Fraction(float fraction, Color color) {
		this.fraction = fraction;
		red = color.getRed();
		green = color.getGreen();
		blue = color.getBlue();
	}
	
	/**
	 * Create a fraction at assigned position with assigned color.
	 * @param fraction
	 * @param red
	 * @param green
	 * @param blue
	 */
	public Fraction(float fraction, int red, int green, int blue) {
		// Components are stored without range checks; a value outside 0 to 255 only fails later,
		// when getColor builds a Color.
		this.fraction = fraction;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
	
	/**
	 * Gets the associated fraction.
	 * @return
	 */
	public float getFraction() {
		return fraction;
	}
	
	/**
	 * Sets the associated fraction, rounded to two decimal places.
	 * @param fraction
	 */
	public void setFraction(float fraction) {
		// Only this setter rounds; the constructors keep the position as given. Example: 0.333f *
		// 100 = 33.3, rounded to 33, giving 0.33f.
		this.fraction = Math.round(fraction * MAX_FRAC) / (float)MAX_FRAC;
		fireStateChanged();
	}
	
    /**
     * Returns the red component in the range 0 to 255 in the default sRGB space.
     * @return red component.
     */
	public int getRed() {
		return red;
	}

    /**
     * Sets the red component in the range 0 to 255 in the default sRGB space.
     * @param red red component.
     */
	public void setRed(int red) {
		this.red = red;
		fireStateChanged();
	}

    /**
     * Returns the green component in the range 0 to 255 in the default sRGB space.
     * @return green component.
     */
	public int getGreen() {
		return green;
	}

    /**
     * Sets the green component in the range 0 to 255 in the default sRGB space.
     * @param green green component.
     */
	public void setGreen(int green) {
		this.green = green;
		fireStateChanged();
	}

    /**
     * Returns the blue component in the range 0 to 255 in the default sRGB space.
     * @return blue component.
     */
	public int getBlue() {
		return blue;
	}

    /**
     * Sets the blue component in the range 0 to 255 in the default sRGB space.
     * @param blue blue component.
     */
	public void setBlue(int blue) {
		this.blue = blue;
		fireStateChanged();
	}
	
	/**
	 * Returns the color which results from red, green and blue.
	 * @return
	 */
	public Color getColor() {
		// A new Color is built on every call, so it reflects the current components.
		return new Color(red, green, blue);
	}
	
	/**
	 * Returns true if this fraction is enabled and therefore should be used in calculating the gradient.
	 * @return
	 */
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Set the state of this fraction. Changes in the state are propagated by a state change event.
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		fireStateChanged();
	}
	
	/**
	 * Returns true if this fraction is selected by user interaction.
	 * @return
	 */
	public boolean isSelected() {
		return selected;
	}
	
	/**
	 * Set the state of this fraction. Changes in the state are propagated by a state change event.
	 * @param selected
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		fireStateChanged();
	}

	/**
	 * Returns true if this fraction is active and so not removed from the gradient.
	 * @return
	 */
	public boolean isActive() {
		return active;
	}
	
	/**
	 * Set the state of this fraction. Changes in the state are propagated by a state change event.
	 * @param active
	 */
	public void setActive(boolean active) {
		this.active = active;
		fireStateChanged();
	}

	/**
	 * setChanged must come first, otherwise Observable.notifyObservers does nothing.
	 */
	private void fireStateChanged() {
		setChanged();
		notifyObservers();
	}
	
	/**
	 * Orders by position only, so two fractions at the same position compare as equal even with
	 * different colors.
	 */
	@Override
	public int compareTo(Fraction o) {
		return Float.compare(fraction, o.fraction);
	}
}
