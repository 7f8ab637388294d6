/*
 * Computes the SHA-1 digest of a string's bytes in the platform default charset and returns it as
 * lowercase hex; null or empty input gives an empty string.
 */
package com.lorbezo.lewen.lewen.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha {

    public static String getSha(String string) {
        String _sha="";
        if ( TextUtils.isEmpty( string ) ) {
            _sha= "";
        } else {
            try {
                MessageDigest sha = MessageDigest.getInstance( "sha-1" );
                byte[] bytes = sha.digest( string.getBytes() );
                for ( byte b : bytes ) {
                    // b & 0xff turns the signed byte into 0–255, and single digits get a leading
                    // zero. For example, -1 gives "ff" and 10 gives "a", padded to "0a". A
                    // successful digest is therefore 40 characters.
                    String temp = Integer.toHexString( b & 0xff );
                    if ( temp.length() == 1 ) {
                        temp = "0" + temp;
                    }
                    _sha += temp;
                }
            } catch ( NoSuchAlgorithmException e ) {
                e.printStackTrace();
            }
        }
        return _sha;
    }
}
