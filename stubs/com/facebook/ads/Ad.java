// Stand-in for Facebook Audience Network (its 5.1.0 classes lack stack-map frames and fail the JVM verifier under Robolectric): an ad object.
package com.facebook.ads;

public interface Ad {
}
