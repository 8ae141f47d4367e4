package com.melrilin.themesminecraft.view.activity.interactor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.melrilin.themesminecraft.data.entity.SoundEntity;
import com.melrilin.themesminecraft.kissrater.Interactor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "sounds" database node and downloads each .mp3 not yet stored under
 * files/sound. Once every file is on disk, or has failed, it reports to output on the main thread.
 */
public class GetSoundsInteractor extends Interactor {

    private List<SoundEntity> responseSound;
    private Context                 context;
    private int                     soundCount = 1;
    private boolean                 failed;
    GetSoundsInteractorOutput output;

    public GetSoundsInteractor(Context context, GetSoundsInteractorOutput output) {
        this.context = context;
        this.output = output;
    }

    @Override
    public void run() {
        // Created first so every sound file below has a parent folder.
        final File folder = new File(this.context.getFilesDir() + "/sound");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Query mDatabase = FirebaseDatabase.getInstance().getReference().child("sounds");
        this.responseSound = new ArrayList<>();
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        String key = child.getKey();
                        // A child that does not map to SoundEntity yields null. setName then
                        // throws, and the catch below ends the loop.
                        SoundEntity   sound = child.getValue(SoundEntity.class);
                        // The database key is the name used for both the storage path and the
                        // local file, for example sounds/abc.mp3.
                        sound.setName(key);
                        responseSound.add(sound);
                    }
                    for (SoundEntity sound : responseSound) {
                        StorageReference storageRef = FirebaseStorage.getInstance().getReference().child
                                ("/sounds/" + sound.getName() + ".mp3");
                        File file = new File(folder.getAbsolutePath() + "/" + sound.getName() +
                                ".mp3");
                        // File.length() returns 0 for a file that does not exist, so only absent
                        // or empty sounds are fetched.
                        if (file.length() == 0) {
                            // The download runs asynchronously; the sound counts once its file is
                            // written or has failed.
                            storageRef.getFile(file).addOnSuccessListener(new OnSuccessListener<Object>() {
                                @Override
                                public void onSuccess(Object snapshot) {
                                    count(true);
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    count(false);
                                }
                            });
                        } else {
                            count(true);
                        }
                    }
                    // An empty node has nothing to fetch.
                    if (responseSound.isEmpty()) {
                        success();
                    }
                } catch (Exception error) {
                    // Any exception while parsing or starting downloads is reported as an error.
                    error();
                }
            }

            // A cancelled or refused database read reaches the error callback too.
            public void onCancelled(DatabaseError databaseError) {
                error();
            }
        });
    }

    /**
     * The counter begins at 1. With two sounds it reads 1, then 2, and the second one on disk or
     * failed reports: success when every file came, else the error.
     */
    private void count(boolean fetched) {
        failed = failed || !fetched;
        if (soundCount == responseSound.size()) {
            if (failed) {
                error();
            } else {
                success();
            }
        } else {
            soundCount++;
        }
    }

    /**
     * Posting through the main looper runs the output callback on the UI thread.
     */
    private void success() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                output.getSoundsInteractor_Success();
            }
        });
    }

    private void error() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                output.getSoundsInteractor_Error();
            }
        });
    }

    public interface GetSoundsInteractorOutput {
        void getSoundsInteractor_Success();

        void getSoundsInteractor_Error();
    }
}
