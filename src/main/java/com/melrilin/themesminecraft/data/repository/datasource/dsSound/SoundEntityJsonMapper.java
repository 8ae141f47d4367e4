package com.melrilin.themesminecraft.data.repository.datasource.dsSound;

/**
 * Mapper handed to SoundImpl; the database client maps SoundEntity itself, so it has no members.
 */
public class SoundEntityJsonMapper {
}
