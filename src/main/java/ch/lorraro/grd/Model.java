package ch.lorraro.grd;

/**
 * The size of the gradient preview, shared by all paint types, which convert their percent
 * coordinates into pixels of this size.
 */
public class Model {

	private int width = 300;
	private int height = 200;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Both sizes change together, with no range check, so zero or negative sizes are kept.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
