// Stand-in for com.google.android.gms.vision.text.TextBlock (com.google.android.gms:play-services-vision),
// which no registry serves.
package com.google.android.gms.vision.text;

/**
 * A block of recognized text. The stand-in TextRecognizer recognizes none, so it makes none.
 */
public abstract class TextBlock {

    public abstract String getValue();
}
