/*
 * Loads background items from the "backgrounds" node of Firebase Realtime Database and image URLs
 * from Firebase Storage, and exposes both as RxJava Observables. backgroundEntityList runs a
 * one-shot query on each subscription, maps each child to a BackgroundEntity, drops hidden ones,
 * sorts the rest and emits the list once. backgroundEntity turns an id into a storage path and
 * emits an entity carrying only the resolved download URL. Each subscription replaces the shared
 * response field, and the database callback adds to whatever that field holds when it runs.
 */
package com.melrilin.themesminecraft.data.server;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.melrilin.themesminecraft.data.entity.BackgroundEntity;
import com.melrilin.themesminecraft.data.repository.datasource.dsBackground.BackgroundEntityJsonMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BackgroundImpl  implements BackgroundApi {
    private final Context context;
    private final BackgroundEntityJsonMapper backgroundEntityJsonMapper;
    /**
     * List built by backgroundEntityList. Every subscription replaces it with a new empty list,
     * and onDataChange adds to and emits this field rather than a local, so its contents belong to
     * the latest subscription when the callback fires.
     */
    private List<BackgroundEntity> response;

    private String URL;
    BackgroundEntity backgroundEntity;
    ObservableEmitter<List<BackgroundEntity>> emitter;
    List<BackgroundEntity> request;
    int i = 0;

    public BackgroundImpl(Context context, BackgroundEntityJsonMapper backgroundEntityJsonMapper) {
        this.context = context;
        this.backgroundEntityJsonMapper = backgroundEntityJsonMapper;
    }


    private BackgroundEntity getByid(String uniqueKey) {
        List<BackgroundEntity> backgrounds = this.getBackgrounds();
        for (BackgroundEntity background : backgrounds) {

        }
        return null;
    }


    /**
     * Returns the list at once, before any child has arrived. onChildAdded appends to it later as
     * the database delivers children, so the caller sees it grow after the return. Each call
     * fills a list of its own, children ordered by price.
     */
    public List<BackgroundEntity> getBackgrounds(){
        // Declared final so the anonymous listener can capture it; this local is separate from the
        // response field, so getBackgrounds never touches the list that backgroundEntityList
        // emits.
        final List<BackgroundEntity> response = new ArrayList<>();


        // The child listener stays attached after the method returns and is not stored, so
        // children delivered later keep being appended to the returned list.
        FirebaseDatabase.getInstance().getReference()
                .child("backgrounds").orderByChild("price")
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                        // Only bean mapping runs here: unlike backgroundEntityList, no key, price
                        // string or new flag is set, and hidden children are kept.
                        BackgroundEntity background = dataSnapshot.getValue(BackgroundEntity.class);
                        response.add(background);
                    }

                    // Changes, removals and moves are ignored, so an entry keeps the values it was
                    // first mapped with and removed children stay in the list.
                    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

                    }

                    public void onChildRemoved(DataSnapshot dataSnapshot) {

                    }

                    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                    }

                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        return response;
    }

    /**
     * Emits the visible backgrounds, new ones first, then by numeric price. Every child needs a
     * "price" value; a child without one ends the list with an error.
     */
    @Override
    public Observable<List<BackgroundEntity>> backgroundEntityList() {

        // Observable.create defers the work: no query runs until subscribe, and each subscriber
        // starts its own query and gets its own emission.
        return Observable.create(new ObservableOnSubscribe<List<BackgroundEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<BackgroundEntity>> emitter) throws Exception {

                DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child("backgrounds");
                Query query = mDatabase.orderByChild("price");
                FirebaseStorage storage = FirebaseStorage.getInstance();
                // Reset before the listener is added so a second subscription does not emit the
                // children of the first one as well.
                response = new ArrayList<>();

                // Like the font and sound lists, the listener fires once and is then removed.
                query.addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot item_snapshot:dataSnapshot.getChildren()) {

                            // Defaults: a child without "hidden" is shown, and a child without
                            // "new" is treated as not new.
                            Boolean hidden = false;
                            Boolean isNew = false;

                            String pack_id = item_snapshot.getKey();// id pack
                            // Returning here leaves onDataChange, so later children, the sort and
                            // onNext are all skipped and only the error reaches the subscriber.
                            if (!item_snapshot.child("price").exists()) {
                                emitter.onError(new Throwable("Background " + pack_id + " has no price"));
                                return;
                            }
                            // toString keeps a numeric price in text form, e.g. a stored 25
                            // becomes "25"; the comparator parses it back with Integer.valueOf, so
                            // it must be an integer string.
                            String pack_price = item_snapshot.child("price").getValue().toString();
                            if (item_snapshot.child("hidden").exists()) {
                                // Boolean.valueOf yields true only for "true" in any letter case;
                                // any other text, such as "1" or "yes", counts as false.
                                hidden = Boolean.valueOf(item_snapshot.child("hidden").getValue().toString());
                            }
                            if (item_snapshot.child("new").exists()) {
                                isNew = Boolean.valueOf(item_snapshot.child("new").getValue().toString());
                            }


                            // Bean mapping fills the fields that match the child's keys; the
                            // setters after it then overwrite key, price and new with the values
                            // read above.
                            backgroundEntity = item_snapshot.getValue(BackgroundEntity.class);
                            backgroundEntity.setKey(pack_id);
                            backgroundEntity.setPrice(pack_price);
                            backgroundEntity.setNew(isNew);

                            if (hidden == false) {
                                response.add(backgroundEntity);
                            }
                        }

                        if (response!= null) {

                            // New items first, then by ascending price
                            Collections.sort(response, new Comparator<BackgroundEntity>() {
                                public int compare(BackgroundEntity o1, BackgroundEntity o2) {

                                    Boolean isNew1 = o1.getNew();
                                    Boolean isNew2 = o2.getNew();

                                    // Arguments are swapped to put true first: if o1 is new and o2
                                    // is not, false.compareTo(true) = -1, so o1 sorts ahead.
                                    int result = isNew2.compareTo(isNew1);
                                    if (result != 0) {
                                        return result;
                                    }

                                    // Prices compare as numbers, not text: "9" sorts before "10",
                                    // where string order would put "10" first. A non-integer price
                                    // such as "2.5" makes valueOf throw NumberFormatException out
                                    // of the sort.
                                    Integer price1 = Integer.valueOf(o1.getPrice());
                                    Integer price2 = Integer.valueOf(o2.getPrice());

                                    return price1.compareTo(price2);
                                }
                            });
                            emitter.onNext(response);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable("Error getting team data list from the local json (euro_data.json)"));
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Cancellation from the database, for example a denied read, becomes an
                        // error carrying the database message.
                        emitter.onError(new Throwable(databaseError.getMessage()));
                    }
                });

            }
        });
    }

    /**
     * Emits one entity holding only the download URL of the image stored at
     * backgrounds/<id>/<id>.png. For example, id "abc" gives "/backgrounds/abc/abc.png". A failed
     * URL lookup, e.g. for a missing image, is emitted as an error.
     */
    @Override
    public Observable<BackgroundEntity> backgroundEntity(final String id) {

        return Observable.create(new ObservableOnSubscribe<BackgroundEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<BackgroundEntity> emitter) throws Exception {


                StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("/backgrounds/"+id+"/"+id+".png");
                storageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                     BackgroundEntity background = new BackgroundEntity();
                     background.setUrl(uri.toString());
                    emitter.onNext(background);
                    emitter.onComplete();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        emitter.onError(e);
                    }
                });
            }
    });
    }
}
