// Stand-in for Firebase Storage's StorageReference: the object at a path is the file
// <data folder>/storage/<path>; getFile copies it at once, getDownloadUrl answers its file URI.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** A relative path, a leading '/' allowed: child("/a/b.png"). */
    public StorageReference child(String pathString) {
        return new StorageReference((path + "/" + pathString).replaceAll("/+", "/")
                .replaceAll("^/|/$", ""));
    }

    public Task<File> getFile(File destination) {
        try {
            Files.copy(object().toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new Task<>(destination, null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        try {
            return new Task<>(Uri.fromFile(object()), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    private File object() throws FileNotFoundException {
        File file = new File(new File(System.getProperty("themes.data", "stubs/data"), "storage"), path);
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: /" + path);
        }
        return file.getAbsoluteFile();
    }
}
