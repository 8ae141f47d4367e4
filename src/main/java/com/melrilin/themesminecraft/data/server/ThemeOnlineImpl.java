/*
 * Loads themes from the "themes" node of Firebase Realtime Database and emits them as one sorted
 * list through RxJava. On each subscription themeOnlineEntityList runs a single query and maps
 * each child onto a ThemeOnlineEntity. It copies the button colours, alpha, id, font, optional
 * sound, background and splash-name keys onto that entity and drops hidden themes. It then sorts
 * new themes first and the rest by numeric price, and emits the list once. The response and
 * themeOnlineEntity fields are shared and rewritten on every subscription.
 */
package com.melrilin.themesminecraft.data.server;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.melrilin.themesminecraft.data.entity.ThemeOnlineEntity;
import com.melrilin.themesminecraft.data.repository.datasource.dsThemeOnline.ThemeOnlineEntityJsonMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ThemeOnlineImpl  implements ThemeOnlineApi {
    private final Context context;
    private final ThemeOnlineEntityJsonMapper themeOnlineEntityJsonMapper;
    /**
     * Reset to a new list at each subscription; the callback adds to and emits this field, so it
     * belongs to the most recent subscription.
     */
    private List<ThemeOnlineEntity> response;

    private String URL;
    /**
     * Reassigned for each child during onDataChange; it ends pointing at the last theme mapped.
     */
    ThemeOnlineEntity themeOnlineEntity;
    ObservableEmitter<List<ThemeOnlineEntity>> emitter;
    int i = 0;
    public ThemeOnlineImpl(Context context, ThemeOnlineEntityJsonMapper themeOnlineEntityJsonMapper) {
        this.context = context;
        this.themeOnlineEntityJsonMapper = themeOnlineEntityJsonMapper;}

    @Override
    public Observable<ThemeOnlineEntity> themeOnlineEntity(String name, String price, String font, String sound, String background, String button_text_color, String uuid, String alpha, String border_color, String bgcolor, String pack_uuid, String key, List<String> item) {
        return Observable.create(new ObservableOnSubscribe<ThemeOnlineEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ThemeOnlineEntity> emitter) throws Exception {

                emitter.onComplete();
            }
        });
    }



    /**
     * Emits the visible themes, new ones first, then by numeric price. The listener fires once
     * and is then removed.
     */
    @Override
    public Observable<List<ThemeOnlineEntity>> themeOnlineEntityList() {

        return Observable.create(new ObservableOnSubscribe<List<ThemeOnlineEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ThemeOnlineEntity>> emitter) throws Exception {

                 // Built per subscription, so every subscriber runs its own query over "themes",
                 // ordered by price.
                 Query query = FirebaseDatabase.getInstance().getReference().child("themes").orderByChild("price");
                // Cleared before the listener is added so a later subscription does not re-emit
                // the earlier themes.
                response = new ArrayList<>();

                query.addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot item_snapshot:dataSnapshot.getChildren()) {


                            // A theme without "hidden" is shown; one without "new" counts as not
                            // new.
                            Boolean hidden = false;
                            Boolean isNew = false;
                            String pack_id = item_snapshot.getKey();// id pack
                            // These children are required: button-text-color, id, button-alpha,
                            // button-border-color, button-bgcolor, price, font and background. A
                            // missing price ends the list with an error. If another is missing,
                            // getValue() returns null and toString throws NullPointerException,
                            // ending the pass.
                            if (!item_snapshot.child("price").exists()) {
                                // Returning leaves onDataChange, so no list is emitted and later
                                // themes are not read.
                                emitter.onError(new Throwable("Theme " + pack_id + " has no price"));
                                return;
                            }
                            // toString turns any stored type into text, so numeric colours or
                            // alpha arrive as strings such as "0.5".
                            String pack_buttons_text_color = item_snapshot.child("button-text-color").getValue().toString();
                            String pack_uuid = item_snapshot.child("id").getValue().toString();
                            String pack_alpha = item_snapshot.child("button-alpha").getValue().toString();
                            String pack_buttons_border_color = item_snapshot.child("button-border-color").getValue().toString();
                            String pack_buttons_bgcolor = item_snapshot.child("button-bgcolor").getValue().toString();
                            String pack_price = item_snapshot.child("price").getValue().toString();
                            String pack_font = item_snapshot.child("font").getValue().toString();
                            if (item_snapshot.child("hidden").exists()) {
                                // Boolean.valueOf gives true only for the text "true" in any
                                // letter case; anything else is false.
                                hidden = Boolean.valueOf(item_snapshot.child("hidden").getValue().toString());
                            }
                            if (item_snapshot.child("new").exists()) {
                                isNew = Boolean.valueOf(item_snapshot.child("new").getValue().toString());
                            }
                            // Sound is optional; when absent it is the four-letter text "null",
                            // not a Java null, so consumers see a non-null string.
                            String pack_sound = "null";
                            if (item_snapshot.child("sound").exists()) {
                                pack_sound =  item_snapshot.child("sound").getValue().toString();

                            }



                            String pack_background = item_snapshot.child("background").getValue().toString();





                            // Only the keys under "splash-names" are kept and their values are
                            // ignored. Children "a" and "b" give ["a", "b"] in getChildren order,
                            // and a missing node gives an empty list.
                            List<String> items = new ArrayList<>();
                            for (DataSnapshot shot : item_snapshot.child("splash-names").getChildren()) {
                                items.add(shot.getKey());
                            }

                            // Bean mapping runs first, and the setters below then overwrite those
                            // fields with the strings read above, so the raw snapshot values win.
                            themeOnlineEntity = item_snapshot.getValue(ThemeOnlineEntity.class);
                            // The database key becomes the name, while uuid comes from the "id"
                            // child.
                            themeOnlineEntity.setName(pack_id);
                            themeOnlineEntity.setUuid(pack_uuid);
                            themeOnlineEntity.setButtonTextColor(pack_buttons_text_color);
                            themeOnlineEntity.setButtonAlpha(pack_alpha);
                            themeOnlineEntity.setButtonBorderColor(pack_buttons_border_color);
                            themeOnlineEntity.setButtonBgcolor(pack_buttons_bgcolor);
                            themeOnlineEntity.setPackUuid(pack_price);
                            themeOnlineEntity.setFont(pack_font);
                            themeOnlineEntity.setSound(pack_sound);
                            themeOnlineEntity.setBackground(pack_background);
                            themeOnlineEntity.setNew(isNew);
                            themeOnlineEntity.setSplashNames(items);

                            // Hidden themes are fully built yet never added, so they take no part
                            // in the sort.
                            if (hidden == false) {
                                response.add(themeOnlineEntity);
                            }


                        }

                        if (response!= null) {

                            // New items first, then by ascending price (kept in packUuid)
                            Collections.sort(response, new Comparator<ThemeOnlineEntity>() {
                                public int compare(ThemeOnlineEntity o1, ThemeOnlineEntity o2) {

                                    Boolean isNew1 = o1.getNew();
                                    Boolean isNew2 = o2.getNew();

                                    // Swapped operands put new themes first: if o1 is new and o2
                                    // is not, false.compareTo(true) = -1, placing o1 ahead.
                                    int result = isNew2.compareTo(isNew1);
                                    if (result != 0) {
                                        return result;
                                    }

                                    // Prices compare as integers, so "9" precedes "15"; a price
                                    // like "1.5" makes valueOf throw NumberFormatException out of
                                    // the sort.
                                    Integer price1 = Integer.valueOf(o1.getPackUuid());
                                    Integer price2 = Integer.valueOf(o2.getPackUuid());

                                    return price1.compareTo(price2);
                                }
                            });
                            // Emitted once and completed, as the single-value listener fires only
                            // once.
                            emitter.onNext(response);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable("Error getting team data list from the local json (euro_data.json)"));
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Database cancellation, such as a denied read, becomes an error carrying
                        // its message.
                        emitter.onError(new Throwable(databaseError.getMessage()));
                    }
                });


            }
        });
    }

    @Override
    public Observable<ThemeOnlineEntity> themeOnlineEntity(final String id, final String name) {

        return Observable.create(new ObservableOnSubscribe<ThemeOnlineEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<ThemeOnlineEntity> emitter) throws Exception {


                emitter.onComplete();

            }
        });
    }

    @Override
    public Observable<ThemeOnlineEntity> themeOnlineEntity(String id) {
        return Observable.create(new ObservableOnSubscribe<ThemeOnlineEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ThemeOnlineEntity> emitter) throws Exception {
            }
        });
    }
}
