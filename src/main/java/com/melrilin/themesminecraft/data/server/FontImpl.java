/*
 * Loads font items from the "fonts" node of Firebase Realtime Database and emits them through
 * RxJava. fontEntityList seeds a list with a built-in "#default" entry and adds each visible
 * child, named by its database key. It then sorts new items first and the rest by numeric price,
 * and emits the list once. getFonts fills a separate list from a child listener that keeps running
 * after it returns. The response and fontEntity fields are shared across subscriptions and
 * replaced on each one.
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
import com.melrilin.themesminecraft.data.entity.FontEntity;
import com.melrilin.themesminecraft.data.repository.datasource.dsFont.FontEntityJsonMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FontImpl  implements FontApi {
    private final Context context;
    private final FontEntityJsonMapper fontEntityJsonMapper;
    /**
     * Replaced at every subscription to fontEntityList; the database callback adds to and emits
     * this field, not a local.
     */
    private List<FontEntity> response;

    private String URL;
    FontEntity fontEntity;
    ObservableEmitter<List<FontEntity>> emitter;
    List<FontEntity> request;
    public FontImpl(Context context, FontEntityJsonMapper fontEntityJsonMapper) {
        this.context = context;
        this.fontEntityJsonMapper = fontEntityJsonMapper;
    }
    private FontEntity getByid(String uniqueKey) {
        List<FontEntity> fonts = this.getFonts();
        for (FontEntity font : fonts) {

        }
        return null;
    }


    /**
     * Returns the list at once, before any child has arrived. onChildAdded appends to it later as
     * children come in. Each call fills a list of its own, children ordered by price.
     */
    public List<FontEntity> getFonts(){
        // Final so the anonymous listener can capture it; it is a local, separate from the
        // response field.
        final List<FontEntity> response = new ArrayList<>();


        // The listener is neither stored nor removed here, so fonts added later keep being
        // appended to the returned list.
        FirebaseDatabase.getInstance().getReference()
                .child("fonts").orderByChild("price")
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                        // Only bean mapping: no name, new flag or price check is applied, and
                        // hidden fonts are kept.
                        FontEntity font = dataSnapshot.getValue(FontEntity.class);
                        response.add(font);
                    }

                    // Changes, removals and moves do not reach the list.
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
    public Observable<List<FontEntity>> fontEntityList() {
        // Nothing is read until subscription; each subscriber runs its own query.
        return Observable.create(new ObservableOnSubscribe<List<FontEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<FontEntity>> emitter) throws Exception {

                DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child("fonts");
                Query query = mDatabase.orderByChild("price");
                FirebaseStorage storage = FirebaseStorage.getInstance();

                response = new ArrayList<>();
                // The "#default" entry is added before the query, so it is in the list even when
                // the node has no children. Being new with price "0", it sorts ahead of every
                // non-new font and ahead of new fonts priced above 0.
                fontEntity= new FontEntity();
                fontEntity.setName("#default");
                fontEntity.setNew(true);
                fontEntity.setPrice("0");
                response.add(fontEntity);


                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        for (DataSnapshot item_snapshot:dataSnapshot.getChildren()) {

                            Boolean hidden = false;
                            Boolean isNew = false;

                            String pack_id = item_snapshot.getKey();// id pack
                            if (item_snapshot.child("hidden").exists()) {
                                // Boolean.valueOf is true only for the text "true" in any letter
                                // case; any other value counts as false.
                                hidden = Boolean.valueOf(item_snapshot.child("hidden").getValue().toString());
                            }
                            if (item_snapshot.child("new").exists()) {
                                isNew = Boolean.valueOf(item_snapshot.child("new").getValue().toString());
                            }




                            // The mapped entity keeps whatever price bean mapping found; unlike
                            // backgrounds, no price is read from the raw snapshot.
                            fontEntity = item_snapshot.getValue(FontEntity.class);
                            // The database key becomes the name. The price comes only from the
                            // mapped entity; a visible font without one ends the list with an error.
                            fontEntity.setName(pack_id);
                            fontEntity.setNew(isNew);

                            if (hidden == false) {
                                // Hidden fonts skip this check. Returning skips the sort and
                                // onNext, so the subscriber gets only the error.
                                if (fontEntity.getPrice() == null) {
                                    emitter.onError(new Throwable("Font " + pack_id + " has no price"));
                                    return;
                                }
                                response.add(fontEntity);
                            }
                        }

                        if (response!= null) {

                            // New items first, then by ascending price
                            Collections.sort(response, new Comparator<FontEntity>() {
                                public int compare(FontEntity o1, FontEntity o2) {

                                    Boolean isNew1 = o1.getNew();
                                    Boolean isNew2 = o2.getNew();

                                    // Swapped arguments put new items first: if o1 is new and o2
                                    // is not, false.compareTo(true) = -1. Example: default (new,
                                    // "0"), A (new, "5") and B (not new, "1") sort as default, A,
                                    // B.
                                    int result = isNew2.compareTo(isNew1);
                                    if (result != 0) {
                                        return result;
                                    }

                                    // Numeric comparison puts "9" before "10"; a price that is not
                                    // an integer string makes valueOf throw NumberFormatException
                                    // out of the sort.
                                    Integer price1 = Integer.valueOf(o1.getPrice());
                                    Integer price2 = Integer.valueOf(o2.getPrice());

                                    return price1.compareTo(price2);
                                }
                            });
                            // Emitted once, then completed, since the single-value listener fires
                            // only once.
                            emitter.onNext(response);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable("Error getting team data list from the local json (euro_data.json)"));
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read becomes an error carrying the database message.
                        emitter.onError(new Throwable(databaseError.getMessage()));
                    }
                });

            }
        });
    }

    @Override
    public Observable<FontEntity> fontEntity(final String id) {

        return Observable.create(new ObservableOnSubscribe<FontEntity>() {
            @Override
            public void subscribe(ObservableEmitter<FontEntity> emitter) throws Exception {
                FontEntity newfont = FontImpl.this.getByid(id);
                if (newfont != null) {
                    emitter.onNext(newfont);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("Error getting team data by flag from the local json (euro_data.json)"));
                }
            }

    });

    }
}
