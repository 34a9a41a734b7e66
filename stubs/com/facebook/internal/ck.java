// Stand-in for the ad SDK's age wheel texts: the placeholder entries the two wheels start on.
package com.facebook.internal;

public class ck {
    public static final String X = "Year";
    public static final String Y = "Month";
}
