package com.melrilin.themesminecraft.data.repository.datasource.dsBackground;

/**
 * Mapper handed to BackgroundImpl; the database client maps BackgroundEntity itself, so it has no members.
 */
public class BackgroundEntityJsonMapper {
}
