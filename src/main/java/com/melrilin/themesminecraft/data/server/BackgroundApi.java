/*
 * Declares how background entities are obtained reactively: the whole list, or one entity by id.
 */
package com.melrilin.themesminecraft.data.server;

import com.melrilin.themesminecraft.data.entity.BackgroundEntity;

import io.reactivex.Observable;

import java.util.List;

public interface BackgroundApi {

  Observable<List<BackgroundEntity>> backgroundEntityList();
  Observable<BackgroundEntity> backgroundEntity(final String id);

}
