// Stand-in for com.google.android.gms.vision.text.TextRecognizer (com.google.android.gms:play-services-vision),
// which no registry serves; no served package does on-device text recognition.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

/**
 * Recognizes no text: every detect gives an empty result.
 */
public class TextRecognizer {

    private TextRecognizer() {
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        // Always empty, whatever the frame; Google's recognizer returns the text blocks it finds.
        return new SparseArray<>();
    }

    /** Frees the recognizer; this stand-in holds nothing. */
    public void release() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
