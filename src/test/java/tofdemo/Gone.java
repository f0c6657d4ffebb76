package tofdemo;

/** Referenced by App, but left off the class path TOFCreateTest packages from. */
public class Gone {
}
