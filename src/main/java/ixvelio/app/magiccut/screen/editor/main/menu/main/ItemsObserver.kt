package ixvelio.app.magiccut.screen.editor.main.menu.main

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import layer.EditorLayerItem

class ItemsObserver(
    private val controller: EditorMainMenuEpoxyController
) : ObservableProperty<List<EditorLayerItem>>(emptyList()) {

    /**
     * Runs on every assignment, like BackgroundItemObserver.
     */
    override fun afterChange(
        property: KProperty<*>, oldValue: List<EditorLayerItem>, newValue: List<EditorLayerItem>
    ) {
        // Each change of the layers rebuilds the whole menu model list.
        controller.requestModelBuild()
    }

}
