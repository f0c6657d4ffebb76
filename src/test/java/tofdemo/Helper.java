/*
 * An empty class that App.main creates and prints, so packaging must keep it.
 */
package tofdemo;

public class Helper {
}
