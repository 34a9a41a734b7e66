// Stand-in for the ad SDK's callback told when its native ad screen is closed.
package com.facebook.internal;

public interface cy {
    void as();
}
