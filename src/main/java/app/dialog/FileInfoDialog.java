/*
 * Shows a file's name, type icon, formatted size, display path and last-modified date, with a
 * close button that dismisses. onCreate fills every field from the File given to the constructor,
 * and showFileIcon picks the icon from the type that FileTypeUtils.getFileType derives from the
 * name. Images and videos are loaded by Glide from the path, APK files show the icon read from the
 * archive, and the other known types show a short text label on a drawable background.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.talvotia.extractfile.filecompress.zip.R;

import java.io.File;
import java.text.SimpleDateFormat;

import binding.FileInfoDialogBinding;

import files.FileSizeUtils;
import files.FileTypeUtils;

public class FileInfoDialog extends Dialog {


    public FileInfoDialog(@NonNull Context context, File file) {
        super(context);
        this.file = file;
    }

    FileInfoDialogBinding binding;
    File file;
    /**
     * The pattern gives the full weekday name, then a two-digit month, a two-digit day and a
     * four-digit year, in the device's default locale.
     */
    SimpleDateFormat dateFormat=new SimpleDateFormat("EEEE, MM dd,yyyy");

    private void onCloseClicked(View view) {
        dismiss();
    }


    /**
     * The type is chosen from the name alone, while path is used only to load images, videos and
     * APK icons; the text-label cases leave imageView as it is.
     */
    private void showFileIcon(TextView textView, ImageView imageView, String path, String name) {

        Log.e("asdfafeef", name);

        switch (FileTypeUtils.getFileType(name)) {
            case doc:
                textView.setVisibility(View.VISIBLE);
                textView.setText("DOC");
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_doc_avatar));
                break;
            case excel:
                textView.setVisibility(View.VISIBLE);
                textView.setText("EX");
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_doc_avatar));
                break;
            case image:
                textView.setVisibility(View.GONE);
                // Glide loads the file from its path asynchronously, so the picture may appear
                // after the dialog is already shown.
                Glide.with(getContext()).load(path).into(imageView);
                break;
            case music:
                textView.setVisibility(View.VISIBLE);
                textView.setText("MP3");
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_mp3_avatar));
                break;
            case pdf:
                textView.setVisibility(View.VISIBLE);
                textView.setText("PDF");
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_doc_avatar));
                break;
            case ppt:
                textView.setVisibility(View.VISIBLE);
                textView.setText("PPT");
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_ppt_avatar));
                break;
            case txt:
                textView.setVisibility(View.VISIBLE);
                textView.setText("TXT");
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_doc_avatar));
                break;
            case video:
                textView.setVisibility(View.GONE);
                Glide.with(getContext()).load(path).into(imageView);
                break;
            case rar:
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_avatar_file));
                textView.setVisibility(View.VISIBLE);
                textView.setText("RAR");
                break;
            case zip:
                textView.setVisibility(View.VISIBLE);
                textView.setText("ZIP");
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_avatar_file));
                break;
            case sevenZip:
                textView.setVisibility(View.VISIBLE);
                textView.setText("7z");
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.custom_ll_avatar_file));
                break;
            case apk:

                textView.setVisibility(View.GONE);
                try {
                    PackageInfo packageInfo = null;
                    String APKFilePath = new File(path).getPath();

                    // getPackageArchiveInfo parses the APK at path and returns null when it
                    // cannot, in which case no icon is set.
                    packageInfo = getContext().getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null) {
                        final ApplicationInfo appInfo = packageInfo.applicationInfo;
                        // Pointing both source dirs at the archive lets loadIcon read the icon
                        // resources from that file rather than from an installed package.
                        appInfo.sourceDir = APKFilePath;
                        appInfo.publicSourceDir = APKFilePath;

                        // The cast works only for bitmap icons; an adaptive or vector icon throws
                        // ClassCastException, which the catch below absorbs.
                        BitmapDrawable drawable = ((BitmapDrawable) appInfo.loadIcon(getContext().getPackageManager()));
                        Bitmap bmp = drawable.getBitmap();
                        if (bmp == null) {

                            Log.e("bitmapApk", "null");
                        }
                        imageView.setImageBitmap(bmp);
                    }
                } catch (Exception e) {
                    // The icon is left unset when the archive cannot be read.
                }


                break;
            default:
                // Unrecognized types hide the label and show the generic file icon.
                textView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_file_default);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FileInfoDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.title.setText(file.getName());
        showFileIcon(binding.typeLabel, binding.icon, file.getPath(), file.getName());
        // FileSizeUtils.formatSize turns the byte count into display text; File.length gives 0 for
        // a missing file.
        String sizeInternal = FileSizeUtils.formatSize(file.length(), getContext());
        binding.size.setText(sizeInternal);
        binding.path.setText(FileTypeUtils.getDisplayPath(file.getAbsolutePath()));
        // format receives the long as a Number and treats it as epoch milliseconds; lastModified
        // returns 0 when the file is missing or unreadable, which shows the epoch date.
        String date = dateFormat.format(file.lastModified());

        binding.date.setText(date);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }
}
