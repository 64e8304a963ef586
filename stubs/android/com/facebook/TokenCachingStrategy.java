// Stand-in for the Facebook Android SDK 3.x: com.facebook.TokenCachingStrategy. The stand-in caches no
// token, so this type only serves the null argument of Session.restoreSession.
package com.facebook;

public abstract class TokenCachingStrategy {
}
