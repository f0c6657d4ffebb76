/*
 * An empty class that App reaches only by name, through Class.forName and TOF_INCLUDE.
 */
package tofdemo;

public class Plugin {
}
