// Stand-in for Twitter Kit (not served by any registry): a signed-in Twitter user.
package com.twitter.sdk.android.core;

public class TwitterSession {
}
