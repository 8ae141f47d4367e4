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
import com.melrilin.themesminecraft.data.entity.FontEntity;
import com.melrilin.themesminecraft.kissrater.Interactor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "fonts" database node and downloads each .ttf not yet stored under
 * files/font. Once every file is on disk, or has failed, it reports to output on the main thread.
 */
public class GetFontsInteractor extends Interactor {

    private List<FontEntity> responseFont;
    private Context                context;
    private int                    fontCount = 1;
    private boolean                failed;
    GetFontsInteractorOutput output;

    public GetFontsInteractor(Context context, GetFontsInteractorOutput output) {
        this.context = context;
        this.output = output;
    }

    @Override
    public void run() {
        // Created first so every font file below has a parent folder.
        final File folder = new File(this.context.getFilesDir() + "/font");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Query mDatabase = FirebaseDatabase.getInstance().getReference().child("fonts");
        this.responseFont = new ArrayList<>();
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        String key = child.getKey();
                        // A child that does not map to FontEntity yields null. setName then
                        // throws, and the catch below ends the loop.
                        FontEntity   font = child.getValue(FontEntity.class);
                        // The database key becomes the name, and that name forms both the storage
                        // path and the local file name, for example fonts/abc.ttf.
                        font.setName(key);
                        responseFont.add(font);
                    }
                    for (FontEntity font : responseFont) {
                        StorageReference storageRef = FirebaseStorage.getInstance().getReference().child
                                ("/fonts/" + font.getName() + ".ttf");
                        File file = new File(folder.getAbsolutePath() + "/" + font.getName() +
                                ".ttf");
                        // A missing file also has length 0, so only absent or empty fonts are
                        // fetched.
                        if (file.length() == 0) {
                            // The download runs asynchronously; the font counts once its file is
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
                    if (responseFont.isEmpty()) {
                        success();
                    }
                } catch (Exception error) {
                    // Any exception while parsing or starting downloads is reported as an error.
                    error();
                }
            }

            public void onCancelled(DatabaseError databaseError) {
                error();
            }
        });
    }



    /**
     * Starting at 1, the counter equals the list size on the last entry. With four fonts, the
     * fourth one on disk or failed reports: success when every file came, else the error.
     */
    private void count(boolean fetched) {
        failed = failed || !fetched;
        if (fontCount == responseFont.size()) {
            if (failed) {
                error();
            } else {
                success();
            }
        } else {
            fontCount++;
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
                output.getFontsInteractor_Success();
            }
        });
    }

    private void error() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                output.getFontsInteractor_Error();
            }
        });
    }

    public interface GetFontsInteractorOutput {
        void getFontsInteractor_Success();

        void getFontsInteractor_Error();
    }
}
