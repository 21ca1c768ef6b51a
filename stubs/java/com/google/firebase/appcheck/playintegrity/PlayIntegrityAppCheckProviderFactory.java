/*
 * Stand-in for Firebase App Check's Play Integrity provider: not the real library. There is no
 * Play Integrity service here, so it makes a local token: random, valid for one hour.
 */
package com.google.firebase.appcheck.playintegrity;

import com.google.firebase.appcheck.AppCheckProviderFactory;
import com.google.firebase.appcheck.AppCheckToken;

import java.security.SecureRandom;
import java.math.BigInteger;

public class PlayIntegrityAppCheckProviderFactory implements AppCheckProviderFactory {
    private static final PlayIntegrityAppCheckProviderFactory INSTANCE = new PlayIntegrityAppCheckProviderFactory();
    private static final long VALIDITY_MILLIS = 60 * 60 * 1000L;
    private final SecureRandom random = new SecureRandom();

    public static PlayIntegrityAppCheckProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AppCheckToken newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        // Firebase tokens are signed JWTs; this one is 24 random bytes as a base-36 number, at
        // most 38 characters.
        final String token = new BigInteger(1, bytes).toString(36);
        final long expires = System.currentTimeMillis() + VALIDITY_MILLIS;
        return new AppCheckToken() {
            @Override public String getToken() { return token; }
            @Override public long getExpireTimeMillis() { return expires; }
        };
    }
}
