/*
 * Pairs each cycle option with a display label and the matching MultipleGradientPaint.CycleMethod.
 * Because toString returns the label, a JComboBox built from values() shows the labels, and
 * getCycleMethod returns the paired constant.
 */
package ch.lorraro.grd.ui;

import java.awt.MultipleGradientPaint;
import java.awt.MultipleGradientPaint.CycleMethod;

public enum CycleMode {
	// Enum
	NO_CYBLE ("No cycle", MultipleGradientPaint.CycleMethod.NO_CYCLE),
	REFLECT ("Reflection", MultipleGradientPaint.CycleMethod.REFLECT),
	REPEAT ("Repetition", MultipleGradientPaint.CycleMethod.REPEAT);
	
	// Felder
	private String printname;
	private CycleMethod method;
	
	// Konstruktor
	private CycleMode(String printname, CycleMethod method) {
		this.printname = printname;
		this.method = method;
	}

	// Methoden
	public CycleMethod getCycleMethod() {
		return method;
	}
	
	public String toString() {
		return printname;
	}
}
