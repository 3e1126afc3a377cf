package ch.lorraro.grd.ui.util;

import javax.swing.SpinnerNumberModel;

/**
 * A {@link SpinnerNumberModel} whose next and previous values are clamped
 * to <code>maximum</code> and <code>minimum</code> instead of becoming
 * <code>null</code> when a step would leave the allowed range.
 */

public class SmartSpinnerNumberModel extends SpinnerNumberModel {

	/**
	 * Constructs a SpinnerModel for the given value, bounds and step size.
	 * Minimum and maximum may be <code>null</code>, in which case the
	 * sequence is unbounded in that direction.
	 * 
	 * @exception IllegalArgumentException if the arguments are rejected by
	 *            {@link SpinnerNumberModel}.
	 * @see #getNextValue
	 * @see #getPreviousValue
	 */
	@SuppressWarnings("unchecked")
	public SmartSpinnerNumberModel(Number value, Comparable<Number> minimum, Comparable<Number> maximum, Number stepSize) {
		super (value, minimum, maximum, stepSize);
	}
	
	/**
	 * Constructs a SpinnerModel that represents the closed sequence
	 * of integers between minimum and maximum (inclusive) with the given
	 * step size.
	 * 
	 * @exception IllegalArgumentException if the following  
	 * 			  expression is false: 
	 * <pre>
	 * 			  minimum <= value <= maximum
	 * </pre>
	 */
	public SmartSpinnerNumberModel(int value, int minimum, int maximum, int stepSize) {
		super(value, minimum, maximum, stepSize);
	}
	
	/**
	 * Constructs a SpinnerModel that represents the closed sequence
	 * of doubles between minimum and maximum (inclusive) with the given
	 * step size.
	 * 
	 * @exception IllegalArgumentException if the following  
	 * 			  expression is false: 
	 * <pre>
	 * 			  minimum <= value <= maximum
	 * </pre>
	 */
	public SmartSpinnerNumberModel(double value, double minimum, double maximum, double stepSize) {
		super(value, minimum, maximum, stepSize);
	}
	
	/**
	 * Constructs a SpinnerModel with the defaults of
	 * {@link SpinnerNumberModel#SpinnerNumberModel()}.
	 */
	public SmartSpinnerNumberModel() {
		super();
	}
	
	/**
	 * Returns the next Number in the sequence.
	 * 
	 * @return the <code>stepSize</code>'d Number <b>after</b> 
	 * 			<code>value</code>, or <code>maximum</code> if the 
	 * 			resulting Number is greater than <code>maximum
	 * 			</code>.
	 * @see #getPreviousValue
	 * @see javax.swing.SpinnerModel#getNextValue
	 */
	public Object getNextValue() {
		return incrValue(+1);
	}
	
	/**
	 * Returns the previous number in the sequence.
	 * 
	 * @return the <code>stepSize</code>'d Number <b>before</b> 
	 * 			<code>value</code>, or <code>minimum</code> if the
	 * 			resulting Number is less than <code>minimum
	 * 			</code>.
	 * @see #getNextValue
	 * @see javax.swing.SpinnerModel#getPreviousValue
	 */
	public Object getPreviousValue() {
		return incrValue(-1);
	}
	// Add or substract the stepSize from value and return the result,
	// clamped to maximum or minimum if it lies outside the range.
	// This method is used to implement the next/previousValue methods above, 
	// it assumes that value and stepSize are non-null.
	//
	private Number incrValue(int dir) {
		Number value = (Number)getValue();
		Number stepSize = getStepSize();
		Comparable<Number> maximum = (Comparable<Number>) getMaximum();
		Comparable<Number> minimum = (Comparable<Number>) getMinimum();
		
		Number newValue;
		// Float and Double are computed in double and then narrowed back to the value's own type.
		if ((value instanceof Float) || (value instanceof Double)) {
			double v = value.doubleValue() + (stepSize.doubleValue() * dir);
			if (value instanceof Double) {
				newValue = new Double(v);
			}
			else {
				newValue = new Float((float)v);
			}
		} 
		else {
			// Integer types are computed in long and clamped there, so Integer, Short or Byte values
			// cannot wrap when cast down. For example, a Byte of 127 plus 1 stays 127.
			long v = value.longValue() + (stepSize.longValue() * dir);
			if ((maximum != null) && (((Number) maximum).longValue() < v))
				v = ((Number) maximum).longValue();
			if ((minimum != null) && (((Number) minimum).longValue() > v))
				v = ((Number) minimum).longValue();
			if (value instanceof Long) {
				newValue = new Long(v);
			} 
			else if (value instanceof Integer) {
				newValue = new Integer((int)v);
			} 
			else if (value instanceof Short) {
				newValue = new Short((short)v);
			}
			else {
				// Every other Number type falls through to Byte.
				newValue = new Byte((byte)v);
			}
		}
		// The bound is compared against the new value, so a step of 5 from 98 with a maximum of
		// 100 returns 100, where the base class would return null.
		if ((maximum != null) && (maximum.compareTo(newValue) < 0)) {
			return (Number)maximum;
		}
		// Maximum is checked first; with a valid range, minimum is reached only when the new value
		// is not above the maximum.
		if ((minimum != null) && (minimum.compareTo(newValue) > 0)) {
			return (Number)minimum;
		}
		return newValue;
	}
}
