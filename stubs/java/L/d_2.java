/*
 * Stand-in for an AndroidX type that VideoAdapter only declares a field of.
 */
package L;

public class d_2 {
}
