package com.melrilin.themesminecraft.view.activity.interactor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
 * Reads the "sounds" database node and starts downloading each .mp3 not yet stored under
 * files/sound. It then reports to output on the main thread.
 */
public class GetSoundsInteractor extends Interactor {

    private List<SoundEntity> responseSound;
    private Context                 context;
    private int                     soundCount = 1;
    GetSoundsInteractorOutput output;

    public GetSoundsInteractor(Context context, GetSoundsInteractorOutput output) {
        this.context = context;
        this.output = output;
    }

    @Override
    public void run() {
        // Created first so every sound file below has a parent folder.
        final File mFolder = new File(this.context.getFilesDir() + "/sound");
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        Query mDatabase = FirebaseDatabase.getInstance().getReference().child("sounds");
        this.responseSound = new ArrayList<>();
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    for (DataSnapshot mData : dataSnapshot.getChildren()) {
                        String key = mData.getKey();
                        // A child that does not map to SoundEntity yields null. setName then
                        // throws, and the catch below ends the loop.
                        SoundEntity   TmpBackground1 = mData.getValue(SoundEntity.class);
                        // The database key is the name used for both the storage path and the
                        // local file, for example sounds/abc.mp3.
                        TmpBackground1.setName(key);
                        responseSound.add(TmpBackground1);
                    }
                    for (SoundEntity mKeyData1 : responseSound) {
                        StorageReference storageRef1 = FirebaseStorage.getInstance().getReference().child
                                ("/sounds/" + mKeyData1.getName() + ".mp3");
                        File key1 = new File(mFolder.getAbsolutePath() + "/" + mKeyData1.getName() +
                                ".mp3");
                        // File.length() returns 0 for a file that does not exist, so only absent
                        // or empty sounds are fetched.
                        if (key1.length() == 0) {
                            // getFile returns at once with a running task, so the loop never waits
                            // for the file.
                            storageRef1.getFile(key1);
                        }
                        // The counter begins at 1. With two sounds it reads 1, then 2, and success
                        // fires on the second pass.
                        if (soundCount == responseSound.size()) {
                            success();
                            break;
                        } else {
                            soundCount++;
                        }
                    }
                } catch (Exception error) {
                    // Any exception while parsing or starting downloads is reported as success.
                    success();
                }
            }

            // Only a cancelled or refused database read reaches the error callback.
            public void onCancelled(DatabaseError databaseError) {
                error();
            }
        });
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
