/*
 * Holds the key name for the web browser URL.
 */
package app.webbrowser;

public interface WebBrowserConstants {
  String URL_KEY = "WebBrowserUrl";
}
