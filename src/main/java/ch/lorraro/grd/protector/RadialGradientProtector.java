/*
 * Builds a RadialGradientPaint, and matching Java source text, from the inherited fractions and
 * from a radius, a center and a focus. Each of these is stored as a percentage of the shared model
 * size or as pixels, depending on its flag. getPaint and getCode convert the stored values to
 * pixels in the same way. click and move, while center or focus adjustment is on, convert a
 * pointer position back into the stored form. Each setter and pointer update calls
 * fireStateChanged so that observers can redraw.
 */
package ch.lorraro.grd.protector;

import ch.lorraro.grd.Fraction;
import ch.lorraro.grd.Model;

import java.awt.Color;
import java.awt.Paint;
import java.awt.RadialGradientPaint;

public class RadialGradientProtector extends MultipleGradientProtector {

	private Model model;
	
	/**
	 * On a 200x100 model, these defaults give radius 80, center (100, 50) and focus (150, 75) in
	 * pixels.
	 */
	private float radius = 40;
	private float centerX = 50f;
	private float centerY = 50f;
	private float focusX = 75f;
	private float focusY = 75f;
	
	private boolean radiusPerc = true;
	private boolean centerXperc = true;
	private boolean centerYperc = true;
	private boolean focusXperc = true;
	private boolean focusYperc = true;
	
	private boolean centerAdjust = false;
	private boolean focusAdjust = false;
	
	public RadialGradientProtector(Model model) {
		this.model = model;
	}
	
	@Override
	public String getName() {
		return "RadialGradient";
	}
	
	@Override
	public Paint getPaint() {
		// isValid checks only the fraction count, since a center and focus at the same point still
		// describe a valid radial gradient.
		if (!isValid()) return null;
		
		// adjust color fractions (neglecting the disabled ones)
		Fraction[] fractions = getFractions();
        int n = 0;
		
        for (Fraction f : fractions)
            if (f.isEnabled()) n++;
        
        // minimum two fractions are necessary to paint something
        if (n < 2)
            return null;
        
        // copy fractions and prevent coinciding values may lead to problems like "intervals must be strictly monotonic"
        float[] fracs = new float[n];
        Color[] colors = new Color[n];
        int j = 0;
        // getFractions returns the stops sorted, so the arrays stay ascending and hold only the
        // enabled stops.
        for (int i = 0; i < fractions.length; i++) {
            if (fractions[i].isEnabled()) {
                fracs[j] = fractions[i].getFraction();
                colors[j] = fractions[i].getColor();
                j++;
            }
        }
        // comparison of following elements
        for (int i = 0; i < n-1; i++) {
        	// stop once the following value lies in the upper half
        	if (fracs[i+1] > .5f) {
        		// Forward pass example: positions 0, 0, 0.3 become 0, 0.001, 0.3. The pass stops
        		// at the first following value above 0.5.
        		break;
        	} else if (fracs[i] >= fracs[i+1]) {
        		// small values are coming, so adjust this value slightly
        		// it is expected that the fractions are correctly ordered!
        		fracs[i+1] = fracs[i] + 0.001f;
        	}
        }
        // comparison of preceding elements
        for (int i = n-1; i > 0; i--) {
        	// stop once the current value lies in the lower half
        	if (fracs[i] < .5f) {
        		// Backward pass example: positions 0.7, 1, 1 become 0.7, 0.999, 1. The pass stops
        		// once the current value falls below 0.5.
        		break;
        	} else if (fracs[i-1] >= fracs[i]) {
        		// small values are coming, so adjust this value slightly
        		// it is expected that the fractions are correctly ordered!
        		fracs[i-1] = fracs[i] - 0.001f;
        	}
        }
        
        // The nudges cannot push a value past 1, so this only rejects a stored position above 1.
        if (fracs[fracs.length -1] > 1)
        	return null;
        
        float width = model.getWidth();
        float height = model.getHeight();

        // A percent radius is always scaled by the width, never by the height, so 40% on a 200x100
        // model is 80 pixels.
        float r = radiusPerc ? (width * radius / 100f) : radius;
        float cx = centerXperc ? (width * centerX / 100f) : centerX;
        float cy = centerYperc ? (height * centerY / 100f) : centerY;
        float fx = focusXperc ? (width * focusX / 100f) : focusX;
        float fy = focusYperc ? (height * focusY / 100f) : focusY;
        
        // RadialGradientPaint needs a positive radius; a zero width with a percent radius, or a
        // stored radius of 0 or less, gives null here.
        if (r <= 0f)
        	return null;
        
		RadialGradientPaint paint = new RadialGradientPaint(
				cx,
				cy,
				r,
				fx,
				fy,
				fracs,
				colors,
				getCycleMode().getCycleMethod());
	        
	        return paint;
	}
	
