/*
 * Collects a zip name, an optional password and a whole-or-split choice for the selected files,
 * then starts ProgressActivity with everything as JSON extras. The name is checked after every
 * edit and again on Compress, against forbidden characters and files already in the output folder.
 * Compression settings come from the shared static preparedParameters and are copied for each job,
 * so a password never changes the shared settings. RESULT_OK from ProgressActivity is passed on
 * and closes this screen; any other result leaves it open.
 */
package com.talvotia.extractfile.filecompress.zip.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.progress.ProgressActivity;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseActivity;
import app.binding.CompressZipBinding;
import compress.CompressInfo;
import resources.DrawableLoader;
import selection.SelectedFile;

/**
 * The new-archive form: the name of the zip (written next to the first selected file, in
 * "ElementPath"), an optional password and the type, whole or split. Compress hands the job to
 * ProgressActivity and passes RESULT_OK back when that flow ends with it.
 */
public class NewArchiveActivity extends BaseActivity<CompressZipBinding> {
    /** Characters a file name may not hold. */
    private static final String[] INVALID_CHARS = {"/", "\\", ":", "*", "?", "\"", "<", ">", "|"};

    /**
     * The compression settings every new archive starts from. The list screens build them through
     * prepareArchive on a worker thread before this screen opens.
     */
    private static ZipParameters preparedParameters;

    private Context attachedContext;
    private ArrayList<SelectedFile> elements;
    private String outputFolder;

    private final ActivityResultLauncher<Intent> progressLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onProgressResult);

    public void attachContext(Context context) {
        this.attachedContext = context;
    }

    /**
     * Builds deflate at normal level and stores it in the static field, replacing any earlier
     * settings.
     */
    public void prepareArchive() {
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(CompressionMethod.DEFLATE);
        parameters.setCompressionLevel(CompressionLevel.NORMAL);
        preparedParameters = parameters;
    }

    @NonNull
    @Override
    public CompressZipBinding inflateBinding() {
        return CompressZipBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        // A screen restored after the process was ended has not been prepared by a list screen.
        if (preparedParameters == null) {
            prepareArchive();
        }
        // Both extras must be present, since proposeName and validateName use them.
        elements = (ArrayList<SelectedFile>) getIntent().getSerializableExtra("Elements");
        outputFolder = getIntent().getStringExtra("ElementPath");

        binding.typeView.setItems(new String[]{getString(R.string.compress_type_zip), getString(R.string.compress_type_zip_split)});
        // The password starts hidden, so the first tap on the eye icon reveals it.
        binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.editTextArchiveNom.setText(proposeName());
        // Runs once now so an error shows at once if the proposed name already exists as a zip.
        validateName();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        binding.editTextArchiveNom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after every edit, so the error line always matches the current text.
                validateName();
            }
        });
        binding.icShowPass.setOnClickListener(this::togglePasswordVisibility);
        binding.butCompress.setOnClickListener(this::onCompressClick);
        binding.butAnnuleCompressDiag.setOnClickListener(v -> finish());
    }

    /**
     * One file proposes its own name without the extension; several propose their folder's name.
     */
    private String proposeName() {
        if (elements.size() == 1) {
            String name = elements.get(0).getName();
            int dot = name.lastIndexOf('.');
            // "report.pdf" gives "report"; dot > 0 keeps ".bashrc" whole instead of returning an
            // empty name.
            return dot > 0 ? name.substring(0, dot) : name;
        }
        // Several files are named after the output folder's last segment, e.g. "/storage/Docs"
        // gives "Docs".
        return new File(outputFolder).getName();
    }

    private String archiveName() {
        // The trimmed text always gets ".zip" appended, so " a " becomes "a.zip".
        return binding.editTextArchiveNom.getText().toString().trim() + ".zip";
    }

    /**
     * Shows in tv_error_name why the name cannot be used: empty, holding a character a file name
     * may not hold, or naming a file that already exists in the output folder.
     */
    private boolean validateName() {
        String name = binding.editTextArchiveNom.getText().toString().trim();
        String error = null;
        if (name.isEmpty()) {
            error = getString(R.string.compress_error_name_empty);
        } else {
            // Characters are tried in INVALID_CHARS order and the first hit is reported, so
            // "a?b:c" reports ":".
            for (String c : INVALID_CHARS) {
                if (name.contains(c)) {
                    error = getString(R.string.compress_error_name_invalid_char, c);
                    break;
                }
            }
            // The existence test runs only for a name that passed the character checks.
            if (error == null && new File(outputFolder, archiveName()).exists()) {
                error = getString(R.string.compress_error_name_exists);
            }
        }
        if (error != null) {
            binding.tvErrorName.setText(error);
            binding.tvErrorName.setVisibility(View.VISIBLE);
            return false;
        }
        binding.tvErrorName.setText("");
        binding.tvErrorName.setVisibility(View.GONE);
        return true;
    }

    private void togglePasswordVisibility(View view) {
        if (binding.editTextPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            binding.editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.icShowPass.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.ic_show_password));
        } else {
            binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.icShowPass.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.ic_hide_password));
        }
    }

    private void onCompressClick(View view) {
        // Checked again because the output folder may have gained that file since the last edit.
        if (!validateName()) {
            return;
        }
        String password = binding.editTextPassword.getText().toString();
        // A copy, so the encryption settings below never reach the shared static parameters.
        ZipParameters parameters = new ZipParameters(preparedParameters);
        // An empty password means no encryption; any other text turns on AES with a 256-bit key.
        if (!password.isEmpty()) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        }
        // Position 1 is the second type item, the split zip; any other position gives a whole zip.
        boolean split = binding.typeView.getSelectedPosition() == 1;
        CompressInfo info = new CompressInfo(outputFolder, archiveName(), password, split, parameters);

        // Only the paths go across, as a JSON array, next to the CompressInfo JSON.
        ArrayList<String> paths = new ArrayList<>();
        for (SelectedFile element : elements) {
            paths.add(element.getPath());
        }
        Intent intent = new Intent(this, ProgressActivity.class);
        intent.putExtra("IS_COMPRESS", true);
        intent.putExtra("listZipFileInfos", new Gson().toJson(info));
        intent.putExtra("listFichier", new Gson().toJson(paths));
        // ProgressActivity tells a compression from an extraction by "Zip" in the title.
        intent.putExtra("Title", getString(R.string.compress_title_zip));
        progressLauncher.launch(intent);
    }

    private void onProgressResult(ActivityResult result) {
        // Any other result, such as backing out, keeps the form open for another try.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
