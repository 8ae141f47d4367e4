/*
 * Loads sound items from the "sounds" node of Firebase Realtime Database and emits them through
 * RxJava. soundEntityList starts each subscription's list with a built-in "#default" entry and
 * appends every visible child, named by its database key. It orders new items first and the rest
 * by numeric price, then emits that list once before completing. getSounds fills a separate list
 * from a child listener that stays attached after returning. The response and soundEntity fields
 * are shared and replaced on every subscription.
 */
package com.melrilin.themesminecraft.data.server;

import android.content.Context;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.melrilin.themesminecraft.data.entity.SoundEntity;
import com.melrilin.themesminecraft.data.repository.datasource.dsSound.SoundEntityJsonMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SoundImpl  implements SoundApi {
    private final Context context;
    private final SoundEntityJsonMapper soundEntityJsonMapper;
    /**
     * Replaced at every subscription to soundEntityList; onDataChange adds to and emits this field
     * rather than a local.
     */
    private List<SoundEntity> response;

    private String URL;
    /**
     * First holds the "#default" entry, then is reassigned to each mapped child; entries enter
     * response by reference.
     */
    SoundEntity soundEntity;
    ObservableEmitter<List<SoundEntity>> emitter;
    List<SoundEntity> request;
    public SoundImpl(Context context, SoundEntityJsonMapper soundEntityJsonMapper) {
        this.context = context;
        this.soundEntityJsonMapper = soundEntityJsonMapper;
    }
    private SoundEntity getByid(String uniqueKey) {
        List<SoundEntity> sounds = this.getSounds();
        for (SoundEntity sound : sounds) {

        }
        return null;
    }

    /**
     * Returns the list at once, before any child has arrived. onChildAdded appends to it later as
     * children come in. Each call fills a list of its own, children ordered by price.
     */
    public List<SoundEntity> getSounds(){
        // Final so the listener can capture it; it is a local, unrelated to the response field.
        final List<SoundEntity> response = new ArrayList<>();


        // The child listener is not kept or removed, so sounds delivered after the return keep
        // being appended.
        FirebaseDatabase.getInstance().getReference()
                .child("sounds").orderByChild("price")
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                        // Bean mapping only: no name from the key, no new flag and no price check,
                        // and hidden sounds are included.
                        SoundEntity sound = dataSnapshot.getValue(SoundEntity.class);
                        response.add(sound);
                    }

                    // Edits, removals and moves are not applied to the list.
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

    @Override
        public Observable<List<SoundEntity>> soundEntityList() {
        // Deferred: the query starts only when a subscriber arrives, once per subscriber.
        return Observable.create(new ObservableOnSubscribe<List<SoundEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<SoundEntity>> emitter) throws Exception {

                DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child("sounds");
                Query query = mDatabase.orderByChild("price");
                FirebaseStorage storage = FirebaseStorage.getInstance();

                response = new ArrayList<>();
                // Seeded before the query, so even an empty "sounds" node yields a one-item list.
                // As a new item with price "0", the default sorts ahead of all non-new sounds and
                // of new sounds priced above 0.
                soundEntity= new SoundEntity();
                soundEntity.setName("#default");
                soundEntity.setNew(true);
                soundEntity.setPrice("0");
                response.add(soundEntity);

                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        for (DataSnapshot item_snapshot:dataSnapshot.getChildren()) {

                            Boolean hidden = false;
                            Boolean isNew = false;

                            String pack_id = item_snapshot.getKey();// id pack
                            if (item_snapshot.child("hidden").exists()) {
                                // Only the text "true", in any letter case, gives true; "1" or
                                // "yes" count as false.
                                hidden = Boolean.valueOf(item_snapshot.child("hidden").getValue().toString());
                            }
                            if (item_snapshot.child("new").exists()) {
                                isNew = Boolean.valueOf(item_snapshot.child("new").getValue().toString());
                            }




                            // The price comes solely from bean mapping; the raw snapshot's price
                            // child is not read.
                            soundEntity = item_snapshot.getValue(SoundEntity.class);
                            // The database key becomes the name. The price comes only from the
                            // mapped entity; a visible sound without one ends the list with an error.
                            soundEntity.setName(pack_id);
                            soundEntity.setNew(isNew);

                            if (hidden == false) {
                                // The check covers visible sounds only. Returning skips the sort
                                // and onNext, leaving the error as the only signal.
                                if (soundEntity.getPrice() == null) {
                                    emitter.onError(new Throwable("Sound " + pack_id + " has no price"));
                                    return;
                                }
                                response.add(soundEntity);
                            }
                        }

                        if (response!= null) {

                            // New items first, then by ascending price
                            Collections.sort(response, new Comparator<SoundEntity>() {
                                public int compare(SoundEntity o1, SoundEntity o2) {

                                    Boolean isNew1 = o1.getNew();
                                    Boolean isNew2 = o2.getNew();

                                    // Swapping the operands makes true sort first: if o1 is new
                                    // and o2 is not, false.compareTo(true) = -1. Example: default
                                    // (new, "0"), X (new, "3") and Y (not new, "0") sort as
                                    // default, X, Y.
                                    int result = isNew2.compareTo(isNew1);
                                    if (result != 0) {
                                        return result;
                                    }

                                    // Parsing makes "20" sort after "5"; a price that is not an
                                    // integer string throws NumberFormatException from valueOf
                                    // during the sort.
                                    Integer price1 = Integer.valueOf(o1.getPrice());
                                    Integer price2 = Integer.valueOf(o2.getPrice());

                                    return price1.compareTo(price2);
                                }
                            });
                            // One emission, then completion, as the single-value listener does not
                            // fire again.
                            emitter.onNext(response);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable("Error getting team data list from the local json (euro_data.json)"));
                        }


                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read, such as a denied permission, becomes an error with the
                        // database message.
                        emitter.onError(new Throwable(databaseError.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<SoundEntity> soundEntity(final String id) {
        return Observable.create(new ObservableOnSubscribe<SoundEntity>() {
            @Override
            public void subscribe(ObservableEmitter<SoundEntity> emitter) throws Exception {
                SoundEntity newsound = SoundImpl.this.getByid(id);
                if (newsound != null) {
                    emitter.onNext(newsound);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("Error getting team data by flag from the local json (euro_data.json)"));
                }
            }
        });
    }
}
