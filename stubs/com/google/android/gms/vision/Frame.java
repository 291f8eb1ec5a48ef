// Stand-in for com.google.android.gms.vision.Frame (com.google.android.gms:play-services-vision),
// which no registry serves.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * An image handed to a detector. The stand-in recognizer reads nothing from it.
 */
public class Frame {

    private Frame() {
    }

    public static class Builder {

        /**
         * Drops the bitmap; Google's builder keeps it for the detector.
         */
        public Builder setBitmap(Bitmap image) {
            return this;
        }

        public Frame build() {
            return new Frame();
        }
    }
}
