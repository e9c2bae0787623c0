// Stand-in for the Kotlin standard library's random number source (Kotlin is not on the class
// path): a java.util.Random.
package provider;

public class Provider extends java.util.Random {
}
