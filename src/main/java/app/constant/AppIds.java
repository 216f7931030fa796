/*
 * Declares one fixed integer identifier, app_name, inside a nested holder class.
 */
package app.constant;

public final class AppIds {

	public static final class Resources2 {

		public static final int app_name = 822870067;

	}
	
}
