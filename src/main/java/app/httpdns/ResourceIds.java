/*
 * Holds one integer string-resource id constant inside a nested holder class.
 */
package app.httpdns;

public final class ResourceIds {
	public static final class StringIds {
		public static final int app_name = 822870067;
	}
}
