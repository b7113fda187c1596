// Stand-in for the Huada ID-card reader library (com.selvotia.huada, no sources, not served): the
// card photo arrives compressed in the vendor's WLT format, which has no public decoder, so
// unpacking answers null ("no photo"), which the caller already handles.
package com.selvotia.huada.publiciddevice;

public class publicSecurityIDCardLib {
    /** Decodes the WLT photo into out (BGR pixels); null when it cannot be decoded. */
    public byte[] HdosIdUnpackRelease(String licence, byte[] wlt, byte[] out) {
        return null;
    }
}
