// Stand-in for Facebook Audience Network's Ad: the common type of the ads passed to listeners.
package com.facebook.ads;

public interface Ad {
}
