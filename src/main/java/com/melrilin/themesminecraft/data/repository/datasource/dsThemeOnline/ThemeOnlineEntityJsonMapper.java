package com.melrilin.themesminecraft.data.repository.datasource.dsThemeOnline;

/**
 * Mapper handed to ThemeOnlineImpl; the database client maps ThemeOnlineEntity itself, so it has no members.
 */
public class ThemeOnlineEntityJsonMapper {
}
