/*
 * Declares Slidingpanel, a public class with no fields or methods.
 */
package com.melvevia.truejourneynew;

public class Slidingpanel {
}
