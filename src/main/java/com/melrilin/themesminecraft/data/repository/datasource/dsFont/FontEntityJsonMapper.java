package com.melrilin.themesminecraft.data.repository.datasource.dsFont;

/**
 * Mapper handed to FontImpl; the database client maps FontEntity itself, so it has no members.
 */
public class FontEntityJsonMapper {
}
