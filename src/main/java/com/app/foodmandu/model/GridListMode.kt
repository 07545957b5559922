package com.app.foodmandu.model

/**
 * How a menu lays out its items; a category's default view holds one of these names.
 */
enum class GridListMode {
    Grid,
    List;

    companion object {
        /** The other mode's name: "Grid" gives "List", anything else gives "Grid". */
        fun toggleType(type: String?): String = if (Grid.name.equals(type, true)) List.name else Grid.name
    }
}
