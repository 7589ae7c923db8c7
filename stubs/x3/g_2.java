// Stand-in for the exception that the Play services advertising-id client (t3.a_2) may throw.
package x3;

public class g_2 extends Exception {
}
