/*
 * Declares reactive access to font entities: the full list, or a single font by id.
 */
package com.melrilin.themesminecraft.data.server;

import com.melrilin.themesminecraft.data.entity.FontEntity;

import io.reactivex.Observable;

import java.util.List;

public interface FontApi {

  Observable<List<FontEntity>> fontEntityList();
  Observable<FontEntity> fontEntity(final String id);

}
