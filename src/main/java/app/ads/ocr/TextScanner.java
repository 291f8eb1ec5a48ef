/*
 * Captures a View into a bitmap and runs on-device text recognition over a bitmap, storing a flag
 * in the "MY_PRE" shared preferences when the text contains testAdText, ignoring case. The flag's
 * key is testAdText itself, so isTestAdSaved reads what recognizeText wrote only while testAdText
 * keeps the same value. getInstance returns one lazily created shared instance.
 */
package app.ads.ocr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

public class TextScanner {

    public static TextScanner instance;


    private boolean scanned=false;
    public static String testAdText="Test Ad";

    public interface TextScanCallback {
        void onFinished();
    }

    public static TextScanner getInstance(){

        if(instance==null)
            instance=new TextScanner();

        return instance;
    }



    /**
     * The bitmap takes the view's current size, so the view must already be laid out; a zero width
     * or height makes createBitmap throw.
     */
    public Bitmap captureView(View view) {
        // A method that captures my view and returns the generated screenshot.

        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // Without a background the canvas is filled with white.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        // return the values of the drawing and capture them in the screenshot bitmap.
        return screenshot;
    }



    public String recognizeText(Bitmap bitmap, Context context, TextScanCallback callback) {

        SharedPreferences.Editor prefs = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit();


        TextRecognizer textRecognizer = new TextRecognizer.Builder(context.getApplicationContext()).build();

        Frame imageFrame = new Frame.Builder()
                .setBitmap(bitmap)
                .build();
        SparseArray<TextBlock> textBlocks = textRecognizer.detect(imageFrame);
        // detect runs synchronously on the calling thread, and its results stay in textBlocks
        // after the recognizer is released.
        textRecognizer.release();
        String blocks = "";
        for (int index = 0; index < textBlocks.size(); index++) {
            //extract scanned text blocks here
            TextBlock tBlock = textBlocks.get(textBlocks.keyAt(index));
            // Blocks are joined with no separator, so "Test" and "Ad" in two blocks become
            // "TestAd" and miss a match on "test ad".
            blocks = blocks + tBlock.getValue();
        }
        Log.d("TAG", "imageToText: " + blocks);


        if(blocks.toLowerCase().contains(testAdText.toLowerCase()) && !scanned){
            prefs.putBoolean(testAdText, true);
            // commit writes synchronously and the callback fires only when it reports success;
            // with no match the callback fires at once.
            if(prefs.commit())
                callback.onFinished();
        }
        else
            callback.onFinished();

        return blocks;
    }


    public boolean isTestAdSaved(Context context){
        return context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
                .getBoolean(testAdText, false);
    }



}
