/*
 * show() builds and opens a fresh AlertDialog each time, so build() does nothing here, whereas the
 * library's build() creates the dialog that show() then opens.
 */
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the android-filechooser library (com.obsez.android.lib.filechooser, served by no
 * registry here): only the members the app calls. A dialog lists the folders and the files that the
 * filter accepts, starting at the start file; a folder opens, ".." goes up, a file is chosen.
 */
public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private final Context context;
    private FileFilter filter = file -> true;
    private boolean displayPath;
    private File current = Environment.getExternalStorageDirectory();
    private int titleRes;
    private int cancelRes;
    private Result listener;

    public ChooserDialog(Context context) {
        this.context = context;
    }

    public ChooserDialog withFilter(FileFilter filter) {
        this.filter = filter;
        return this;
    }

    public ChooserDialog displayPath(boolean displayPath) {
        this.displayPath = displayPath;
        return this;
    }

    public ChooserDialog withStartFile(String startFile) {
        if (startFile != null) {
            current = new File(startFile);
        }
        return this;
    }

    /**
     * The OK label is dropped, as this stub has no OK button; the library uses it for its own.
     */
    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        this.titleRes = titleRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withChosenListener(Result listener) {
        this.listener = listener;
        return this;
    }

    public ChooserDialog build() {
        return this;
    }

    public ChooserDialog show() {
        List<File> entries = new ArrayList<>();
        File parent = current.getParentFile();
        File[] files = current.listFiles(filter);
        if (files != null) {
            Arrays.sort(files);
            entries.addAll(Arrays.asList(files));
        }
        List<String> names = new ArrayList<>();
        if (parent != null) {
            names.add("..");
        }
        for (File file : entries) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setItems(names.toArray(new String[0]), (dialog, which) -> {
                File chosen = parent != null ? (which == 0 ? parent : entries.get(which - 1)) : entries.get(which);
                if (chosen.isDirectory()) {
                    current = chosen;
                    show();
                } else if (listener != null) {
                    listener.onChoosePath(chosen.getAbsolutePath(), chosen);
                }
            });
        if (displayPath) {
            builder.setTitle(current.getAbsolutePath());
        } else if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        if (cancelRes != 0) {
            builder.setNegativeButton(cancelRes, null);
        }
        builder.show();
        return this;
    }
}
