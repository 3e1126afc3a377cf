/*
 * Builds a LinearGradientPaint, and matching Java source text, from the inherited fractions and
 * from a start and an end point. Each coordinate is stored either as a percentage of the shared
 * model size or as pixels. getPaint and getCode both turn the stored values into pixels the same
 * way, while click and move do the reverse: while an adjust mode is on, they turn a pointer
 * position into the stored form. Every setter and pointer update calls fireStateChanged so that
 * observers can redraw.
 */
package ch.lorraro.grd.protector;

import ch.lorraro.grd.Fraction;
import ch.lorraro.grd.Model;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.Paint;

public class LinearGradientProtector extends MultipleGradientProtector {

	private Model model;
	
	/**
	 * The defaults are percentages, because the matching flags below start true; on a 200x100
	 * model, start (10, 10) maps to pixels (20, 10) and end (90, 90) maps to pixels (180, 90).
	 */
	private float startX = 10f;
	private float startY = 10f;
	private float endX = 90f;
	private float endY = 90f;
	
	private boolean startXperc = true;
	private boolean startYperc = true;
	private boolean endXperc = true;
	private boolean endYperc = true;
	
	/**
	 * While an adjust mode is on, move drags that point and click places it and ends the mode; the
	 * setters let at most one of the two modes be on.
	 */
	private boolean startAdjust = false;
	private boolean endAdjust = false;
	
	public LinearGradientProtector(Model model) {
		this.model = model;
	}
	
	@Override
	public String getName() {
		return "LinearGradientPaint";
	}
	
	@Override
	public Paint getPaint() {
		// This compares the stored values, not the pixel ones, so a percent start and a pixel end
		// can still land on the same pixel; that case is caught again after conversion.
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
        // getFractions returns them sorted by position, so the copied arrays stay in ascending
        // order, with the disabled stops dropped.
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
        		// Forward pass example: positions 0, 0, 0.5 become 0, 0.001, 0.5. The pass stops
        		// at the first following value above 0.5, which leaves the upper half to the
        		// backward pass.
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
        		// Backward pass example: positions 0.5, 1, 1 become 0.5, 0.999, 1. Nudging repeats
        		// down from the top keeps the last stop at 1, just as the forward pass keeps the
        		// first one at 0.
        		break;
        	} else if (fracs[i-1] >= fracs[i]) {
        		// small values are coming, so adjust this value slightly
        		// it is expected that the fractions are correctly ordered!
        		fracs[i-1] = fracs[i] - 0.001f;
        	}
        }
        
        // The nudges never raise a value much above 0.5, so this catches a stored position above
        // 1, which LinearGradientPaint would reject.
        if (fracs[fracs.length -1] > 1)
        	return null;
        
        // A size of 0 turns every percent coordinate into 0.
        float width = model.getWidth();
        float height = model.getHeight();
		
        float sx = startXperc ? (width*startX/100) : startX;
        float sy = startYperc ? (height*startY/100) : startY;
        float ex = endXperc ? (width*endX/100) : endX;
        float ey = endYperc ? (height*endY/100) : endY;
        
        // LinearGradientPaint refuses identical start and end points; for example, start 50% of
        // width 200 and end pixel 100 both give x 100 here.
        if (sx == ex && sy == ey)
        	return null;
        
		LinearGradientPaint paint = new LinearGradientPaint(
				sx,
				sy,
				ex,
				ey,
				fracs,
				colors,
				getCycleMode().getCycleMethod());
        
        return paint;
	}
	
	@Override
	public String getCode() {
		// Unlike getPaint, this lists every fraction, disabled ones included, with no nudging and
		// no validity check beyond the empty case.
		Fraction[] fractions = getFractions();
		if (fractions.length == 0)
			return "";
		
        int iMax = fractions.length -1;
		
		StringBuffer fracs = new StringBuffer();
		StringBuffer colors = new StringBuffer();
		// The loop breaks after appending iMax, so separators go only between entries.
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
		
        float sx = startXperc ? (width*startX/100) : startX;
        float sy = startYperc ? (height*startY/100) : startY;
        float ex = endXperc ? (width*endX/100) : endX;
        float ey = endYperc ? (height*endY/100) : endY;
        
		return "new LinearGradientPaint(\n" +
				"\t"+sx+"f, "+sy+"f, "+ex+"f, "+ey+"f,\n" +
				"\tnew float[] {"+fracs+"},\n" +
				"\tnew Color[] {"+colors+"},\n" +
				"\tCycleMethod."+getCycleMode().getCycleMethod()+");";
	}
	
	@Override
	public void click(int x, int y) {
		if (startAdjust) {
			// Percent mode turns the pointer back into a percentage: x 50 on a 200-wide model
			// gives 25. The float cast avoids integer division.
			startX = startXperc ? (float) x * 100 / model.getWidth() : x;
			startY = startYperc ? (float) y * 100 / model.getHeight() : y;
			startAdjust = false;
			fireStateChanged();
		} else if (endAdjust) {
			endX = endXperc ? (float) x * 100 / model.getWidth() : x;
			endY = endYperc ? (float) y * 100 / model.getHeight() : y;
			endAdjust = false;
			fireStateChanged();
		}
	}
	
	@Override
	public void move(int x, int y) {
		// Unlike click, move leaves the adjust mode on, so the point keeps following the pointer
		// until a click.
		if (startAdjust) {
			startX = startXperc ? (float) x * 100 / model.getWidth() : x;
			startY = startYperc ? (float) y * 100 / model.getHeight() : y;
			fireStateChanged();
		} else if (endAdjust) {
			endX = endXperc ? (float) x * 100 / model.getWidth() : x;
			endY = endYperc ? (float) y * 100 / model.getHeight() : y;
			fireStateChanged();
		}
	}

	public float getStartX() {
		return startX;
	}

	/**
	 * The value is stored as given and read as percent or pixels according to the flag; an
	 * existing value is not converted, so switching the flag turns 10% into 10 pixels.
	 */
	public void setStartX(float startX, boolean perc) {
		this.startX = startX;
		startXperc = perc;
		fireStateChanged();
	}
	
	public boolean isStartXPerc() {
		return startXperc;
	}

	public float getStartY() {
		return startY;
	}

	public void setStartY(float startY, boolean perc) {
		this.startY = startY;
		startYperc = perc;
		fireStateChanged();
	}
	
	public boolean isStartYPerc() {
		return startYperc;
	}

	public float getEndX() {
		return endX;
	}

	public void setEndX(float endX, boolean perc) {
		this.endX = endX;
		endXperc = perc;
		fireStateChanged();
	}
	
	public boolean isEndXPerc() {
		return endXperc;
	}

	public float getEndY() {
		return endY;
	}

	public void setEndY(float endY, boolean perc) {
		this.endY = endY;
		endYperc = perc;
		fireStateChanged();
	}

	public boolean isEndYPerc() {
		return endYperc;
	}

	public boolean isStartAdjust() {
		return startAdjust;
	}
	
	/**
	 * Turning this mode on or off always clears the other one.
	 */
	public void setStartAdjust(boolean startAdjust) {
		this.startAdjust = startAdjust;
		endAdjust = false;
		fireStateChanged();
	}
	
	public boolean isEndAdjust() {
		return endAdjust;
	}
	
	public void setEndAdjust(boolean endAdjust) {
		this.endAdjust = endAdjust;
		startAdjust = false;
		fireStateChanged();
	}
	
	private boolean isValid() {
		if (getFractions().length < 2)
			return false;
		if (startX == endX && startY == endY)
			return false;
		
		return true;
	}
}
