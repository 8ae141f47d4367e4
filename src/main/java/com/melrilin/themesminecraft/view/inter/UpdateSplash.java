/*
 * Single callback that hands over a list of splash strings.
 */
package com.melrilin.themesminecraft.view.inter;

import java.util.List;

public interface UpdateSplash {
    void getSplashes(List<String> splashes);
}
