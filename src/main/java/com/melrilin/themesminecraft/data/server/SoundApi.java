/*
 * Declares reactive access to sound entities: the full list, or one sound by id.
 */
package com.melrilin.themesminecraft.data.server;

import com.melrilin.themesminecraft.data.entity.SoundEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SoundApi {

  Observable<List<SoundEntity>> soundEntityList();
  Observable<SoundEntity> soundEntity(final String id);

}
