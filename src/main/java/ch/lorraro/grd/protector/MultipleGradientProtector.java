/*
 * Holds the ordered color stops shared by the gradient protectors, together with a selection and a
 * cycle mode. A single observer is attached to each added fraction, so any change to a fraction's
 * position, color or flags is relayed as this protector's own state change. The subclasses read
 * the stops through getFractions.
 */
package ch.lorraro.grd.protector;

import ch.lorraro.grd.Fraction;
import ch.lorraro.grd.ui.CycleMode;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class MultipleGradientProtector extends PaintProtector {

	private List<Fraction> fractions;

	private List<Fraction> selection;
	
	private CycleMode cycleMode = CycleMode.REFLECT;
	
	private Observer fractionObserver;
	
	public MultipleGradientProtector() {
		fractions = new ArrayList<Fraction>();
		selection = new ArrayList<Fraction>();
		
		// This relay lets edits made directly on a Fraction reach the observers of the protector.
		fractionObserver = new Observer() {
			
			@Override
			public void update(Observable o, Object arg) {
				fireStateChanged();
			}
		};
		
		// A new protector starts with red at 0, green at 0.5 and blue at 1.
		addFraction(new Fraction(0f, Color.RED));
		addFraction(new Fraction(0.5f, Color.GREEN));
		addFraction(new Fraction(1f, Color.BLUE));
	}
	
	public void addFraction(Fraction fraction) {
		fractions.add(fraction);
		// Sorting here orders the list only at insertion time; positions can change afterwards,
		// which is why getFractions sorts its copy again.
		Collections.sort(fractions);
		fraction.addObserver(fractionObserver);
		fireStateChanged();
	}
	
	public void removeSelectedFractions() {
		// The loop runs over an array copy, so clearing the selection below is unaffected;
		// setActive also notifies observers through the relay.
		for (Fraction f: getSelection()) {
			f.setActive(false);
			fractions.remove(f);
		}
		selection.clear();
		fireStateChanged();
	} 
	
	public Fraction[] getFractions() {
		Fraction[] ret = fractions.toArray(new Fraction[fractions.size()]);
		Arrays.sort(ret);
		return ret;
	}
	
	public Fraction[] getSelection() {
		return selection.toArray(new Fraction[selection.size()]);
	}
	
	public void setSelection(Fraction frac) {
		for (Fraction f: getSelection())
			removeSelection(f);
		addSelection(frac);
	}
	
	public void addSelection(Fraction frac) {
		frac.setSelected(true);
		selection.add(frac);
	}
	
	public void removeSelection(Fraction frac) {
		frac.setSelected(false);
		selection.remove(frac);
	}
	
	public CycleMode getCycleMode() {
		return cycleMode;
	}

	public void setCycleMode(CycleMode cycleMode) {
		this.cycleMode = cycleMode;
		fireStateChanged();
	}
}
