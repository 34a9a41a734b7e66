// Stand-in for the ad SDK's age wheel listener.
package com.facebook.internal;

public interface cq {
    // a wheel starts moving
    void aj();

    // a wheel settled on an index
    void b(int index);
}
