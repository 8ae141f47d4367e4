package com.melrilin.themesminecraft.data.server;

import com.melrilin.themesminecraft.data.entity.ThemeOnlineEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Store theme catalogue as RxJava streams: the full list, or one entry by id, by id and name, or
 * built from its fields.
 */
public interface ThemeOnlineApi {

  Observable<List<ThemeOnlineEntity>> themeOnlineEntityList();
  Observable<ThemeOnlineEntity> themeOnlineEntity(final String id);
  Observable<ThemeOnlineEntity> themeOnlineEntity(final String id, final String name);
  Observable<ThemeOnlineEntity> themeOnlineEntity(String name, String price, String font, String sound,
          String background, String button_text_color, String uuid, String alpha, String border_color,
          String bgcolor, String pack_uuid, String key, List<String> item);

}