	/**
	 * Lists every fraction, including disabled ones, with no spacing adjustment. With no fractions
	 * at all, the code is empty.
	 */
	@Override
	public String getCode() {
		Fraction[] fractions = getFractions();
		if (fractions.length == 0)
			return "";
		
        int iMax = fractions.length -1;
		
		StringBuffer fracs = new StringBuffer();
		StringBuffer colors = new StringBuffer();
		// Separators go only between entries; three default stops print as 0.0f, 0.5f, 1.0f.
		for (int i = 0; ; i++) {
			fracs.append(fractions[i].getFraction()+"f");
			colors.append("new Color("+fractions[i].getRed()+", "+fractions[i].getGreen()+", "+fractions[i].getBlue()+")");
			
			if (i == iMax)
				break;
			
			fracs.append(", ");
			colors.append(", ");
		}
		
        float width = model.getWidth();
        float height = model.getHeight();
		
        float r = radiusPerc ? (width * radius / 100f) : radius;
        float cx = centerXperc ? (width * centerX / 100f) : centerX;
        float cy = centerYperc ? (height * centerY / 100f) : centerY;
        float fx = focusXperc ? (width * focusX / 100f) : focusX;
        float fy = focusYperc ? (height * focusY / 100f) : focusY;
        
		return "new RadialGradientPaint(\n" +
				"\t"+cx+"f, "+cy+"f, "+r+"f, "+fx+"f, "+fy+"f,\n" +
				"\tnew float[] {"+fracs+"},\n" +
				"\tnew Color[] {"+colors+"},\n" +
				"\tCycleMethod."+getCycleMode().getCycleMethod()+");";
	}
	
	@Override
	public void click(int x, int y) {
		if (centerAdjust) {
			// Percent mode converts the pointer back into a percentage: y 25 on a 100-high model
			// gives 25. Placing the center also ends center adjustment.
			centerX = centerXperc ? (float) x * 100 / model.getWidth() : x;
			centerY = centerYperc ? (float) y * 100 / model.getHeight() : y;
			centerAdjust = false;
			fireStateChanged();
		} else if (focusAdjust) {
			focusX = focusXperc ? (float) x * 100 / model.getWidth() : x;
			focusY = focusYperc ? (float) y * 100 / model.getHeight() : y;
			focusAdjust = false;
			fireStateChanged();
		}
	}
	
	@Override
	public void move(int x, int y) {
		// Unlike click, move keeps the adjust mode on, so the point follows the pointer until a
		// click fixes it.
		if (centerAdjust) {
			centerX = centerXperc ? (float) x * 100 / model.getWidth() : x;
			centerY = centerYperc ? (float) y * 100 / model.getHeight() : y;
			fireStateChanged();
		} else if (focusAdjust) {
			focusX = focusXperc ? (float) x * 100 / model.getWidth() : x;
			focusY = focusYperc ? (float) y * 100 / model.getHeight() : y;
			fireStateChanged();
		}
	}

	public float getRadius() {
		return radius;
	}

	/**
	 * The value is stored as given and is read through the flag; switching the flag does not
	 * convert an existing value, so 40% becomes 40 pixels.
	 */
	public void setRadius(float radius, boolean perc) {
		this.radius = radius;
		radiusPerc = perc;
		fireStateChanged();
	}

	public boolean isRadiusPerc() {
		return radiusPerc;
	}

	public float getCenterX() {
		return centerX;
	}

	public void setCenterX(float centerX, boolean perc) {
		this.centerX = centerX;
		centerXperc = perc;
		fireStateChanged();
	}
	
	public boolean isCenterXPerc() {
		return centerXperc;
	}

	public float getCenterY() {
		return centerY;
	}

	public void setCenterY(float centerY, boolean perc) {
		this.centerY = centerY;
		centerYperc = perc;
		fireStateChanged();
	}
	
	public boolean isCenterYPerc() {
		return centerYperc;
	}

	public float getFocusX() {
		return focusX;
	}

	public void setFocusX(float focusX, boolean perc) {
		this.focusX = focusX;
		focusXperc = perc;
		fireStateChanged();
	}

	public boolean isFocusXPerc() {
		return focusXperc;
	}

	public float getFocusY() {
		return focusY;
	}

	public void setFocusY(float focusY, boolean perc) {
		this.focusY = focusY;
		focusYperc = perc;
		fireStateChanged();
	}
	
	public boolean isFocusYPerc() {
		return focusYperc;
	}
	
	public boolean isCenterAdjust() {
		return centerAdjust;
	}
	
	/**
	 * Setting this mode either way clears focus adjustment, so at most one point is being
	 * adjusted.
	 */
	public void setCenterAdjust(boolean centerAdjust) {
		this.centerAdjust = centerAdjust;
		focusAdjust = false;
		fireStateChanged();
	}
	
	public boolean isFocusAdjust() {
		return focusAdjust;
	}
	
	public void setFocusAdjust(boolean focusAdjust) {
		this.focusAdjust = focusAdjust;
		centerAdjust = false;
		fireStateChanged();
	}
	
	/**
	 * Only the count of stored fractions matters here; getPaint still returns null when fewer than
	 * two of them are enabled.
	 */
	private boolean isValid() {
		if (getFractions().length < 2)
			return false;
		
		return true;
	}
}
