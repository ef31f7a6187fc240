package editormenu

/** The layer type, under the name that this package's callers import. */
typealias EditorLayerItem = layer.EditorLayerItem
