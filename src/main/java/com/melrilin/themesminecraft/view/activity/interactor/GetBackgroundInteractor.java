/*
 * Fetches background entries from Firebase and caches their PNGs on local storage. run opens the
 * local folder and registers a one-shot database listener. The listener fills response, then
 * either starts a download or counts a file already on disk for each entry. count shares
 * backgroundCount and failed across those calls and picks the outcome when the last entry reports.
 * success and error hand the result to output through a main-looper Handler. Callers should expect
 * exactly one of the two callbacks for a completed read.
 */
package com.melrilin.themesminecraft.view.activity.interactor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.melrilin.themesminecraft.data.entity.BackgroundEntity;
import com.melrilin.themesminecraft.kissrater.Interactor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "backgrounds" database node and downloads each image not yet stored under
 * files/background. Once every image is on disk, or has failed, it reports to output on the main
 * thread.
 */
public class GetBackgroundInteractor extends Interactor {

    private Context                   context;
    /**
     * One-based, so it equals response.size() on the final count call rather than one past it.
     */
    private int                       backgroundCount = 1;
    /**
     * Sticky: once any download fails, it stays true until the final report.
     */
    private boolean                   failed;
    private List<BackgroundEntity> response;
    GetBackgroundInteractorOutput output;

    public GetBackgroundInteractor(Context context, GetBackgroundInteractorOutput output) {
        this.context = context;
        this.output = output;
    }

    @Override
    public void run() {
        // The result resolves to getFilesDir()/background, and mkdirs creates any missing parents.
        final File folder = new File(this.context.getFilesDir() + "/background");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Declared final so the anonymous listener below can capture it.
        final StorageReference rootRef = FirebaseStorage.getInstance().getReference();
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        Query mDatabase = databaseReference.child("backgrounds");
        // A fresh list per run, and count compares against its size.
        this.response = new ArrayList<>();
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // If a child has no value to map, setKey throws, and the outer catch turns
                    // that into error().
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        String key = child.getKey();
                        BackgroundEntity   background   = child.getValue(BackgroundEntity.class);
                        background.setKey(key);
                        response.add(background);
                    }
                    for (BackgroundEntity background : response) {
                        // Remote and local names both derive from the key. Key "k1" maps to
                        // /backgrounds/k1/k1.png in storage and to files/background/k1.png
                        // locally.
                        StorageReference storageRef = rootRef.child("/backgrounds/" + background.getKey() + "/" +
                                background.getKey() + ".png");
                        File file = new File(folder.getAbsolutePath() + "/" + background.getKey() + ".png");
                        // length() is 0 both for a missing file and for an empty one, so a
                        // zero-byte leftover is fetched again.
                        if (file.length() == 0) {
                            // getFile downloads asynchronously; the image counts once it is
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
                            // A cached file counts immediately, so with every image on disk the
                            // final count call reports success inside this loop.
                            count(true);
                        }
                    }
                    // An empty node has nothing to fetch.
                    if (response.isEmpty()) {
                        success();
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                    }
                } catch (Exception error) {
                    // Any exception in the parsing or download loop ends in the error callback.
                    error();
                }
            }

            // A cancelled or refused read reaches the error callback too.
            public void onCancelled(DatabaseError databaseError) {
                Log.e("","------------------------>DATABASE ERROR");
                error();
            }
        });
    }

    /**
     * The counter starts at 1. With three entries it reads 1, 2, 3, and the third image on disk
     * or failed reports: success when every image came, else the error.
     */
    private void count(boolean fetched) {
        // With three entries where the second fails, failed turns true on call two and stays true,
        // so call three reports error even though its own download succeeded.
        failed = failed || !fetched;
        if (backgroundCount == response.size()) {
            if (failed) {
                error();
            } else {
                success();
            }
        } else {
            // Only non-final calls advance the counter. The call that matches the size reports
            // without incrementing.
            backgroundCount++;
        }
    }

    private void success() {
        // Posting to the main looper delivers output callbacks on the UI thread, whichever thread
        // reached count.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                output.getBackgroundInteractor_Success();
            }
        });
    }

    private void error() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                output.getBackgroundInteractor_Error();
            }
        });
    }

    /**
     * Success follows a completed set of files or an empty node. Error follows any failed
     * download, a cancelled read or an exception while parsing.
     */
    public interface GetBackgroundInteractorOutput {
        void getBackgroundInteractor_Success();

        void getBackgroundInteractor_Error();
    }
}
